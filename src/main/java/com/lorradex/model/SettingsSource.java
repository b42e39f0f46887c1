/*
 * The settings message parsed from JSON text; the constructor throws JSONException when the text
 * is not a JSON object.
 */
package com.lorradex.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>SDK 收到的设置消息（JSON）</p>
 */
public class SettingsSource extends JSONObject {

    public SettingsSource(String json) throws JSONException {
        super(json);
    }
}
