package cm.lib.alive;

import android.app.Activity;

/**
 * Stand-in for the outside keep-alive library's pixel activity: the class alone.
 */
public class AlivePixelActivity extends Activity {
}
