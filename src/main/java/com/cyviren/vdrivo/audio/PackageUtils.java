package com.cyviren.vdrivo.audio;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * Package utilities.
 */
public class PackageUtils {

    /**
     * Returns the version code of a package.
     *
     * @param context     Context object to access package manager.
     * @param packageName Target package name.
     * @return Version code of the specified package.
     */
    public static int getVersionCode(Context context, String packageName) {
        // Scans every installed package; the name match ignores case, and the first match wins.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        // Stays 0 when no installed package matches, so 0 also means not installed.
        int version = 0;
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if (packageInfo.packageName.equalsIgnoreCase(packageName)) {
                version = packageInfo.versionCode;
                break;
            }
        }

        return version;
    }
}
