/*
 * Gives each package name one cached StringSignature of its version code, so the key changes when
 * the installed version changes. Example: versionCode 7 gives StringSignature("7").
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.bumptech.glide.load.Key;

public final class PackageSignatures {

    public static final ConcurrentHashMap<String, Key> signatures = new ConcurrentHashMap<>();

    public static Key getSignature(Context context) {
        String packageName = context.getPackageName();
        Key result = signatures.get(packageName);

        if (result == null) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        0);
            } catch (PackageManager.NameNotFoundException e) {
                // When the package info can't be read, a random UUID takes its place, so the
                // signature stays unique for as long as the map holds it.
                e.printStackTrace();
            }
            String versionCode = packageInfo != null ? String.valueOf(packageInfo.versionCode) :
                    UUID.randomUUID().toString();
            result = new StringSignature(versionCode);
            // putIfAbsent makes racing callers agree: a caller that loses the race drops its own
            // key and returns the one already stored.
            Key alreadyPut = signatures.putIfAbsent(packageName, result);
            result = alreadyPut != null ? alreadyPut : result;
        }
        return result;
    }
}
