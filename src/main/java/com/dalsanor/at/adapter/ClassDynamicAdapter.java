/*
 * Renders a class feed in a RecyclerView, where each entry's note code picks which views a row
 * shows and what a tap does: "1" shows course text with an optional deadline, "2" shows notice
 * text with an optional picture, and "3" shows vote text alone. onBindViewHolder reads the entry
 * at a position, makes every optional view visible again, hides what the variant lacks, and then
 * sets a click listener that captures the entry's fields. A course tap first posts a
 * fruit-deduction request and, depending on the reply, opens the lesson screen directly or after a
 * confirmation dialog. Notice and vote taps open their screens at once. add prepends newer entries
 * to the shared list and tells the RecyclerView which rows moved.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsanor.at.Activity.ClassNoticeActivity;
import com.dalsanor.at.Activity.LearnPoetryActivity;
import com.dalsanor.at.Activity.MathActivity;
import com.dalsanor.at.Activity.MathTestActivity;
import com.dalsanor.at.Activity.NoticeActivity;
import com.dalsanor.at.Activity.VoteActivity;
import com.dalsanor.at.Bean.ClassDynamicContent;
import com.dalsanor.at.Bean.DeductFruitBean;
import com.dalsanor.at.R;
import com.dalsanor.at.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.Call;

/**
 * @Description 班级动态界面适配器
 *
 */
public class ClassDynamicAdapter extends RecyclerView.Adapter {
    /**
     * Used for Glide loads, for building dialogs and for starting activities. It is the
     * ClassNoticeActivity passed to the constructor, so dialogs belong to that activity's window.
     */
    private Context mContext;
    /**
     * The same list object the caller passed in. add inserts into it directly, so the caller's
     * list gains the prepended entries too.
     */
    private List<ClassDynamicContent.ObjectBean> mList;
    /**
     * Id of the viewing user, sent with every fruit-deduction request and passed to the lesson
     * screens. It is distinct from each entry's own userId string, which only the vote screen
     * receives.
     */
    private int mUserId;

    public ClassDynamicAdapter(ClassNoticeActivity context, List<ClassDynamicContent.ObjectBean> object, int userId) {
        mContext = context;
        mList = object;
        mUserId = userId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still lets the layout's root layout params apply.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_dynamic, parent, false);
        return new Item(inflate);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every field is copied into a final local so the anonymous click listener below can
        // capture it. The listener therefore acts on the values of the entry bound here until the
        // row is rebound.
        final String imgUrl = mList.get(position).imgUrl;
        final String createDate = mList.get(position).createDate;
        final String deadline = mList.get(position).deadline;
        final String userImg = mList.get(position).userImg;
        final String userName = mList.get(position).userName;
        final String userId = mList.get(position).userId;
        final String textContent = mList.get(position).textContent;
        final String title = mList.get(position).title;
        final String coursesType = mList.get(position).coursesType;
        final String note = mList.get(position).note;
        final String subject = mList.get(position).subject;
        final String lesson = mList.get(position).lesson;
        final int chapterId = mList.get(position).chapterId;
        final int checkPointId = mList.get(position).checkPointId;
        final String bill = mList.get(position).bill;
        final String timestamp = mList.get(position).timestamp;
        // The cast holds because onCreateViewHolder only ever creates Item holders.
        Item item = (Item) holder;
        // Rows are recycled, so every optional view is made visible again first. Otherwise a view
        // hidden for an earlier entry of another kind would stay hidden for this one.
        item.mTvTime.setVisibility(View.VISIBLE);
        item.mExpiryDate.setVisibility(View.VISIBLE);
        item.mLlExpiryDate.setVisibility(View.VISIBLE);
        item.mTvContent.setVisibility(View.VISIBLE);
        item.mTvContent1.setVisibility(View.VISIBLE);
        item.mIv.setVisibility(View.VISIBLE);
        // note is compared with equals, so it must be non-null. Any value other than "1", "2" or
        // "3" skips all three branches, so no view is hidden and neither content text is set here.
        if (note.equals("1")) {//课程
            // Course entries put their text in the first content view and hide the second content
            // view and the picture.
            item.mTvContent.setText(textContent);
            item.mTvContent1.setVisibility(View.GONE);
            item.mIv.setVisibility(View.GONE);
            // A course without a deadline hides the time text together with its label and
            // container, so no empty expiry row appears.
            if (deadline != null) {
                item.mTvTime.setText(deadline);
            } else if (deadline == null) {
                item.mTvTime.setVisibility(View.GONE);
                item.mExpiryDate.setVisibility(View.GONE);
                item.mLlExpiryDate.setVisibility(View.GONE);
            }
        } else if (note.equals("2")) {//公告
            // Notices use the second content view and never show a deadline row. The picture is
            // loaded only when imgUrl is present.
            item.mTvContent1.setText(textContent);
            item.mTvContent.setVisibility(View.GONE);
            item.mTvTime.setVisibility(View.GONE);
            item.mExpiryDate.setVisibility(View.GONE);
            item.mLlExpiryDate.setVisibility(View.GONE);
            if (imgUrl != null) {
                Glide.with(mContext).load(imgUrl).into(item.mIv);
            } else {
                // Hiding the picture when there is no URL keeps a recycled row from showing the
                // previous entry's image, since nothing is loaded over it.
                item.mIv.setVisibility(View.GONE);
            }
        } else if (note.equals("3")) {//投票
            // Votes show only the second content text, with no picture and no deadline row.
            item.mTvContent1.setText(textContent);
            item.mTvContent.setVisibility(View.GONE);
            item.mIv.setVisibility(View.GONE);
            item.mTvTime.setVisibility(View.GONE);
            item.mExpiryDate.setVisibility(View.GONE);
            item.mLlExpiryDate.setVisibility(View.GONE);
        }
        // With a null avatar URL, any Glide request still bound to the view is cleared before the
        // placeholder is set. This stops a recycled row from keeping, or later receiving, another
        // user's avatar.
        if (userImg != null) {
            Glide.with(mContext).load(userImg).into(item.mCivUser);
        } else {
            Glide.clear(item.mCivUser);
            item.mCivUser.setImageResource(R.drawable.img_circle_avatar_weodenglu);
        }

        item.mTvDynamicName.setText(title);
        item.mTvUserName.setText(userName);
        item.mTvUserTime.setText(createDate);

        // The lesson title sent to the server is the third space-separated token of the trimmed
        // text. For example, "Unit 2 Spring Rain" splits into ["Unit", "2", "Spring", "Rain"] and
        // yields "Spring", while "Unit  2 Spring" gives an empty second token and yields "2".
        // textContent must be non-null for every entry, since trim runs during binding whatever
        // the note. A course row whose text has fewer than three tokens throws
        // ArrayIndexOutOfBoundsException when tapped.
        final String[] split = textContent.trim().split(" ");

        // The listener goes on the row's container and replaces the one from the row's previous
        // binding, so each tap acts on the entry shown now.
        item.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Course taps choose a target in this order: coursesType "poem" opens
                // LearnPoetryActivity, otherwise a lesson containing "p" opens MathTestActivity,
                // otherwise MathActivity. A poem entry whose lesson contains "p" therefore still
                // goes to LearnPoetryActivity. coursesType must be non-null, and lesson must also
                // be non-null for non-poem entries.
                if (note.equals("1")) {
                    if (coursesType.equals("poem")){
                        // All three branches post the same request, with the viewer's id and
                        // split[2] as lessonTitle. Only the subject differs: it is fixed to "poem"
                        // here and taken from the entry in the other branches.
                        OkHttpUtils.post()
                                .url("https://www.teach-server.example/ATServer/deductFruit")
                                .addParams("subject", "poem")
                                .addParams("userId", mUserId + "")
                                .addParams("lessonTitle", split[2])
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // A network failure only shows a short toast. The row
                                        // stays clickable, so another tap sends the request again.
                                        ToastUtils.showShort(mContext,"获取数据失败");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        // A reply whose success is not "1" is dropped without any
                                        // message. With success "1", an object of "1" opens the
                                        // lesson at once, and any other object value asks for
                                        // confirmation first.
                                        final DeductFruitBean deductFruitBean = new Gson().fromJson(response, DeductFruitBean.class);
                                        if (deductFruitBean.success.equals("1")){
                                            if (deductFruitBean.object.equals("1")){
                                                // The poetry screen gets its arguments through a
                                                // Bundle: the poem name as a string, and userId,
                                                // position (the entry's checkPointId) and chapterId
                                                // as ints. The receiver must read these with the int
                                                // getters.
                                                Intent intent = new Intent(mContext, LearnPoetryActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("mPoemName", split[2]);
                                                bundle.putInt("userId", mUserId);
                                                bundle.putInt("position", checkPointId);
                                                bundle.putInt("chapterId", chapterId);
                                                // On this path bill always carries "1", because this
                                                // branch runs only when object equals "1".
                                                bundle.putString("bill",deductFruitBean.object);
                                                intent.putExtras(bundle);
                                                mContext.startActivity(intent);
                                            }else {
                                                //果实不足
                                                final Dialog dialog = new Dialog(mContext,R.style.dialog_style);
                                                // The dialog is cancelable, so the back key
                                                // dismisses it just like the no button. Only yes
                                                // starts the screen, and it dismisses the dialog
                                                // afterwards.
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
                                                        Intent intent = new Intent(mContext, LearnPoetryActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("mPoemName", split[2]);
                                                        bundle.putInt("userId", mUserId);
                                                        bundle.putInt("position", checkPointId);
                                                        bundle.putInt("chapterId", chapterId);
                                                        // Here bill holds whatever non-"1" object value the
                                                        // reply contained.
                                                        bundle.putString("bill",deductFruitBean.object);
                                                        intent.putExtras(bundle);
                                                        mContext.startActivity(intent);
                                                        dialog.dismiss();
                                                    }
                                                });
                                                dialog.show();
                                            }
                                        }

                                    }
                                });
                    }else if (lesson.trim().contains("p")){
                        // Same flow as the poem branch, except that the subject comes from the
                        // entry and the target is MathTestActivity.
                        OkHttpUtils.post()
                                .url("https://www.teach-server.example/ATServer/deductFruit")
                                .addParams("subject", subject)
                                .addParams("userId", mUserId + "")
                                .addParams("lessonTitle", split[2])
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        ToastUtils.showShort(mContext,"获取数据失败");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        final DeductFruitBean deductFruitBean = new Gson().fromJson(response, DeductFruitBean.class);
                                        if (deductFruitBean.success.equals("1")){
                                            if (deductFruitBean.object.equals("1")){
                                                // The math screens get plain extras rather than a
                                                // Bundle. chapter is sent as a string, so chapterId
                                                // 4 arrives as "4", and title is split[2].
                                                Intent intent = new Intent(mContext, MathTestActivity.class);
                                                intent.putExtra("subject", subject);
                                                intent.putExtra("chapter", chapterId + "");
                                                intent.putExtra("lesson", lesson);
                                                intent.putExtra("title", split[2]);
                                                intent.putExtra("bill",deductFruitBean.object);
                                                mContext.startActivity(intent);
                                            }else {
                                                //果实不足
                                                final Dialog dialog = new Dialog(mContext,R.style.dialog_style);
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
                                                        Intent intent = new Intent(mContext, MathTestActivity.class);
                                                        intent.putExtra("subject", subject);
                                                        intent.putExtra("chapter", chapterId + "");
                                                        intent.putExtra("lesson", lesson);
                                                        intent.putExtra("title", split[2]);
                                                        intent.putExtra("bill",deductFruitBean.object);
                                                        mContext.startActivity(intent);
                                                        dialog.dismiss();
                                                    }
                                                });
                                                dialog.show();
                                            }
                                        }

                                    }
                                });
                    }else {
                        // Fallback for non-poem lessons without "p". The request and reply
                        // handling are identical to the branches above, but MathActivity is opened
                        // instead.
                        OkHttpUtils.post()
                                .url("https://www.teach-server.example/ATServer/deductFruit")
                                .addParams("subject", subject)
                                .addParams("userId", mUserId + "")
                                .addParams("lessonTitle", split[2])
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        ToastUtils.showShort(mContext,"获取数据失败");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        final DeductFruitBean deductFruitBean = new Gson().fromJson(response, DeductFruitBean.class);
                                        if (deductFruitBean.success.equals("1")){
                                            if (deductFruitBean.object.equals("1")){
                                                Intent intent = new Intent(mContext, MathActivity.class);
                                                intent.putExtra("subject", subject);
                                                intent.putExtra("chapter", chapterId + "");
                                                intent.putExtra("lesson", lesson);
                                                intent.putExtra("title", split[2]);
                                                intent.putExtra("bill",deductFruitBean.object);
                                                mContext.startActivity(intent);
                                            }else {
                                                //果实不足
                                                final Dialog dialog = new Dialog(mContext,R.style.dialog_style);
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
                                                        Intent intent = new Intent(mContext, MathActivity.class);
                                                        intent.putExtra("subject", subject);
                                                        intent.putExtra("chapter", chapterId + "");
                                                        intent.putExtra("lesson", lesson);
                                                        intent.putExtra("title", split[2]);
                                                        intent.putExtra("bill",deductFruitBean.object);
                                                        mContext.startActivity(intent);
                                                        dialog.dismiss();
                                                    }
                                                });
                                                dialog.show();
                                            }
                                        }
                                    }
                                });
                    }
                } else if (note.equals("2")) {
                    // Notice taps open the detail screen directly with the row's shown fields plus
                    // imgUrl, which may be null.
                    Intent intent = new Intent(mContext, NoticeActivity.class);
                    intent.putExtra("userName", userName);
                    intent.putExtra("userImg", userImg);
                    intent.putExtra("createDate", createDate);
                    intent.putExtra("title", title);
                    intent.putExtra("textContent", textContent);
                    intent.putExtra("imgUrl", imgUrl);
                    intent.putExtra("note", note);
                    mContext.startActivity(intent);
                } else if (note.equals("3")) {
                    // The vote screen receives the entry's deadline under the createDate key. It
                    // also gets the timestamp and the entry's own userId string, not the viewer's
                    // id.
                    Intent intent = new Intent(mContext, VoteActivity.class);
                    intent.putExtra("userName", userName);
                    intent.putExtra("userImg", userImg);
                    intent.putExtra("createDate", deadline);
                    intent.putExtra("textContent", textContent);
                    intent.putExtra("note", note);
                    intent.putExtra("timestamp",timestamp);
                    intent.putExtra("userId",userId);
                    mContext.startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not have to search the
     * view hierarchy each time.
     */
    class Item extends RecyclerView.ViewHolder {

        TextView mTvDynamicName;
        TextView mTvContent;
        TextView mTvContent1;
        ImageView mIv;
        TextView mTvTime;
        CircleImageView mCivUser;
        TextView mTvUserName;
        TextView mTvUserId;
        TextView mTvUserTime;
        TextView mExpiryDate;
        LinearLayout mItem;
        LinearLayout mLlExpiryDate;

        public Item(View itemView) {
            super(itemView);
            mTvDynamicName = itemView.findViewById(R.id.tv_dynamicName);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mTvContent1 = itemView.findViewById(R.id.tv_content1);
            mIv = itemView.findViewById(R.id.iv);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mCivUser = itemView.findViewById(R.id.civ_user);
            mTvUserName = itemView.findViewById(R.id.tv_userName);
            mTvUserId = itemView.findViewById(R.id.tv_userId);
            mTvUserTime = itemView.findViewById(R.id.tv_userTime);
            mExpiryDate = itemView.findViewById(R.id.tv_expiryDate);
            mItem = itemView.findViewById(R.id.ll_item);
            mLlExpiryDate = itemView.findViewById(R.id.ll_expiryDate);


        }
    }

    /**
     * Prepends newer entries. With 5 rows shown and 2 added, positions 0 and 1 are announced as
     * inserted and the old rows shift to positions 2 through 6. The range-changed call then marks
     * rows from the top as changed so they rebind. addMessageList must be non-null, since its size
     * is read.
     */
    public void add(List<ClassDynamicContent.ObjectBean> addMessageList) {
        mList.addAll(0, addMessageList);
        notifyItemRangeInserted(0, addMessageList.size());
        notifyItemRangeChanged(0, mList.size() - 1);
    }

}
