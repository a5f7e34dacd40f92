/*
 * Click handler for a video row's menu button: it opens a popup anchored to the tapped view, and
 * VideoMenuItemHandler handles its items.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.PopupMenu;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.activity.bdayMyCreationActivity;

public class VideoMenuClickListener implements View.OnClickListener{

        public final bdayMyCreationActivity.VideoListAdapter adapter;
        /**
         * Row index fixed when the listener is built; the menu handlers read the path at this
         * index when an item is chosen.
         */
        public final int position;

    public VideoMenuClickListener(bdayMyCreationActivity.VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(adapter.context, v);
        popup.setOnMenuItemClickListener(new VideoMenuItemHandler(VideoMenuClickListener.this));
        popup.inflate(R.menu.video_clik_menu);
        popup.show();
    }

}
