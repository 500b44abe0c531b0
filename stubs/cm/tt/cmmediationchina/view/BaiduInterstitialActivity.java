package cm.tt.cmmediationchina.view;

import android.app.Activity;

/**
 * Stand-in for the outside mediation library's Baidu interstitial activity: the class alone.
 */
public class BaiduInterstitialActivity extends Activity {
}
