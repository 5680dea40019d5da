/*
 * Shows a mixed list of math study rows and test rows through BaseMultiItemQuickAdapter, which
 * picks each row's layout from the item type registered in the constructor. For a study row,
 * convert fills in the names, star images and background and wires two click targets: one opens
 * the lesson and one opens its test. A test row shows its name and stars and opens the test. Every
 * click first posts a subject, the user id and a lesson title to the deductFruit endpoint. On a
 * reply with success "1" it either opens the screen at once (object "1") or asks for confirmation
 * first. Every launched intent carries the grade id and title name from the constructor.
 */
package com.dalsanor.at.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsanor.at.Activity.MathActivity;
import com.dalsanor.at.Activity.MathTestActivity;
import com.dalsanor.at.Bean.DeductFruitBean;
import com.dalsanor.at.Bean.NumberBarrierContent;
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

public class NumberEntry extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private Context mContext;
    /**
     * setNewData keeps this in step with the base adapter's data.
     */
    private List<MultiItemEntity> list;
    private String mChapter;
    private int mStarNum;
    private String mMathGradeId;
    private RelativeLayout mRvMathematical;
    private String mTilteName;
    /**
     * These hold the click targets of the most recently bound study row only, because each bind
     * overwrites them. Listeners are set on the views themselves, so every row keeps handlers for
     * its own item.
     */
    private RelativeLayout mRelativeLayout2;
    private LinearLayout mLinearLayout1;
    private int mUserId;
    private String mLessonType;

    /**
     * Maps ITEM_STUDY to the study layout and ITEM_TEST to the test layout. The switch in convert
     * relies on these same two constants.
     */
    public NumberEntry(List<MultiItemEntity> data, Context context, String chapter, String mathGradeId, String tilteName, int userId, String lessonType) {
        super(data);
        mContext = context;
        mChapter = chapter;
        list = data;
        mMathGradeId = mathGradeId;
        mTilteName = tilteName;
        addItemType(NumberBarrierContent.ITEM_STUDY, R.layout.item_number_study);
        addItemType(NumberBarrierContent.ITEM_TEST, R.layout.item_number_test);
        mUserId = userId;
        mLessonType = lessonType;
    }

    @Override
    public void setNewData(List<MultiItemEntity> list) {
        this.list = list;
        super.setNewData(list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case NumberBarrierContent.ITEM_STUDY:
                // Study rows must be StudyBean instances; any other class here throws
                // ClassCastException.
                final NumberBarrierContent.ObjectBean.LessionBean.StudyBean studyBean = (NumberBarrierContent.ObjectBean.LessionBean.StudyBean) item;
                //数学内容课程名称
                helper.setText(R.id.textView1, studyBean.description);
                helper.setText(R.id.tv_potery_name, studyBean.descriptionW);
                //数学学生得星数量
                int starNum = studyBean.starNum;
                ImageView views3 = helper.getView(R.id.imageViews3);
                ImageView views4 = helper.getView(R.id.imageViews4);
                ImageView views5 = helper.getView(R.id.imageViews5);
                ImageView view3 = helper.getView(R.id.imageView3);
                ImageView view4 = helper.getView(R.id.imageView4);
                ImageView view5 = helper.getView(R.id.imageView5);
                if (starNum == 1) {
                    views3.setVisibility(View.GONE);
                    views4.setVisibility(View.GONE);
                    views5.setVisibility(View.VISIBLE);
                    view3.setVisibility(View.VISIBLE);
                    view4.setVisibility(View.VISIBLE);
                    view5.setVisibility(View.GONE);
                } else if (starNum == 2) {
                    views3.setVisibility(View.VISIBLE);
                    views4.setVisibility(View.GONE);
                    views5.setVisibility(View.VISIBLE);
                    view3.setVisibility(View.GONE);
                    view4.setVisibility(View.VISIBLE);
                    view5.setVisibility(View.GONE);
                } else if (starNum == 3) {
                    views3.setVisibility(View.VISIBLE);
                    views4.setVisibility(View.VISIBLE);
                    views5.setVisibility(View.VISIBLE);
                    view3.setVisibility(View.GONE);
                    view4.setVisibility(View.GONE);
                    view5.setVisibility(View.GONE);
                } else {
                    views3.setVisibility(View.GONE);
                    views4.setVisibility(View.GONE);
                    views5.setVisibility(View.GONE);
                    view3.setVisibility(View.VISIBLE);
                    view4.setVisibility(View.VISIBLE);
                    view5.setVisibility(View.VISIBLE);
                }
                //数学学习背景图
                ImageView view = helper.getView(R.id.imageView1);
                // These are looked up again on every bind, so they always refer to the row that is
                // currently being bound.
                mLinearLayout1 = helper.getView(R.id.linearLayout1);
                mRelativeLayout2 = helper.getView(R.id.relativeLayout2);
                // Glide loads the background asynchronously into imageView1.
                Glide.with(mContext).load(studyBean.bgImg).into(view);
                mStarNum = studyBean.starNum;
                //点击学习事件
                mLinearLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean's fields are read at click time, not bind time, and are kept as
                        // finals for the asynchronous callbacks below.
                        final String subject = studyBean.subject;
                        final String chapter = studyBean.chapter;
                        final String lesson = studyBean.lesson;
                        final String description = studyBean.description;
                        final String descriptionW = studyBean.descriptionW;
                        OkHttpUtils
                                .post()
                                .url("https://www.app-server.example/ATServer/deductFruit")
                                .addParams("subject", subject)
                                .addParams("userId", "" + mUserId)
                                .addParams("lessonTitle", description)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        ToastUtils.showShort(mContext, "获取数据失败");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        // The reply is parsed with Gson. If success is anything
                                        // other than "1", the callback ends without any visible
                                        // feedback.
                                        DeductFruitBean deductFruitBean = new Gson().fromJson(response, DeductFruitBean.class);
                                        if (deductFruitBean.success.equals("1")) {
                                            // object "1" opens MathActivity at once. Any other
                                            // object value shows a confirmation dialog, and only
                                            // its yes button opens the same screen.
                                            if (deductFruitBean.object.equals("1")) {
                                                Intent intent = new Intent(mContext, MathActivity.class);
                                                intent.putExtra("subject", subject);
                                                intent.putExtra("chapter", chapter);
                                                intent.putExtra("lesson", lesson);
                                                intent.putExtra("mathGradeId", mMathGradeId);
                                                // starNum is read from the bean when the reply
                                                // arrives, not when it was clicked, and is sent as a
                                                // string extra.
                                                intent.putExtra("starNum", studyBean.starNum + "");
                                                intent.putExtra("tilteName", mTilteName);
                                                intent.putExtra("title", description);
                                                intent.putExtra("titleNext", descriptionW);
                                                // The reply's object is passed on as bill. On this
                                                // direct path it is always "1".
                                                intent.putExtra("bill", deductFruitBean.object);
                                                mContext.startActivity(intent);
                                            } else {
                                                // The dialog uses dialog_style and the math_dialog
                                                // layout, which must contain views with the ids no
                                                // and yes.
                                                final Dialog dialog = new Dialog(mContext, R.style.dialog_style);
                                                dialog.setContentView(R.layout.math_dialog);
                                                // Being cancelable, the dialog also closes on back
                                                // without opening anything.
                                                dialog.setCancelable(true);
                                                TextView no = dialog.findViewById(R.id.no);
                                                TextView yes = dialog.findViewById(R.id.yes);
                                                // no only closes the dialog.
                                                no.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                yes.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Same extras as the direct path, except that bill
                                                        // carries the object value that was not "1".
                                                        Intent intent = new Intent(mContext, MathActivity.class);
                                                        intent.putExtra("subject", subject);
                                                        intent.putExtra("chapter", chapter);
                                                        intent.putExtra("lesson", lesson);
                                                        intent.putExtra("mathGradeId", mMathGradeId);
                                                        intent.putExtra("starNum", studyBean.starNum + "");
                                                        intent.putExtra("tilteName", mTilteName);
                                                        intent.putExtra("title", description);
                                                        intent.putExtra("titleNext", descriptionW);
                                                        intent.putExtra("bill", deductFruitBean.object);
                                                        mContext.startActivity(intent);
                                                        // The dialog is dismissed after startActivity is
                                                        // called.
                                                        dialog.dismiss();
                                                    }
                                                });
                                                dialog.show();
                                            }
                                        }
                                    }
                                });
                    }
                });
                //点击测试事件
                mRelativeLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String subject = studyBean.subject;
                        final String chapter = studyBean.chapter;
                        final String lesson = studyBean.lesson;
                        final String descriptionW = studyBean.descriptionW;
                        OkHttpUtils
                                .post()
                                .url("https://www.app-server.example/ATServer/deductFruit")
                                .addParams("subject", subject)
                                .addParams("userId", "" + mUserId)
                                .addParams("lessonTitle", descriptionW)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        ToastUtils.showShort(mContext, "获取数据失败");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        DeductFruitBean deductFruitBean = new Gson().fromJson(response, DeductFruitBean.class);
                                        // Same decision as the lesson click: success "1" is
                                        // required, then object "1" launches directly and any
                                        // other value asks first.
                                        if (deductFruitBean.success.equals("1")) {
                                            if (deductFruitBean.object.equals("1")) {
                                                Intent intent = new Intent(mContext, MathTestActivity.class);
                                                intent.putExtra("subject", subject);
                                                intent.putExtra("chapter", chapter);
                                                // lesson gets a "p" suffix, so a lesson "3" is
                                                // launched as "3p". descriptionW becomes the title,
                                                // and no titleNext is sent.
                                                intent.putExtra("lesson", lesson + "p");
                                                intent.putExtra("mathGradeId", mMathGradeId);
                                                intent.putExtra("starNum", studyBean.starNum + "");
                                                intent.putExtra("tilteName", mTilteName);
                                                intent.putExtra("title", descriptionW);
                                                intent.putExtra("bill", deductFruitBean.object);
                                                mContext.startActivity(intent);
                                            } else {
                                                // Same dialog layout and ids as the lesson path, so
                                                // math_dialog must provide no and yes here too.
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
                                                        // The confirmed path sends the same extras as the
                                                        // direct test launch, including the "p" suffix, with
                                                        // bill holding the object value that was not "1".
                                                        Intent intent = new Intent(mContext, MathTestActivity.class);
                                                        intent.putExtra("subject", subject);
                                                        intent.putExtra("chapter", chapter);
                                                        intent.putExtra("lesson", lesson + "p");
                                                        intent.putExtra("mathGradeId", mMathGradeId);
                                                        intent.putExtra("starNum", studyBean.starNum + "");
                                                        intent.putExtra("tilteName", mTilteName);
                                                        intent.putExtra("title", descriptionW);
                                                        intent.putExtra("bill", deductFruitBean.object);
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
                });
                break;
            case NumberBarrierContent.ITEM_TEST:
                // Test rows must be TestBean instances. They show only the description and up to
                // three stars, with no background image and a single click target.
                final NumberBarrierContent.ObjectBean.LessionBean.TestBean testBean = (NumberBarrierContent.ObjectBean.LessionBean.TestBean) item;
                helper.setText(R.id.textView1, testBean.description);
                // Like the study targets, this is overwritten on each test-row bind, and the
                // listener stays on the row's own view.
                mRvMathematical = helper.getView(R.id.rv_mathematical);
                //数学学生得星数量
                int starNum1 = testBean.starNum;
                ImageView viewS1 = helper.getView(R.id.imageViews1);
                ImageView viewS2 = helper.getView(R.id.imageViews2);
                ImageView viewS3 = helper.getView(R.id.imageViews3);
                // The number of visible stars equals starNum for 1 to 3: 1 shows viewS1, 2 adds
                // viewS3, and 3 adds viewS2. Any other value hides all three.
                if (starNum1 == 1) {
                    viewS3.setVisibility(View.GONE);
                    viewS2.setVisibility(View.GONE);
                    viewS1.setVisibility(View.VISIBLE);
                } else if (starNum1 == 2) {
                    viewS3.setVisibility(View.VISIBLE);
                    viewS2.setVisibility(View.GONE);
                    viewS1.setVisibility(View.VISIBLE);
                } else if (starNum1 == 3) {
                    viewS3.setVisibility(View.VISIBLE);
                    viewS2.setVisibility(View.VISIBLE);
                    viewS1.setVisibility(View.VISIBLE);
                } else {
                    viewS1.setVisibility(View.GONE);
                    viewS2.setVisibility(View.GONE);
                    viewS3.setVisibility(View.GONE);
                }
                // Same request and reply handling as the study row, with description as
                // lessonTitle, lesson sent unchanged and MathTestActivity as the target.
                mRvMathematical.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String subject = testBean.subject;
                        final String chapter = testBean.chapter;
                        final String lesson = testBean.lesson;
                        // Here starNum is captured at click time, while the study paths read it
                        // again when the reply arrives.
                        final int starNum = testBean.starNum;
                        final String description = testBean.description;
                        OkHttpUtils
                                .post()
                                .url("https://www.app-server.example/ATServer/deductFruit")
                                .addParams("subject", subject)
                                .addParams("userId", "" + mUserId)
                                .addParams("lessonTitle", description)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // As on the other paths, a failed request only shows a
                                        // toast.
                                        ToastUtils.showShort(mContext, "获取数据失败");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        DeductFruitBean deductFruitBean = new Gson().fromJson(response, DeductFruitBean.class);
                                        if (deductFruitBean.success.equals("1")) {
                                            // Direct launch when object is "1"; otherwise the
                                            // dialog below asks first.
                                            if (deductFruitBean.object.equals("1")) {
                                                Intent intent = new Intent(mContext, MathTestActivity.class);
                                                intent.putExtra("subject", subject);
                                                intent.putExtra("chapter", chapter);
                                                // Unlike the test path of a study row, lesson gets
                                                // no "p" suffix here.
                                                intent.putExtra("lesson", lesson);
                                                intent.putExtra("mathGradeId", mMathGradeId);
                                                intent.putExtra("starNum", starNum + "");
                                                intent.putExtra("tilteName", mTilteName);
                                                intent.putExtra("title", description);
                                                intent.putExtra("bill", deductFruitBean.object);
                                                mContext.startActivity(intent);
                                            } else {
                                                // Built the same way as the other two dialogs, from
                                                // math_dialog with the no and yes ids.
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
                                                // yes launches with the object value that was not
                                                // "1" as bill and then dismisses; no only dismisses.
                                                yes.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent(mContext, MathTestActivity.class);
                                                        intent.putExtra("subject", subject);
                                                        intent.putExtra("chapter", chapter);
                                                        intent.putExtra("lesson", lesson);
                                                        intent.putExtra("mathGradeId", mMathGradeId);
                                                        intent.putExtra("starNum", starNum + "");
                                                        intent.putExtra("tilteName", mTilteName);
                                                        intent.putExtra("title", description);
                                                        intent.putExtra("bill", deductFruitBean.object);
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
                });
                // Items of any other type fall through the switch, so convert leaves their row
                // unchanged.
                break;
        }
    }
}
