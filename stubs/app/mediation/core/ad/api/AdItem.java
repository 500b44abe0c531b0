/*
 * Stand-in for the mediation SDK's ad: its placement id.
 */
package app.mediation.core.ad.api;

public class AdItem {

    public final String adId;

    public AdItem(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }
}
