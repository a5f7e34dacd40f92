/*
 * Rename button handler for the video rename dialog. It checks the typed name, closes the dialog,
 * finds the selected video among the .mp4 files in the fixed "Diwali Video Maker" folder on
 * external storage, renames it to the typed name plus ".mp4", and asks bdayMyCreationActivity to
 * reload its videos. Only an empty name is reported to the user; the other early exits return
 * without a message.
 */
package app.ui;

import android.app.Dialog;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import zalledex.diwali.photo.videomaker.activity.bdayMyCreationActivity;

import java.io.File;

public class RenameFileClickListener implements View.OnClickListener{

    public final VideoMenuItemHandler menuListener;
    public final EditText nameInput;
    public final Dialog renameDialog;

    public RenameFileClickListener(VideoMenuItemHandler menuListener, EditText nameInput, Dialog renameDialog) {
        this.menuListener = menuListener;
        this.nameInput = nameInput;
        this.renameDialog = renameDialog;
    }

    @Override
    public void onClick(View view) {
        // An empty name marks the field with an error and returns early, leaving the dialog open
        // for another try.
        if (TextUtils.isEmpty(nameInput.getText().toString())) {
            nameInput.setError("Please Enter File Name");
            return;
        }
        // The dialog closes before the file work begins, so a missing folder or an unmatched file
        // ends with nothing visible.
        renameDialog.dismiss();
        String fileName = null;
        File directoryOfFiles = new File(Environment.getExternalStorageDirectory()
                + "/Diwali Video Maker/");
        Log.d("LOGTAG", "directory: " + directoryOfFiles);
        // A missing folder skips everything below, including the list reload.
        if (directoryOfFiles.exists()) {
            // The selected path's file name is matched against the folder's .mp4 files, ignoring
            // case. If several match, the last one listed wins. A folder that cannot be listed
            // matches nothing.
            File[] listed = directoryOfFiles.listFiles();
            for (File f : listed == null ? new File[0] : listed) {
                if (f.isFile()) {
                    String name = f.getName();
                    if (name.contains(".mp4") && f.getName().equalsIgnoreCase(
                            new File(menuListener.itemHolder.adapter.paths.get(
                                    menuListener.itemHolder.position)).getName())) {
                        fileName = f.getName();
                        Log.d("LOGTAG", "fileName: " + fileName);
                    }
                }
            }
            // Nothing to rename when the selected video is not in the directory
            if (fileName == null) {
                return;
            }
            String inputFile = fileName;
            // Example: typing " party " gives "party", so the target becomes party.mp4 in the same
            // folder; ".mp4" is always appended.
            String outputFile = nameInput.getText().toString().trim();
            File inputFileObject = new File(directoryOfFiles, inputFile);
            File outputFileObject = new File(directoryOfFiles, outputFile + ".mp4");
            if (inputFileObject.exists()) {
                // The rename result is only logged; the video list is reloaded whether the rename
                // succeeded or not.
                boolean isRename = inputFileObject.renameTo(outputFileObject);
                bdayMyCreationActivity.refreshVideos(menuListener.itemHolder.adapter.activity);
                Log.d("LOGTAG", "isRename: " + isRename);
            }
        }
    }
}
