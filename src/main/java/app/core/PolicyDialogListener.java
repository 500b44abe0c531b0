/*
 * Forwards the policy dialog's result to its SplashActivity, clearing policyShowing first so the
 * activity accepts ad events again before the agree or refuse handling runs.
 */
package app.core;

import cm.logic.tool.PolicyDialog;

public class PolicyDialogListener implements PolicyDialog.Listener {

    public final SplashActivity activity;

    public PolicyDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAgree() {
        activity.policyShowing = false;
        activity.onPolicyAgreed();
    }

    @Override
    public void onDecline() {
        // On decline, permissions are requested before the subclass hears of the refusal.
        activity.policyShowing = false;
        activity.requestAppPermissions();
        activity.onPolicyRefused();
    }
}
