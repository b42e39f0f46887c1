/*
 * Wraps the csj_settings JSON object and reads its minimum and maximum concurrency, each 0 when
 * the key is absent or not an integer.
 */
package com.lorradex.model;

import org.json.JSONObject;

/**
 * <p>csj_settings 设置</p>
 */
public class CsjSettings {
    private final JSONObject json;

    public CsjSettings(JSONObject json) {
        this.json = json;
    }

    public int getMinConcurrency() {
        return json.optInt("min_concurrency");
    }

    public int getMaxConcurrency() {
        return json.optInt("max_concurrency");
    }
}
