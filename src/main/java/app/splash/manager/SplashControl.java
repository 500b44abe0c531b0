/*
 * Configures the return-from-background splash: its delay, the counted activities, the enabled
 * flag, and recognising the splash launch intent.
 */
package app.splash.manager;

import android.content.Intent;

import app.base.core.api.FactoryObject;

import java.util.List;

public interface SplashControl extends FactoryObject {
    void setDelay(long delay);

    void setActivities(List<Class> activities);

    boolean isSplashIntent(Intent intent);

    void setEnabled(boolean enabled);
}
