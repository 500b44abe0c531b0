/*
 * Stand-in for the outside ad mediation SDK's entry point. current stays null until init.
 */
package app.mediation.core;

import android.content.Context;

import app.mediation.core.ad.api.AdManager;

public class MediationFactory {

    public static MediationFactory instance = new MediationFactory();

    public static MediationFactory current;

    public static Context context;

    public final AdManager adManager = new AdManager();

    public static MediationFactory getInstance() {
        return instance;
    }

    public static void init(Context appContext) {
        context = appContext;
        current = instance;
    }

    public <T> T create(Class<T> type) {
        return type.cast(adManager);
    }
}
