/*
 * Binds a list of LocalMedia to grid cells, and places the add cell only at the index equal to the
 * list size. Deletes change the list in place and send the matching insert, remove and change
 * notifications, so the grid needs no full reload. Clicks go out through the two listener
 * interfaces: the add cell calls onAddPicClick, and a picture cell calls onItemClick with its
 * current position.
 */
package com.elmelin.householdpowerplants.picture.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.picture.GlideEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures, each with a delete button, followed by an "add" cell while fewer than
 * selectMax are picked. The list passed to setList is used as is, so a delete here also removes
 * the picture from the caller's list.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * View type of the add cell, which exists only at position list.size().
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context context;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9. setSelectMax sends no notification, so set it before the first bind or
     * refresh the grid afterwards.
     */
    private int selectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Null becomes a new empty list that the caller does not hold, so later deletes are not
        // visible to the caller.
        this.list = list == null ? new ArrayList<>() : list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three pictures give 4 items (three plus the add cell), and nine
        // pictures give 9 items with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() exists only while the add cell is shown, so a full grid has no
        // TYPE_CAMERA item.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // Holders are recycled between both kinds of cell, so each branch resets the scale
            // type, image, click listener and delete-button visibility.
            holder.mImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.mImg.setImageResource(android.R.drawable.ic_menu_add);
            holder.mImg.setContentDescription("添加图片");
            holder.mImg.setOnClickListener(v -> {
                if (mOnAddPicClickListener != null) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            holder.mIvDel.setVisibility(View.INVISIBLE);
            return;
        }
        holder.mIvDel.setVisibility(View.VISIBLE);
        holder.mIvDel.setOnClickListener(v -> {
            // The position is read when the click happens, not when the cell was bound, because
            // earlier deletes shift positions. The bounds check skips a holder that is no longer
            // in the adapter.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // A full grid had no add cell; it comes back at the end.
                if (list.size() == selectMax - 1) notifyItemInserted(list.size());
                // Rebinds from the removed index onward, so cells that moved bind to their new
                // entries.
                notifyItemRangeChanged(index, getItemCount());
            }
        });
        LocalMedia media = list.get(position);
        // Shows the compressed file when there is one, otherwise the cropped file, otherwise the
        // original path.
        String path = media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath();
        holder.mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.mImg.setContentDescription(path);
        GlideEngine.createGlideEngine().loadImage(context, path, holder.mImg);
        holder.mImg.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    /**
     * Holds the picture view (fiv) and the delete button (iv_del) from the gv_filter_image layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final ImageView mIvDel;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
        }
    }
}
