/*
 * Keeps the Application given to init for static access; get returns null before init.
 */
package app.base.util;

import android.app.Application;

public class AppContextHolder {

    public static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application get() {
        return application;
    }
}
