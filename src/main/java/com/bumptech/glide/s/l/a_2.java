package com.bumptech.glide.s.l;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    /**
     * Pool for objects that carry a c_2 marker, which is set on every acquire and every release.
     */
    public static<T extends f> Pools.Pool<T> d(int size, d_2<T> factory) {
        return a(
                new Pools.SynchronizedPool<T>(size),
                factory
        );
    }

    private static<T extends f> Pools.Pool<T> a(Pools.Pool<T> pool, d_2<T> factory) {
        return b(pool, factory, a_2.<T> c());
    }

    private static<T> Pools.Pool<T> b(Pools.Pool<T> pool, d_2<T> factory,
            g<T> resetter) {
        return new e_2<T>(pool, factory, resetter);
    }

    private static final class e_2<T> implements Pools.Pool<T> {
        private final g<T> b;
        private final Pools.Pool<T> c;
        private final d_2<T> a;

        e_2(Pools.Pool<T> pool, d_2<T> factory, g<T> resetter) {
            this.c = pool;
            this.a = factory;
            this.b = resetter;
        }

        @Override
        public T acquire() {
            // Falls back to the factory when the pool has nothing, so acquire returns null only if
            // the factory does.
            T result = c.acquire();
            if (result == null) {
                result = a.a();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }

            // Marked as in use before it is handed out.
            if (result instanceof f) {
                ((f) result).h().b(false /*isReleased*/);
            }

            return result;
        }

        @Override
        public boolean release(T instance) {
            // Marked released first, then reset, then offered to the inner pool, whose result is
            // returned as is.
            if (instance instanceof f) {
                ((f) instance).h().b(true /*isReleased*/);
            }
            b.a(instance);
            return c.release(instance);
        }
    }

    private static<T> g<T> c() {
        // One shared no-op resetter serves every T, because it never touches the object.
        return (g<T>) a;
    }

    private static final g<Object> a =
            new g<Object>() {
                @Override
                public void a(Object object) {
                    // Do nothing.
                }
            };
    public interface g<T> {
        void a(T object);
    }

    public interface d_2<T> {
        T a();
    }

    public interface f {
        c_2 h();
    }

    /**
     * List pool created with a size of 20.
     */
    public static<T> Pools.Pool<List<T>> e() {
        final int defaultPoolSize = 20;
        return f(defaultPoolSize);
    }

    public static<T> Pools.Pool<List<T>> f(int size) {
        return b(
                new Pools.SynchronizedPool<List<T>>(size),
                new a_2.d_2<List<T>>() {
                    @Override
                    public List<T> a() {
                        return new ArrayList<T>();
                    }
                },
                new a_2.g<List<T>>() {
                    @Override
                    public void a(List<T> object) {
                        // Lists are emptied on release, so a reused list never carries entries
                        // from its previous user.
                        object.clear();
                    }
                }
        );
    }
}
