/*
 * Binds a list of ThemeItem entries to rows, each showing the theme's name and its banner loaded
 * by Glide. The list is held by reference, so the count and rows follow whatever the owner puts in
 * it once the adapter is notified.
 */
package app.theme.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import app.theme.ThemeItem;
import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.activity.bdayThemeDownloadActivity;

/**
 * The theme catalogue: one row per theme with its banner and name.
 */
public class ThemeAdapter2 extends RecyclerView.Adapter<ThemeAdapter2.ThemeHolder> {
    public final ArrayList<ThemeItem> themes;
    public final Context context;
    public final bdayThemeDownloadActivity activity;

    public ThemeAdapter2(ArrayList<ThemeItem> themes, Context context, bdayThemeDownloadActivity activity) {
        this.themes = themes;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still gives the row its layout params.
        return new ThemeHolder(LayoutInflater.from(context).inflate(R.layout.row_theme_download, parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeHolder holder, int position) {
        holder.name.setText(themes.get(position).name);
        // Glide ties the request to the given context's lifecycle and replaces any load still
        // pending on a recycled row's banner.
        Glide.with(context).load(themes.get(position).bannerImage).into(holder.banner);
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public static class ThemeHolder extends RecyclerView.ViewHolder {
        public final ImageView banner;
        public final TextView name;

        public ThemeHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.theme_banner);
            name = itemView.findViewById(R.id.theme_name);
        }
    }
}
