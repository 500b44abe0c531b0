/*
 * Stand-in for the ad SDK's start-up controller (no SDK is behind it): enabling the splash sets
 * the SDK up and reports to the listeners at once.
 */
package app.ads;

import android.util.Log;

import cm.lib.core.im.CMObserver;

import app.base.util.PermissionUtils;
import app.splash.api.AdSdkController;
import app.splash.api.SplashCallback;

import org.json.JSONObject;

public class AdSdkManager extends CMObserver<SplashCallback> implements AdSdkController {

    public boolean sdkReady;

    @Override
    public boolean isPolicyAccepted() {
        return PermissionUtils.isPolicyAgreed();
    }

    @Override
    public boolean startPrivacyFlow() {
        Log.i("AdSdk", "privacy flow started");
        return true;
    }

    @Override
    public boolean isSdkReady() {
        return sdkReady;
    }

    @Override
    public JSONObject getConfigJson() {
        return new JSONObject();
    }

    @Override
    public boolean setSplashEnabled(boolean enabled) {
        if (!enabled) {
            return false;
        }
        sdkReady = true;
        notifyListeners(listener -> listener.onResult(true));
        return true;
    }
}
