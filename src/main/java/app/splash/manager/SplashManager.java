/*
 * Decides when to launch the splash screen again after the app returns from background. setDelay
 * registers lifecycle callbacks that count started activities in a multi-process MMKV counter. The
 * move from zero to positive and back drives onForegroundChanged. That method records the
 * background time and, once the app has been away for at least timeoutMillis, starts the splash
 * action intent. shouldSplashFor and isCurrentPageAd choose which activities take part in the
 * count. splashShown is set after each counted start and cleared when the count drops to zero, and
 * it must be false for a launch.
 */
package app.splash.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cm.tt.cmmediationchina.view.BaiduInterstitialActivity;
import cm.tt.cmmediationchina.view.GdtInterstitialActivity;
import cm.tt.cmmediationchina.view.KsInterstitialActivity;
import cm.tt.cmmediationchina.view.NativeInterstitialAdActivity;

import com.baidu.mobads.sdk.api.AppActivity;
import com.bytedance.sdk.openadsdk.activity.base.TTWebPageActivity;
import com.tencent.mmkv.MMKV;

import app.base.ui.TrackedActivity;
import app.base.util.JsonUtils;
import app.base.util.ProcessUtils;
import app.base.util.StatUtils;
import app.main.MainFactory;
import app.core.SplashActivity;
import app.mediation.core.MediationFactory;
import app.mediation.core.ad.api.AdManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class SplashManager implements SplashControl {

    /*可用*/
    public boolean enabled = true;

    /*多久跳开屏*/
    public long timeoutMillis = 60000;

    public boolean inForeground;
    /**
     * Stays zero until the first move to background in this process, which suppresses the splash
     * on the first foreground transition.
     */
    public long backgroundTime;

    public Context context;

    //页面广告
    public List<String> pageAdActions = new ArrayList<>();

    /*包含的Activity*/
    public List<Class> splashActivities;
    /*特殊的包名*/
    public final List<String> ignorePrefixes = Arrays.asList("com.kwad","com.qq", "com.bytedance", "com.lechuan", "com.sigmob", "com.baidu", "com.tt.miniapphost");

    /*广告Activity是否显示出来*/
    public boolean splashShown = false;

    /**
     * Shared by all processes of the app, so the start count includes activities from every
     * process.
     */
    public final MMKV splashKv = MMKV.mmkvWithID("splash_mgr", MMKV.MULTI_PROCESS_MODE);

    /*计数时已启动的Activity，停止时只减这些*/
    public final Set<Activity> countedActivities = new HashSet<>();

    public SplashManager() {
        if (ProcessUtils.isMainProcess(MainFactory.getContext())) {
            // Only the main process resets the counter, so other processes that create this
            // manager do not wipe counts already recorded.
            splashKv.encode("key_splash_count", 0);
        }

        pageAdActions.add("page_ad_active");
        pageAdActions.add("page_ad_scene");
        pageAdActions.add("page_ad_active_screen");
    }

    /**
     * True means the activity takes part in the start count. Two web and ad activity types count
     * only if the previous start left splashShown true. The two exact names are checked before the
     * prefix loop because both begin with listed prefixes and would otherwise count.
     */
    public final boolean shouldSplashFor(Activity activity) {

        if (activity instanceof AppActivity || activity instanceof TTWebPageActivity) {
            return splashShown;
        }
        String activityName = activity.getClass().getName();
        if ("com.bytedance.sdk.dp.act.DPDrawPlayActivity".equals(activityName)) {
            return false;
        }

        if ("com.qq.e.ads.ADActivity".equals(activityName)) {
            return false;
        }

        for (String prefix : ignorePrefixes) {
            if (activityName.startsWith(prefix)) {
                return true;
            }
        }

        if (activity instanceof NativeInterstitialAdActivity
                || activity instanceof BaiduInterstitialActivity
                || activity instanceof KsInterstitialActivity
                || activity instanceof GdtInterstitialActivity) {
            return true;
        }

        if ("cm.tt.cmmediationchina.view.SplashPageAdActivity".equals(activityName)) {
            return true;
        }

        // Remaining activities count only if they are in the list passed to setActivities; with no
        // list set, none of them count.
        return splashActivities != null && splashActivities.contains(activity.getClass());
    }

    public final boolean isCurrentPageAd() {
        String action = MediationFactory.getInstance().create(AdManager.class).getCurrentScene();
        if (TextUtils.isEmpty(action)) {
            return false;
        }
        // Only the three page-ad scenes added in the constructor match; a null or empty scene does
        // not.
        return pageAdActions.contains(action);
    }

    @Override
    public void setDelay(long delay) {
        // Besides setting the delay, this sets the application context that onForegroundChanged
        // later launches from and installs the counting callbacks.
        setTimeoutMillis(delay);
        context = MainFactory.getContext();
        ((Application) MainFactory.getContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // TrackedActivity subclasses always count. Other activities are left uncounted
                // when excluded or while a page-ad scene is current, and they clear splashShown.
                if (!(activity instanceof TrackedActivity)) {
                    if (!shouldSplashFor(activity) || isCurrentPageAd()) {
                        // 不满足开屏显示
                        splashShown = false;

                        return;
                    }
                }

                int count = splashKv.decodeInt("key_splash_count") + 1;
                splashKv.encode("key_splash_count", count);
                countedActivities.add(activity);
                // Because onForegroundChanged acts only on a state change, only the first counted
                // start after background has an effect; later starts with a higher count do
                // nothing.
                if (count > 0) {
                    onForegroundChanged(true, activity);
                }

                // This is set after dispatch, so the launch decision sees the value left by the
                // previous start, or cleared when the app went to background.
                splashShown = true;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Only activities counted at their start are uncounted, so starts and stops pair
                // up even when the page ad scene or splashShown changed in between.
                if (!countedActivities.remove(activity)) {
                    return;
                }
                int count = splashKv.decodeInt("key_splash_count") - 1;
                splashKv.encode("key_splash_count", count);
                // The check is <= 0 rather than == 0, so a count that has gone negative still
                // reports background.
                if (count <= 0) {
                    // Cleared here, so the next return from background can show the splash.
                    splashShown = false;
                    onForegroundChanged(false, activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    public void setActivities(List<Class> activities) {
        splashActivities = activities;
    }

    @Override
    public boolean isSplashIntent(Intent intent) {

        if (intent == null) {
            return false;
        }
        // True only for the marker extra that onForegroundChanged puts on its launch intent; a
        // null intent gives false.
        String extra = intent.getStringExtra("extra_splash_key");
        if (TextUtils.equals(extra, "extra_splash_finish")) {
            return true;
        }

        return false;
    }

    public final void onForegroundChanged(boolean inForeground, Activity activity) {
        // Acts only on transitions, so repeated reports of the same state do nothing.
        if (this.inForeground != inForeground) {

            /*状态*/
            this.inForeground = inForeground;

            if (!inForeground) {
                backgroundTime = System.currentTimeMillis();
            } else {
                // No splash is launched when the foreground comes from a SplashActivity itself or
                // when no background time has been recorded; neither case logs the duration.
                if (activity instanceof SplashActivity || backgroundTime == 0) {
                    // 从splash页进来，不启动开屏页
                    return;
                }
                long duration = System.currentTimeMillis() - backgroundTime;
                JSONObject obj = new JSONObject();
                JsonUtils.put(obj,"time",duration);
                StatUtils.logEvent("start","background",obj);

                // Example with the 60000 default: a return after 30000 ms is logged and returns
                // here, while a return after 90000 ms reaches the launch check.
                if (duration < timeoutMillis) {

                    return;
                }
                // A launch also needs enabled to be true and splashShown false. The action is
                // built from the package name, and FLAG_ACTIVITY_NEW_TASK is required because the
                // launch comes from the Application context, not an activity.
                if (enabled && !splashShown) {
                    Intent intent = new Intent();
                    intent.setAction(context.getPackageName() + ".action.splash");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.putExtra("extra_splash_key", "extra_splash_finish");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
