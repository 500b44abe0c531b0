package app.main.config;

import android.app.Application;

import app.alive.ActivityTracking;
import app.main.MainFactory;
import app.splash.manager.SplashControl;

public class AppInitializer {

    /**
     * Once per application, from CoreApplication.onCreate in the main process: both calls
     * register lifecycle callbacks.
     */
    public static void init(Application application, AppConfig config) {
        MainFactory.getInstance().create(ActivityTracking.class).registerLifecycle(application);
        MainFactory.getInstance().create(SplashControl.class).setDelay(config.splashDelay);
    }
}
