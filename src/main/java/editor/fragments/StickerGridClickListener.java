/*
 * On a tap in the first sticker grid, takes the integer stored at the tapped position and records
 * it on the owning StickerGridFragment. It then asks the host bdayStickerImageActivity to add that
 * sticker.
 */
package editor.fragments;

import android.view.View;
import android.widget.AdapterView;

public class StickerGridClickListener implements AdapterView.OnItemClickListener {
    public final StickerGridFragment owner;

    public StickerGridClickListener(StickerGridFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                            long l) {
        StickerGridFragment.setSelectedIndex(this.owner, (Integer) StickerGridFragment.getStickers(this.owner).get(i));
        StickerGridFragment.getHostActivity(this.owner).addSticker(StickerGridFragment.getSelectedIndex(this.owner));
    }
}
