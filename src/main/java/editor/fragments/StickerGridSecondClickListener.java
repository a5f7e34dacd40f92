/*
 * On a tap in the second sticker grid, takes the integer stored at the tapped position and records
 * it on the owning StickerGridSecondFragment. It then passes that same value to the host
 * bdayStickerImageActivity's addSticker.
 */
package editor.fragments;

import android.view.View;
import android.widget.AdapterView;

public class StickerGridSecondClickListener implements AdapterView.OnItemClickListener {
    public final StickerGridSecondFragment owner;

    public StickerGridSecondClickListener(StickerGridSecondFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                            long l) {
        StickerGridSecondFragment.setSelectedIndex(this.owner, (Integer) StickerGridSecondFragment.getStickers(this.owner).get(i));
        StickerGridSecondFragment.getHostActivity(this.owner).addSticker(StickerGridSecondFragment.getSelectedIndex(this.owner));
    }
}
