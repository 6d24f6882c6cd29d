/*
 * Lists order records in a RecyclerView with one row layout, filling each row from the order at
 * the same index in the given list. OrderItemContentHolder gets its views through ButterKnife when
 * it is constructed. onBindViewHolder then writes the order's values into those views. A tap on a
 * row hands its index to the CallBack set with setmCallBack, if one is set. The list is stored as
 * given, not copied.
 */
package com.sl.carrecord.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sl.carrecord.R;
import com.sl.carrecord.bean.result.GetOrderListResult;

import java.util.List;

public class OrderItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<GetOrderListResult.MyJsonModelBean.MyModelBean> mList;
    /**
     * This callback is optional, and taps are ignored while it is null.
     */
    private CallBack mCallBack;//跳转回调
    private LayoutInflater mInflater;

    public OrderItemAdapter(Context context, List<GetOrderListResult.MyJsonModelBean.MyModelBean> list) {
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    public void setmCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one view type, so every row inflates the same layout.
        return new OrderItemContentHolder(mInflater.inflate(R.layout.item_order_list_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder, so this check passes for each row.
        if (holder instanceof OrderItemContentHolder) {
            GetOrderListResult.MyJsonModelBean.MyModelBean item = mList.get(position);
            // A null entry skips all binding, so a recycled row keeps its previous texts and click
            // listener.
            if (item != null) {
                OrderItemContentHolder contentHolder = ((OrderItemContentHolder) holder);
                // Views receive data that differs from their ids: number shows the receiver name,
                // owner shows the order code, color shows the receiver phone, number_sb shows the
                // order count and pp shows the price. The last two values are turned into text
                // with String.valueOf.
                contentHolder.tvItemRecordNumber.setText(item.getReceiverName());
                contentHolder.tvItemRecordOwner.setText(item.getOrderCode());
                contentHolder.tvItemRecordColor.setText(item.getReceiverTel());
                contentHolder.tvItemRecordNumberSb.setText(String.valueOf(item.getOrderNum()));
                contentHolder.tvItemRecordPp.setText(String.valueOf(item.getOrderPrice()));

                contentHolder.mOrderItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallBack != null) {
                            // The index is the position captured at bind time.
                            mCallBack.goDetails(position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mList != null ? mList.size() : 0;
    }

    class OrderItemContentHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.layout_order_item)
        LinearLayout mOrderItemLayout;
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

        public OrderItemContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row's index in the adapter's list.
     */
    public interface CallBack {
        void goDetails(int pos);
    }
}
