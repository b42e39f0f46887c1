/*
 * Picks one top-level entry of a settings message by key and wraps it in the matching model, or
 * returns null.
 */
package com.lorradex.store;

import com.lorradex.model.CsjSettings;
import com.lorradex.model.MediationSettings;
import com.lorradex.model.SettingsSource;

import org.json.JSONObject;

/**
 * <p>按键名读取设置模型</p>
 */
public class SettingsRegistry {

    public static Object get(String key, SettingsSource message) {
        // A null message, a missing key, or a value that is not an object, such as
        // "csj_settings":3, all end here as null.
        JSONObject json = message == null ? null : message.optJSONObject(key);
        if (json == null) return null;
        if ("csj_settings".equals(key)) return new CsjSettings(json);
        if ("mediation_settings".equals(key)) return new MediationSettings(json);
        // Keys other than the two known ones give null even when the entry exists.
        return null;
    }
}
