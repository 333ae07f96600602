/*
 * Checks runtime permissions and reports the outcome through one stored callback. It reports at
 * once when all permissions are held, otherwise after the system request returns.
 */
package app.ui.permission;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public abstract class PermissionActivity extends BaseActivity {
    // 权限回调
    public PermissionCallback callback;

    public interface PermissionCallback {
        void onGranted();
        void onDenied();
    }

    public void checkAndRequestPermissions(PermissionCallback callback, String... permissions) {
        // Stored first because onRequestPermissionsResult reads it later; a newer call replaces
        // it.
        this.callback = callback;
        // Stays true below API 23 and for an empty list, so onGranted fires at once.
        boolean hasAllPermission = true;
        // 检查6.0以上权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission)
                        == PackageManager.PERMISSION_DENIED) {
                    hasAllPermission = false;
                    break;
                }
            }
        }
        if (hasAllPermission) {
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            // The whole list is requested, not just the missing permissions.
            ActivityCompat.requestPermissions(this, permissions, 888);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, and an empty result, as from an interrupted request,
        // counts as denied.
        boolean allGranted = grantResults.length != 0;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                allGranted = false;
                break;
            }
        }
        PermissionCallback permissionCallback = callback;
        if (allGranted) {
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
        } else {
            if (permissionCallback != null) {
                permissionCallback.onDenied();
            }
        }
    }
}
