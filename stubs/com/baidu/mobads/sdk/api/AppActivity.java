package com.baidu.mobads.sdk.api;

import android.app.Activity;

/**
 * Stand-in for the outside Baidu ad SDK's landing page activity: the class alone.
 */
public class AppActivity extends Activity {
}
