package com.galdetia.doraemon.service;

import com.galdetia.doraemon.util.DebugLog;

import java.util.Observable;
import java.util.Observer;

/**
 * Base observer of DataObservable; subclasses call through super before acting on the event.
 */
public class DataObserver implements Observer {
    @Override
    public void update(Observable o, Object arg) {
        DebugLog.logDebug("DataObserver", getClass().getName() + " <- " + arg);
    }
}
