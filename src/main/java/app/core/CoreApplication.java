/*
 * Base Application that wires startup in two stages. attachBaseContext prepares the helper
 * library, the app-context holder and the launch helper, then applies two process-level
 * workarounds. onCreate starts the daemon and, in the main process only, chains the ad SDK
 * controller and the ReduceControl gate, so onSdkReady and then onPrivacyAccepted reach the
 * subclass. Subclasses supply the config and react to those two callbacks.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import cm.daemon.CMDaemonLib;

import com.caa.btt.de.TqyApi;

import app.base.util.AppContextHolder;
import app.base.util.ChannelUtils;
import app.base.util.IdUtils;
import app.base.util.LaunchHelper;
import app.base.util.ProcessUtils;
import app.main.MainFactory;
import app.main.config.AppConfig;
import app.main.config.AppInitializer;
import app.splash.api.AdSdkController;
import app.splash.api.SplashCallback;
import app.reduce.api.ReduceCallback;
import app.reduce.api.ReduceControl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class CoreApplication extends Application {

    /**
     * Set in onCreate, so it is still null while attachBaseContext runs.
     */
    public static CoreApplication instance;

    public static CoreApplication getInstance() {
        return instance;
    }

    public static AdSdkController adController;
    public static SplashCallback sdkCallback;

    @NonNull
    public abstract AppConfig getSdkConfig();

    public abstract void onPrivacyAccepted();

    public abstract void onSdkReady(boolean success);

    /**
     * Stops the runtime's finalizer watchdog thread by reflectively calling stop on its singleton
     * INSTANCE; stop is looked up on the superclass because the watchdog class does not declare it
     * itself. This runs only on the one device brand checked and below API 24. Any reflection
     * failure is printed and startup continues.
     */
    public final void disableFinalizerWatchdog() {
        // 低版本 oppo 上停止 FinalizerWatchdogDaemon 线程
        if (Build.BRAND.equalsIgnoreCase("oppo") && Build.VERSION.SDK_INT < 24) {
            try {
                Class<?> aClass = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

                /*获取属性和方法类*/
                Method method = aClass.getSuperclass().getDeclaredMethod("stop");
                /*方法可访问*/
                method.setAccessible(true);
                /*属性可访问*/
                Field field = aClass.getDeclaredField("INSTANCE");
                field.setAccessible(true);

                method.invoke(field.get(null));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // A failure in the helper library is printed and does not stop the remaining attach steps.
        try {

            TqyApi.attachBaseContext(base, this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        AppContextHolder.init(this);

        LaunchHelper.setup(this);

        // 屏蔽finalizerwatchdogdaemon守护线程
        disableFinalizerWatchdog();

        // 为非主进程设置 WebView 数据目录后缀
        setWebViewSuffix();
    }


    /**
     * From API 28 the platform requires each process that uses WebView to have its own data
     * directory. Using the process name as the suffix gives every non-main process a separate
     * directory. This must run before any WebView is created in the process, which is why
     * attachBaseContext calls it. Any exception is swallowed.
     */
    public final void setWebViewSuffix() {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                String processName = ProcessUtils.getProcessName(this);
                //主进程不用进行处理
                if (!getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }

            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // The daemon and the helper library's create hook run in every process unless the config
        // disables them.
        if (!getSdkConfig().isDaemonDisabled()) {
            /*初始化守护*/
            CMDaemonLib.init(this);

            try {

                TqyApi.onApplicationCreate(this);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /*仅主进程初始化*/
        if (ProcessUtils.isMainProcess(this)) {
            AppInitializer.init(this, getSdkConfig());

            /*获取前置动作管理器，并等待其就绪*/
            final ReduceControl reduceControl = MainFactory.getInstance().create(ReduceControl.class);
            // Fires once the reduce gate has cleared all pending types, after checkAndReduce is
            // called below or from the SDK callback.
            reduceControl.addListener(new ReduceCallback() {
                @Override
                public void onResult() {
                    onPrivacyAccepted();
                }
            });
            adController = MainFactory.getInstance().create(AdSdkController.class);
            sdkCallback = new SplashCallback() {
                @Override
                public void onResult(final boolean initialized) {
                    // Passes true to the subclass whatever the initialized flag says, then runs
                    // the reduce check now that the SDK has reported.
                    onSdkReady(true);
                    reduceControl.checkAndReduce();
                }
            };
            adController.addListener(sdkCallback);

            int type = ChannelUtils.getChannelType();
            // Channel types 1 and 2 enable the splash and wait for the SDK callback before
            // reducing. Every other channel reports onSdkReady(false), runs the reduce check
            // immediately and then disables the splash.
            if (1 == type || 2 == type) {
                adController.setSplashEnabled(true);

            } else {
                adController.isPolicyAccepted();
                onSdkReady(false);
                reduceControl.checkAndReduce();

                adController.setSplashEnabled(false);
            }


            // With no stored id, the controller's privacy flow is started.
            if (TextUtils.isEmpty(IdUtils.getId(this))) {
                adController.startPrivacyFlow();
            }
        }
    }
}
