/*
 * Click listener for a thumbnail's preview button. Each click builds a new dialog without a title
 * that can be cancelled, shows the row's image in it at full size, wires the close button to a
 * DialogDismissClickListener and shows it.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import zalledex.diwali.photo.videomaker.R;
import android.view.Window;
import android.graphics.Color;

public class PreviewClickListener implements View.OnClickListener {
    public final int position;
    public final ThumbnailAdapter adapter;
    public PreviewClickListener(ThumbnailAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(this.adapter.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_photo_preview);
        dialog.setCancelable(true);
        // A transparent window background leaves only the layout's own content visible around the
        // photo.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView imageView = dialog.findViewById(R.id.photo_full);
        // The stored imagePath is parsed as a URI; the captured position must still index
        // adapter.items at click time, or get throws.
        imageView.setImageURI(Uri.parse(this.adapter.items.get(this.position).imagePath));
        dialog.findViewById(R.id.photo_close).setOnClickListener(new DialogDismissClickListener(this, dialog));
        dialog.show();
    }
}
