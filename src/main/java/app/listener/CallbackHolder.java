/*
 * Holds one process-wide Callback: getInstance creates the single instance lazily with
 * double-checked locking, made sound by the volatile field, and setCallback replaces any stored
 * listener, so getCallback returns the last one set.
 */
package app.listener;

/**
 * Callback封装类
 */

public class CallbackHolder {

    private static volatile CallbackHolder instance;

    private volatile Callback callback;


    public static CallbackHolder getInstance() {
        if (instance == null) {
            synchronized (CallbackHolder.class) {
                if (instance == null) {
                    instance = new CallbackHolder();
                }
            }
        }
        return instance;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    private CallbackHolder() {
    }

}
