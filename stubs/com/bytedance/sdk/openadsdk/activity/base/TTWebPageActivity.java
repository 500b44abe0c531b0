package com.bytedance.sdk.openadsdk.activity.base;

import android.app.Activity;

/**
 * Stand-in for the outside Pangle ad SDK's web page activity: the class alone.
 */
public class TTWebPageActivity extends Activity {
}
