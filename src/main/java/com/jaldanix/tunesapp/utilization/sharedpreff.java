/*
 * Thin static wrapper over one private SharedPreferences file: save writes a string under a key
 * and getString reads it back. The constants name four keys; others, such as Q_ID and GAME_ID in
 * the tests, are passed as literals.
 */
package com.jaldanix.tunesapp.utilization;

import android.content.Context;

/**
 * The ad ids and page URLs that splash saves for the later screens. A key never saved reads as "".
 */
public class sharedpreff {

    public static final String ADMOB_BANNER = "ADMOB_BANNER";
    public static final String ADMOB_NATIVE = "ADMOB_NATIVE";
    public static final String fb_BANNER = "fb_BANNER";
    public static final String fb_NATIVE = "fb_NATIVE";

    private static final String PREFS = "jiyo_prefs";

    public static void save(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk later, so a getString in the
        // same process sees the value straight away.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }
}
