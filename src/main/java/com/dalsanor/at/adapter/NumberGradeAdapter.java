/*
 * Shows grade cards, one per GradeContent.ObjectBean, and opens NumberBarrierActivity for a card
 * whose dispark flag is "1". onCreateViewHolder inflates item_number_grade, and NumberViewHolder
 * looks up the card's views once. onBindViewHolder then fills those views by position with text, a
 * per-item font colour and a background image loaded by Glide, and attaches the click handler. The
 * list and title passed to the constructor are kept by reference and read again at bind and click
 * time, so the list should change only together with an adapter notification.
 */
package com.dalsanor.at.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsanor.at.Activity.NumberBarrierActivity;
import com.dalsanor.at.Bean.GradeContent;
import com.dalsanor.at.R;
import com.dalsanor.at.utils.ToastUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class NumberGradeAdapter extends RecyclerView.Adapter{
    /**
     * Card data indexed by adapter position; may be null, in which case getItemCount reports zero
     * rows.
     */
    private List<GradeContent.ObjectBean> mObject;
    private Context mContext;
    /**
     * Written only inside the click handler, just before it is sent, so it holds the id of the
     * last tapped card.
     */
    private int mMathGradeId;
    /**
     * Forwarded unchanged as the "tilteName" extra to every NumberBarrierActivity this adapter
     * opens.
     */
    private String mTilteName;

    public NumberGradeAdapter(List<GradeContent.ObjectBean> object, String tilteName, Context context) {
        mObject = object;
        mContext = context;
        mTilteName = tilteName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_number_grade, parent, false);
        return new NumberViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final NumberViewHolder numberViewHolder = (NumberViewHolder) holder;
            // One colour string per item drives all four text views; Color.parseColor throws
            // IllegalArgumentException unless it has a form such as "#RRGGBB" or is a known colour
            // name.
            String fontColor = mObject.get(position).fontColor;
            TextView textView1 = numberViewHolder.mTextView1;
            textView1.setText(mObject.get(position).detail);
            textView1.setTextColor(Color.parseColor(fontColor));
            TextView textView2 = numberViewHolder.mTextView2;
            textView2.setText(mObject.get(position).applyAge);
            textView2.setTextColor(Color.parseColor(fontColor));
            TextView textView3 = numberViewHolder.mTextView3;
            textView3.setTextColor(Color.parseColor(fontColor));
            TextView textView5 = numberViewHolder.mTextView5;
            // Progress is shown as passed over total, so passChapter 3 and chapterSum 10 give
            // "3/10".
            textView5.setText(mObject.get(position).passChapter + "/" + mObject.get(position).chapterSum);
            textView5.setTextColor(Color.parseColor(fontColor));
            // Glide loads the image asynchronously and ties the request to mContext's lifecycle.
            Glide.with(mContext).load(mObject.get(position).bgImgUrl).into(numberViewHolder.mIv);

            // The listener is replaced on every bind, so a recycled row never keeps the previous
            // item's click target.
            numberViewHolder.mRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMathGradeId = mObject.get(position).mathGradeId;
                    String dispark = mObject.get(position).dispark;
                    if (dispark.equals("1")){//1可点击，进入章节选择；否则提示暂无内容
                        Intent intent = new Intent(mContext, NumberBarrierActivity.class);
                        // The id is sent as a string (7 becomes "7"), so the receiver has to read
                        // it with getStringExtra.
                        intent.putExtra("mathGradeId", mMathGradeId + "");
                        intent.putExtra("tilteName", mTilteName);
                        mContext.startActivity(intent);
                    } else {
                        ToastUtils.showShort(mContext, "暂无内容");
                    }
                }
            });
    }

    @Override
    public int getItemCount() {
        return mObject == null ? 0 : mObject.size();
    }


    /**
     * Caches the views of item_number_grade so that binding does no lookups; mRl is the tappable
     * card area.
     */
    class NumberViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mRl;
        TextView mTextView1;
        TextView mTextView2;
        TextView mTextView3;
        TextView mTextView5;
        ImageView mIv;

        public NumberViewHolder(View itemView) {
            super(itemView);
            mRl = itemView.findViewById(R.id.rl_a);
            mTextView1 = itemView.findViewById(R.id.atext1);
            mTextView2 = itemView.findViewById(R.id.atext2);
            mTextView3 = itemView.findViewById(R.id.atext3);
            mTextView5 = itemView.findViewById(R.id.atext5);
            mIv = itemView.findViewById(R.id.iv);
        }
    }
}
