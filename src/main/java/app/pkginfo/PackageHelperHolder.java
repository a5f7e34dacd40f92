/*
 * Keeps one process-wide PackageHelper that is built on the first request and returned to every
 * later caller.
 */
package app.pkginfo;

import android.content.Context;

public class PackageHelperHolder {

    public static PackageHelperHolder instance = new PackageHelperHolder();

    public PackageHelper packageHelper = null;

    public static PackageHelper getPackageHelper(Context context) {

        return instance.lazyPackageHelper(context);

    }

    /**
     * synchronized so two threads asking at the same moment still create only one helper.
     */
    public final synchronized PackageHelper lazyPackageHelper(Context context) {

        if (packageHelper == null) {
            // The application context is kept instead of the caller's, so the shared helper holds
            // no activity; the given context is used only when it has no application context.
            Context appContext =
                    context.getApplicationContext() != null
                            ? context.getApplicationContext()
                            :
                            context;
            packageHelper = new PackageHelper(appContext);
        }

        return packageHelper;

    }
}
