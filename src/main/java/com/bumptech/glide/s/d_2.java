package com.bumptech.glide.s;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * Pooled wrapper that turns IOExceptions from read and skip into end-of-stream results and keeps
 * the last exception for e().
 */
public class d_2 extends InputStream {
    private static final Queue<d_2> d = com.bumptech.glide.util.Util.createQueue(0);

    private InputStream b;
    private IOException c;

    d_2() { }

    /**
     * Reuses a pooled instance when one is free. The shared queue is locked on every poll and
     * offer.
     */
    public static d_2 h(InputStream stream) {
        d_2 result;
        synchronized (d) {
            result = d.poll();
        }
        if (result == null) {
            result = new d_2();
        }
        result.r(stream);
        return result;
    }

    @Override
    public int available() throws IOException {
        return b.available();
    }

    @Override
    public void close() throws IOException {
        b.close();
    }

    public IOException e() {
        return c;
    }

    @Override
    public void mark(int readLimit) {
        b.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return b.markSupported();
    }

    @Override
    public int read() {
        int result;
        try {
            result = b.read();
        } catch (IOException e) {
            // Kept so the caller can tell a failed read from a real end of stream.
            c = e;
            result = -1;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer) {
        int result;
        try {
            result = b.read(buffer);
        } catch (IOException e) {
            c = e;
            result = -1;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) {
        int result;
        try {
            result = b.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            c = e;
            result = -1;
        }
        return result;
    }

    /**
     * Drops the stream and any stored exception before going back to the pool, so the next user
     * starts clean. This instance must not be used after this call.
     */
    public void q() {
        c = null;
        b = null;
        synchronized (d) {
            d.offer(this);
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        b.reset();
    }

    @Override
    public long skip(long byteCount) {
        long result;
        try {
            result = b.skip(byteCount);
        } catch (IOException e) {
            c = e;
            // A failed skip reports zero bytes, and the exception is kept in c.
            result = 0;
        }
        return result;
    }

    void r(InputStream stream) {
        this.b = stream;
    }
}
