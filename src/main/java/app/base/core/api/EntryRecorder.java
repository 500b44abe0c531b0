/*
 * Logs an "entry" statistics event whose value is the entry type and whose extra JSON holds the
 * scene.
 */
package app.base.core.api;

import org.json.JSONObject;

import app.base.util.JsonUtils;
import app.base.util.StatUtils;

/**
 * Records how the app was entered.
 */
public class EntryRecorder implements FactoryObject {

    public void record(String type, String scene) {
        StatUtils.logEvent("entry", type, JsonUtils.put(new JSONObject(), "scene", scene));
    }
}
