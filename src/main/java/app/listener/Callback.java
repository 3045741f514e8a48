/*
 * Listener for ad events, given the record, type, name, JSON data and time, plus an availability
 * check.
 */
package app.listener;

import app.event.EventRecord;

import org.json.JSONObject;

/**
 * 广告事件监听类
 */

public interface Callback {
    void onEvent(EventRecord eventRecord, String type, String name, JSONObject jsonObject, long time);

    boolean isAvailable();

}
