/*
 * Puts one key into a JSON object and returns the same object for inline use; a JSONException is
 * only printed.
 */
package app.base.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static JSONObject put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
