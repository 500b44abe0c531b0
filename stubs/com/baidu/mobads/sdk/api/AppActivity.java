/*
 * Stand-in for the outside Baidu ad SDK's landing page activity: the class alone.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class AppActivity extends Activity {
}
