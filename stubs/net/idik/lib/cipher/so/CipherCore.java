// Stand-in for a native string-hiding library that no registry serves. It decodes nothing: for
// a key it returns the value of the setting of that name in cipher.properties, which points at the
// stand-in server on this machine.
package net.idik.lib.cipher.so;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class CipherCore {

    public static String getString(String key) {
        Properties settings = new Properties();
        try (InputStream in = CipherCore.class.getResourceAsStream("/cipher.properties")) {
            settings.load(in);
        } catch (IOException | NullPointerException e) {
            return null;
        }
        return settings.getProperty(key);
    }
}
