/*
 * Pins how ConcurrencyConfig turns a settings message into minimum and maximum limits. Each
 * factory reads a different entry, and the default is 1 to 100. A missing entry, a maximum of one
 * or less, and out-of-range values each fall back to fixed numbers.
 */
package com.lorradex.settings;

import static org.junit.Assert.assertEquals;

import com.lorradex.model.SettingsSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConcurrencyConfigTest {

    /**
     * Compares both limits in one call so each case stays on a single line.
     */
    private static void assertLimits(int min, int max, ConcurrencyConfig config) {
        assertEquals(min, config.getMin());
        assertEquals(max, config.getMax());
    }

    @Test
    public void factoriesReadTheSettingsMessage() throws Exception {
        SettingsSource message = new SettingsSource("{\"csj_settings\":{\"min_concurrency\":2,\"max_concurrency\":8},"
                + "\"mediation_settings\":{\"concurrency\":5}}");
        // fromCsjSettings and fromCsjSettingsDefault ignore min_concurrency 2 and keep minimum 1
        // with maximum 8, while fromCsjRange uses both values and the mediation concurrency of 5
        // fills both limits.
        assertLimits(1, 8, ConcurrencyConfig.fromCsjSettings(message));
        assertLimits(1, 8, ConcurrencyConfig.fromCsjSettingsDefault(message));
        assertLimits(2, 8, ConcurrencyConfig.fromCsjRange(message));
        assertLimits(5, 5, ConcurrencyConfig.fromMediationSettings(message));
        assertLimits(1, 100, ConcurrencyConfig.createDefault());
    }

    @Test
    public void messageWithoutSettingsGivesDefaults() throws Exception {
        // A csj_settings that is a number instead of an object and a null message are expected to
        // behave alike.
        for (SettingsSource message : new SettingsSource[]{new SettingsSource("{\"csj_settings\":3}"), null}) {
            assertLimits(1, 100, ConcurrencyConfig.fromCsjSettings(message));
            assertLimits(1, 100, ConcurrencyConfig.fromCsjSettingsDefault(message));
            // Without settings, the range and mediation factories give 100 for both limits, not 1
            // to 100.
            assertLimits(100, 100, ConcurrencyConfig.fromCsjRange(message));
            assertLimits(100, 100, ConcurrencyConfig.fromMediationSettings(message));
        }
    }

    @Test
    public void maxOfOneOrLessGivesTen() throws Exception {
        SettingsSource message = new SettingsSource("{\"csj_settings\":{\"max_concurrency\":1}}");
        // max_concurrency 1 is replaced by 10 while the minimum stays 1.
        assertLimits(1, 10, ConcurrencyConfig.fromCsjSettings(message));
        assertLimits(1, 10, ConcurrencyConfig.fromCsjSettingsDefault(message));
    }

    @Test
    public void limitsAreClamped() throws Exception {
        // Constructor arguments 0 and -1 come back as minimum 10 and maximum 100.
        assertLimits(10, 100, new ConcurrencyConfig(0, -1));
        // A minimum of 9 above a maximum of 4 is expected to give 9 for both limits.
        assertLimits(9, 9, ConcurrencyConfig.fromCsjRange(
                new SettingsSource("{\"csj_settings\":{\"min_concurrency\":9,\"max_concurrency\":4}}")));
    }
}
