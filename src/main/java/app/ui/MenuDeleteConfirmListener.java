/*
 * Runs when the delete confirmation's positive button is pressed: it deletes the selected video
 * file and its list entry, then refreshes the creation screen.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.widget.Toast;

import app.splash.AppConfig;

import java.io.File;

public class MenuDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final VideoMenuItemHandler owner;

    public MenuDeleteConfirmListener(VideoMenuItemHandler owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(DialogInterface dialog, int which) {
        // The file is found by the row position captured when that row's menu button listener was
        // built.
        File file = new File(owner.itemHolder.adapter.paths.get(
                owner.itemHolder.position));
        if (file.exists()) {
            file.delete();
            // remove(Object) drops the first entry equal to this path string, not the entry at the
            // index.
            owner.itemHolder.adapter.paths.remove(owner.itemHolder.adapter.paths.get(
                    owner.itemHolder.position));
        }
        owner.itemHolder.adapter.activity.refreshView();
        // The refresh runs even if the file was already gone, and the empty-list toast checks
        // AppConfig.videoFiles rather than the adapter's paths.
        if (AppConfig.videoFiles.size() == 0) {
            Toast.makeText(owner.itemHolder.adapter.context, "No Video Found..", Toast.LENGTH_LONG).show();
        }
    }
}
