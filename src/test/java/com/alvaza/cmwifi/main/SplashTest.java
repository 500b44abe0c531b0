/*
 * Robolectric tests of WifiSplashActivity: the policy dialog, the permission request and the ad
 * shown before the main screen. Tests launch the activity, click the latest AlertDialog's buttons,
 * answer permission requests by feeding back a result intent, and read which activity was started
 * next. Ads come from AdManager: a request answers after 500 ms, and a displayed "AD" view closes
 * on a tap or after 3000 ms. Tests therefore move the paused main looper's clock with
 * idle(seconds) to pass those steps.
 */
package com.alvaza.cmwifi.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvaza.cmwifi.AppStartTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.base.util.PermissionUtils;
import app.mediation.core.MediationFactory;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 3, 4 and 5: the splash screen, the privacy policy dialog and the permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    public final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetAds() {
        // A fresh MediationFactory brings a fresh AdManager, with no listeners, scenes or posted
        // closes left from an earlier test's activity.
        MediationFactory.instance = new MediationFactory();
        MediationFactory.current = null;
    }

    public static WifiSplashActivity launch() {
        WifiSplashActivity activity = Robolectric.buildActivity(WifiSplashActivity.class).setup().get();
        // idle() runs only tasks that are due now. The 500 ms ad answer and later timers still
        // wait for idle(seconds).
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Component-less intents whose action ends in REQUEST_PERMISSIONS are the permission
        // requests, so they are skipped. The result is the next real start: the class name for an
        // explicit intent, the action for an implicit one, and null when the queue is empty. Each
        // call takes intents off the queue.
        while (intent != null && intent.getComponent() == null && intent.getAction().endsWith("REQUEST_PERMISSIONS")) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    public static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling after the click runs the work the button handler posts, such as the permission
        // request or the next dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the pending permission request as the system does.
     */
    public static void answerPermissions(Activity activity, int result) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
        // The result holds a single grant value, so it fits a request for one permission. The
        // names are copied from the request so that each value pairs with its permission.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(names, request.getStringArrayExtra(names))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    public static String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no dialog was shown or the latest one was dismissed. Otherwise its message
        // text.
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void agreeShowsTheAdThenOpensTheMainScreen() {
        WifiSplashActivity activity = launch();
        assertEquals(app.getString(com.fast.link.wifi.R.string.policy_text), dialogText());

        click(DialogInterface.BUTTON_POSITIVE);
        // One second passes the 500 ms ad answer, so the "AD" placeholder is in the container.
        idle(1);

        ViewGroup container = activity.getAdContainer();
        assertEquals("AD", ((TextView) container.getChildAt(0)).getText().toString());
        assertTrue(activity.mustExit);
        // While the ad is up, back must neither finish the activity nor start anything.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertNull(nextStarted());
        // Together with the earlier second, this carries the clock past the placeholder's 3000 ms
        // close. The close must open MainActivity and finish the splash.
        idle(3);
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineOrAnEarlierAgreementAsksForThePermissions() {
        WifiSplashActivity activity = launch();
        // Declining the policy still goes on to ask for READ_PHONE_STATE.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        PermissionUtils.setPolicyAgreed(true);
        // Resetting drops the first launch's dialog, so a null dialogText() shows that the second
        // launch, with the policy already agreed, opens no dialog.
        ShadowAlertDialog.reset();
        activity = launch();
        assertNull(dialogText());
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void grantedPermissionsOpenTheMainScreen() {
        WifiSplashActivity activity = launch();
        click(DialogInterface.BUTTON_NEGATIVE);
        // The grant is recorded in the application as well, so that a check of the permission
        // after the result also sees it as granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        answerPermissions(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(AppStartTest.logged("Stat", "permission granted"));
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedPermissionsAskAgainOrOpenTheSettings() {
        WifiSplashActivity activity = launch();
        click(DialogInterface.BUTTON_NEGATIVE);
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        String permission = Manifest.permission.READ_PHONE_STATE;

        // With the rationale allowed, a denial must show permission_text, and its positive button
        // must send a new request object.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        answerPermissions(activity, PackageManager.PERMISSION_DENIED);
        assertTrue(AppStartTest.logged("Stat", "permission denied"));
        assertEquals(app.getString(com.fast.link.wifi.R.string.permission_text), dialogText());
        click(DialogInterface.BUTTON_POSITIVE);
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());

        // Without the rationale, the same button must open this package's application details
        // settings instead, and the splash must stay open.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        answerPermissions(activity, PackageManager.PERMISSION_DENIED);
        click(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFailingAdLeavesAtOnce() {
        PermissionUtils.setPolicyAgreed(true);
        // Agreeing and checking beforehand finishes the gate, so the launch shows no policy dialog
        // and requests the ad at once.
        AppStartTest.reduce().checkAndReduce();
        // With no active network, AdManager.isConnected is false, so after 500 ms the request
        // answers with onAdFailed. The splash must then open MainActivity with an empty container.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WifiSplashActivity activity = launch();
        idle(1);
        assertEquals(0, activity.getAdContainer().getChildCount());
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void withNoAdShownTheTimerLeaves() {
        // Channel 1 readies the SDK before the policy: the ad loads while the dialog is up and is
        // never displayed.
        AppStartTest.setChannel(1);
        AppStartTest.restart();
        WifiSplashActivity activity = launch();
        idle(1);
        click(DialogInterface.BUTTON_POSITIVE);
        // Nothing may start 3 seconds after the click, but something must start within the next
        // second. The leave timer therefore ends between 3 and 4 seconds after agreement.
        idle(3);
        assertEquals(0, activity.getAdContainer().getChildCount());
        assertNull(nextStarted());
        idle(1);
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(activity.isFinishing());
    }
}
