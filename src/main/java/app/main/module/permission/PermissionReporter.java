package app.main.module.permission;

import app.base.core.api.FactoryObject;

public interface PermissionReporter extends FactoryObject {

    void onGranted();

    void onDenied();

    /**
     * Reports the last result given to onGranted or onDenied.
     */
    void report();
}
