/*
 * Keeps one process-wide string that setValue replaces and getValue returns; it is null until
 * first set and has no synchronization across threads.
 */
package com.galdetia.doraemon.session;

public class SessionHolder {
    private static final SessionHolder instance = new SessionHolder();
    private String value;

    private SessionHolder() {
    }

    public static SessionHolder getInstance() {
        return instance;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
