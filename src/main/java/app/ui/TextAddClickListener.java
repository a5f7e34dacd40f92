/*
 * Confirm handler for the add-text dialog. It styles a TextView with the typed text, captures that
 * view as a bitmap cropped to its content, and wraps the bitmap in a new OverlayView on the
 * activity's frame container. The overlay gets a non-negative random id, recorded in the
 * activity's selected-id list and in OverlayView.selectedViewId; TextDeleteCallback later uses
 * both to find the overlay to remove.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.activity.bdayTextImageActivity;

import app.sticker.OverlayView;
import app.util.StringBuilderHelper;

import java.util.Random;

public class TextAddClickListener implements View.OnClickListener {

    public final bdayTextImageActivity activity;
    public final EditText textInput;
    public final TextView textView;
    public final TextView previewView;
    public final Dialog dialog;

    public TextAddClickListener(bdayTextImageActivity activity, EditText textInput, TextView textView, TextView previewView, Dialog dialog) {
        this.activity = activity;
        this.textInput = textInput;
        this.textView = textView;
        this.previewView = previewView;
        this.dialog = dialog;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        String inputText = textInput.getText().toString();
        // An empty entry only shows a toast; the dialog stays open.
        if (inputText.isEmpty()) {
            Toast.makeText(activity, "Please Enter Text...", Toast.LENGTH_SHORT).show();
        } else {
            textView.setText(inputText);
            textView.setTextSize(activity.getResources().getDimensionPixelSize(
                    R.dimen.txt_size_new));
            StringBuilderHelper.tintLabel(activity,
                    R.color.tab_text, textView);
            // The text takes the alignment set on the input field, so the captured bitmap keeps
            // it.
            textView.setGravity(textInput.getGravity());
            ImageView imageView = new ImageView(activity);
            previewView.buildDrawingCache();
            Bitmap bitmapImage = textView.getDrawingCache();
            imageView.setImageBitmap(bitmapImage);
            // The TextView must be fully styled before this capture, because the overlay receives
            // only the bitmap.
            bdayTextImageActivity.setPreviewBitmap(activity,
                    bdayTextImageActivity.captureView(activity, textView));
            // The capture is replaced by its cropped version, which becomes the overlay's image.
            bdayTextImageActivity.setPreviewBitmap(activity,
                    activity.cropToContent(bdayTextImageActivity.getPreviewBitmap(activity)));
            textView.setDrawingCacheEnabled(false);
            bdayTextImageActivity.setActiveOverlay(activity,
                    new OverlayView(activity, activity.overlayListener));
            bdayTextImageActivity.getActiveOverlay(activity).setBitmap(
                    bdayTextImageActivity.getPreviewBitmap(activity));
            bdayTextImageActivity.setCurrentIndex(activity,
                    0 + new Random().nextInt());

            // Negative ids are flipped: a nextInt() of -7 becomes -7 - (-14) = 7.
            if (bdayTextImageActivity.getCurrentIndex(activity) < 0) {
                bdayTextImageActivity.setCurrentIndex(activity,
                        bdayTextImageActivity.getCurrentIndex(activity) - bdayTextImageActivity.getCurrentIndex(activity) * 2);
            }

            // The same number becomes the view id, so findViewById on the container can locate
            // this overlay later.
            bdayTextImageActivity.getActiveOverlay(activity).setId(
                    bdayTextImageActivity.getCurrentIndex(activity));

            bdayTextImageActivity.getSelectedIds(activity).add(
                    bdayTextImageActivity.getCurrentIndex(activity));

            // The overlay goes both into the container, where it is drawn, and into the views
            // list; TextDeleteCallback removes it from both.
            bdayTextImageActivity.getFrameContainer(activity).addView(
                    bdayTextImageActivity.getActiveOverlay(activity));

            bdayTextImageActivity.getViews(activity).add(
                    bdayTextImageActivity.getActiveOverlay(activity));

            // The new overlay starts selected and in edit mode; TextEditCallback later clears edit
            // mode.
            bdayTextImageActivity.getActiveOverlay(activity).setInEdit(true);

            bdayTextImageActivity.selectOverlay(activity,
                    bdayTextImageActivity.getActiveOverlay(activity));
            // Static field shared by all overlays; TextDeleteCallback reads it to decide which
            // overlay to remove.
            OverlayView.selectedViewId = bdayTextImageActivity.getActiveOverlay(activity).getViewId();

            bdayTextImageActivity.getActiveOverlay(activity).setOperationListener(
                    new TextDeleteCallback(this));
            dialog.dismiss();
        }
    }
}
