/*
 * Controls the ad SDK and the privacy flow and is created through the factory; observers receive
 * the SDK's initialization result as a SplashCallback.
 */
package app.splash.api;

import app.base.core.api.FactoryObject;
import app.base.core.api.Observable;

import org.json.JSONObject;

public interface AdSdkController extends FactoryObject, Observable<SplashCallback> {

    boolean isPolicyAccepted();

    boolean startPrivacyFlow();

    boolean isSdkReady();

    JSONObject getConfigJson();

    boolean setSplashEnabled(boolean enabled);
}
