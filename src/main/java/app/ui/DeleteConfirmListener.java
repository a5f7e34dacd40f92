/*
 * Positive-button handler for the delete dialog. It deletes the video file at the holder's
 * position, removes that path from the adapter's list and refreshes the list.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.widget.Toast;

import app.splash.AppConfig;

import java.io.File;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteDialogClickListener holder;

    public DeleteConfirmListener(DeleteDialogClickListener deleteDialogClickListener) {
        this.holder = deleteDialogClickListener;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onClick(DialogInterface dialogInterface, int i) {
        // The path is looked up by position when the button is clicked, so it is whatever the list
        // holds at that index then.
        File file = new File(this.holder.adapter.paths.get(this.holder.position));
        if (file.exists()) {
            file.delete();
            // Removal is by value, so the first equal path is dropped; nothing is removed if the
            // file was already gone.
            this.holder.adapter.paths.remove(this.holder.adapter.paths.get(this.holder.position));
        }
        // The refresh runs even when nothing was removed.
        this.holder.adapter.notifyDataSetChanged();
        // The empty-list message checks AppConfig.videoFiles, not the adapter's paths.
        if (AppConfig.videoFiles.size() == 0) {
            Toast.makeText(this.holder.adapter.context, "No Video Found..", Toast.LENGTH_LONG).show();
        }
    }
}
