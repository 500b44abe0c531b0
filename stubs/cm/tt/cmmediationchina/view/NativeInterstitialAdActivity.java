/*
 * Stand-in for the outside mediation library's native interstitial activity: the class alone.
 */
package cm.tt.cmmediationchina.view;

import android.app.Activity;

public class NativeInterstitialAdActivity extends Activity {
}
