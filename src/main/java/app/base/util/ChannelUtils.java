/*
 * Reads the integer channel_type from the application's manifest meta-data, through the context
 * kept by AppContextHolder.
 */
package app.base.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ChannelUtils {

    /**
     * The channel_type meta-data of the manifest; 0 when it is not there.
     */
    public static int getChannelType() {
        Context context = AppContextHolder.get();
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares none; a missing key also gives 0, the
            // default of getInt.
            return data == null ? 0 : data.getInt("channel_type");
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
