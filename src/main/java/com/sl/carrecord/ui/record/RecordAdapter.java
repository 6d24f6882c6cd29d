/*
 * Binds vehicle records from a list shared with RecordActivity to rows and handles the row
 * actions: view or edit, map, and disable. onBindViewHolder fills the text fields, picks labels
 * from the stored role type and wires click listeners that capture the row position. The disable
 * action passes through a confirmation dialog to deleteVehicle, which posts the request and, on
 * success, removes the row from the shared list and notifies the RecyclerView. The context must be
 * a RecordActivity, because deleteVehicle casts it to one to show and hide the progress dialog.
 */
package com.sl.carrecord.ui.record;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sl.carrecord.R;
import com.sl.carrecord.api.ApiRetrofit;
import com.sl.carrecord.bean.MyModelBean;
import com.sl.carrecord.bean.request.BaseBean;
import com.sl.carrecord.bean.request.DeleteVehicleRequest;
import com.sl.carrecord.bean.request.MyApiUserModelBean;
import com.sl.carrecord.bean.result.ScanResult;
import com.sl.carrecord.ui.search.MapActivity;
import com.sl.carrecord.util.SPUtils;
import com.sl.carrecord.util.UIUtils;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.MyViewHolder> {
    /**
     * This is the same list object the activity appends pages to, so removals made here are seen
     * there too.
     */
    List<MyModelBean> list;
    Context context;

    public RecordAdapter(List<MyModelBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView adds
        // the row itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.tvItemRecordOwner.setText(list.get(position).getVehicleNumber());
        holder.tvItemRecordNumber.setText(list.get(position).getOwnerName());
        holder.tvItemRecordNumberSb.setText(list.get(position).getDeviceNo());
        holder.tvItemRecordColor.setText(list.get(position).getVehicleColor());
        holder.tvItemRecordPp.setText(list.get(position).getVehicleBrand());

        // Role types 10 and 20 get the view-only label with no delete action. Any other value,
        // including the default 0, gets the edit label and a visible delete.
        if (SPUtils.getInstance(context).getInt("RoleType", 0) == 10 || SPUtils.getInstance(context).getInt("RoleType", 0) == 20) {
            holder.tvItemRecordEdit.setText("查看");
            holder.tvItemRecordDelete.setVisibility(View.GONE);
        } else {
            holder.tvItemRecordEdit.setText("编辑");
            holder.tvItemRecordDelete.setVisibility(View.VISIBLE);
        }
        holder.tvItemRecordEdit.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(context, AddRecordActivity.class);
                // type 1 and the record itself go to AddRecordActivity, so MyModelBean must be
                // Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("type", 1);
                intent.putExtra("bean", list.get(position));
                context.startActivity(intent);
            } catch (Exception e) {
            }
        });

        // The map action appears only for records whose device code starts with "101"; a null or
        // empty code hides it.
        if (list.get(position).getDeviceCode() != null&&list.get(position).getDeviceCode().length() > 0 && list.get(position).getDeviceCode().startsWith("101")) {
            holder.tvItemRecordMap.setVisibility(View.VISIBLE);
        } else {
            holder.tvItemRecordMap.setVisibility(View.GONE);
        }
        holder.tvItemRecordDelete.setOnClickListener(v -> {
            showTipDialog(position);
        });
        holder.tvItemRecordMap.setOnClickListener(v -> {
            Intent intent = new Intent(context, MapActivity.class);
            // MapActivity receives only the vehicle number, under the key carno.
            intent.putExtra("carno", list.get(position).getVehicleNumber());
            context.startActivity(intent);
        });
    }

    private void showTipDialog(int index) {
        // Nothing is sent until the positive button is pressed; the negative button only closes
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("是否确认禁用当前车辆吗?");
        builder.setPositiveButton("确定", (dialog, which) -> {
            deleteVehicle(index);
            dialog.dismiss();
        });
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void deleteVehicle(int position) {
        ((RecordActivity) context).showProgressDialog("禁用中...");
        // The request carries the record's vehicle id and a fixed 1.
        DeleteVehicleRequest request = new DeleteVehicleRequest(list.get(position).getVehicleID(), 1);
        MyApiUserModelBean modelBean = new MyApiUserModelBean(SPUtils.getInstance(context).getString("LoginName", ""), SPUtils.getInstance(context).getString("UserName", ""), UIUtils.getDeviceId(), UIUtils.getAppVersionCode());
        BaseBean baseBean = new BaseBean("", modelBean, request);
        Log.i("qwe", new Gson().toJson(baseBean));
        ApiRetrofit.getInstance().DeleteVehicle(new Gson().toJson(baseBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("qwe", e.toString());
                        ((RecordActivity) context).dismissProgressDialog();
                        UIUtils.showToast("请检查网络");
                    }

                    @Override
                    public void onNext(String str) {
                        Log.i("qwe", str.toString());
                        ((RecordActivity) context).dismissProgressDialog();
                        ScanResult result = new Gson().fromJson(str, ScanResult.class);
                        // On success the row leaves the shared list, and notifyItemRangeChanged
                        // rebinds the rows from that position on so their listeners capture their
                        // new, shifted positions. For example, removing row 2 of 5 makes the old
                        // row 3 rebind as row 2.
                        if (result.isIsSuccess()) {
                            list.remove(position);
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(position, list.size());
                        } else {
                            // On failure the list stays as it is and the server's message is
                            // shown.
                            UIUtils.showToast(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Holds the views of one row; ButterKnife.bind fills them through
     * RecordAdapter$MyViewHolder$$ViewBinder when the holder is created.
     */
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

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(MyViewHolder.this, itemView);
        }
    }
}
