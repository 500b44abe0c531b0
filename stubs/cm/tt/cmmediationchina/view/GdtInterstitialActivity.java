/*
 * Stand-in for the outside mediation library's GDT interstitial activity: the class alone.
 */
package cm.tt.cmmediationchina.view;

import android.app.Activity;

public class GdtInterstitialActivity extends Activity {
}
