package app.base.ui;

/**
 * An app screen that SplashManager always counts for the hot-start splash.
 */
public class TrackedActivity extends BaseActivity {
}
