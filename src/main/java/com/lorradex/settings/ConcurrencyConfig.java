/*
 * Builds min/max concurrency bounds from settings objects looked up in SettingsRegistry by key and
 * source. Each factory derives a pair of values with its own fallbacks. The constructor then
 * normalizes every pair: non-positive values are replaced and max is never below min.
 */
package com.lorradex.settings;

import com.lorradex.limit.ConcurrencyLimits;
import com.lorradex.meta.ClassTag;
import com.lorradex.model.CsjSettings;
import com.lorradex.model.MediationSettings;
import com.lorradex.model.SettingsSource;
import com.lorradex.store.SettingsRegistry;

/**
 * 并发控制配置
 */
@ClassTag(value = {0, 1, 2270, 17})


public class ConcurrencyConfig implements ConcurrencyLimits {
    public int min;
    public int max;

    // Example: (0, 5) sets min to 10, keeps max at 5, then raises max to 10, giving (10, 10).
    public ConcurrencyConfig(int min, int max) {
        if (min <= 0) min = 10;
        if (max <= 0) max = 100;
        if (min > max) max = min;
        this.min = min;
        this.max = max;
    }


    public static ConcurrencyConfig fromCsjSettings(SettingsSource message) {
        CsjSettings settings = (CsjSettings) SettingsRegistry.get("csj_settings", message);
        int nowMax = settings == null ? 100 : settings.getMaxConcurrency();

        // With missing settings the max is 100. A configured max of 1 or lower becomes 10. The min
        // is always 1.
        if (nowMax <= 1) {
            nowMax = 10;
        }

        return new ConcurrencyConfig(1, nowMax);
    }


    // Follows exactly the same steps as fromCsjSettings.
    public static ConcurrencyConfig fromCsjSettingsDefault(SettingsSource message) {
        CsjSettings settings = (CsjSettings) SettingsRegistry.get("csj_settings", message);
        int nowMax = settings == null ? 100 : settings.getMaxConcurrency();

        if (nowMax <= 1) {
            nowMax = 10;
        }

        return new ConcurrencyConfig(1, nowMax);
    }

    @Override public int getMin() {
        return min;
    }

    @Override public int getMax() {
        return max;
    }


    public static ConcurrencyConfig fromCsjRange(SettingsSource message) {
        CsjSettings settings = (CsjSettings) SettingsRegistry.get("csj_settings", message);
        // Both bounds fall back to 100 when the settings are missing. The constructor still
        // replaces non-positive values, so (-1, 50) becomes (10, 50).
        int min = settings == null ? 100 : settings.getMinConcurrency();
        int max = settings == null ? 100 : settings.getMaxConcurrency();

        if (min > max) max = min;
        return new ConcurrencyConfig(min, max);
    }


    public static ConcurrencyConfig fromMediationSettings(SettingsSource message) {
        MediationSettings settings = (MediationSettings) SettingsRegistry.get("mediation_settings", message);
        // Min and max are the same number. A value of 0 becomes (10, 100) after the constructor's
        // fallbacks.
        int number = settings != null ? settings.getConcurrency() : 100;
        return new ConcurrencyConfig(number, number);
    }

    // Fixed bounds of 1 to 100, with no settings lookup.
    public static ConcurrencyConfig createDefault() {
        return new ConcurrencyConfig(1, 100);
    }
}
