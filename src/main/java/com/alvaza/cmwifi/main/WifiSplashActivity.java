/*
 * Gives SplashActivity what it asks for: the ad placement "splash_wifi", a 5000 ms timeout, the ad
 * container view and the policy and permission texts. Starting ads starts the timer and a timeout
 * leads to launchMain; agreeing to the policy is passed to ReduceControl, while refusing it is
 * only logged.
 */
package com.alvaza.cmwifi.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.ViewGroup;

import com.fast.link.wifi.R;

import app.base.util.StatUtils;
import app.core.SplashActivity;
import app.main.MainFactory;
import app.reduce.api.ReduceControl;
import app.splash.manager.SplashControl;

/**
 * The launcher, also started by SplashManager on a hot start.
 */
public class WifiSplashActivity extends SplashActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    public String getPlacementId() {
        return "splash_wifi";
    }

    @Override
    public long getTimeoutMillis() {
        return 5000;
    }

    @Override
    public ViewGroup getAdContainer() {
        // The activity_splash layout set in onCreate must contain this container, or the ad has
        // nowhere to go.
        return findViewById(R.id.fl_ad_container);
    }

    @Override
    public SpannableString getPolicyText() {
        return new SpannableString(getString(R.string.policy_text));
    }

    @Override
    public SpannableString getPermissionText() {
        return new SpannableString(getString(R.string.permission_text));
    }

    @Override
    public void onStartAds() {
        startTimer();
    }

    @Override
    public void onTimeout() {
        launchMain();
    }

    @Override
    public void onPolicyRefused() {
        StatUtils.logEvent("splash", "policy_refused", null);
    }

    @Override
    public void onPolicyAgreed() {
        // Resolved through MainFactory, which maps ReduceControl to ReduceManager and returns its
        // one cached instance.
        MainFactory.getInstance().create(ReduceControl.class).onPrivacyAgreed();
    }

    /**
     * A hot-start splash goes back to the screen under it; a cold start opens the main screen.
     */
    @Override
    public void launchMain() {
        // isSplashIntent tells a hot start from a launch from the icon; in both cases this
        // activity then finishes, so going back never returns to it.
        if (!MainFactory.getInstance().create(SplashControl.class).isSplashIntent(getIntent())) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
