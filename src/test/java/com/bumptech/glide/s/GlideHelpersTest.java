/*
 * Checks the stream and pool helpers: a length-checked stream that throws when it ends short, a
 * pooled wrapper that turns stream errors into end-of-stream results, and pools that mark objects
 * on acquire and release and empty lists. The wrapper's pool is a static queue shared by every
 * obtain call.
 */
package com.bumptech.glide.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import com.bumptech.glide.s.l.FactoryPools;
import com.bumptech.glide.s.l.StateVerifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The project's copies of Glide's stream and pool helpers (FactoryPools logs through
 * android.util.Log).
 */
@RunWith(RobolectricTestRunner.class)
public class GlideHelpersTest {
    @Test
    public void aStreamThatEndsShortOfItsLengthThrowsAndAFullOneDoesNot() throws IOException {
        // Four bytes declared as four: one 8-byte read returns 4, and the following end of stream
        // is allowed because nothing is still owed.
        InputStream full =
                ContentLengthInputStream.obtain(new ByteArrayInputStream(new byte[4]), 4);
        assertEquals(4, full.read(new byte[8]));
        assertEquals(-1, full.read());

        // Only 2 of 4 declared bytes exist, so after reading 2 the next read meets end of stream
        // with 2 still owed and throws.
        InputStream cut = ContentLengthInputStream.obtain(new ByteArrayInputStream(new byte[2]), 4);
        assertEquals(2, cut.read(new byte[8]));
        assertThrows(IOException.class, cut::read);
    }

    @Test
    public void failedReadsAndSkipsEndQuietlyKeepTheExceptionAndAReleasedStreamStartsClean() throws IOException {
        IOException broken = new IOException("broken");
        // The inner stream throws the same IOException from read() and skip(); InputStream's array
        // read goes through read() and so fails too.
        ExceptionCatchingInputStream stream =
                ExceptionCatchingInputStream.obtain(new InputStream() {
                    @Override
                    public int read() throws IOException {
                        throw broken;
                    }

                    @Override
                    public long skip(long n) throws IOException {
                        throw broken;
                    }
                });
        assertEquals(-1, stream.read());
        assertEquals(-1, stream.read(new byte[4], 0, 4));
        assertEquals(0, stream.skip(10));
        // Each of the three failures stored the same exception object.
        assertSame(broken, stream.getException());

        stream.release();
        ExceptionCatchingInputStream reused =
                ExceptionCatchingInputStream.obtain(new ByteArrayInputStream(new byte[]{7}));
        // This holds only if the shared queue gives back this instance as the one polled next.
        assertSame(stream, reused);
        assertNull(reused.getException());
        assertEquals(7, reused.read());
    }

    /**
     * Records every setRecycled call in order, so the test can see each mark the pool makes.
     */
    static class Pooled implements FactoryPools.Poolable {
        final List<Boolean> released = new ArrayList<>();
        final StateVerifier marker = new StateVerifier() {
            @Override
            public void setRecycled(boolean isRecycled) {
                released.add(isRecycled);
            }
        };

        @Override
        public StateVerifier getVerifier() {
            return marker;
        }
    }

    @Test
    public void poolsHandBackReleasedObjectsMarkedAndListsEmpty() {
        Pools.Pool<Pooled> pool = FactoryPools.threadSafe(2, Pooled::new);
        Pooled pooled = pool.acquire();
        assertTrue(pool.release(pooled));
        assertSame(pooled, pool.acquire());
        // First acquire marks false, release marks true, second acquire marks false again.
        assertEquals(Arrays.asList(false, true, false), pooled.released);

        Pools.Pool<List<String>> lists = FactoryPools.threadSafeList();
        List<String> list = lists.acquire();
        list.add("entry");
        lists.release(list);
        List<String> again = lists.acquire();
        // The same list comes back, emptied by the list resetter during release.
        assertSame(list, again);
        assertTrue(again.isEmpty());
    }
}
