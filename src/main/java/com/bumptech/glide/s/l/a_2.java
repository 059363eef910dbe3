package com.bumptech.glide.s.l;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    /**
     * Pool for objects that carry a c_2 marker, which is set on every acquire and every release.
     */
    public static<T extends f> b.h.k.e_2<T> d(int size, d_2<T> factory) {
        return a(
                new b.h.k.g<T>(size),
                factory
        );
    }

    private static<T extends f> b.h.k.e_2<T> a(b.h.k.e_2<T> pool, d_2<T> factory) {
        return b(pool, factory, a_2.<T> c());
    }

    private static<T> b.h.k.e_2<T> b(b.h.k.e_2<T> pool, d_2<T> factory,
            g<T> resetter) {
        return new e_2<T>(pool, factory, resetter);
    }

    private static final class e_2<T> implements b.h.k.e_2<T> {
        private final g<T> b;
        private final b.h.k.e_2<T> c;
        private final d_2<T> a;

        e_2(b.h.k.e_2<T> pool, d_2<T> factory, g<T> resetter) {
            this.c = pool;
            this.a = factory;
            this.b = resetter;
        }

        @Override
        public T b() {
            // Falls back to the factory when the pool has nothing, so acquire returns null only if
            // the factory does.
            T result = c.b();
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
        public boolean a(T instance) {
            // Marked released first, then reset, then offered to the inner pool, whose result is
            // returned as is.
            if (instance instanceof f) {
                ((f) instance).h().b(true /*isReleased*/);
            }
            b.a(instance);
            return c.a(instance);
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
    public static<T> b.h.k.e_2<List<T>> e() {
        final int defaultPoolSize = 20;
        return f(defaultPoolSize);
    }

    public static<T> b.h.k.e_2<List<T>> f(int size) {
        return b(
                new b.h.k.g<List<T>>(size),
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
