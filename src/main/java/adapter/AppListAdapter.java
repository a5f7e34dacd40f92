/*
 * Shows one row per entry of three parallel lists matched by position: names, icon addresses and
 * links, each copied at construction. Binding a cell sets its name at once, clears its icon, tags
 * the icon view with the icon address and starts an IconLoader thread. That loader runs twice:
 * first it downloads on its own thread, then it is posted back and shows the picture only if the
 * tag still matches. The row count comes from the names alone, so the other two lists need at
 * least as many entries.
 */
package adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import zalledex.diwali.photo.videomaker.R;

/**
 * Grid of promoted apps: each cell shows the app's icon and name, and a tap opens its link.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppHolder> {
    public final Context context;
    public final ArrayList<String> appLinks;
    public final ArrayList<String> iconUrls;
    public final ArrayList<String> appNames;

    public AppListAdapter(Context context, ArrayList<String> appLinks, ArrayList<String> iconUrls, ArrayList<String> appNames) {
        this.context = context;
        // Copies the lists, so later changes to the caller's lists don't change rows that have
        // already been counted.
        this.appLinks = new ArrayList<>(appLinks);
        this.iconUrls = new ArrayList<>(iconUrls);
        this.appNames = new ArrayList<>(appNames);
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        holder.nameText.setText(appNames.get(position));
        // A recycled cell would otherwise keep the last app's icon until the new download ends.
        holder.iconView.setImageDrawable(null);
        // Marks which icon this cell now wants; a loader whose address differs is dropped.
        holder.iconView.setTag(iconUrls.get(position));
        new Thread(new IconLoader(holder.iconView, iconUrls.get(position))).start();
        holder.itemView.setOnClickListener(new OpenLinkClickListener(context, appLinks.get(position)));
    }

    @Override
    public int getItemCount() {
        return appNames.size();
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameText;

        public AppHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.app_icon);
            nameText = itemView.findViewById(R.id.app_name);
        }
    }

    /**
     * Downloads one icon on a worker thread, then posts itself to show it, unless the cell has
     * been bound to another app meanwhile.
     */
    public static class IconLoader implements Runnable {
        public final ImageView iconView;
        public final String url;
        public Bitmap bitmap;

        public IconLoader(ImageView iconView, String url) {
            this.iconView = iconView;
            this.url = url;
        }

        @Override
        public void run() {
            // Only the posted run finds a bitmap here, so this branch runs on the view's thread.
            if (bitmap != null) {
                // If the cell was rebound from icon A to icon B during A's download, the tag is B
                // and A's picture is dropped.
                if (url.equals(iconView.getTag())) {
                    iconView.setImageBitmap(bitmap);
                }
                return;
            }
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // No icon: the cell keeps its name alone.
            }
            // A failed or undecodable download leaves bitmap null, so nothing is posted.
            if (bitmap != null) {
                iconView.post(this);
            }
        }
    }

    /**
     * Opens the app's link with whatever handles it, e.g. the store.
     */
    public static class OpenLinkClickListener implements View.OnClickListener {
        public final Context context;
        public final String link;

        public OpenLinkClickListener(Context context, String link) {
            this.context = context;
            this.link = link;
        }

        @Override
        public void onClick(View v) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (ActivityNotFoundException e) {
                // Nothing on the device opens this link.
            }
        }
    }
}
