/*
 * Shows the text tools as labelled cells in a three-column grid and turns a tap into an edit of
 * the host bdayTextActivity's selected text. ToolAdapter binds each cell to its TOOLS label and
 * attaches a ToolClickListener carrying that cell's position. The listener calls onGridItemClick
 * on the fragment, which picks the action by position. The activity field is only set in
 * onCreateView, so taps act only once the view exists and the host is a text editor.
 */
package editor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.activity.bdayTextActivity;

import listener.GridListener;
import androidx.fragment.app.Fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Sets up a three-column grid of text tools inside the host bdayTextActivity; a tapped tool acts
 * on the selected text.
 */
public class RecyclerGridFragment extends Fragment implements GridListener {
    /**
     * Order matters: a label's index here is the position onGridItemClick switches on. Index 0
     * brings to front and the last index, 7, deletes, so adding or moving a label shifts every
     * action after it.
     */
    public static final int[] TOOLS = {R.string.tool_front, R.string.tool_rotate, R.string.tool_mirror,
            R.string.tool_shadow, R.string.tool_underline, R.string.tool_strike, R.string.tool_plain,
            R.string.tool_delete};
    public RecyclerView recyclerView;
    public bdayTextActivity activity;
    /**
     * Shadow state is kept by the fragment, not read from the text. It starts false, so the first
     * shadow tap sends true and the next sends false, whichever text is selected at the time.
     */
    public boolean shadow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_grid, container, false);
        // Throws ClassCastException unless p() returns a bdayTextActivity.
        // Only the text editor has texts to act on.
        activity = requireActivity() instanceof bdayTextActivity ? (bdayTextActivity) requireActivity() : null;
        this.recyclerView = view.findViewById(R.id.list_rows);
        // Eight tools in three columns give rows of 3, 3 and 2 cells.
        this.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 3, RecyclerView.VERTICAL, false));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(new ToolAdapter(this));
        return view;
    }

    @Override
    public void onGridItemClick(int position) {
        // A tap does nothing when the host is not a bdayTextActivity, since activity is null then,
        // or when no text is selected.
        if (activity == null || activity.selectedTextView == null) {
            return;
        }
        switch (position) {
            case 0:
                activity.bringSelectedToFront();
                break;
            case 1:
                activity.rotateSelectedText();
                break;
            case 2:
                activity.mirrorSelectedText();
                break;
            case 3:
                // Flipped before it is sent, so the call always passes the new state.
                shadow = !shadow;
                activity.setSelectedTextShadow(shadow);
                break;
            case 4:
                activity.setSelectedTextFlags(true, false);
                break;
            case 5:
                activity.setSelectedTextFlags(false, true);
                break;
            case 6:
                activity.clearSelectedTextFlags(true, true);
                break;
            // Catches position 7 and anything higher, so any position not matched above deletes
            // the selected text.
            default:
                activity.deleteSelectedText();
        }
    }

    /**
     * One labelled cell per tool; a tap goes to the fragment.
     */
    public static class ToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final RecyclerGridFragment fragment;

        public ToolAdapter(RecyclerGridFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ToolHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tool, parent, false));
        }

        /**
         * Casts the row's root view to TextView, so row_tool must inflate to a TextView or binding
         * throws ClassCastException.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(TOOLS[position]);
            // A new listener is made on each bind, so a recycled cell reports the position it
            // shows now, not the one it was first bound to.
            holder.itemView.setOnClickListener(new ToolClickListener(fragment, position));
        }

        @Override
        public int getItemCount() {
            // One cell per TOOLS entry; the grid's size follows the array.
            return TOOLS.length;
        }
    }

    /**
     * Plain holder; the adapter reaches the label through itemView.
     */
    public static class ToolHolder extends RecyclerView.ViewHolder {
        public ToolHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Keeps the position it was built with and passes it unchanged to the listener on every click.
     */
    public static class ToolClickListener implements View.OnClickListener {
        public final GridListener listener;
        public final int position;

        public ToolClickListener(GridListener listener, int position) {
            this.listener = listener;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            listener.onGridItemClick(position);
        }
    }
}
