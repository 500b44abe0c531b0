/*
 * Stand-in for the outside Pangle ad SDK's web page activity: the class alone.
 */
package com.bytedance.sdk.openadsdk.activity.base;

import android.app.Activity;

public class TTWebPageActivity extends Activity {
}
