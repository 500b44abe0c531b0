/*
 * Stand-in for the outside keep-alive library's pixel activity: the class alone.
 */
package cm.lib.alive;

import android.app.Activity;

public class AlivePixelActivity extends Activity {
}
