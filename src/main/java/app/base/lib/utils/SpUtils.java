/*
 * Reads and writes boolean settings in the private "app_settings" preferences of the application
 * context; writes go through apply, so reads see them at once while the disk write happens later.
 */
package app.base.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.base.util.AppContextHolder;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class SpUtils {

    public static SharedPreferences prefs() {
        return AppContextHolder.get().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }
}
