package com.galdetia.doraemon.config;

/**
 * An event posted through DataObservable; code 500 asks the visible screens to reload.
 */
public class ObserverEvent {
    /**
     * The code is fixed at construction. MainActivity posts only 500.
     */
    private final int code;

    public ObserverEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
