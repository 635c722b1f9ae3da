/*
 * Gives subclasses two ways to trigger their reload. A static map keyed by concrete class holds
 * the instance whose view currently exists: it is put there in onViewCreated and removed in
 * onDestroyView. Each handler made by refreshHandlerOf looks that map up on every message, so a
 * message sent while no view exists does nothing. The data observer is registered only between
 * onResume and onPause.
 */
package com.galdetia.doraemon.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.galdetia.doraemon.config.ObserverEvent;
import com.galdetia.doraemon.service.DataObservable;
import com.galdetia.doraemon.service.DataObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * A screen that reloads on ObserverEvent(500) while resumed, and through its class's static
 * refresh handler while its view exists.
 */
public abstract class ReloadingFragment extends BaseFragment {
    /**
     * Holds one entry per class, so a second live instance of the same class replaces the first as
     * the one that handlers reload.
     */
    private static final Map<Class<?>, ReloadingFragment> shown = new HashMap<>();

    private final DataObserver dataObserver = new DataObserver() {
        @Override
        public void update(Observable o, Object arg) {
            super.update(o, arg);
            // The cast assumes every notification argument is an ObserverEvent. Codes other than
            // 500 are ignored.
            if (((ObserverEvent) arg).getCode() == 500) {
                reload();
            }
        }
    };

    /**
     * A handler whose every message reloads the shown screen of the given class, if any.
     */
    protected static Handler refreshHandlerOf(final Class<? extends ReloadingFragment> type) {
        // Bound to the main looper, so reload always runs on the UI thread, whichever thread sends
        // the message.
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ReloadingFragment fragment = shown.get(type);
                if (fragment != null) {
                    fragment.reload();
                }
            }
        };
    }

    protected abstract void reload();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shown.put(getClass(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The two-argument remove drops the entry only if it still points to this instance, so an
        // older instance being destroyed cannot unregister a newer one.
        shown.remove(getClass(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with deleteObserver in onPause, so a paused screen does not reload on events.
        DataObservable.getInstance().addObserver(dataObserver);
    }

    @Override
    public void onPause() {
        super.onPause();
        DataObservable.getInstance().deleteObserver(dataObserver);
    }
}
