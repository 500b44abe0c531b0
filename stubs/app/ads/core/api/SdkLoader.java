/*
 * Stand-in for the outside ads SDK's loader: it only records that it was started.
 */
package app.ads.core.api;

import android.content.Context;

public class SdkLoader {

    public boolean initialized;

    public void init(Context context) {
        initialized = true;
    }
}
