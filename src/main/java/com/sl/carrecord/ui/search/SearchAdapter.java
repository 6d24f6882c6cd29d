/*
 * Adapts a list of MyModelBean vehicle records to RecyclerView rows inflated from item_record,
 * filling each row's text views from one bean. Each row offers a map link and a details link. The
 * map link opens MapActivity with the vehicle number and is shown only for some device codes. The
 * details link opens SearchDetailActivity with the vehicle id. The list is held by reference, so
 * the caller must notify the adapter after changing it.
 */
package com.sl.carrecord.ui.search;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sl.carrecord.R;
import com.sl.carrecord.bean.MyModelBean;

import java.util.List;

public class SearchAdapter extends
        RecyclerView.Adapter<SearchAdapter.MyViewHolder> {
    List<MyModelBean> list;
    Context context;

    public SearchAdapter(List<MyModelBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the layout's own layout params apply.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Values follow the bean getters, not the view names: the owner view shows the vehicle
        // number and the number view shows the owner name.
        holder.tvItemRecordOwner.setText(list.get(position).getVehicleNumber());
        holder.tvItemRecordNumber.setText(list.get(position).getOwnerName());
        holder.tvItemRecordNumberSb.setText(list.get(position).getDeviceNo());
        holder.tvItemRecordColor.setText(list.get(position).getVehicleColor());
        holder.tvItemRecordPp.setText(list.get(position).getVehicleBrand());
        // The edit action is relabelled as a view-record link and the delete action is hidden, so
        // rows on this screen cannot be changed.
        holder.tvItemRecordEdit.setText("查看档案");
        holder.tvItemRecordDelete.setVisibility(View.GONE);
        // The map link shows only for a non-null device code starting with "101". For example,
        // "101A" shows it, while null, "" or "201A" hide it. Every branch sets visibility because
        // recycled rows keep the state from their last use.
        if (list.get(position).getDeviceCode() == null) {
            holder.tvItemRecordMap.setVisibility(View.GONE);
        } else {
            if (list.get(position).getDeviceCode().length() > 0) {
                if (list.get(position).getDeviceCode().startsWith("101")) {
                    holder.tvItemRecordMap.setVisibility(View.VISIBLE);
                } else {
                    holder.tvItemRecordMap.setVisibility(View.GONE);
                }
            } else {
                holder.tvItemRecordMap.setVisibility(View.GONE);
            }
        }

        // Opens the map for this row's vehicle, passing its vehicle number under the key "carno".
        holder.tvItemRecordMap.setOnClickListener(v -> {
            Intent intent = new Intent(context, MapActivity.class);
            intent.putExtra("carno", list.get(position).getVehicleNumber());
            context.startActivity(intent);
        });

        // The id is passed as a string through concatenation, and SearchDetailActivity reads it
        // back with getStringExtra under the same key.
        holder.tvItemRecordEdit.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(context, SearchDetailActivity.class);
                intent.putExtra("VehicleID", "" + list.get(position).getVehicleID());
                context.startActivity(intent);
            } catch (Exception e) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_chezhu)
        TextView tvChezhu;
        @Bind(R.id.tv_item_record_owner)
        TextView tvItemRecordOwner;
        @Bind(R.id.tv_item_record_number)
        TextView tvItemRecordNumber;
        @Bind(R.id.tv_item_record_color)
        TextView tvItemRecordColor;
        @Bind(R.id.tv_item_record_number_sb)
        TextView tvItemRecordNumberSb;
        @Bind(R.id.tv_item_record_pp)
        TextView tvItemRecordPp;
        @Bind(R.id.tv_item_record_delete)
        TextView tvItemRecordDelete;
        @Bind(R.id.tv_item_record_edit)
        TextView tvItemRecordEdit;
        @Bind(R.id.tv_item_record_map)
        TextView tvItemRecordMap;

        public MyViewHolder(View view) {
            super(view);
            // Fills the @Bind fields through SearchAdapter$MyViewHolder$$ViewBinder, so all of
            // them are set once the holder exists.
            ButterKnife.bind(this, view);
        }
    }


}
