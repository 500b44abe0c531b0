package cm.tt.cmmediationchina.view;

import android.app.Activity;

/**
 * Stand-in for the outside mediation library's Kuaishou interstitial activity: the class alone.
 */
public class KsInterstitialActivity extends Activity {
}
