/*
 * Lists the runtime permissions the app must ask for. getRequestedPermissions reads the requested
 * permissions from the app's own package info and keeps those that isDangerous accepts.
 * getDeniedPermissions takes that list and keeps the ones checkSelfPermission does not report as
 * granted. The Fragment overloads pass the fragment's activity, so a fragment with no activity
 * gets an empty array.
 */
package app.permission;

import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime (dangerous) permissions that the app's manifest asks for, and those of them that
 * are not granted yet. A fragment answers through its activity.
 */
public class PermissionUtils {

    public static String[] getRequestedPermissions(Context context) {
        List<String> requested = new ArrayList<>();
        // A null context, such as the missing activity of a fragment, yields an empty array;
        // getDeniedPermissions relies on this, since its loop then never reaches
        // checkSelfPermission.
        if (context == null) {
            return new String[0];
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (isDangerous(pm, permission)) {
                        requested.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup fails before anything is added, so the result is an empty array.
            e.printStackTrace();
        }
        return requested.toArray(new String[0]);
    }

    public static String[] getRequestedPermissions(Fragment fragment) {
        return getRequestedPermissions(fragment.getActivity());
    }

    public static String[] getDeniedPermissions(Context context) {
        List<String> denied = new ArrayList<>();
        for (String permission : getRequestedPermissions(context)) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }

    public static String[] getDeniedPermissions(Fragment fragment) {
        return getDeniedPermissions(fragment.getActivity());
    }

    /** A permission the platform does not describe is treated as one the user must grant. */
    private static boolean isDangerous(PackageManager pm, String permission) {
        try {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            // getProtection is the base level without flag bits, so a dangerous permission with
            // extra flags still counts.
            return info.getProtection() == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
