/*
 * Shows a list of drawables in a RecyclerView, one row per resource id in the given list. Each row
 * inflates item_my_bg, and its holder binds two image views through Butter Knife. Binding sets the
 * first image from the id at that position.
 */
package com.dalsanor.at.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsanor.at.R;

import java.util.List;

public class MyBgAdapter extends RecyclerView.Adapter {
    private List<Integer> mlist;
    private Context mContext;

    public MyBgAdapter(List<Integer> list, Context context) {
        // The list is stored as given and must be non-null, since getItemCount reads its size
        // directly.
        this.mlist = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_bg,parent,false);
        return new MyBgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyBgViewHolder  mHolder   = (MyBgViewHolder) holder;
        // Unboxing the entry requires the list to hold no null entries.
        int  bg = mlist.get(position);

        mHolder.mImgMyBg.setImageResource(bg);
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    static class MyBgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_my_bg)
        ImageView mImgMyBg;
        @BindView(R.id.img_yes)
        ImageView mImgYes;
        MyBgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
