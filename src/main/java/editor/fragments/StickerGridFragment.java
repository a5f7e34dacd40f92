/*
 * Fills a GridView with sticker entries through ImageAdapter and hands taps to
 * StickerGridClickListener. That listener reads the tapped entry back from this fragment and adds
 * it on the host bdayStickerImageActivity. The static accessors give the listener the list, the
 * last chosen value and the host. The host field is assigned at the end of onCreateView, before
 * the view is returned and can receive taps.
 */
package editor.fragments;

import app.gallery.ImageAdapter;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import zalledex.diwali.photo.videomaker.activity.bdayStickerImageActivity;

import java.util.ArrayList;
import zalledex.diwali.photo.videomaker.R;

public class StickerGridFragment extends Fragment {
    public GridView gridView;
    public bdayStickerImageActivity activity;
    public ArrayList<Integer> stickers;
    /**
     * Holds the list value of the last tapped cell, not its position; it is 0 until the first tap.
     */
    public int selectedIndex;

    /**
     * Gives getStickers an empty list until the view is first created.
     */
    public StickerGridFragment() {
        stickers = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_grid, container, false);
        this.gridView = view.findViewById(R.id.sticker_grid);
        // Replaces the constructor's list, so the grid always holds exactly 17 entries, however
        // often the pager recreates this view.
        this.stickers = new ArrayList<>();
        // All 17 entries are the same integer, so every cell passes the same value to addSticker.
        this.stickers.add(2131689480);
        this.stickers.add(2131689480);
        this.stickers.add(2131689480);
        this.stickers.add(2131689480);
        this.stickers.add(2131689480);
        this.stickers.add(2131689480);
        this.stickers.add(2131689480);
        this.stickers.add(2131689480);
        this.stickers.add(2131689480);
        this.stickers.add(2131689480);
        this.stickers.add(2131689480);
        this.stickers.add(2131689480);
        this.stickers.add(2131689480);
        this.stickers.add(2131689480);
        this.stickers.add(2131689480);
        this.stickers.add(2131689480);
        this.stickers.add(2131689480);
        // Grid position i is looked up as stickers.get(i) by the click listener, so the adapter's
        // cells must follow this list's order.
        this.gridView.setAdapter(new ImageAdapter(requireActivity(), this.stickers));
        this.gridView.setOnItemClickListener(new StickerGridClickListener(this));
        // Throws ClassCastException unless requireActivity() returns a bdayStickerImageActivity.
        this.activity = (bdayStickerImageActivity) requireActivity();
        return view;
    }

    public static int getSelectedIndex(StickerGridFragment argument) {
        return argument.selectedIndex;
    }

    public static int setSelectedIndex(StickerGridFragment argument, int selectedIndex) {
        argument.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    /**
     * Returns a raw ArrayList, so callers cast each element back to Integer.
     */
    public static ArrayList getStickers(StickerGridFragment argument) {
        return argument.stickers;
    }

    public static bdayStickerImageActivity getHostActivity(StickerGridFragment argument) {
        return argument.activity;
    }
}
