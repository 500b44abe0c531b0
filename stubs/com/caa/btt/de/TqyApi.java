/*
 * Stand-in for the outside process hook library: it only logs its two hooks.
 */
package com.caa.btt.de;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class TqyApi {

    public static void attachBaseContext(Context base, Application application) {
        Log.i("TqyApi", "attachBaseContext " + base.getPackageName());
    }

    public static void onApplicationCreate(Application application) {
        Log.i("TqyApi", "onApplicationCreate " + application.getPackageName());
    }
}
