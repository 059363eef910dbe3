package com.bumptech.glide.s;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a stream so that reaching end of stream before the expected length has been read throws
 * instead of ending quietly.
 */
public final class c_2 extends FilterInputStream {
    private final long b;
    private int c;

    public static InputStream h(InputStream result, long expectedLength) {
        return new c_2(result, expectedLength);
    }

    private c_2(InputStream result, long expectedLength) {
        super(result);
        this.b = expectedLength;
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports at least the bytes still expected. With 100 expected and 40 read, it answers 60
        // even when the inner stream reports less.
        return (int) Math.max(b - c, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int result = super.read();
        e(result >= 0 ? 1 : -1);
        return result;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0 /*byteOffset*/, buffer.length /*byteCount*/);
    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int result = super.read(buffer, byteOffset, byteCount);
        e(result);
        return result;
    }

    /**
     * A non-negative read count is added to the total. End of stream (-1) throws while the total
     * is still short of the expected length.
     */
    private int e(int read) throws IOException {
        if (read >= 0) {
            c += read;
        } else if (b - c > 0) {
            throw new IOException("Failed to read all expected data"
                    + ", expected: " + b
                    + ", but read: " + c);
        }
        return read;
    }
}
