package com.galdetia.doraemon.service;

import java.util.Observable;

/**
 * The app-wide channel that screens observe while they are resumed.
 */
public class DataObservable extends Observable {
    private static final DataObservable instance = new DataObservable();

    public static DataObservable getInstance() {
        return instance;
    }

    /**
     * Tells every registered observer, with the event as the argument.
     */
    public void post(Object event) {
        setChanged();
        notifyObservers(event);
    }
}
