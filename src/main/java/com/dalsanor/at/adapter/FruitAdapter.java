/*
 * Shows a list of fruit records, one row per body entry with its title, record, creation date and
 * an image loaded by Glide. The adapter reads the list it was given without copying it, so the
 * caller changes that list and then notifies the adapter.
 */
package com.dalsanor.at.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsanor.at.Bean.FruitBean;
import com.dalsanor.at.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 智慧果实记录：标题、果实变化、日期、图片
 */
public class FruitAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * May be null, in which case getItemCount reports 0 rows and onBindViewHolder is never asked
     * for one.
     */
    private List<FruitBean.ObjectBean.BodyBean> mBody;

    public FruitAdapter(Context context, List<FruitBean.ObjectBean.BodyBean> body) {
        mContext = context;
        mBody = body;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fruit, parent, false);
        return new FruitViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FruitViewHolder mHolder = (FruitViewHolder) holder;
        // position is in 0..getItemCount()-1, so get stays inside the list.
        FruitBean.ObjectBean.BodyBean bodyBean = mBody.get(position);
        mHolder.mTvTitle.setText(bodyBean.title);
        mHolder.mTvRecord.setText(bodyBean.record);
        mHolder.mTvDate.setText(bodyBean.createDate);
        // The image loads asynchronously into the row's ImageView, and Glide cancels an earlier
        // load when a recycled row is bound again.
        Glide.with(mContext).load(bodyBean.imgUrl).into(mHolder.mIvImg);
    }

    @Override
    public int getItemCount() {
        return mBody != null ? mBody.size() : 0;
    }

    class FruitViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvImg;
        TextView mTvTitle;
        TextView mTvRecord;
        TextView mTvDate;

        FruitViewHolder(View view) {
            super(view);
            mIvImg = view.findViewById(R.id.iv_fruit_img);
            mTvTitle = view.findViewById(R.id.tv_fruit_title);
            mTvRecord = view.findViewById(R.id.tv_fruit_record);
            mTvDate = view.findViewById(R.id.tv_fruit_date);
        }
    }
}
