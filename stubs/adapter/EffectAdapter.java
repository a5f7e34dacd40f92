// Part of the stand-in for a GL effect library that no registry serves (a renderer): it renders
// nothing with GL and hands the input picture through unchanged.
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import effect.EffectController;
import effects.EffectType;

/** The effect strip: one named cell per effect; a tap selects it and tells the listener. */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectHolder> {
    public final Context context;
    public final ArrayList<EffectType> effects;
    public EffectController.Callback listener;
    public int selected;

    public EffectAdapter(Context context, ArrayList<EffectType> effects) {
        this.context = context;
        this.effects = effects;
    }

    @Override
    public EffectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(200, ViewGroup.LayoutParams.MATCH_PARENT));
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.WHITE);
        return new EffectHolder(cell);
    }

    @Override
    public void onBindViewHolder(EffectHolder holder, int position) {
        TextView cell = (TextView) holder.itemView;
        cell.setText(effects.get(position).name());
        cell.setBackgroundColor(position == selected ? Color.rgb(255, 167, 38) : Color.rgb(38, 20, 58));
        cell.setOnClickListener(new Pick(this, position));
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    public static class EffectHolder extends RecyclerView.ViewHolder {
        public EffectHolder(View itemView) {
            super(itemView);
        }
    }

    public static class Pick implements View.OnClickListener {
        public final EffectAdapter adapter;
        public final int position;

        public Pick(EffectAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            adapter.selected = position;
            adapter.notifyDataSetChanged();
            if (adapter.listener != null) {
                adapter.listener.onEffectSelected(adapter.effects.get(position));
            }
        }
    }
}
