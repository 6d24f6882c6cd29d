/*
 * Displays a list of photo paths as numbered thumbnails and, in edit mode, adds one extra footer
 * cell after them. getItemViewType decides each cell's type, and onCreateViewHolder and Holder use
 * that type to pick the layout and the views to look up. Tapping a thumbnail opens
 * PhotosViewActivity with all the paths and the tapped index. Taps on a delete icon or on the
 * footer go to the listeners set through setDeleteViewClick and setListener, so those listeners
 * must be set before such taps can happen.
 */
package com.sl.carrecord.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sl.carrecord.R;
import com.sl.carrecord.base.PhotosViewActivity;

import java.util.List;

/**
 * 上传图片 显示 adapter
 */

public class AdminPhotoAdapter extends RecyclerView.Adapter<AdminPhotoAdapter.Holder> {
    private Context context;
    private List<String> data;
    /**
     * When true, each thumbnail shows its delete icon and the list gains a trailing footer cell.
     */
    private boolean isEdit;

    private static final int NORMAL_VIEW = 0;
    private static final int FOOT_VIEW = 1;
    private deleteViewClick deleteViewClick;

    private FootViewClick mFootViewClick;


    public void setListener(FootViewClick mFootViewClick) {
        this.mFootViewClick = mFootViewClick;
    }

    public void setDeleteViewClick(AdminPhotoAdapter.deleteViewClick deleteViewClick) {
        this.deleteViewClick = deleteViewClick;
    }

    public AdminPhotoAdapter(Context context, List<String> data, boolean edit) {
        this.context = context;
        this.data = data;
        this.isEdit = edit;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NORMAL_VIEW) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_photo_admin, parent, false);
            return new Holder(inflate, viewType);
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_photo_admin_foot, parent, false);
        return new Holder(inflate, viewType);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final int viewType = getItemViewType(position);
        if (viewType == NORMAL_VIEW) {

            // Visibility is set in both branches on every bind because a recycled holder keeps
            // whatever state its previous bind left.
            if (isEdit) {
                holder.mDelete.setVisibility(View.VISIBLE);
            } else {
                holder.mDelete.setVisibility(View.GONE);
            }


            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index passed is the one captured when this cell was bound.
                    deleteViewClick.deleteViewClickListener(holder.mDelete, position);
                }
            });

            // A path containing "/storage" is loaded as a local file as it is. Any other path is
            // trimmed and appended to a fixed server base URL.
            if (data.get(position).contains("/storage")){
                Glide.with(context).load(data.get(position)).into(holder.mImg);
            }else {

                Glide.with(context).load("http://tracker.example:8066/" + data.get(position).trim()).into(holder.mImg);

                Log.i("qwe", "http://tracker.example:8066/" + data.get(position));
            }
            // The label is 1-based, so position 0 shows "1".
            holder.mNumber.setText(position + 1 + "");

            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PhotosViewActivity.class);
                    // For a standard list, toString gives "[a, b]". Dropping the first and last
                    // character therefore sends "a, b" as one string, with the tapped index in
                    // "pos".
                    intent.putExtra("pic", data.toString().substring(1, data.toString().length() - 1));
                    intent.putExtra("pos", position);
                    context.startActivity(intent);
                }
            });

        } else {
            // The footer has no data entry behind it, so a tap here only notifies the footer
            // listener.
            holder.footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFootViewClick.footViewClickListener();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Edit mode adds one slot for the footer, so 3 photos give a count of 4.
        if (isEdit) {
            return data.size() + 1;
        } else {
            return data.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last slot in edit mode is the footer. With 3 photos, position 3 returns
        // FOOT_VIEW and positions 0 to 2 return NORMAL_VIEW. With an empty list in edit mode, the
        // single cell is the footer.
        if (isEdit && position == getItemCount() - 1) {
            return FOOT_VIEW;//最后一条
        }
        return NORMAL_VIEW;
    }

    class Holder extends RecyclerView.ViewHolder {

        private ImageView mImg;
        private TextView mNumber;
        private ImageView mDelete, footView;

        Holder(View view, int viewType) {
            super(view);
            if (viewType == NORMAL_VIEW) {
                mImg = (ImageView) view.findViewById(R.id.img_item_photo_admin);
                mNumber = (TextView) view.findViewById(R.id.tv_item_photo_admin);
                mDelete = (ImageView) view.findViewById(R.id.delete_item_photo_admin);
            } else {
                // The footer layout's root view is itself used as the clickable image, so that
                // root must be an ImageView.
                footView = (ImageView) view;
            }
        }
    }


    public interface FootViewClick {
        void footViewClickListener();
    }

    public interface deleteViewClick {
        void deleteViewClickListener(View v, int position);
    }
}
