/*
 * Supplies a default AppConfig to CoreApplication and logs the privacy acceptance and the SDK
 * readiness, with its success flag, as "app" events.
 */
package com.alvaza.cmwifi;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import app.base.util.JsonUtils;
import app.base.util.StatUtils;
import app.core.CoreApplication;
import app.main.config.AppConfig;

/**
 * The app's Application, named in the manifest.
 */
public class WifiApplication extends CoreApplication {

    @NonNull
    @Override
    public AppConfig getSdkConfig() {
        // A new AppConfig on each call, with the daemon enabled and the default splash delay of 60
        // seconds.
        return new AppConfig();
    }

    @Override
    public void onPrivacyAccepted() {
        StatUtils.logEvent("app", "privacy_accepted", null);
    }

    @Override
    public void onSdkReady(boolean success) {
        StatUtils.logEvent("app", "sdk_ready", JsonUtils.put(new JSONObject(), "success", success));
    }
}
