/*
 * Handles the choice made in a video row's popup menu. Delete opens a confirmation whose buttons
 * use MenuDeleteConfirmListener and MenuCancelDialogListener; rename opens a custom dialog wired
 * to RenameFileClickListener and DismissClickListener; share starts a media scan of the video's
 * path. Every handler reaches the row's adapter and position through itemHolder.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.view.MenuItem;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import zalledex.diwali.photo.videomaker.R;

public class VideoMenuItemHandler implements PopupMenu.OnMenuItemClickListener{

    public final VideoMenuClickListener itemHolder;

    public VideoMenuItemHandler(VideoMenuClickListener itemHolder) {
        this.itemHolder = itemHolder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Item ids not listed fall through and do nothing.
        switch (menuItem.getItemId()) {
            // Delete only asks for confirmation here; MenuDeleteConfirmListener deletes. Back or an
            // outside tap closes the dialog without deleting.
            case R.id.action_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(itemHolder.adapter.context);
                builder.setMessage("Are you sure to delete ?");
                builder.setCancelable(true);
                builder.setPositiveButton("DELETE", new MenuDeleteConfirmListener(VideoMenuItemHandler.this));
                builder.setNegativeButton("CANCEL", new MenuCancelDialogListener(VideoMenuItemHandler.this));
                AlertDialog alert = builder.create();
                alert.show();
                break;
            case R.id.action_rename:
                final Dialog dialog = new Dialog(itemHolder.adapter.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_rename);
                // Back and outside taps cannot close the rename dialog, so only its rename and
                // cancel buttons end it.
                dialog.setCancelable(false);
                // The default window background is replaced with a transparent one, leaving only
                // the layout to draw.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                final EditText nameInput = (EditText) dialog.findViewById(R.id.nameInput);
                TextView renameBtn = (TextView) dialog.findViewById(R.id.renameBtn);
                TextView cancelBtn = (TextView) dialog.findViewById(R.id.cancelBtn);
                // Both buttons get the same dialog; Rename dismisses it only after a non-empty
                // name, Cancel on every tap.
                renameBtn.setOnClickListener(new RenameFileClickListener(VideoMenuItemHandler.this, nameInput, dialog));
                cancelBtn.setOnClickListener(new DismissClickListener(VideoMenuItemHandler.this, dialog));
                dialog.show();
                break;
            case R.id.action_share:
                String videoPath = itemHolder.adapter.paths.get(
                        itemHolder.position);
                // The file is scanned first; ScanCompletedListener continues once the scan
                // finishes.
                MediaScannerConnection.scanFile(itemHolder.adapter.context, new String[]{videoPath}, null,
                        new ScanCompletedListener(itemHolder.adapter));
                break;
        }
        // Returning false reports the click as not consumed, for every item.
        return false;
    }
}
