package com.solviren.smartschool.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

/** Reads and writes the app's stored strings, and applies the chosen language. */
public final class Utility {
    private static final String PREFERENCES_NAME = "smartschool";

    private Utility() {
    }

    private static SharedPreferences preferences(Context context) {
        // Every key lives in one private file, so screens that share a key read the same value.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** Returns the string stored under key, or "" when none is. */
    public static String getSharedPreferences(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void setSharedPreference(Context context, String key, String value) {
        // apply writes to disk in the background, and the new value can be read at once.
        preferences(context).edit().putString(key, value).apply();
    }

    /** Applies a language code such as "en" or "hi" to the context's resources; an empty code changes nothing. */
    public static void setLocale(Context context, String langCode) {
        if (TextUtils.isEmpty(langCode)) {
            return;
        }
        // Locale.setDefault changes the default for the whole process, not just this context.
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);
        // A copy is edited, so the resources' live configuration is not changed in place.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
