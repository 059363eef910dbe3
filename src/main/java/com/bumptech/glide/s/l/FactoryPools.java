/*
 * Wraps an androidx Pools.Pool so that acquire falls back to a Factory when the inner pool has
 * nothing to give, and release runs a Resetter before handing the object back. Objects that
 * implement Poolable have their StateVerifier marked not recycled on every acquire and recycled on
 * every release. threadSafe builds on a SynchronizedPool with a do-nothing resetter, and
 * threadSafeList pools ArrayLists that are cleared on release.
 */
package com.bumptech.glide.s.l;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
    /**
     * Pool for objects that carry a StateVerifier, which is set on every acquire and every release.
     */
    public static<T extends Poolable> Pools.Pool<T> threadSafe(int size, Factory<T> factory) {
        return build(
                new Pools.SynchronizedPool<T>(size),
                factory
        );
    }

    private static<T extends Poolable> Pools.Pool<T> build(Pools.Pool<T> pool, Factory<T> factory) {
        return build(pool, factory, FactoryPools.<T> emptyResetter());
    }

    private static<T> Pools.Pool<T> build(Pools.Pool<T> pool, Factory<T> factory,
            Resetter<T> resetter) {
        return new FactoryPool<T>(pool, factory, resetter);
    }

    private static final class FactoryPool<T> implements Pools.Pool<T> {
        private final Resetter<T> resetter;
        private final Pools.Pool<T> pool;
        private final Factory<T> factory;

        FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty pool answers null, so the size given to the pool only caps how many
            // released objects are kept, not how many can be handed out at once.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }

            // Pooled lists are not Poolable, so this check lets them through with no verifier to
            // update.
            if (result instanceof Poolable) {
                ((Poolable) result).getVerifier().setRecycled(false /*isRecycled*/);
            }

            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getVerifier().setRecycled(true /*isRecycled*/);
            }
            // The reset comes before the object goes back, so a list released with three items is
            // acquired next time with none.
            resetter.reset(instance);
            // A SynchronizedPool that is already full answers false and keeps nothing, so the
            // object is simply dropped after being marked and reset.
            return pool.release(instance);
        }
    }

    private static<T> Resetter<T> emptyResetter() {
        // The unchecked cast holds because the shared resetter never touches its argument, so one
        // instance serves every T.
        return (Resetter<T>) EMPTY_RESETTER;
    }

    private static final Resetter<Object> EMPTY_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing.
                }
            };
    public interface Resetter<T> {
        void reset(T object);
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        StateVerifier getVerifier();
    }

    public static<T> Pools.Pool<List<T>> threadSafeList() {
        final int defaultPoolSize = 20;
        return threadSafeList(defaultPoolSize);
    }

    public static<T> Pools.Pool<List<T>> threadSafeList(int size) {
        return build(
                new Pools.SynchronizedPool<List<T>>(size),
                new Factory<List<T>>() {
                    @Override
                    public List<T> create() {
                        return new ArrayList<T>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(List<T> object) {
                        object.clear();
                    }
                }
        );
    }
}
