package com.galdetia.doraemon.observer;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * A {@link ContentObserver} that delivers its changes through a {@link Handler}
 * bound to the looper of the thread that creates it.
 */
public abstract class HandlerContentObserver extends ContentObserver {

    /**
     * Handler() with no looper binds to the calling thread's looper, so create this on a thread
     * that has one (such as the main thread), or the constructor throws.
     */
    public HandlerContentObserver() {
        super(new Handler());
    }
}
