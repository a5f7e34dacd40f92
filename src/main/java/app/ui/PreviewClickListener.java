package app.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows a thumbnail's image full size in a dialog with a transparent window background.
 */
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
        // A window feature must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(1);
        dialog.setContentView(2131558557);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ImageView imageView = (ImageView) dialog.findViewById(2131362119);
        // The image is read from the item's imagePath, taken at the click's bound position.
        imageView.setImageURI(Uri.parse(this.adapter.items.get(this.position).imagePath));
        ((ImageView) dialog.findViewById(2131362590)).setOnClickListener(new DialogDismissClickListener(this, dialog));
        dialog.show();
    }
}
