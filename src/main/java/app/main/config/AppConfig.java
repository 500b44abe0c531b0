package app.main.config;

/**
 * What the application asks of the start-up set-up.
 */
public class AppConfig {

    public boolean daemonDisabled;

    /*回到前台多久后重新显示开屏*/
    public long splashDelay = 60 * 1000;

    public boolean isDaemonDisabled() {
        return daemonDisabled;
    }
}
