/*
 * Shows a list of Messages as a vertical timeline in a RecyclerView. Each row is inflated from
 * item_process_detail_list and shows a ball image and a connecting line. The line's top margin and
 * height depend on whether the row is first, last or in the middle, and each row also shows the
 * message's two text fields. Data arrives only through setProcessDetailList, which replaces the
 * whole list and redraws every row.
 */
package com.elmelin.householdpowerplants.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.network.bean.Messages;
import com.elmelin.householdpowerplants.util.DensityUtils;
import com.elmelin.householdpowerplants.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ProcessDetailAdapter extends RecyclerView.Adapter<ProcessDetailAdapter.ViewHolder> {

    @NonNull
    private List<Messages> processList = new ArrayList<>();

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list appear only after
     * another notify; notifyDataSetChanged rebinds every row.
     */
    public void setProcessDetailList(@NonNull List<Messages> list) {
        this.processList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProcessDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_process_detail_list, parent, false);
        return new ProcessDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProcessDetailAdapter.ViewHolder holder, int position) {
        Messages msg = processList.get(position);
        // Every branch sets both topMargin and height because RecyclerView reuses holders; without
        // that, a row would keep the line layout of the position it showed before. With a single
        // item, position 0 is also the last, but this check comes first, so that row gets the grey
        // ball and the first-row line.
        if (position == 0) {
            holder.ivBall.setImageResource(R.drawable.ball_grey);
            // The cast requires vLine's parent to give it margin-capable layout params. The first
            // row's line starts 12 dp below the top, converted by DensityUtils.dip2px, and fills
            // the rest of the row.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.vLine.getLayoutParams();
            params.topMargin = DensityUtils.dip2px(holder.itemView.getContext(), 12);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.vLine.setLayoutParams(params);
        } else if (position == processList.size() - 1) {
            holder.ivBall.setImageResource(R.drawable.ball_red);
            // The last row's line has no top margin and a fixed 12 dp height, so it stops near the
            // top of the row beside the red ball.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.vLine.getLayoutParams();
            params.topMargin = DensityUtils.dip2px(holder.itemView.getContext(), 0);
            params.height = DensityUtils.dip2px(holder.itemView.getContext(), 12);
            holder.vLine.setLayoutParams(params);
        } else {
            holder.ivBall.setImageResource(R.drawable.ball_grey);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.vLine.getLayoutParams();
            params.topMargin = DensityUtils.dip2px(holder.itemView.getContext(), 0);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.vLine.setLayoutParams(params);
        }

        // getC() supplies the content text and getD() the date text, each passed through
        // StringUtil.getStringW before display.
        holder.tvContent.setText(StringUtil.getStringW(msg.getC()));
        holder.tvDate.setText(StringUtil.getStringW(msg.getD()));
    }

    @Override
    public int getItemCount() {
        return processList.size();
    }

    /**
     * Finds the four child views once per inflated row, so binding a reused row does not search
     * the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvContent, tvDate;
        public ImageView ivBall;
        public View vLine;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            ivBall = (ImageView) itemView.findViewById(R.id.ivBall);
            vLine = itemView.findViewById(R.id.vLine);
        }
    }
}
