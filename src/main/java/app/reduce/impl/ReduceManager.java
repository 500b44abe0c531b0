/*
 * Startup gate. checkAndReduce rebuilds a list of pending types, and each type is removed later,
 * either by a timer or by privacy agreement. When the list is empty, initFinished is set and every
 * registered ReduceCallback is notified. SDK initialization runs immediately when the policy is
 * agreed or the ad SDK reports ready; otherwise it runs from onPrivacyAgreed.
 */
package app.reduce.impl;

import android.content.Context;
import android.os.Looper;

import cm.lib.core.im.CMObserver;
import cm.logic.tool.TransparentActivity;

import app.ads.AdsFactory;
import app.ads.core.api.SdkLoader;
import app.base.BaseFactory;
import app.base.core.api.Timer;
import app.base.util.PermissionUtils;
import app.base.util.ProcessUtils;
import app.content.core.ContentFactory;
import app.content.core.api.ContentSdk;
import app.main.MainFactory;
import app.splash.api.AdSdkController;
import app.reduce.api.ReduceCallback;
import app.reduce.api.ReduceControl;
import app.mediation.core.MediationFactory;

import java.util.ArrayList;
import java.util.List;

public class ReduceManager extends CMObserver<ReduceCallback> implements ReduceControl {

    public Context context = MainFactory.getContext();

    /*需要等待完成的类型*/
    public List<String> reduceTypes = new ArrayList<>();

    /**
     * Only ever set to true, so it stays true after the first completion even if a later check
     * adds types again.
     */
    public boolean initFinished = false;

    public ReduceManager() {
        setup();
    }

    public void addReduceType(String t) {
        if (!reduceTypes.contains(t)) {
            reduceTypes.add(t);
        }
    }

    @Override
    public void removeReduceType(String t) {
        if (reduceTypes.contains(t)) {
            reduceTypes.remove(t);
            // Only an actual removal notifies, so removing an absent type has no effect.
            notifyIfReady();
        }
    }

    @Override
    public void checkAndReduce() {
        // Off the main process or off the main thread, the list is left unchanged and no one is
        // notified.
        if (!ProcessUtils.isMainProcess(context) || !isMainThread()) {
            // 非主进程或者非主线程不需要创建删减相关逻辑
            return;
        }

        /*每次检查需要的类型*/
        reduceTypes.clear();

        // The activity gate waits a fixed 2 * 1000 = 2000 ms and is then removed by the timer,
        // whatever else has happened.
        if (MediationFactory.current == null && TransparentActivity.canShow(context)) {
            addReduceType("reduce_type_activity");
            BaseFactory.getInstance().create(Timer.class).start(2 * 1000, 0, time -> removeReduceType("reduce_type_activity"));
        }

        if (PermissionUtils.isPolicyAgreed() || MainFactory.getInstance().create(AdSdkController.class).isSdkReady()) {
            initSdks();
        } else {
            // 没有权限的业务类型
            addReduceType("reduce_type_sdk_init");
        }

        // Example: with the policy agreed and the transparent activity not showable, the list is
        // empty and listeners are notified right here.
        notifyIfReady();
    }

    @Override
    public boolean isFinished() {
        return initFinished;
    }

    @Override
    public void onPrivacyAgreed() {
        PermissionUtils.setPolicyAgreed(true);
        initSdks();
        // Removing the SDK gate after init lets notifyIfReady fire if the activity gate has
        // already expired.
        removeReduceType("reduce_type_sdk_init");
    }

    public final void setup() {

    }

    public final void notifyIfReady() {
        if (reduceTypes.size() == 0) {
            // 全部完成
            initFinished = true;
            notifyListeners(ReduceCallback::onResult);
        }
    }

    public final void initSdks() {
        MediationFactory.init(context);
        AdsFactory.getInstance().create(SdkLoader.class).init(context);
        ContentFactory.getInstance().create(ContentSdk.class).initialize();
    }

    public final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
