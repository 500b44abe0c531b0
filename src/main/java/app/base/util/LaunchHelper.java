package app.base.util;

import android.app.Application;

import org.json.JSONObject;

public class LaunchHelper {

    /**
     * Logs each launch of a process of the application.
     */
    public static void setup(Application application) {
        StatUtils.logEvent("app", "launch", JsonUtils.put(new JSONObject(), "process", ProcessUtils.getProcessName(application)));
    }
}
