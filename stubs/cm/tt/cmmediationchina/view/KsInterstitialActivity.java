/*
 * Stand-in for the outside mediation library's Kuaishou interstitial activity: the class alone.
 */
package cm.tt.cmmediationchina.view;

import android.app.Activity;

public class KsInterstitialActivity extends Activity {
}
