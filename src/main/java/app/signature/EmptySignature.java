/*
 * A Glide key that writes nothing into the digest, so it adds nothing to a cache key; INSTANCE is
 * the shared copy.
 */
package app.signature;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}
