/*
 * Deletes, on a separate thread, the folder AppPaths returns for one theme name, so the caller
 * does not wait for the file work.
 */
package app.theme.adapters;

import app.util.AppPaths;

public class ThemeThread extends Thread {
    public final String themeName;

    public ThemeThread(ThemeAdapter adapter, String themeName) {
        this.themeName = themeName;
    }

    @Override
    public void run() {
        AppPaths.deleteFolder(AppPaths.getThemeFolder(themeName));
    }
}
