/*
 * Every event goes through logEvent as one line of key, value and, when present, the extra JSON;
 * the other methods only fix the key.
 */
package app.base.util;

import android.util.Log;

import org.json.JSONObject;

/**
 * Writes the app's statistics events to the Android log, tag "Stat".
 */
public class StatUtils {

    public static void logEvent(String key, String value, JSONObject extra) {
        // For example key "page", value "home" and a null extra log the line "page home".
        Log.i("Stat", key + " " + value + (extra == null ? "" : " " + extra));
    }

    public static void logPage(String page, JSONObject extra) {
        logEvent("page", page, extra);
    }

    public static void logEntryScene(String type, String scene) {
        logEvent("entry_scene", type, JsonUtils.put(new JSONObject(), "scene", scene));
    }

    public static void logEntryType(String type) {
        logEvent("entry_type", type, null);
    }
}
