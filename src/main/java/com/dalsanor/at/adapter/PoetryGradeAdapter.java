/*
 * Shows the poetry levels as cards and opens PoetryBarrierActivity for the tapped level. It reuses
 * the item_number_grade layout. onBindViewHolder fills each card by position from
 * LevelContent.ObjectBean: level name, age, medal progress and an image loaded by Glide, with all
 * text in one per-item font colour. It then sets a click listener that forwards the level's id and
 * name. Every card is tappable, with no lock check.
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

import com.dalsanor.at.Activity.PoetryBarrierActivity;
import com.dalsanor.at.Bean.LevelContent;
import com.dalsanor.at.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class PoetryGradeAdapter extends RecyclerView.Adapter {
    private List<LevelContent.ObjectBean> mObject;
    private Context mContext;
    /**
     * Reassigned at the start of every bind, so it refers to the holder being bound only while
     * onBindViewHolder runs.
     */
    private PoetryViewHolder mPoetryViewHolder;
    /**
     * Written only in the click handler, just before it is sent, so it holds the id of the last
     * tapped level.
     */
    private int mGradeId;

    public PoetryGradeAdapter(List<LevelContent.ObjectBean> object, Context context) {
        mObject = object;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_number_grade, parent, false);
        return new PoetryViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        mPoetryViewHolder = (PoetryViewHolder) holder;
        // Color.parseColor throws IllegalArgumentException unless the string has a form such as
        // "#RRGGBB" or is a known colour name, and one value colours all four text views.
        String fontColor = mObject.get(position).fontColor;
        TextView textView1 = mPoetryViewHolder.mTextView1;
        textView1.setText(mObject.get(position).grade);
        textView1.setTextColor(Color.parseColor(fontColor));
        TextView textView2 = mPoetryViewHolder.mTextView2;
        textView2.setText(mObject.get(position).age);
        textView2.setTextColor(Color.parseColor(fontColor));
        TextView textView3 = mPoetryViewHolder.mTextView3;
        textView3.setTextColor(Color.parseColor(fontColor));
        TextView textView5 = mPoetryViewHolder.mTextView5;
        // Medal progress as earned over total, so medalCount 4 and medalAllCount 12 give "4/12".
        textView5.setText(mObject.get(position).medalCount + "/" + mObject.get(position).medalAllCount);
        textView5.setTextColor(Color.parseColor(fontColor));
        Glide.with(mContext).load(mObject.get(position).img).into(mPoetryViewHolder.mIv);

        // The listener is replaced on every bind, so a recycled card opens the level it now shows.
        mPoetryViewHolder.mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGradeId = mObject.get(position).gradeId;
                String grade = mObject.get(position).grade;
                Intent intent = new Intent(mContext, PoetryBarrierActivity.class);
                // The id goes out as an int, so the receiver reads it with getIntExtra, while the
                // level name goes under the key "级别".
                intent.putExtra("gradeId", mGradeId);
                intent.putExtra("级别", grade);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mObject == null ? 0 : mObject.size();
    }


    /**
     * Looks up the same view ids as the number grade holder because both adapters inflate
     * item_number_grade.
     */
    class PoetryViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mRl;
        TextView mTextView1;
        TextView mTextView2;
        TextView mTextView3;
        TextView mTextView5;
        ImageView mIv;

        public PoetryViewHolder(View itemView) {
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
