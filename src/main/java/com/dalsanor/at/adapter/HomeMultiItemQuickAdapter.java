/*
 * Binds home-screen sections into a list, where each section shows a title and a three-column grid
 * of lesson cards built by the nested adapter. Tapping a card posts the subject, user id and
 * lesson title to the deductFruit endpoint. The JSON reply decides whether the lesson opens at
 * once, opens only after the user confirms in a dialog, or does not open at all. English and math
 * lessons open MathActivity or MathTestActivity depending on the lesson code, and poem lessons
 * open LearnPoetryActivity.
 */
package com.dalsanor.at.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsanor.at.Activity.LearnPoetryActivity;
import com.dalsanor.at.Activity.MathActivity;
import com.dalsanor.at.Activity.MathTestActivity;
import com.dalsanor.at.Bean.DeductFruitBean;
import com.dalsanor.at.Bean.GetMainInfoBean;
import com.dalsanor.at.R;
import com.dalsanor.at.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Multi-type adapter where ITEM_JOIN is the only type registered. Each row is one BodyBean section
 * whose lessons are shown by a freshly created HomeItemAdapter.
 */
public class HomeMultiItemQuickAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Used to build each grid layout manager and handed to every inner adapter, which uses it for
     * Glide, toasts, dialogs and starting activities.
     */
    private Context mContext;
    /**
     * The same list reference passed to the base adapter in the constructor. setNewData reassigns
     * it so that refresh always edits the list currently being shown.
     */
    private List<MultiItemEntity> list;
    /**
     * Reassigned in every convert call, so it only refers to the adapter of the most recently
     * bound section, not to any particular row.
     */
    private HomeItemAdapter mAdapter;
    /**
     * Overwritten on each bind with the current row's grid view; it does not identify a row
     * between binds.
     */
    private RecyclerView mRlvItem;
    /**
     * Points at the studyInfo of the section bound most recently, and changes on every convert
     * call.
     */
    private List<GetMainInfoBean.ObjectBean.BodyBean.StudyInfoBean> mStudyInfo;
    /**
     * Sent as the userId form parameter for english and math lessons. The poem branch reads the id
     * from SharedPreferences instead.
     */
    private int mUserId;

    public HomeMultiItemQuickAdapter(List<MultiItemEntity> data, Context context, int userId) {
        super(data);
        mContext = context;
        list = data;
        mUserId = userId;

        // Maps the ITEM_JOIN view type to the section layout. Items that report any other type
        // have no layout registered here, and convert binds nothing for them.
        addItemType(GetMainInfoBean.ITEM_JOIN, R.layout.fragment_home_item);

    }

    /**
     * Keeps the local list field pointing at the same list the base adapter now holds, so a later
     * refresh clears and refills the displayed data rather than a stale list.
     */
    @Override
    public void setNewData(List<MultiItemEntity> list) {
        this.list = list;
        super.setNewData(list);
    }

    /**
     * Called by the base adapter for each visible row. It fills in the title, then either shows
     * the empty placeholder or attaches a new lesson grid.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case GetMainInfoBean.ITEM_JOIN:
                // The cast assumes every item reporting ITEM_JOIN is a BodyBean; an item of any
                // other class would throw ClassCastException here.
                GetMainInfoBean.ObjectBean.BodyBean body = (GetMainInfoBean.ObjectBean.BodyBean) item;

                ImageView img_bg = helper.getView(R.id.img_bg);
                LinearLayout view = helper.getView(R.id.ll_item);
                helper.setText(R.id.home_item_tv_tilit, body.titleName);

                mRlvItem = helper.getView(R.id.rlv_item);
                mStudyInfo = body.studyInfo;

                // An empty lesson list shows the placeholder image and detaches any adapter, so a
                // recycled row does not keep showing the previous section's cards. A null
                // studyInfo would throw NullPointerException on size().
                if (mStudyInfo.size() == 0) {
                    img_bg.setVisibility(View.VISIBLE);
                    mRlvItem.setAdapter(null);
                } else {
                    // The placeholder is hidden whenever there is at least one lesson, so the grid
                    // takes its place.
                    img_bg.setVisibility(View.GONE);
                    // Three cards per row: for example, seven lessons lay out as rows of 3, 3 and
                    // 1.
                    GridLayoutManager gm = new GridLayoutManager(mContext, 3);
                    mRlvItem.setLayoutManager(gm);
                    // A new inner adapter is created on every bind, holding this body and the user
                    // id. No state is carried over from an earlier bind of the same row.
                    mAdapter = new HomeItemAdapter(body, mContext,mUserId);
                    mRlvItem.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Empties the current list in place, copies in every element of newList, then rebinds all
     * rows. The list object itself is kept, so the base adapter keeps rendering the same
     * reference.
     */
    public void refresh(List<MultiItemEntity> newList) {
        list.removeAll(list);
        list.addAll(newList);
        notifyDataSetChanged();
    }

    /**
     * Grid adapter for one section's lessons. Positions index straight into mBodyBean.studyInfo,
     * and each card's click starts the deductFruit request and the lesson launch.
     */
    private static class HomeItemAdapter extends RecyclerView.Adapter {

        /**
         * Single source for both the cards and the click data; the card count and every lookup
         * read from its studyInfo list.
         */
        private GetMainInfoBean.ObjectBean.BodyBean mBodyBean;
        private Context mContext;

        /**
         * Holds whichever holder was bound last, because onBindViewHolder overwrites it on every
         * call.
         */
        private HomeViewHolder mHomeViewHolder;
        /**
         * Used as the userId form parameter in the english and math requests.
         */
        private int mUserId;

        public HomeItemAdapter(GetMainInfoBean.ObjectBean.BodyBean bodyBean, Context context, int userId) {
            mBodyBean = bodyBean;
            mContext = context;
            mUserId = userId;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates each card with the parent passed in but not attached (false), so the card
            // gets layout params from the parent and RecyclerView adds it itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_items, parent, false);
            return new HomeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Every holder here comes from onCreateViewHolder, so the cast to HomeViewHolder
            // matches what was created.
            mHomeViewHolder = (HomeViewHolder) holder;

            String imgUrl = mBodyBean.studyInfo.get(position).imgUrl;
            // Glide loads the lesson image into the card in the background.
            Glide.with(mContext).load(imgUrl).into(mHomeViewHolder.mHomeItemsImg);

            mHomeViewHolder.mHomeItemsTvTest.setText(mBodyBean.studyInfo.get(position).title);
            mHomeViewHolder.mHomeItemsTv.setText(mBodyBean.studyInfo.get(position).goStudy);

            // Sets a new listener on each bind. The position it captures is the one passed to this
            // bind, and every lookup inside the click uses that position.
            mHomeViewHolder.mLlHomeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    
                    // All lesson fields are read from mBodyBean at click time, not at bind time,
                    // so they reflect the list contents when the user taps.
                    final String lessonType = mBodyBean.studyInfo.get(position).lessonType;
                    final String chapter = mBodyBean.studyInfo.get(position).chapter;
                    final String title = mBodyBean.studyInfo.get(position).title;
                    final String subject = mBodyBean.studyInfo.get(position).subject;
                    final String lesson = mBodyBean.studyInfo.get(position).lession;
                    final String mathGradeId = mBodyBean.studyInfo.get(position).mathGradeId;

                    // Selects a branch by lesson type. A type other than english, math or poem
                    // does nothing, and a null lessonType throws NullPointerException because a
                    // Java string switch calls hashCode on it.
                    switch (lessonType) {
                        case "english":
                            // All three branches post to the same endpoint; only the subject
                            // parameter, the screen launched and the tilteName label differ.
                            String englishUrl = "https://www.server.example/ATServer/deductFruit";
                            OkHttpUtils.post().url(englishUrl)
                                    .addParams("subject", "english")
                                    .addParams("userId", mUserId + "")
                                    .addParams("lessonTitle", title)
                                    .build().execute(new StringCallback() {
                                // On a network or request failure a short toast is shown and no
                                // lesson is opened.
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtils.showShort(mContext, "获取数据失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // The reply is parsed into DeductFruitBean, and both success
                                    // and object are compared as strings.
                                    DeductFruitBean deductFruitBean = new Gson().fromJson(response, DeductFruitBean.class);

                                    // If success is anything but "1", the callback ends silently:
                                    // no toast, no dialog and no navigation.
                                    if (deductFruitBean.success.equals("1")) {

                                        // An object value of "1" opens the lesson immediately. Any
                                        // other value opens a confirmation dialog first, and the
                                        // lesson opens only if the user taps yes.
                                        if (deductFruitBean.object.equals("1")) {

                                            // Lesson codes that contain "p" or "test" anywhere go
                                            // to MathTestActivity, and all others go to
                                            // MathActivity. For example, "3" opens MathActivity,
                                            // while "test1" or "p2" opens MathTestActivity.
                                            if (!lesson.contains("p") && !lesson.contains("test")) {
                                                Intent intentEnglish = new Intent(mContext, MathActivity.class);
                                                intentEnglish.putExtra("subject", subject);
                                                intentEnglish.putExtra("chapter", chapter);
                                                intentEnglish.putExtra("lesson", lesson);
                                                intentEnglish.putExtra("mathGradeId", mathGradeId);
                                                intentEnglish.putExtra("title", title);
                                                intentEnglish.putExtra("tilteName", "启蒙英语");

                                                // The bill extra carries the server's object value,
                                                // which is always "1" on this direct path.
                                                intentEnglish.putExtra("bill", deductFruitBean.object);
                                                mContext.startActivity(intentEnglish);

                                            } else {
                                                Intent intentEnglish = new Intent(mContext, MathTestActivity.class);
                                                intentEnglish.putExtra("subject", subject);
                                                intentEnglish.putExtra("chapter", chapter);
                                                intentEnglish.putExtra("lesson", lesson);
                                                intentEnglish.putExtra("mathGradeId", mathGradeId);
                                                intentEnglish.putExtra("title", title);
                                                intentEnglish.putExtra("tilteName", "启蒙英语");

                                                intentEnglish.putExtra("bill", deductFruitBean.object);
                                                mContext.startActivity(intentEnglish);
                                            }

                                        } else {

                                            // The dialog uses the custom dialog_style theme and is
                                            // cancelable, so pressing back or tapping outside
                                            // closes it without opening the lesson.
                                            final Dialog dialog = new Dialog(mContext, R.style.dialog_style);

                                            dialog.setContentView(R.layout.math_dialog);
                                            dialog.setCancelable(true);

                                            // The views are looked up only after setContentView.
                                            // If math_dialog lacked either id, the
                                            // setOnClickListener calls below would throw
                                            // NullPointerException.
                                            TextView no = dialog.findViewById(R.id.no);
                                            TextView yes = dialog.findViewById(R.id.yes);

                                            no.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    // Declining only closes the dialog; no lesson opens
                                                    // and the card is not rebound.
                                                    dialog.dismiss();
                                                }
                                            });

                                            // Confirming uses the same lesson-code routing as the
                                            // direct path. Here bill carries the non-"1" object
                                            // value, so the receiving screen gets a different bill
                                            // than on the direct path.
                                            yes.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    if (!lesson.contains("p") && !lesson.contains("test")) {
                                                        Intent intentEnglish = new Intent(mContext, MathActivity.class);
                                                        intentEnglish.putExtra("subject", subject);
                                                        intentEnglish.putExtra("chapter", chapter);
                                                        intentEnglish.putExtra("lesson", lesson);
                                                        intentEnglish.putExtra("mathGradeId", mathGradeId);
                                                        intentEnglish.putExtra("title", title);
                                                        intentEnglish.putExtra("tilteName", "启蒙英语");

                                                        intentEnglish.putExtra("bill", deductFruitBean.object);
                                                        mContext.startActivity(intentEnglish);

                                                    } else {
                                                        Intent intentEnglish = new Intent(mContext, MathTestActivity.class);
                                                        intentEnglish.putExtra("subject", subject);
                                                        intentEnglish.putExtra("chapter", chapter);
                                                        intentEnglish.putExtra("lesson", lesson);
                                                        intentEnglish.putExtra("mathGradeId", mathGradeId);
                                                        intentEnglish.putExtra("title", title);
                                                        intentEnglish.putExtra("tilteName", "启蒙英语");

                                                        intentEnglish.putExtra("bill", deductFruitBean.object);
                                                        mContext.startActivity(intentEnglish);
                                                    }

                                                    // The dialog is dismissed after the activity start
                                                    // is requested, and then only this card is rebound
                                                    // rather than the whole grid.
                                                    dialog.dismiss();
                                                    notifyItemChanged(position);
                                                }
                                            });

                                            dialog.show();
                                        }
                                    }
                                }
                            });
                            break;
                        // Mirrors the english branch step for step, differing only in the subject
                        // parameter "math" and the tilteName label.
                        case "math":
                            String mathUrl = "https://www.server.example/ATServer/deductFruit";
                            OkHttpUtils.post().url(mathUrl)
                                    .addParams("subject", "math")
                                    .addParams("userId", mUserId + "")
                                    .addParams("lessonTitle", title)
                                    .build().execute(new StringCallback() {
                                // On failure the same short toast is shown, and no math screen is
                                // started.
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtils.showShort(mContext, "获取数据失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    DeductFruitBean deductFruitBean = new Gson().fromJson(response, DeductFruitBean.class);

                                    // A success value other than "1" ends the callback without any
                                    // feedback to the user.
                                    if (deductFruitBean.success.equals("1")) {

                                        // Same decision as the english branch: "1" opens directly,
                                        // and any other object value asks for confirmation first.
                                        if (deductFruitBean.object.equals("1")) {

                                            // Same routing rule: a lesson code containing "p" or
                                            // "test" opens the test screen, and any other code
                                            // opens MathActivity.
                                            if (!lesson.contains("p") && !lesson.contains("test")) {
                                                Intent intentMath = new Intent(mContext, MathActivity.class);
                                                intentMath.putExtra("subject", subject);
                                                intentMath.putExtra("chapter", chapter);
                                                intentMath.putExtra("lesson", lesson);
                                                intentMath.putExtra("mathGradeId", mathGradeId);
                                                intentMath.putExtra("title", title);

                                                intentMath.putExtra("bill", deductFruitBean.object);
                                                intentMath.putExtra("tilteName", "启蒙算数");
                                                mContext.startActivity(intentMath);
                                            } else {
                                                Intent intentMath = new Intent(mContext, MathTestActivity.class);
                                                intentMath.putExtra("subject", subject);
                                                intentMath.putExtra("chapter", chapter);
                                                intentMath.putExtra("lesson", lesson);
                                                intentMath.putExtra("mathGradeId", mathGradeId);
                                                intentMath.putExtra("title", title);

                                                intentMath.putExtra("bill", deductFruitBean.object);
                                                intentMath.putExtra("tilteName", "启蒙算数");
                                                mContext.startActivity(intentMath);
                                            }

                                        } else {

                                            // The confirmation dialog uses the same math_dialog
                                            // layout and cancel behavior as the english branch.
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

                                            // Confirming launches the routed math screen, closes
                                            // the dialog and rebinds this card's position.
                                            yes.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    if (!lesson.contains("p") && !lesson.contains("test")) {
                                                        Intent intentMath = new Intent(mContext, MathActivity.class);
                                                        intentMath.putExtra("subject", subject);
                                                        intentMath.putExtra("chapter", chapter);
                                                        intentMath.putExtra("lesson", lesson);
                                                        intentMath.putExtra("mathGradeId", mathGradeId);
                                                        intentMath.putExtra("title", title);

                                                        intentMath.putExtra("bill", deductFruitBean.object);
                                                        intentMath.putExtra("tilteName", "启蒙算数");
                                                        mContext.startActivity(intentMath);
                                                    } else {
                                                        Intent intentMath = new Intent(mContext, MathTestActivity.class);
                                                        intentMath.putExtra("subject", subject);
                                                        intentMath.putExtra("chapter", chapter);
                                                        intentMath.putExtra("lesson", lesson);
                                                        intentMath.putExtra("mathGradeId", mathGradeId);
                                                        intentMath.putExtra("title", title);

                                                        intentMath.putExtra("bill", deductFruitBean.object);
                                                        intentMath.putExtra("tilteName", "启蒙算数");
                                                        mContext.startActivity(intentMath);
                                                    }

                                                    dialog.dismiss();
                                                    notifyItemChanged(position);

                                                }
                                            });

                                            dialog.show();

                                        }
                                    }
                                }
                            });
                            break;
                        // Poem lessons always open LearnPoetryActivity, passing the values in a
                        // Bundle instead of individual extras; the lesson code does not affect
                        // routing here.
                        case "poem":
                            String poemUrl = "https://www.server.example/ATServer/deductFruit";
                            OkHttpUtils.post().url(poemUrl)
                                    .addParams("subject", "poem")
                                    .addParams("userId", mUserId + "")
                                    .addParams("lessonTitle", title)
                                    .build().execute(new StringCallback() {
                                // The failure path matches the other subjects: a toast and no
                                // navigation.
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtils.showShort(mContext, "获取数据失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    DeductFruitBean deductFruitBean = new Gson().fromJson(response, DeductFruitBean.class);

                                    if (deductFruitBean.success.equals("1")) {

                                        if (deductFruitBean.object.equals("1")) {
                                            // The poem id is read from the current list when the
                                            // reply arrives, not when the card was tapped.
                                            final String poemId = mBodyBean.studyInfo.get(position).poemId;
                                            // This local variable shadows the field. The poem
                                            // screen receives the id stored under "id" in the "SP"
                                            // preferences (0 if absent), while the request itself
                                            // sent the field's value.
                                            int mUserId = mContext.getSharedPreferences("SP", mContext.MODE_PRIVATE).getInt("id", 0);

                                            Intent intentPoem = new Intent(mContext, LearnPoetryActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("mPoemName", title);
                                            bundle.putString("bill", deductFruitBean.object);
                                            bundle.putInt("userId", mUserId);
                                            // Both poemId and chapter must be decimal integer
                                            // strings. For example, "12" gives position 12, but
                                            // null, "" or "a1" throws NumberFormatException inside
                                            // the callback.
                                            bundle.putInt("position", Integer.parseInt(poemId));
                                            bundle.putInt("chapterId", Integer.parseInt(chapter));
                                            intentPoem.putExtras(bundle);
                                            mContext.startActivity(intentPoem);

                                        } else {

                                            // Same confirmation flow as the other subjects, used
                                            // when object is not "1".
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

                                                    // Repeats the direct path's lookups at confirmation
                                                    // time, with the same preference-based user id and
                                                    // the same integer parsing rules.
                                                    final String poemId = mBodyBean.studyInfo.get(position).poemId;
                                                    int mUserId = mContext.getSharedPreferences("SP", mContext.MODE_PRIVATE).getInt("id", 0);

                                                    Intent intentPoem = new Intent(mContext, LearnPoetryActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("mPoemName", title);
                                                    bundle.putString("bill", deductFruitBean.object);
                                                    bundle.putInt("userId", mUserId);
                                                    bundle.putInt("position", Integer.parseInt(poemId));
                                                    bundle.putInt("chapterId", Integer.parseInt(chapter));
                                                    intentPoem.putExtras(bundle);
                                                    mContext.startActivity(intentPoem);

                                                    dialog.dismiss();
                                                    // After starting the poem screen and closing the
                                                    // dialog, only this card's position is rebound.
                                                    notifyItemChanged(position);
                                                }
                                            });

                                            dialog.show();

                                        }
                                    }
                                }
                            });
                            break;
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            // Both branches yield the list size: 0 when the list is empty and its size otherwise.
            // A null studyInfo throws NullPointerException here.
            return mBodyBean.studyInfo.size() == 0 ? 0 : mBodyBean.studyInfo.size();
        }

        /**
         * Looks up the four card views once per inflated card, so binding does not search the view
         * tree again.
         */
        class HomeViewHolder extends RecyclerView.ViewHolder {
            private final TextView mHomeItemsTvTest;
            private final TextView mHomeItemsTv;
            private final ImageView mHomeItemsImg;
            private final LinearLayout mLlHomeItem;

            public HomeViewHolder(View itemView) {
                super(itemView);

                mHomeItemsTvTest = itemView.findViewById(R.id.home_items_tv_test);
                mHomeItemsTv = itemView.findViewById(R.id.home_items_tv);
                mHomeItemsImg = itemView.findViewById(R.id.home_items_img);
                // The outer LinearLayout is the click target for the whole card; onBindViewHolder
                // puts its listener here.
                mLlHomeItem = itemView.findViewById(R.id.ll_home_item);
            }

        }
    }
}
