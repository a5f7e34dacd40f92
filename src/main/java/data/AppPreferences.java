package data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A key-value store of strings, kept in the app's shared preferences.
 */
public class AppPreferences {
    public final SharedPreferences prefs;

    private AppPreferences(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("app_store", Context.MODE_PRIVATE);
    }

    /**
     * Android keeps one SharedPreferences per file, so every instance sees the same values.
     */
    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }

    /**
     * Returns the stored value, or "" when the key has none.
     */
    public String getValue(String key) {
        return prefs.getString(key, "");
    }

    public void setValue(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }
}
