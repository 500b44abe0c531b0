/*
 * Robolectric tests of the application's start-up gating. Each test either uses the application
 * the runner builds or starts a new one with restart(). It then reads the ReduceManager that
 * MainFactory returns: its pending reduceTypes, its finished flag and its listeners. Log lines
 * under the "AdSdk" and "Stat" tags are checked with logged(). The static helpers here are also
 * used by SplashTest and DialogsTest, which need the same restart, channel and log checks.
 */
package com.alvaza.cmwifi;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import app.ads.AdsFactory;
import app.base.util.PermissionUtils;
import app.content.core.ContentFactory;
import app.core.CoreApplication;
import app.main.MainFactory;
import app.mediation.core.MediationFactory;
import app.reduce.api.ReduceControl;
import app.reduce.impl.ReduceManager;
import app.splash.api.AdSdkController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1 and 2: the application's start and the start-up gating.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void resetSdks() {
        // The SDK entry points are static singletons, so their flags are cleared first. Without
        // this, a flag set by an earlier test could make a later "initialized" assertion pass
        // without any start having set it.
        MediationFactory.current = null;
        AdsFactory.getInstance().sdkLoader.initialized = false;
        ContentFactory.getInstance().contentSdk.initialized = false;
    }

    /**
     * Starts the application again, as a new process does.
     */
    public static CoreApplication restart() {
        WifiApplication app = new WifiApplication();
        // The new application gets the base context of the runner's application, so it shares its
        // resources, preferences and package info. RuntimeEnvironment still returns the runner's
        // application, not this one.
        app.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();
        return app;
    }

    public static ReduceManager reduce() {
        // The cast reaches ReduceManager's own members, such as reduceTypes, which the
        // ReduceControl type does not show.
        return (ReduceManager) MainFactory.getInstance().create(ReduceControl.class);
    }

    public static boolean logged(String tag, String text) {
        // The match is on a substring of any message under the tag. ShadowLog keeps every line
        // logged during the test, so callers that need to see only one start clear it first.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    public static void setChannel(int type) {
        Application app = RuntimeEnvironment.getApplication();
        // Writes "channel_type" into the manifest meta-data that the shadow package manager
        // returns for this package. Tests call it before restart() so that the new start reads the
        // value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("channel_type", type);
    }

    @Test
    public void firstStartWaitsForThePolicyThenStartsTheSdks() {
        assertTrue(CoreApplication.getInstance() instanceof WifiApplication);
        // No restart here: the runner's own start must leave the SDK step pending and must log
        // both the privacy flow and a failed sdk_ready.
        assertFalse(reduce().isFinished());
        assertTrue(reduce().reduceTypes.contains("reduce_type_sdk_init"));
        assertTrue(logged("AdSdk", "privacy flow"));
        assertTrue(logged("Stat", "sdk_ready {\"success\":false}"));

        // Agreeing must start all three SDKs: MediationFactory.init sets current, SdkLoader.init
        // and ContentSdk.initialize set their flags. The gate must then be finished.
        reduce().onPrivacyAgreed();

        assertTrue(PermissionUtils.isPolicyAgreed());
        assertNotNull(MediationFactory.current);
        assertTrue(AdsFactory.getInstance().sdkLoader.initialized);
        assertTrue(ContentFactory.getInstance().contentSdk.initialized);
        assertTrue(reduce().isFinished());
        assertTrue(logged("Stat", "privacy_accepted"));
    }

    @Test
    public void agreedPolicyFinishesAtOnceOnANewStart() {
        // The agreement is stored before the start, so the new start must finish the gate with no
        // further call.
        PermissionUtils.setPolicyAgreed(true);
        restart();
        assertTrue(reduce().isFinished());
        assertTrue(AdsFactory.getInstance().sdkLoader.initialized);
        assertTrue(logged("Stat", "privacy_accepted"));
    }

    @Test
    public void channelsOneAndTwoWaitForTheSdkCallback() {
        // ShadowLog is cleared on each pass, so the second channel's sdk_ready line cannot be
        // satisfied by the first one's.
        for (int type : new int[]{1, 2}) {
            ShadowLog.clear();
            setChannel(type);
            restart();
            // AdSdkManager.sdkReady only turns true in setSplashEnabled(true), so this asserts
            // that both channels enable the splash during the start.
            assertTrue(MainFactory.getInstance().create(AdSdkController.class).isSdkReady());
            assertTrue(logged("Stat", "sdk_ready {\"success\":true}"));
            assertTrue(reduce().isFinished());
        }
    }

    @Test
    public void aDeviceIdSkipsThePrivacyFlow() {
        // With an ANDROID_ID set, the new start must not log the privacy flow. The log is cleared
        // first so that the runner's own start does not count.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        ShadowLog.clear();
        restart();
        assertFalse(logged("AdSdk", "privacy flow"));
    }

    @Test
    public void checkOffTheMainThreadLeavesEverythingUntouched() throws Exception {
        PermissionUtils.setPolicyAgreed(true);
        // join() waits for the worker thread, so the assertions below see whatever the check did
        // off the main thread.
        Thread thread = new Thread(() -> reduce().checkAndReduce());
        thread.start();
        thread.join();
        assertFalse(reduce().isFinished());
        assertTrue(reduce().reduceTypes.contains("reduce_type_sdk_init"));
    }

    @Test
    public void listenersFireEachTimeNothingIsPending() {
        AtomicInteger results = new AtomicInteger();
        reduce().addListener(results::incrementAndGet);
        // Removing a type that is not pending must not notify, because the SDK step is still
        // pending.
        reduce().removeReduceType("unknown");
        assertEquals(0, results.get());
        reduce().onPrivacyAgreed();
        // The listener fires once for the agreement and once more for this check, with nothing
        // pending: 1 + 1 = 2.
        reduce().checkAndReduce();
        assertEquals(2, results.get());
    }

    @Test
    public void overlayActivityDelaysReadinessByTwoSeconds() {
        PermissionUtils.setPolicyAgreed(true);
        ShadowSettings.setCanDrawOverlays(true);
        reduce().checkAndReduce();
        assertFalse(reduce().isFinished());
        // With overlays allowed, the gate must stay open until the main looper's clock has moved 2
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(reduce().isFinished());
    }
}
