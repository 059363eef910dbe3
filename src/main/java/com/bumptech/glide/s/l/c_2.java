package com.bumptech.glide.s.l;

/**
 * The state marker that a pooled object hands in through a_2.f, told by the pool when the object
 * is handed out (false) and when it is given back (true).
 */
public class c_2 {
    private volatile boolean isReleased;

    public void b(boolean isReleased) {
        this.isReleased = isReleased;
    }
}
