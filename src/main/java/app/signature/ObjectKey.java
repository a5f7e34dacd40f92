/*
 * A Glide key built from a name, a last-modified time and a version code. All three feed the disk
 * cache digest and decide equality, so changing any one of them gives a different cache entry.
 */
package app.signature;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public class ObjectKey implements Key {
    public final String name;
    public final long lastModified;
    public final int versionCode;

    public ObjectKey(String name, long lastModified, int versionCode) {
        this.name = name;
        this.lastModified = lastModified;
        this.versionCode = versionCode;
    }

    @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(
                ByteBuffer.allocate(12).putLong(lastModified).putInt(versionCode).array());
        messageDigest.update(name.getBytes(CHARSET));
    }

    @Override public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ObjectKey.class != o.getClass()) {
            return false;
        }

        ObjectKey objectKey = (ObjectKey) o;

        if (lastModified != objectKey.lastModified) {
            return false;
        }
        if (versionCode != objectKey.versionCode) {
            return false;
        }
        return name != null ? name.equals(objectKey.name) : objectKey.name == null;
    }

    @Override public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        // Folds the long's high and low halves together. Example: name "a" (hash 97), lastModified
        // 0 and versionCode 1 give 97*31=3007, then 3007*31+1=93218.
        result = 31 * result + (int) (lastModified ^ (lastModified >>> 32));
        result = 31 * result + versionCode;
        return result;
    }
}
