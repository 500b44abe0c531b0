/*
 * Stand-in for the mediation SDK's default listener bodies.
 */
package app.mediation.core.ad.api;

public class AdListenerDefaults {

    /**
     * A reward needs nothing by default.
     */
    public static void onAdReward(AdListener listener, AdItem ad, Object msg) {
    }
}
