package app.base.util;

import android.content.Context;
import android.provider.Settings;

public class IdUtils {

    /**
     * The device's Android id, or null when it has none.
     */
    public static String getId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
