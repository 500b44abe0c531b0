/*
 * Stand-in for the outside ads SDK's entry point: one shared SdkLoader.
 */
package app.ads;

import app.ads.core.api.SdkLoader;

public class AdsFactory {

    public static final AdsFactory instance = new AdsFactory();

    public final SdkLoader sdkLoader = new SdkLoader();

    public static AdsFactory getInstance() {
        return instance;
    }

    public <T> T create(Class<T> type) {
        return type.cast(sdkLoader);
    }
}
