/*
 * Stand-in for the outside cm tool library's transparent activity.
 */
package cm.logic.tool;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

public class TransparentActivity extends Activity {

    /**
     * Whether the app may draw over other apps, which showing this activity needs.
     */
    public static boolean canShow(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
