package cm.tt.cmmediationchina.view;

import android.app.Activity;

/**
 * Stand-in for the outside mediation library's native interstitial activity: the class alone.
 */
public class NativeInterstitialAdActivity extends Activity {
}
