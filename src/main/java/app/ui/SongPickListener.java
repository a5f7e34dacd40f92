/*
 * Item-click handler for the song list; songPaths and songTitles are read at the same position, so
 * both lists must stay in the list's row order.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

/**
 * Opens the tapped song of the song list in the editor.
 */
public class SongPickListener implements AdapterView.OnItemClickListener {
    public final bdaySongEditActivity1 activity;

    public SongPickListener(bdaySongEditActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openSong(new File(activity.songPaths.get(position)), activity.songTitles.get(position));
    }
}
