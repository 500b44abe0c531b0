package cm.tt.cmmediationchina.view;

import android.app.Activity;

/**
 * Stand-in for the outside mediation library's GDT interstitial activity: the class alone.
 */
public class GdtInterstitialActivity extends Activity {
}
