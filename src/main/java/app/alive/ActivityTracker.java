/*
 * Tracks the app's activities through the platform lifecycle callbacks once registerLifecycle has
 * been called with the Application. startedCount rises on each start and falls on each stop.
 * aliveActivities holds the distinct classes of activities that have been created and not yet
 * destroyed. The internal pixel activity is skipped in every tracked callback; it is matched by
 * exact class, so a subclass of it would still be counted.
 */
package app.alive;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cm.lib.alive.AlivePixelActivity;

import java.util.LinkedList;
import java.util.List;

public class ActivityTracker implements ActivityTracking, Application.ActivityLifecycleCallbacks {

    /**
     * Net number of started minus stopped activities; zero means none of the tracked activities is
     * started.
     */
    public int startedCount;

    public List<Class<? extends Activity>> aliveActivities = new LinkedList<>();

    @Override
    public void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (activity.getClass() == AlivePixelActivity.class) {
            // 内部像素Activity需要过滤
            return;
        }

        // Only one entry per class is kept, so with two live instances of one class, destroying
        // either of them removes the class from the list.
        if (!aliveActivities.contains(activity.getClass())) {
            aliveActivities.add(activity.getClass());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity.getClass() == AlivePixelActivity.class) {
            // 内部像素Activity需要过滤
            return;
        }
        ++startedCount;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.getClass() == AlivePixelActivity.class) {
            // 内部像素Activity需要过滤
            return;
        }
        --startedCount;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity.getClass() == AlivePixelActivity.class) {
            // 内部像素Activity需要过滤
            return;
        }

        aliveActivities.remove(activity.getClass());
    }
}
