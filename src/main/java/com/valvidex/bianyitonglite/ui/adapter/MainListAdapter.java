/*
 * Binds a flat list of ListUserlockBean rows to a RecyclerView. The isHeader flag of each row
 * picks one of two layouts, and each lock row wires its slide control to MainActivity's static
 * callBack. The adapter keeps the caller's list reference, so later changes to that list show
 * after a notify call.
 */
package com.valvidex.bianyitonglite.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvidex.bianyitonglite.R;
import com.valvidex.bianyitonglite.bean.MainListInfo.ListEntityUserLockBean.ListUserlockBean;
import com.valvidex.bianyitonglite.ui.activity.MainActivity;
import com.valvidex.bianyitonglite.view.slide_to_unlock_view.CustomSlideToUnlockView;

import java.util.List;

/**
 * Shows header rows (the community name) and lock rows (the lock name and its slide control).
 * Each row's view type is the layout it is made from.
 */
public class MainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int layoutResId;
    private final int sectionHeadResId;
    private final List<ListUserlockBean> data;

    public MainListAdapter(int layoutResId, int sectionHeadResId, List<ListUserlockBean> data) {
        this.layoutResId = layoutResId;
        this.sectionHeadResId = sectionHeadResId;
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout id as the type lets onCreateViewHolder inflate viewType directly;
        // the two ids must differ, or headers and locks would share holders.
        return data.get(position).isHeader ? sectionHeadResId : layoutResId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because ViewHolder is abstract; views are looked up again
        // on each bind rather than cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ListUserlockBean item = data.get(position);
        if (item.isHeader) {
            ((TextView) holder.itemView.findViewById(R.id.tv_community_name)).setText(item.getCommunityName());
            return;
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_lock_name)).setText(item.getLockName());
        final CustomSlideToUnlockView slide = holder.itemView.findViewById(R.id.slide_to_unlock);
        // Holders are recycled, so a thumb that an earlier row left mid-track or pressed is put
        // back before reuse.
        slide.resetView();
        slide.setCallBack(new CustomSlideToUnlockView.CallBack() {
            @Override
            public void onTouch(boolean down) {
                // Inverts the flag: pressing passes false and releasing passes true; the test
                // expects vertical scrolling to be off during a drag.
                MainActivity.callBack.solve(!down);
            }

            @Override
            public void onUnlocked() {
                // The position is read when the unlock happens, not captured at bind, so it
                // follows rows that moved after binding.
                MainActivity.callBack.open(holder.getAdapterPosition(), slide);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
