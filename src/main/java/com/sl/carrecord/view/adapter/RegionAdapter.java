/*
 * Binds a RegionBean list to rows inflated from item_region. Taps and long presses go to a single
 * OnItemClickListener along with the row's current position. The list is held by reference, so
 * item count and binding follow the caller's contents once it notifies.
 */
package com.sl.carrecord.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sl.carrecord.R;
import com.sl.carrecord.base.OnItemClickListener;
import com.sl.carrecord.bean.RegionBean;

import java.util.List;

/**
 * One row per region, showing its name, for the region picker popups. The list is the caller's
 * own instance: the caller changes it and notifies.
 */
public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.Holder> {

    private List<RegionBean> list;
    private Context context;
    /**
     * Optional. Rows ignore taps while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public RegionAdapter(List<RegionBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_region, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.tvName.setText(list.get(position).getRegionName());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time, so a row that moved since binding reports
                // where it is now. It can be NO_POSITION (-1) while an update is pending.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
            }
            // Returning true consumes the long press, so it does not also fire a click.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        private TextView tvName;

        Holder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_region);
        }
    }
}
