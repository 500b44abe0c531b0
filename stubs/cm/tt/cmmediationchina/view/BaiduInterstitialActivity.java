/*
 * Stand-in for the outside mediation library's Baidu interstitial activity: the class alone.
 */
package cm.tt.cmmediationchina.view;

import android.app.Activity;

public class BaiduInterstitialActivity extends Activity {
}
