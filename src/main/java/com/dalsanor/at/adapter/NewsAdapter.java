/*
 * Shows news notices in a RecyclerView, one row per entry in the bean's object list.
 * onCreateViewHolder inflates the item layout and wraps it in MyViewHolder, whose fields
 * ButterKnife fills in. onBindViewHolder then reads the entry at the row's position, chooses which
 * of the paired views are shown, loads pictures with Glide and formats the creation time.
 * getItemCount gives the row count and copes with a missing bean or list.
 */
package com.dalsanor.at.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsanor.at.Bean.NewsBean;
import com.dalsanor.at.R;
import com.dalsanor.at.utils.TimeUtil;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NewsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * This is the only source of rows. Each bind reads object.get(position) from it, so a position
     * must be below object.size().
     */
    private NewsBean newsBean;

    public NewsAdapter(Context mContext, NewsBean newsBean) {
        this.mContext = mContext;
        this.newsBean = newsBean;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView itself attaches the row to parent later.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder mHolder = (MyViewHolder) holder;
        String createDate = newsBean.object.get(position).createDate;
        String friendId = newsBean.object.get(position).friendId;
        String imgUrl = newsBean.object.get(position).imgUrl;
        String userImg = newsBean.object.get(position).userImg;
        String userName = newsBean.object.get(position).userName;
        String msgType = newsBean.object.get(position).msgType;
        String inputText = newsBean.object.get(position).inputText;
        String text = newsBean.object.get(position).text;

        //所有控件先显示
        mHolder.mImgAttention.setVisibility(View.VISIBLE);
        // Holders are reused between rows, so views hidden for an earlier entry are shown again
        // before this entry's branches run.
        mHolder.mImgLike.setVisibility(View.VISIBLE);
        mHolder.mTvAttention.setVisibility(View.VISIBLE);
        mHolder.mTvContent.setVisibility(View.VISIBLE);

        // A thumbUp entry shows the like icon and hides the text. Any other type shows inputText
        // and hides the icon.
        if (msgType.equals("thumbUp")){//点赞
            mHolder.mTvContent.setVisibility(View.GONE);
            mHolder.mImgLike.setVisibility(View.VISIBLE);
        }else {
            mHolder.mTvContent.setVisibility(View.VISIBLE);

            mHolder.mImgLike.setVisibility(View.GONE);
            mHolder.mTvContent.setText(inputText);
        }

        // When the avatar URL is null, a fixed drawable is set, so a reused holder does not keep
        // the previous user's picture.
        if (userImg!= null){
            Glide.with(mContext).load(userImg).into(mHolder.mIvUserImage);
        }else {
            mHolder.mIvUserImage.setImageResource(R.drawable.img_circle_avatar_weodenglu);
        }
        // The right-hand image and text are alternatives. With an imgUrl the image is loaded and
        // shown and the text is hidden; without one, the text shows the entry's text.
        if (imgUrl!= null){
            Glide.with(mContext).load(imgUrl).into(mHolder.mImgAttention);
            mHolder.mImgAttention.setVisibility(View.VISIBLE);
            mHolder.mTvAttention.setVisibility(View.GONE);
        }else {
            mHolder.mImgAttention.setVisibility(View.GONE);
            mHolder.mTvAttention.setVisibility(View.VISIBLE);
            mHolder.mTvAttention.setText(text);
        }
        mHolder.mTvUser.setText(userName);


        // Example: if the parsed time is 1,500,000,000,123 ms, integer division gives
        // 1,500,000,000 seconds, which TimeUtil.getChatTimeStr then formats. The string is read in
        // the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(createDate);
            long data = date.getTime() / 1000;
            mHolder.mTvData.setText(TimeUtil.getChatTimeStr(data));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the bean or its list is null, so an adapter built before data arrives
        // shows an empty list.
        if (newsBean != null && newsBean.object != null) {
            return newsBean.object.size();
        } else {
            return 0;
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_userImage)
        CircleImageView mIvUserImage;
        @BindView(R.id.tv_user)
        TextView mTvUser;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_data)
        TextView mTvData;
        @BindView(R.id.img_attention)
        ImageView mImgAttention;
        @BindView(R.id.tv_attention)
        TextView mTvAttention;
        @BindView(R.id.ll_item)
        LinearLayout mLlItem;
        @BindView(R.id.img_like)
        ImageView mImgLike;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
