/*
 * Lists the poems of one chapter with each poem's lock state and up to three earned stars. For an
 * unlocked poem, it asks the server whether the user may start before opening LearnPoetryActivity.
 * A tap posts subject "poem", the user id and the poem name to the deductFruit endpoint and parses
 * the reply with Gson into DeductFruitBean. Only when success is "1" does it go on, either opening
 * the lesson at once (object "1") or after a yes/no dialog. The chapter, grade and user ids from
 * the constructor go into every launch bundle, and setNewList swaps the whole list and redraws.
 */
package com.dalsanor.at.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsanor.at.Activity.LearnPoetryActivity;
import com.dalsanor.at.Bean.DeductFruitBean;
import com.dalsanor.at.Bean.PoteryMainBodyContent;
import com.dalsanor.at.R;
import com.dalsanor.at.utils.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;

public class PoetryChapterFragmentRecyclerViewAdapter extends RecyclerView.Adapter{

    private Context mContext;
    private List<PoteryMainBodyContent.ObjectBean.PoetryListBean> mPoetryList;
    /**
     * Reassigned at the start of every bind, so it refers to the holder being bound only while
     * onBindViewHolder runs.
     */
    private PoteryViewHolder mPoteryViewHolder;
    private String mBill;
    private int mChapterId;
    private int mGradeId;
    /**
     * Sent both as a request parameter and as the "userId" extra of the lesson screen.
     */
    private int mUserId;
    private String mRank;
    private String mChapter;

    public PoetryChapterFragmentRecyclerViewAdapter(Context context, List<PoteryMainBodyContent.ObjectBean.PoetryListBean> poetryList, int chapterId, int gradeId, int userId, String rank, String chapter) {
        mContext = context;
        mPoetryList = poetryList;
        mChapterId = chapterId;
        mGradeId = gradeId;
        mUserId = userId;
        mRank = rank;
        mChapter = chapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_potery_chapter, parent, false);
        return new PoteryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        mPoteryViewHolder = (PoteryViewHolder) holder;

        mPoteryViewHolder.mPoteryName.setText(mPoetryList.get(position).poemName);
        mPoteryViewHolder.mPoetName.setText(mPoetryList.get(position).author);
        // onClick is the item's unlock flag: only 1 gives the passed background and a tap handler,
        // and any other value falls to the grey, untappable branch.
        final int onClick = mPoetryList.get(position).onClick;
        if (onClick == 1) {
            // Set on every bind because a recycled row may still carry the grey background of a
            // locked poem.
            mPoteryViewHolder.mThrough.setBackgroundResource(R.drawable.through_bg);
            mPoteryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {//object为1直接进入，否则弹框确认后进入
                @Override
                public void onClick(View v) {
                    // Read when the row is tapped, using the position captured when the row was
                    // bound.
                    final String poemName = mPoetryList.get(position).poemName;
                    final int poemId = mPoetryList.get(position).id;

                    // The request runs asynchronously, and only its reply decides what happens
                    // next; a network error shows the "获取数据失败" toast and opens nothing.
                    OkHttpUtils.post()
                            .url("https://api.server.example/ATServer/deductFruit")
                            .addParams("subject", "poem")
                            .addParams("userId", mUserId + "")
                            .addParams("lessonTitle", poemName)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtils.showShort(mContext, "获取数据失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // Only a success value of "1" continues; any other value ends
                                    // the tap without feedback.
                                    DeductFruitBean bean = new Gson().fromJson(response, DeductFruitBean.class);
                                    String message = bean.success;
                                    if (message.equals("1")) {
                                        // object is the server's verdict and is also passed on as
                                        // the "bill" extra: "1" opens the lesson directly, and any
                                        // other value first asks for confirmation.
                                        final String object = bean.object;
                                        if (object.equals("1")) {//直接进入学习界面
                                            Intent intent = new Intent(mContext, LearnPoetryActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("position", (Serializable) mPoetryList);
                                            bundle.putString("mPoemName", poemName);//学习的内容标题
                                            bundle.putString("bill", object);
                                            bundle.putInt("userId", mUserId);//用户id
                                            bundle.putInt("gradeId", mGradeId);//等级
                                            bundle.putInt("position", poemId);//点击内容的id
                                            bundle.putInt("chapterId", mChapterId);//章节
                                            intent.putExtras(bundle);
                                            mContext.startActivity(intent);
                                        } else {
                                            // A new dialog is built for each tap from math_dialog
                                            // with dialog_style; because it is cancelable, back or
                                            // an outside touch closes it just like "no".
                                            final Dialog dialog = new Dialog(mContext, R.style.dialog_style);
                                            dialog.setContentView(R.layout.math_dialog);
                                            dialog.setCancelable(true);
                                            TextView no = dialog.findViewById(R.id.no);
                                            TextView yes = dialog.findViewById(R.id.yes);
                                            no.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            yes.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The dialog closes first, then the lesson opens
                                                    // with the same extras as the direct path.
                                                    dialog.dismiss();
                                                    Intent intent = new Intent(mContext, LearnPoetryActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("position", (Serializable) mPoetryList);
                                                    bundle.putString("mPoemName", poemName);//学习的内容标题
                                                    bundle.putString("bill", object);
                                                    bundle.putInt("userId", mUserId);//用户id
                                                    bundle.putInt("gradeId", mGradeId);//等级
                                                    bundle.putInt("position", poemId);//点击内容的id
                                                    bundle.putInt("chapterId", mChapterId);//章节
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);

                                                }
                                            });
                                            dialog.show();
                                        }
                                    }
                                }
                            });
                }
            });
        } else {//未解锁的不能点，复用的行要去掉上一首的背景和点击
            // 0xFFDDDDDD is an opaque light grey (alpha FF), marking the poem as not yet unlocked.
            mPoteryViewHolder.mThrough.setBackgroundColor(0xFFDDDDDD);
            mPoteryViewHolder.itemView.setOnClickListener(null);
        }

        // obtainStar counts earned stars: values 1 to 3 fill that many stars from the left (2
        // fills mOneStar and mTwoStar), and 0 or any other value leaves all three empty after the
        // reset below.
        int star = mPoetryList.get(position).obtainStar;
        //复用的行先把星星都恢复成空的
        mPoteryViewHolder.mOneStar.setImageResource(android.R.drawable.btn_star_big_off);
        mPoteryViewHolder.mTwoStar.setImageResource(android.R.drawable.btn_star_big_off);
        mPoteryViewHolder.mThreeStar.setImageResource(android.R.drawable.btn_star_big_off);
        if (star == 1) {
            mPoteryViewHolder.mOneStar.setImageResource(R.drawable.xingxing_youse);
        } else if (star == 2) {
            mPoteryViewHolder.mOneStar.setImageResource(R.drawable.xingxing_youse);
            mPoteryViewHolder.mTwoStar.setImageResource(R.drawable.xingxing_youse);
        } else if (star == 3) {
            mPoteryViewHolder.mOneStar.setImageResource(R.drawable.xingxing_youse);
            mPoteryViewHolder.mTwoStar.setImageResource(R.drawable.xingxing_youse);
            mPoteryViewHolder.mThreeStar.setImageResource(R.drawable.xingxing_youse);
        }
    }



    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a crash before data arrives.
        return mPoetryList == null ? 0 : mPoetryList.size();
    }

    /**
     * Replaces the list reference and redraws every row; click handlers bound earlier also read
     * mPoetryList when tapped, so they see the new list.
     */
    public void setNewList(List<PoteryMainBodyContent.ObjectBean.PoetryListBean> list) {
        mPoetryList = list;
        notifyDataSetChanged();
    }

    /**
     * The three star views map to imageView5, imageView3 and imageView4, filled in that
     * left-to-right order by onBindViewHolder.
     */
    class PoteryViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mRvThrough;
        TextView mPoteryName;
        TextView mPoetName;
        TextView mThrough;
        ImageView mOneStar;
        ImageView mTwoStar;
        ImageView mThreeStar;

        public PoteryViewHolder(View itemView) {
            super(itemView);

            mRvThrough = itemView.findViewById(R.id.rv_through);
            mPoteryName = itemView.findViewById(R.id.tv_potery_name);
            mPoetName = itemView.findViewById(R.id.tv_poem_name);
            mThrough = itemView.findViewById(R.id.tv_passThrough);
            mOneStar = itemView.findViewById(R.id.imageView5);
            mTwoStar = itemView.findViewById(R.id.imageView3);
            mThreeStar = itemView.findViewById(R.id.imageView4);
        }
    }
}
