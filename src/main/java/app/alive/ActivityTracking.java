/*
 * Lets the app install activity lifecycle tracking on its Application; the tracker is created
 * through the factory.
 */
package app.alive;

import android.app.Application;

import app.base.core.api.FactoryObject;

public interface ActivityTracking extends FactoryObject {
    void registerLifecycle(Application application);
}
