/*
 * Shows the activity_main layout and otherwise keeps TrackedActivity's behaviour, including the
 * BaseActivity permission hooks.
 */
package com.alvaza.cmwifi.main;

import android.os.Bundle;

import com.fast.link.wifi.R;

import app.base.ui.TrackedActivity;

/**
 * The app's main screen, headed by MyToolbar.
 */
public class MainActivity extends TrackedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
