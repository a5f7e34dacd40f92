package app.pkginfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

public class PackageHelper {

    public final Context context;

    public PackageHelper(Context context) {

        this.context = context;

    }

    public ApplicationInfo getApplicationInfo2(String str, int i) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(str, i);
    }

    /**
     * Binder.getCallingUid returns this process's own uid outside a binder call, so that case is
     * answered by Qa.a_2.a for this app itself.
     */
    public boolean isCallerInstantApp() {
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return Qa.a_2.a(context);
        }
        if (Qa.a_2.e()) {
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // A uid with no known name yields null, and such a caller counts as not instant.
            if (nameForUid != null) {
                return context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    public PackageInfo getPackageInfo2(String str, int i) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(str, i);
    }

}
