/*
 * Stand-in for the mediation SDK's ad events.
 */
package app.mediation.core.ad.api;

public interface AdListener {

    void onAdLoaded(AdItem ad, Object msg);

    void onAdFailed(AdItem ad, int err, Object msg);

    void onAdShown(AdItem ad, Object extra);

    void onAdImpression(AdItem ad, Object msg);

    void onAdClicked(AdItem ad, Object extra);

    void onAdClosed(AdItem ad, Object extra);

    void onAdReward(AdItem ad, Object msg);
}
