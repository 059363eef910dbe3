/*
 * Wraps a stream so that reaching end-of-stream before an expected number of bytes has been read
 * raises an IOException instead of returning a quiet -1. Each read passes its result to
 * checkReadSoFarOrThrow, which adds byte counts to readSoFar and, when it sees -1, compares that
 * total with contentLength. available() reports at least the bytes still expected.
 */
package com.bumptech.glide.s;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ContentLengthInputStream extends FilterInputStream {
    private final long contentLength;
    private int readSoFar;

    public static InputStream obtain(InputStream result, long expectedLength) {
        return new ContentLengthInputStream(result, expectedLength);
    }

    private ContentLengthInputStream(InputStream result, long expectedLength) {
        super(result);
        this.contentLength = expectedLength;
    }

    @Override
    public synchronized int available() throws IOException {
        // Returns the larger of the bytes still expected and what the inner stream reports. For
        // example, 100 expected, 40 read and an inner count of 10 gives 60. The long result is
        // narrowed to int.
        return (int) Math.max(contentLength - readSoFar, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int result = super.read();
        // A single-byte read counts as 1, and end-of-stream is passed on as -1 so that the length
        // check runs.
        checkReadSoFarOrThrow(result >= 0 ? 1 : -1);
        return result;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0 /*byteOffset*/, buffer.length /*byteCount*/);
    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int result = super.read(buffer, byteOffset, byteCount);
        checkReadSoFarOrThrow(result);
        return result;
    }

    /**
     * With contentLength 100, reads of 60 and 40 bring readSoFar to 100, so a later -1 returns
     * without error. If -1 comes when readSoFar is 60, 40 bytes are still owed and this throws. A
     * zero-byte read adds nothing.
     */
    private int checkReadSoFarOrThrow(int read) throws IOException {
        if (read >= 0) {
            readSoFar += read;
        } else if (contentLength - readSoFar > 0) {
            throw new IOException("Failed to read all expected data"
                    + ", expected: " + contentLength
                    + ", but read: " + readSoFar);
        }
        return read;
    }
}
