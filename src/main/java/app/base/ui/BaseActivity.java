package app.base.ui;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.base.util.PermissionUtils;

import java.util.List;

/**
 * Asks for the app's permissions: onPermissionResult, then onPermissionsDone when all are
 * granted, else onPermissionDenied.
 */
public class BaseActivity extends AppCompatActivity {

    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    public boolean destroyed;

    public void requestAppPermissions() {
        List<String> denied = PermissionUtils.getDeniedPermissions(this, PERMISSIONS);
        if (denied.isEmpty()) {
            checkPermissions();
        } else {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checked again rather than read from the arrays, which are empty when a request is cancelled.
        checkPermissions();
    }

    public final void checkPermissions() {
        List<String> denied = PermissionUtils.getDeniedPermissions(this, PERMISSIONS);
        onPermissionResult(!denied.isEmpty());
        if (denied.isEmpty()) {
            onPermissionsDone();
            return;
        }
        // Without a rationale to show, the system no longer asks: only the settings page can grant.
        boolean canAskAgain = false;
        for (String permission : denied) {
            canAskAgain |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        onPermissionDenied(canAskAgain);
    }

    public void onPermissionResult(boolean denied) {
    }

    public void onPermissionDenied(boolean canAskAgain) {
    }

    public void onPermissionsDone() {
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
