/*
 * Adds a cache to the reflective BaseFactory, so each requested type yields one object per
 * factory, and maps five interfaces to their implementations. getInstance replaces the factory,
 * and with it every cached object, when AppContextHolder holds a different application context.
 */
package app.main;

import android.content.Context;

import app.ads.AdSdkManager;
import app.alive.ActivityTracker;
import app.alive.ActivityTracking;
import app.base.BaseFactory;
import app.base.util.AppContextHolder;
import app.main.module.permission.PermissionManager;
import app.main.module.permission.PermissionReporter;
import app.reduce.api.ReduceControl;
import app.reduce.impl.ReduceManager;
import app.splash.api.AdSdkController;
import app.splash.manager.SplashControl;
import app.splash.manager.SplashManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives one shared instance per type for the running application.
 */
public class MainFactory extends BaseFactory {

    public static MainFactory instance;

    /**
     * A new application (a new process) gets a new factory, so no instance outlives its
     * application.
     */
    public static MainFactory getInstance() {
        // Compared by identity with the context captured when the factory was built.
        if (instance == null || instance.context != getContext()) {
            instance = new MainFactory();
        }
        return instance;
    }

    public static Context getContext() {
        return AppContextHolder.get();
    }

    public final Context context = getContext();

    public final Map<Class<?>, Object> objects = new HashMap<>();

    /**
     * Registered before any create call, so the first request for one of these interfaces builds
     * its implementation class.
     */
    public MainFactory() {
        classes.put(ReduceControl.class, ReduceManager.class);
        classes.put(AdSdkController.class, AdSdkManager.class);
        classes.put(SplashControl.class, SplashManager.class);
        classes.put(ActivityTracking.class, ActivityTracker.class);
        classes.put(PermissionReporter.class, PermissionManager.class);
    }

    @Override
    public <T> T create(Class<T> type) {
        // The cache is keyed by the requested type, so asking for SplashControl and for
        // SplashManager gives two separate objects.
        Object object = objects.get(type);
        if (object == null) {
            object = super.create(type);
            objects.put(type, object);
        }
        return type.cast(object);
    }
}
