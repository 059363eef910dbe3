package com.bumptech.glide.s.l;

/**
 * The state marker that a pooled object hands in through FactoryPools.Poolable, told by the pool
 * when the object is handed out (false) and when it is given back (true).
 */
public class StateVerifier {
    private volatile boolean isRecycled;

    public void setRecycled(boolean isRecycled) {
        this.isRecycled = isRecycled;
    }
}
