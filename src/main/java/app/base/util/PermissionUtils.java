/*
 * Keeps the privacy-policy consent as the "policy_agreed" setting, false until set, and lists
 * which runtime permissions are not yet granted.
 */
package app.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.base.lib.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public static boolean isPolicyAgreed() {
        return SpUtils.getBoolean("policy_agreed", false);
    }

    public static void setPolicyAgreed(boolean agreed) {
        SpUtils.putBoolean("policy_agreed", agreed);
    }

    /**
     * Returns the denied permissions in the order given; an empty list means all are granted, and
     * an empty argument list also gives an empty list.
     */
    public static List<String> getDeniedPermissions(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
