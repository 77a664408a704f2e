/*
 * Backs a RecyclerView of illness names using the platform's one-line row. The owner calls
 * setSelectedPosition to move the shading and setGridItemListener to receive taps.
 * onBindViewHolder reads both fields on every bind, so the shading follows the field and the
 * listener can be set or replaced after rows already exist.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelix.yucitest.mode.QueueIllBySymsBean;

import java.util.List;

/**
 * The illnesses found for the chosen symptoms, one name a row; the selected row is shaded.
 */
public class SymNameAdapter extends RecyclerView.Adapter<SymNameAdapter.Holder> {
    private final Context context;
    private final List<QueueIllBySymsBean> items;
    private GridItemListener listener;
    /**
     * Starts at 0, so the first row is shaded until setSelectedPosition is called. A value outside
     * the list shades no row.
     */
    private int selectedPosition;

    public SymNameAdapter(Context context, List<QueueIllBySymsBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setGridItemListener(GridItemListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row, because both the previously selected row and the new one must change
        // colour.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.text.setText(items.get(position).getName());
        // Unselected rows are set back to white explicitly, because a recycled holder may still
        // carry the shade from an earlier bind.
        holder.itemView.setBackgroundColor(position == selectedPosition ? Color.parseColor("#FFE0B2") : Color.WHITE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at tap time rather than captured at bind
                // time, so it stays correct after items move. It can be RecyclerView.NO_POSITION
                // (-1) while an update is pending.
                if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) listener.onItemLongClick(v, holder.getAdapterPosition());
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View view) {
            super(view);
            text = (TextView) view.findViewById(android.R.id.text1);
        }
    }

    public interface GridItemListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }
}
