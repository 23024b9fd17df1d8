package net.welbetra.deviceinfo.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks the phone permission that the SIM screen reads with, and asks for it when it is missing.
 */
public class PermissionChecker {

    /**
     * Returns true when READ_PHONE_STATE is granted. Otherwise asks the activity behind the
     * context for it with request code 11111, whose result the SIM screen handles, and returns
     * false.
     */
    public static boolean requestPhonePermissions(Context context) {
        // Callers must pass an Activity. When the permission is missing, a plain Context fails the
        // cast with ClassCastException.
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ((Activity) context).requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 11111);
        // The answer arrives later through onRequestPermissionsResult, not as this call's result.
        return false;
    }
}
