/*
 * Base splash screen that requests a placement ad once ReduceControl reports finished, bounded by
 * a timeout, and optionally shows the privacy policy dialog on top. Ad events from the AdManager
 * drive it: a load for this placement starts the timer and posts the display into the container,
 * and a shown ad stops the timer. Close and failure go through handleResume, which calls onTimeout
 * for the subclass once the activity is resumed. policyShowing blocks ad handling while the dialog
 * is up, and resumed defers endings that arrive while paused until onResume.
 */
package app.core;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cm.logic.tool.PermissionDialog;
import cm.logic.tool.PolicyDialog;

import app.base.BaseFactory;
import app.base.core.api.EntryRecorder;
import app.base.core.api.Timer;
import app.base.ui.BaseActivity;
import app.base.util.PermissionUtils;
import app.base.util.StatUtils;
import app.main.MainFactory;
import app.splash.api.AdSdkController;
import app.main.module.permission.PermissionReporter;
import app.reduce.api.ReduceControl;
import app.mediation.core.MediationFactory;
import app.mediation.core.ad.api.AdItem;
import app.mediation.core.ad.api.AdListener;
import app.mediation.core.ad.api.AdListenerDefaults;
import app.mediation.core.ad.api.AdManager;

public abstract class SplashActivity extends BaseActivity implements AdListener {

    /**
     * True while the activity is in the foreground; handleResume also sets it while paused to mark
     * a pending ending for onResume.
     */
    public boolean resumed = false;

    // 策略展示期间不接收任何广告事件
    public boolean policyShowing = false;

    /**
     * Created lazily by startTimer; a non-null value also marks that loading has begun, which
     * onAdShown requires.
     */
    public Timer timer;

    /*从哪个id进来的*/
    public String intentType;
    /*从哪个场景进入的*/
    public String intentScene;

    /**
     * Set once this placement's ad has shown; after that, failures no longer end the screen.
     */
    public boolean mustExit;

    public AdManager adManager;
    /**
     * Holds displayAd's result; once true, later load events do not schedule another display.
     */
    public boolean adLoaded;

    public abstract String getPlacementId();

    public String getAdPosition() {
        return "splash";
    }

    public abstract long getTimeoutMillis();

    public abstract ViewGroup getAdContainer();

    public abstract SpannableString getPolicyText();

    public abstract SpannableString getPermissionText();

    public abstract void onStartAds();

    public abstract void onTimeout();

    public void showPolicyDialog() {
        // Posted to the decor view, so this runs on the main thread after onCreate has returned.
        getWindow().getDecorView().post(() -> {
            // If the policy is already agreed, no dialog is shown; the refused callback and the
            // permission request run directly.
            if (PermissionUtils.isPolicyAgreed()) {
                onPolicyRefused();
                requestAppPermissions();
                return;
            }
            // Set before showing, so ad events that arrive meanwhile are dropped;
            // PolicyDialogListener clears it.
            policyShowing = true;
            new PolicyDialog(this, getPolicyText(), new PolicyDialogListener(this))
                    .show(true, false);
        });
    }

    public final void showAd() {
        // loadAdRunnable also calls this after each display, which requests the placement again.
        adManager.requestAd(getPlacementId(), getAdPosition());
    }

    /**
     * Entry point for a loaded ad. It is ignored after a successful display, after destroy, or
     * while the policy dialog is up; otherwise it starts the timeout and posts the display.
     */
    public void scheduleLoad() {
        if (adLoaded) {
            return;
        }

        if (destroyed || policyShowing) {
            return;
        }

        // The timer starts before the container check, so the timeout still fires when the
        // container is null.
        startTimer();

        // 主线程防止广告控件置空造成空指针
        ViewGroup viewGroup = getAdContainer();
        if (viewGroup == null) {
            return;
        }
        // Removing first keeps at most one display pending when several load events arrive before
        // it runs.
        viewGroup.removeCallbacks(loadAdRunnable);
        viewGroup.post(loadAdRunnable);
    }

    public void startTimer() {
        if (timer != null)
            return;
        /*创建一个定时器*/
        timer = BaseFactory.getInstance().create(Timer.class);
        // When the timer expires, stopTimer runs; it stops the timer and calls onTimeout.
        timer.start(getTimeoutMillis(), 0, value -> stopTimer());
    }

    /**
     * Also reached from handleResume; it calls onTimeout every time, even when no timer exists.
     */
    public final void stopTimer() {
        if (timer != null) {
            timer.stop();
        }

        onTimeout();
    }

    public boolean shouldShowPolicy() {
        return true;
    }

    public abstract void onPolicyRefused();

    public abstract void onPolicyAgreed();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatUtils.logEvent("splash", "create", null);

        StatUtils.logPage("splash", null);
        // The type defaults to "icon" when the intent carries none; when a scene is present, it is
        // logged in place of the bare type.
        intentType = getIntent().getStringExtra("intent_extra_type");
        intentScene = getIntent().getStringExtra("intent_extra_scene");
        if (TextUtils.isEmpty(intentType)) {
            intentType = "icon";
        }
        if (!TextUtils.isEmpty(intentScene)) {
            StatUtils.logEntryScene(intentType, intentScene);
        } else {
            StatUtils.logEntryType(intentType);
        }
        MainFactory.getInstance().create(AdSdkController.class);

        adManager = MediationFactory.getInstance().create(AdManager.class);
        adManager.bindListener(this, this);

        BaseFactory.getInstance().create(EntryRecorder.class).record("icon", "");

        final ReduceControl reduceControl = MainFactory.getInstance().create(ReduceControl.class);
        // Ads are requested at once if the gate has already finished; otherwise they are requested
        // when its listener, bound to this activity, fires.
        if (reduceControl.isFinished()) {
            showAd();
            onStartAds();
        } else {
            reduceControl.bindListener(this, () -> {
                showAd();
                onStartAds();
            });
        }

        if (shouldShowPolicy()) {
            showPolicyDialog();
        }

    }

    @Override
    public void onAdShown(@NonNull AdItem ad, Object extra) {

        // A null timer means no load was scheduled, so a shown event before that is ignored;
        // events for other placements are ignored too.
        if (timer == null) {
            return;
        }
        if (!TextUtils.equals(getPlacementId(), ad.getAdId())) {
            return;
        }
        mustExit = true;
        // Stopping the timer without calling onTimeout keeps the screen up until the ad closes.
        timer.stop();
    }

    @Override
    public void onAdReward(@NonNull AdItem ad, @Nullable Object msg) {
        AdListenerDefaults.onAdReward(this, ad, msg);
    }

    @Override
    public void finish() {
        super.finish();
        // The timeout and the ad listener are released when finishing; either may still be null.
        if (timer != null) {
            timer.stop();
        }
        if (adManager != null) {
            adManager.unbindListener(this);
        }
    }

    @Override
    public void onAdClicked(@NonNull AdItem ad, Object extra) {

    }

    @Override
    public void onAdImpression(@NonNull AdItem ad, Object msg) {

    }

    @Override
    public void onAdFailed(AdItem ad, int err, Object msg) {
        // A failure of this placement ends the screen through handleResume, except after the ad
        // has shown, after destroy, or while the policy dialog is up.
        if (TextUtils.equals(getPlacementId(), ad.getAdId())) {
            if (!mustExit && !destroyed) {
                if (!policyShowing) {
                    handleResume();
                }
            }
        }
    }

    /**
     * adLoaded records whether the display succeeded, and a new request for the placement follows
     * either way.
     */
    public Runnable loadAdRunnable = () -> {
        adLoaded = adManager.displayAd(getPlacementId(), getAdContainer());
        showAd();
    };

    @Override
    public void onAdLoaded(AdItem ad, Object msg) {
        if (TextUtils.equals(getPlacementId(), ad.getAdId())) {
            scheduleLoad();
        }
    }

    /**
     * Example: with resumed true, an ad close calls stopTimer and so onTimeout at once. While
     * paused, with resumed false, only resumed becomes true. The next onResume sees it and calls
     * this again, and that call reaches stopTimer.
     */
    public final void handleResume() {
        if (resumed) {
            stopTimer();
        } else {
            resumed = true;
        }
    }

    @Override
    public void onAdClosed(@NonNull AdItem ad, Object extra) {
        if (TextUtils.equals(ad.getAdId(), getPlacementId())) {
            handleResume();
        }
    }

    @Override
    public void onPermissionsDone() {
        launchMain();
    }

    public abstract void launchMain();

    @Override
    public void onPermissionResult(boolean denied) {
        super.onPermissionResult(denied);
        // Granted means READ_PHONE_STATE is absent from the denied list; other permissions do not
        // affect the report.
        boolean granted =
                PermissionUtils.getDeniedPermissions(this, Manifest.permission.READ_PHONE_STATE).size() <= 0;

        PermissionReporter permissionManager = MainFactory.getInstance().create(PermissionReporter.class);
        if (granted) {
            permissionManager.onGranted();
        } else {
            permissionManager.onDenied();
        }
        MainFactory.getInstance().create(PermissionReporter.class).report();
    }

    @Override
    public void onPermissionDenied(boolean canAskAgain) {
        PermissionDialog dialog = new PermissionDialog(this, getPermissionText(), new PermissionDialog.Listener() {

            @Override
            public void onConfirm() {
                // If the system can still ask, the request is repeated; otherwise the app's
                // details page in system settings is opened for this package.
                if (canAskAgain) {
                    // 重新申请权限
                    requestAppPermissions();
                } else {
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            }

            @Override
            public void onCancel() {
            }

        });
        dialog.show(true, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause, so endings that arrive in the background are deferred by handleResume.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // True here only if handleResume marked a pending ending while the activity was paused.
        if (resumed) {
            handleResume();
        }
        resumed = true;
    }

    /**
     * Left empty, so a back press does not leave the splash screen.
     */
    @Override
    public void onBackPressed() {

    }
}
