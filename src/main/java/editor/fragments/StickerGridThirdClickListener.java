/*
 * On a tap in the third sticker grid, takes the integer stored at the tapped position and records
 * it on the owning StickerGridThirdFragment. It then passes that same value to the host
 * bdayStickerImageActivity's addSticker.
 */
package editor.fragments;

import android.view.View;
import android.widget.AdapterView;

public class StickerGridThirdClickListener implements AdapterView.OnItemClickListener {
    public final StickerGridThirdFragment owner;

    public StickerGridThirdClickListener(StickerGridThirdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                            long l) {
        StickerGridThirdFragment.setSelectedIndex(this.owner, (Integer) StickerGridThirdFragment.getStickers(this.owner).get(i));
        StickerGridThirdFragment.getHostActivity(this.owner).addSticker(StickerGridThirdFragment.getSelectedIndex(this.owner));
    }
}
