/*
 * Lays an adapter's item views side by side in a LinearLayout, which is the scroller's only child.
 * setAdapter moves the data observer from the old adapter to the new one and binds at once. After
 * that, each data change reaches bind through RowObserver, and ItemClickListener forwards a tap
 * with the position recorded at the last bind.
 */
package zalledex.diwali.photo.videomaker.bdayViews;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A scrolling row of an adapter's views. A tap on an item reports its position to the item click
 * listener; a change of the adapter's data rebinds the row.
 */
public class HorizontalListView extends HorizontalScrollView {
    public final LinearLayout row;
    public ListAdapter adapter;
    public AdapterView.OnItemClickListener listener;
    public final DataSetObserver observer = new RowObserver(this);

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        bind();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Gets each item's view from the adapter, handing back the view it had before.
     */
    public void bind() {
        for (int i = 0; i < adapter.getCount(); i++) {
            // The child already at this index is offered back for reuse; past the current child
            // count there is none, so the adapter builds a new view.
            View old = i < row.getChildCount() ? row.getChildAt(i) : null;
            View item = adapter.getView(i, old, row);
            // Set anew on every pass so each view reports its current position after the data
            // changes.
            item.setOnClickListener(new ItemClickListener(this, i));
            // A different view replaces the old child at the same index; a reused one stays where
            // it is.
            if (item != old) {
                if (old != null) {
                    row.removeViewAt(i);
                }
                row.addView(item, i);
            }
        }
        // Trims children left over when the count shrank: 5 children and 3 items removes indexes 4
        // then 3.
        while (row.getChildCount() > adapter.getCount()) {
            row.removeViewAt(row.getChildCount() - 1);
        }
    }

    public static class RowObserver extends DataSetObserver {
        public final HorizontalListView list;

        public RowObserver(HorizontalListView list) {
            this.list = list;
        }

        @Override
        public void onChanged() {
            list.bind();
        }
    }

    public static class ItemClickListener implements View.OnClickListener {
        public final HorizontalListView list;
        public final int position;

        public ItemClickListener(HorizontalListView list, int position) {
            this.list = list;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (list.listener != null) {
                // There is no AdapterView parent, so null is passed, and the position doubles as
                // the id.
                list.listener.onItemClick(null, view, position, position);
            }
        }
    }
}
