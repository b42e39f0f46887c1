/*
 * Wraps the mediation_settings JSON object; its concurrency reads as 0 when that key is absent.
 */
package com.lorradex.model;

import org.json.JSONObject;

/**
 * <p>mediation_settings 设置</p>
 */
public class MediationSettings {
    private final JSONObject json;

    public MediationSettings(JSONObject json) {
        this.json = json;
    }

    public int getConcurrency() {
        return json.optInt("concurrency");
    }
}
