/*
 * A Glide key wrapping one non-null string. The string's bytes in Key's CHARSET are its digest
 * input, and equals and hashCode follow the string, so two keys with the same text match.
 */
package app.signature;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public class StringSignature implements Key {
    public final String signature;

    public StringSignature(String signature) {
        // The null check comes first so that the digest, equals and hashCode can use the field
        // without checking it.
        if (signature == null) {
            throw new NullPointerException("Signature cannot be null!");
        }
        this.signature = signature;
    }

    @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(signature.getBytes(CHARSET));
    }

    @Override public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class must match exactly, so a subclass instance never equals a StringSignature.
        if (o == null || StringSignature.class != o.getClass()) {
            return false;
        }

        StringSignature that = (StringSignature) o;

        return signature.equals(that.signature);
    }

    @Override public int hashCode() {
        return signature.hashCode();
    }

    @Override public String toString() {
        return "StringSignature{" + "signature='" + signature + '\'' + '}';
    }
}
