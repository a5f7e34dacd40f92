/*
 * Feeds a list or grid widget from a list of Integer ids. The count and items come straight from
 * that list. Each row is an item view whose image Glide loads from the id at that position,
 * showing a placeholder until the image arrives. The list is kept by reference, so later changes
 * to it appear once the widget asks the adapter again.
 */
package app.gallery;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import android.graphics.drawable.Drawable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import zalledex.diwali.photo.videomaker.R;

public class ImageAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<Integer> imageIds;

    public ImageAdapter(Context context, ArrayList<Integer> imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        return imageIds.size();
    }

    @Override
    public Object getItem(int i) {
        return imageIds.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, and only a null one causes an inflate; passing false
        // keeps the parent for layout params only.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false);
        }

        ImageView imageView = convertView.findViewById(R.id.sticker_image);
        // Glide's load(Integer) treats the value as a resource id.
        RequestBuilder<Drawable> request = Glide.with(context).load(imageIds.get(position));
        // Set before into(), so the request carries it when handed the target view.
        request.placeholder(R.mipmap.ic_sticker).into(imageView);

        return convertView;
    }
}
