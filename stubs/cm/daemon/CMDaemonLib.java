/*
 * Stand-in for the outside keep-alive daemon library: it only logs that it was started.
 */
package cm.daemon;

import android.app.Application;
import android.util.Log;

public class CMDaemonLib {

    public static void init(Application application) {
        Log.i("CMDaemonLib", "init " + application.getPackageName());
    }
}
