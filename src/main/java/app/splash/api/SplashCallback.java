/*
 * Receives the ad SDK's initialization result from AdSdkController.
 */
package app.splash.api;

public interface SplashCallback {
    void onResult(boolean initialized);
}
