/*
 * Turns a byte count into short text in steps of 1024, using the first locale of the given
 * resources' configuration, so the decimal mark follows it.
 */
package com.module.vpncore;

import android.content.res.Resources;

import java.util.Locale;

/** Formats byte counts for display, e.g. 1536 gives "1.5 KB" and, as a speed, "1.5 KB/s". */
public final class TrafficFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private TrafficFormatter() {
    }

    public static String humanReadableByteCount(long bytes, boolean speed, Resources res) {
        Locale locale = res.getConfiguration().getLocales().get(0);
        double value = bytes;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is TB. For example, 5,000,000
        // bytes gives 4.77 and prints "4.8 MB". Below 1024 the raw count is printed, such as "512
        // B".
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String text = unit == 0
            ? String.format(locale, "%d %s", bytes, UNITS[0])
            : String.format(locale, "%.1f %s", value, UNITS[unit]);
        return speed ? text + "/s" : text;
    }
}
