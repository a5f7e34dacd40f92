/*
 * Click handler for a row of the creation list that opens a confirm dialog. The adapter and
 * position it holds are what DeleteConfirmListener reads.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayMyCreationActivity;

public class DeleteDialogClickListener implements View.OnClickListener {
    /**
     * Read by DeleteConfirmListener to find and remove the path; the position is fixed when this
     * listener is built.
     */
    public final bdayMyCreationActivity.VideoListAdapter adapter;
    public final int position;

    public DeleteDialogClickListener(bdayMyCreationActivity.VideoListAdapter videoListAdapter, int i) {
        this.adapter = videoListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
        builder.setMessage("Are you sure to delete ?");
        // Cancelable, so pressing back or touching outside closes the dialog without deleting
        // anything.
        builder.setCancelable(true);
        builder.setPositiveButton("DELETE", new DeleteConfirmListener(this));
        builder.setNegativeButton("CANCEL", new CancelDialogListener(this));
        builder.create().show();
    }
}
