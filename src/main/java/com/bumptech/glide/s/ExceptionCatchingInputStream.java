/*
 * Lets callers read a stream that may fail without handling IOException on each call. obtain takes
 * an instance from a shared static pool, or makes one, and points it at the given stream; release
 * clears the instance and returns it to the pool. Reads and skips catch IOException, store it, and
 * report end-of-stream or zero bytes, so the caller must check getException() after reading to
 * tell a failure from a real end. Every other call goes straight to the wrapped stream, so it
 * needs a stream set by obtain.
 */
package com.bumptech.glide.s;

import com.bumptech.glide.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * Pooled wrapper that turns IOExceptions from read and skip into end-of-stream results and keeps
 * the last exception for getException().
 */
public class ExceptionCatchingInputStream extends InputStream {
    /**
     * The pool is shared by all threads, so every poll and offer happens while holding a lock on
     * it.
     */
    private static final Queue<ExceptionCatchingInputStream> QUEUE = Util.createQueue(0);

    private InputStream wrapped;
    private IOException exception;

    ExceptionCatchingInputStream() { }

    public static ExceptionCatchingInputStream obtain(InputStream stream) {
        ExceptionCatchingInputStream result;
        synchronized (QUEUE) {
            result = QUEUE.poll();
        }
        if (result == null) {
            result = new ExceptionCatchingInputStream();
        }
        // A pooled instance had its exception cleared in release, so the new stream starts with no
        // stored error.
        result.setInputStream(stream);
        return result;
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    /**
     * Holds only the latest failure: a later failed read or skip replaces an earlier one, and a
     * successful read leaves it unchanged.
     */
    public IOException getException() {
        return exception;
    }

    @Override
    public void mark(int readLimit) {
        wrapped.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read() {
        int result;
        try {
            result = wrapped.read();
        } catch (IOException e) {
            exception = e;
            result = -1;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer) {
        int result;
        try {
            result = wrapped.read(buffer);
        } catch (IOException e) {
            exception = e;
            result = -1;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) {
        int result;
        try {
            result = wrapped.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            exception = e;
            result = -1;
        }
        return result;
    }

    /**
     * After release the wrapped stream is null, so any read, skip or close on this instance before
     * the next obtain throws NullPointerException. The caller must stop using it once it is
     * released.
     */
    public void release() {
        exception = null;
        wrapped = null;
        synchronized (QUEUE) {
            QUEUE.offer(this);
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) {
        long result;
        try {
            result = wrapped.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            // A failed skip reports zero bytes, and the exception is kept for getException().
            result = 0;
        }
        return result;
    }

    void setInputStream(InputStream stream) {
        this.wrapped = stream;
    }
}
