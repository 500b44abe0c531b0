/*
 * Keeps the last grant result, false until onGranted, and on report logs it as a "permission"
 * event with value "granted" or "denied".
 */
package app.main.module.permission;

import app.base.util.StatUtils;

public class PermissionManager implements PermissionReporter {

    public boolean granted;

    @Override
    public void onGranted() {
        granted = true;
    }

    @Override
    public void onDenied() {
        granted = false;
    }

    @Override
    public void report() {
        StatUtils.logEvent("permission", granted ? "granted" : "denied", null);
    }
}
