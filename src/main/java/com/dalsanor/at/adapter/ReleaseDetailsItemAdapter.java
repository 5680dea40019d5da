/*
 * Lists the replies under a discussion post, one row per DiscussReplyListBean, showing the
 * replier, the person replied to and the reply text. MyItemViewHolder gets its views through
 * ButterKnife when it is created, and onBindViewHolder only sets text and a row click handler. A
 * tap shows a short toast with the position and then hands the tapped view and its position to the
 * listener given to setOnItemClickLitener. That listener has to be set before any row is tapped.
 */
package com.dalsanor.at.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsanor.at.Bean.ReleaseDetailsBean;
import com.dalsanor.at.R;
import com.dalsanor.at.utils.ToastUtils;

import java.util.List;

public class ReleaseDetailsItemAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ReleaseDetailsBean.ObjectBean.BodyBean.DiscussReplyListBean> mDiscussReplyLists;
    /**
     * Reassigned at the start of every bind, so it refers to the holder being bound only while
     * onBindViewHolder runs.
     */
    private MyItemViewHolder mMyItemViewHolder;




    public ReleaseDetailsItemAdapter(Context context, List<ReleaseDetailsBean.ObjectBean.BodyBean.DiscussReplyListBean> discussReplyList) {
        mContext = context;
        mDiscussReplyLists = discussReplyList;
    }

    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    /**
     * Receives the tapped row view and the adapter position that row had when it was last bound.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view ,int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_release_details_items, parent, false);
        return new MyItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        mMyItemViewHolder = (MyItemViewHolder) holder;

        String replyText = mDiscussReplyLists.get(position).replyText;//回复内容
        String toReplyPeopleName = mDiscussReplyLists.get(position).toReplyPeopleName;//被回复人名称
        String replyPeopleName = mDiscussReplyLists.get(position).replyPeopleName;//回复者名称

        mMyItemViewHolder.mTvUser1.setText(replyPeopleName);
        mMyItemViewHolder.mTvUser2.setText(toReplyPeopleName);
        mMyItemViewHolder.mTvData.setText(replyText);


        // The listener is replaced on every bind, so a recycled row reports its current position.
        mMyItemViewHolder.mLlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast text is the position followed by "p", for example "2p" for the third
                // row.
                ToastUtils.showShort(mContext, position + "p");
                mOnItemClickLitener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mDiscussReplyLists != null ? mDiscussReplyLists.size() : 0;
    }


    /**
     * ButterKnife.bind fills the annotated fields, so every listed id must exist in
     * item_release_details_items with the declared view type, or binding fails.
     */
    class MyItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_user1)
        TextView mTvUser1;
        @BindView(R.id.tv_user2)
        TextView mTvUser2;
        @BindView(R.id.tv_data)
        TextView mTvData;
        @BindView(R.id.ll_item)
        LinearLayout mLlItem;

        MyItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }



}
