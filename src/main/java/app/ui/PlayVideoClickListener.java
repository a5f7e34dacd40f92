/*
 * Click handler for a row of the creation list that opens PlayVideoFromMyCreationActivity and
 * passes the row's file path as the video_path extra.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import zalledex.diwali.photo.videomaker.activity.PlayVideoFromMyCreationActivity;
import zalledex.diwali.photo.videomaker.activity.bdayMyCreationActivity;

public class PlayVideoClickListener implements View.OnClickListener {
    public final bdayMyCreationActivity.VideoListAdapter adapter;
    public final int position;

    /**
     * The position is captured when the listener is built, and the path at that index is read at
     * click time.
     */
    public PlayVideoClickListener(bdayMyCreationActivity.VideoListAdapter videoListAdapter, int i) {
        this.adapter = videoListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, PlayVideoFromMyCreationActivity.class);
        // The receiving activity must read this same video_path key.
        intent.putExtra("video_path", this.adapter.paths.get(this.position));
        this.adapter.context.startActivity(intent);
    }
}
