/*
 * Checks under Robolectric when SplashControl starts the splash on a return to the foreground, and
 * how ActivityTracker counts activities. backAfter stops an activity, advances the main looper,
 * restarts it and returns the activity that the restart started, or null. The tests expect a
 * splash after 60 seconds away but not after 59 or when disabled, for MainActivity and for classes
 * given to setActivities, and none while a page ad's scene is current.
 */
package app.splash;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.alvaza.cmwifi.main.MainActivity;
import com.alvaza.cmwifi.main.WifiSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.alive.ActivityTracker;
import app.alive.ActivityTracking;
import app.base.util.PermissionUtils;
import app.main.MainFactory;
import app.mediation.core.MediationFactory;
import app.mediation.core.ad.api.AdManager;
import app.splash.manager.SplashControl;

import cm.lib.alive.AlivePixelActivity;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 6 and 7: the hot-start splash and the activity tracking.
 */
@RunWith(RobolectricTestRunner.class)
public class HotStartTest {

    /**
     * Not one of the app's own screens, so the splash counts it only once setActivities names it.
     */
    public static class ListedActivity extends Activity {
    }

    public final Application app = RuntimeEnvironment.getApplication();

    /**
     * Taken from the shared factory, so it is the same cached instance any other MainFactory
     * caller gets while the application context stays the same.
     */
    public final SplashControl splash = MainFactory.getInstance().create(SplashControl.class);

    @Before
    public void resetAds() {
        // A new mediation factory for each test drops ad objects left by an earlier test.
        MediationFactory.instance = new MediationFactory();
    }

    /**
     * The activity goes to background for the given seconds, then comes back.
     */
    public Intent backAfter(ActivityController<?> screen, int seconds) {
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // Clears activities started earlier, such as during setup, so the value returned comes
        // only from the restart.
        shadowOf(app).clearNextStartedActivities();
        screen.restart();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * A page ad is displayed, so its scene is current until it closes after 3 s.
     */
    public void showPageAd() {
        MediationFactory.init(app);
        AdManager ads = MediationFactory.getInstance().create(AdManager.class);
        ads.requestAd("page", "page_ad_scene");
        ads.displayAd("page", new FrameLayout(app));
    }

    @Test
    public void backAfterTheDelayShowsTheSplashOverTheApp() {
        Intent intent = backAfter(Robolectric.buildActivity(MainActivity.class).setup(), 60);

        // The splash comes as an implicit intent; resolving it confirms that it reaches
        // WifiSplashActivity.
        assertEquals("com.fast.link.wifi.action.splash", intent.getAction());
        assertEquals(WifiSplashActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        assertTrue(splash.isSplashIntent(intent));

        PermissionUtils.setPolicyAgreed(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        WifiSplashActivity hot = Robolectric.buildActivity(WifiSplashActivity.class, intent).setup().get();
        assertTrue(hot.isFinishing());
        // Null means no new screen was started: a hot-start splash returns to the app under it.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void noSplashWhenBackSoonerOrDisabled() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // 59 seconds is under the 60-second delay; the second call reuses the same activity after
        // it came back.
        assertNull(backAfter(main, 59));
        splash.setEnabled(false);
        assertNull(backAfter(main, 60));
    }

    @Test
    public void listedActivitiesCountUnlessAPageAdIsShowing() {
        ActivityController<ListedActivity> unlisted = Robolectric.buildActivity(ListedActivity.class).setup();
        assertNull(backAfter(unlisted, 60));
        unlisted.pause().stop();

        splash.setActivities(Collections.singletonList(ListedActivity.class));
        ActivityController<ListedActivity> listed = Robolectric.buildActivity(ListedActivity.class).setup();
        assertTrue(splash.isSplashIntent(backAfter(listed, 60)));

        listed.pause().stop();
        // The page ad is shown while the app is in background, after the 60 seconds have already
        // passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        showPageAd();
        listed.restart();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPageAdShownAfterTheStartDoesNotKeepTheAppInForeground() {
        splash.setActivities(Collections.singletonList(ListedActivity.class));
        ActivityController<ListedActivity> listed = Robolectric.buildActivity(ListedActivity.class).setup();
        showPageAd();
        // Per showPageAd, the ad closes after 3 seconds, well inside the 60 in background, so the
        // splash still comes.
        assertTrue(splash.isSplashIntent(backAfter(listed, 60)));
    }

    @Test
    public void trackerFollowsTheAppsActivitiesButNotThePixel() {
        ActivityTracker tracker = (ActivityTracker) MainFactory.getInstance().create(ActivityTracking.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(AlivePixelActivity.class).setup();
        assertEquals(1, tracker.startedCount);
        assertEquals(Collections.singletonList(MainActivity.class), tracker.aliveActivities);

        main.pause().stop();
        // startedCount follows start and stop, while aliveActivities keeps the activity until it
        // is destroyed.
        assertEquals(0, tracker.startedCount);
        main.destroy();
        assertTrue(tracker.aliveActivities.isEmpty());
    }
}
