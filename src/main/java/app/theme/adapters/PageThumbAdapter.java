package app.theme.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import app.model.ImageItem;
import zalledex.diwali.photo.videomaker.R;

/**
 * The page strip of an editor: a thumbnail of each photo, item_width wide, between two blank
 * spacers wide enough that the first and the last photo can reach the middle. The selected page is
 * framed. A tap on a thumbnail scrolls the strip to bring it to the middle, where the editor's
 * snapping makes it the current page, and then reports it.
 */
public class PageThumbAdapter extends RecyclerView.Adapter<PageThumbAdapter.PageHolder> {
    public final Context context;
    public final ArrayList<ImageItem> items;
    public final int padding;
    public final PageThumbListener listener;
    public int selectedPosition;
    public RecyclerView recyclerView;
    public PageSettledListener pendingReport;

    public PageThumbAdapter(Context context, ArrayList<ImageItem> items, int padding, PageThumbListener listener) {
        this.context = context;
        this.items = items;
        this.padding = padding;
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PageHolder(LayoutInflater.from(context).inflate(R.layout.row_page_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        int itemWidth = (int) context.getResources().getDimension(R.dimen.item_width);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (getItemViewType(position) == 1) {
            params.width = Math.max(padding, (recyclerView.getMeasuredWidth() - itemWidth) / 2);
            holder.itemView.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(null);
        } else {
            params.width = itemWidth;
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setSelected(position == selectedPosition);
            Glide.with(context).load(items.get(position).imagePath).centerCrop().into(holder.thumbnail);
            holder.itemView.setOnClickListener(new PageClickListener(this, position));
        }
        holder.itemView.setLayoutParams(params);
    }

    public static class PageHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public PageHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.page_thumb);
        }
    }

    public static class PageClickListener implements View.OnClickListener {
        public final PageThumbAdapter adapter;
        public final int position;

        public PageClickListener(PageThumbAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        /**
         * A tap on the middle page reports it at once. Any other page is reported only once the
         * strip has settled there, after the editor has saved the page being left over its own
         * picture.
         */
        @Override
        public void onClick(View view) {
            RecyclerView strip = adapter.recyclerView;
            int distance = view.getLeft() + view.getWidth() / 2 - strip.getWidth() / 2;
            if (distance == 0) {
                adapter.listener.onPageSelected(position);
                return;
            }
            // Only the last tap is reported when several come before the strip settles.
            strip.removeOnScrollListener(adapter.pendingReport);
            adapter.pendingReport = new PageSettledListener(adapter.listener, position);
            strip.addOnScrollListener(adapter.pendingReport);
            strip.smoothScrollBy(distance, 0);
        }
    }

    /** Reports a tapped page once, after every other scroll listener has handled the settle. */
    public static class PageSettledListener extends RecyclerView.OnScrollListener implements Runnable {
        public final PageThumbListener listener;
        public final int position;

        public PageSettledListener(PageThumbListener listener, int position) {
            this.listener = listener;
            this.position = position;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.removeOnScrollListener(this);
                recyclerView.post(this);
            }
        }

        @Override
        public void run() {
            listener.onPageSelected(position);
        }
    }

    public interface PageThumbListener {
        void onPageSelected(int position);
    }
}
