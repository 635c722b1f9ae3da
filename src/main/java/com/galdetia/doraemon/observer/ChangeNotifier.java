package com.galdetia.doraemon.observer;

import android.database.ContentObservable;
import android.net.Uri;

/**
 * A {@link ContentObservable} that re-dispatches the changes received by its own
 * {@link HandlerContentObserver}.
 */
public class ChangeNotifier<T extends ContentObservable> extends ContentObservable {
    /**
     * Registered by the subclass on each T whose changes it passes on.
     */
    protected final HandlerContentObserver contentObserver;

    public ChangeNotifier() {
        contentObserver = new HandlerContentObserver() {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                // Forwards each change to observers registered on this notifier, keeping the
                // selfChange flag and URI as received.
                ChangeNotifier.this.dispatchChange(selfChange, uri);
            }
        };
    }
}
