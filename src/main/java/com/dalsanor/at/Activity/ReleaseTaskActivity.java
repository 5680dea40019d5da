/*
 * Lets a user assign homework to a class by choosing a course, chapter, checkpoint and deadline,
 * then posting that choice to the server. On creation it reads classId and userId from the
 * starting intent and fetches each course's chapter count, from which it builds the chapter lists
 * that the chapter picker shows. Opening the checkpoint picker sends the course and chapter to the
 * checkpoint endpoint and caches the returned entries as space-joined strings. Confirm later
 * searches those strings by the shown title to find the ids to submit. Selections live only in the
 * TextViews and are compared against their prompt text, so course must come before chapter and
 * chapter before checkpoint.
 */
package com.dalsanor.at.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.Bean.CheckPointBean;
import com.dalsanor.at.Bean.CheckPointPomeBean;
import com.dalsanor.at.Bean.CoursesChapterBean;
import com.dalsanor.at.R;
import com.dalsanor.at.utils.PickerViewUtil;
import com.dalsanor.at.utils.ToastUtils;
import com.dalsanor.at.utils.Util;
import com.google.gson.Gson;
import com.lvfq.pickerviews.TimePickerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ReleaseTaskActivity extends Activity {


    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.tv_course)
    TextView mTvCurriculum;
    @BindView(R.id.rl_choiceCourse)
    RelativeLayout mRlChoiceCourse;
    @BindView(R.id.tv_chapter)
    TextView mTvChapter;
    @BindView(R.id.rl_choiceChapter)
    RelativeLayout mRlChoiceChapter;
    @BindView(R.id.tv_Checkpoint)
    TextView mTvCheckpoint;
    @BindView(R.id.rl_choiceCheckpoint)
    RelativeLayout mRlChoiceCheckpoint;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.rl_deadline)
    RelativeLayout mRlDeadline;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * Course entries from the coursesChapter response; each carries a course name and its chapter
     * count.
     */
    private List<CoursesChapterBean.ObjectBean> mObject;
    private CoursesChapterBean mCoursesChapterBean;
    /**
     * Maps course name to chapter count as text, filled from the coursesChapter response; a
     * repeated course name keeps the last count. Because this is a HashMap, its iteration order,
     * and so the order of mCourseNames, need not match the response order.
     */
    private Map<String , String> mChapterCounts = new HashMap<>();
    /**
     * Course names offered by the course picker, in mChapterCounts iteration order; empty until
     * the coursesChapter response arrives.
     */
    private List<String> mCourseNames = new ArrayList<>();
    /**
     * Chapter labels 第1章 to 第n章 for 诗词, where n is its count; the next two lists hold the same for
     * 算数 and 英语.
     */
    private List<String> mPoemChapters = new ArrayList<>();
    private List<String> mMathChapters = new ArrayList<>();
    private List<String> mEnglishChapters = new ArrayList<>();
    /**
     * Both ids default to 0 when the intent lacks the extra, and are sent as text with each
     * submission.
     */
    private int mUserId;
    private int mClassId;
    /**
     * Course text captured when the checkpoint picker was last opened; the course picker compares
     * against it to decide whether to reset chapter and checkpoint.
     */
    private CharSequence mCurriculum;
    /**
     * Numeric part of the chapter label, e.g. 第3章 gives "3"; set when the checkpoint picker opens
     * and sent as chapterId on submit.
     */
    private String mChapterId;
    private CheckPointBean mCheckPointBean;
    private CheckPointPomeBean mCheckPointPomeBean;
    private List<CheckPointPomeBean.ObjectBean> mObjectPomeBean;
    /**
     * 诗词 checkpoints stored as "lessonTitle poemId" and rebuilt on each 诗词 checkpoint response;
     * confirm splits on spaces, so index 0 is the title and index 1 the id.
     */
    private List<String> mPoemCheckpoints = new ArrayList<>();
    private List<CheckPointBean.ObjectBean> mObjectBean;
    /**
     * Other checkpoints stored as "lessonTitle lesson subject", rebuilt on each non-诗词 checkpoint
     * response and split the same way on confirm.
     */
    private List<String> mLessonCheckpoints = new ArrayList<>();
    /**
     * Server course key (poem, math or english), set by the checkpoint picker and sent as
     * coursesType on submit; empty until then.
     */
    private String courses = "";
    /**
     * Created anew for each matching checkpoint on submit and dismissed from that request's
     * callbacks.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_task);
        ButterKnife.bind(this);
        mTvTilteName.setText("发布作业");
        Intent intent = getIntent();
        mClassId = intent.getIntExtra("classId",0);
        mUserId = intent.getIntExtra("userId",0);
        initData();

    }

    /**
     * Fetches every course's chapter count. The response fills mChapterCounts, builds each known
     * course's chapter labels and adds every course name to the picker list. On error nothing is
     * filled, so the course picker has no entries.
     */
    private void initData() {
        OkHttpUtils.post()
                .url("https://www.teach-server.example/ATServer/coursesChapter")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mCoursesChapterBean = new Gson().fromJson(response, CoursesChapterBean.class);
                        mObject = mCoursesChapterBean.object;
                        // Collapsing the list into the map first means a course name that appears
                        // twice yields one set of chapters.
                        for (int i = 0; i < mObject.size(); i++) {
                            String coursesName = mObject.get(i).coursesName;
                            int count = mObject.get(i).count;
                            mChapterCounts.put(coursesName, ""+count);
                        }
                        for (Map.Entry<String, String> entry : mChapterCounts.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            // The count round-trips through text; e.g. count 3 for 算数 yields 第1章,
                            // 第2章 and 第3章 in mMathChapters.
                            int count = Integer.valueOf(value);
                            if (key.equals("诗词")) {
                                for(int i = 0;i < count;i++){
                                    mPoemChapters.add("第"+(i+1)+"章");
                                }
                            }else if(key.equals("算数")){
                                for(int i = 0;i < count;i++){
                                    mMathChapters.add("第"+(i+1)+"章");
                                }
                            }else if(key.equals("英语")){
                                for(int i = 0;i < count;i++){
                                    mEnglishChapters.add("第"+(i+1)+"章");
                                }
                            }
                            // Every course name goes into the picker list, even one outside the
                            // three known courses; such a course has no chapter list, and the
                            // chapter picker refuses it with a toast.
                            mCourseNames.add(key);
                        }
                    }
                });
    }

    /**
     * ButterKnife routes clicks from the six bound views here; each branch opens a picker or acts
     * on the form.
     */
    @OnClick({R.id.ll_return, R.id.rl_choiceCourse, R.id.rl_choiceChapter, R.id.rl_choiceCheckpoint,
            R.id.rl_deadline, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_return:
                finish();
                break;
            case R.id.rl_choiceCourse:
                // The picker lists names in mCourseNames order, so the chosen position indexes
                // that list directly.
                PickerViewUtil.alertBottomWheelOption(this, (ArrayList) mCourseNames, new PickerViewUtil.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        mTvCurriculum.setText(mCourseNames.get(postion));
                        CharSequence curriculum = mTvCurriculum.getText();
                        // mCurriculum is set only when the checkpoint picker opens, so choosing a
                        // different course resets both dependent fields to their prompts. While
                        // mCurriculum is still null, equals returns false and the fields are
                        // always reset.
                        if (!curriculum.equals(mCurriculum)){
                            mTvCheckpoint.setText("请选择关卡");
                            mTvChapter.setText("请选择章节");
                        }
                    }
                });
                break;
            case R.id.rl_choiceChapter://选择章节
                mRlChoiceChapterClick();
                break;
            case R.id.rl_choiceCheckpoint://选择关卡
                mRlChoiceCheckpointClick();
                break;
            case R.id.rl_deadline:
                mRlDeadlineClick();
                break;
            case R.id.tv_confirm:
                mTvConfirmClick();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the four fields in form order and stops with a toast at the first one still showing
     * its prompt. It then looks up the shown checkpoint title in the cached entries to get the ids
     * to post.
     */
    private void mTvConfirmClick() {
        String course = (String) mTvCurriculum.getText();
        String chapter = (String) mTvChapter.getText();
        String checkpoint = (String) mTvCheckpoint.getText();
        String deadline = (String) mTvDate.getText();
        if (course.equals("请选择课程")) {
            ToastUtils.showShort(this, "请选择课程");

        } else if (chapter.equals("请选择章节")) {
            ToastUtils.showShort(this, "请选择章节");

        } else if (checkpoint.equals("请选择关卡")) {
            ToastUtils.showShort(this, "请选择关卡");

        } else if (deadline.equals("请选择截止时间"))
            ToastUtils.showShort(this, "请选择截止时间");
         else {
            // Each cached 诗词 entry whose title matches the shown checkpoint sends one
            // postedClassWork request, with poemId as checkPointId.
            if (mPoemCheckpoints.size() > 0) {
                for (int i = 0; i < mPoemCheckpoints.size(); i++) {
                    // The title is the text before the first space; e.g. "Title 7" gives title
                    // Title and id 7.
                    String title = mPoemCheckpoints.get(i).split(" ")[0];
                    if (title.equals(checkpoint)) {
                        String poemId = mPoemCheckpoints.get(i).split(" ")[1];
                        // The dialog stays up until the request callback dismisses it; on success
                        // the activity closes.
                        mProgressDialog = new ProgressDialog(this);
                        mProgressDialog.setMessage("提交中请稍等...");
                        mProgressDialog.show();
                        OkHttpUtils.post()
                                .url("https://www.teach-server.example/ATServer/postedClassWork")
                                .addParams("coursesType", courses)
                                .addParams("chapterId", mChapterId)
                                .addParams("classId", ""+mClassId)
                                .addParams("userId", ""+mUserId)
                                .addParams("checkPointId", poemId)
                                .addParams("hrefText", course+" "+chapter+" "+checkpoint)
                                .addParams("deadline", deadline)
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort(ReleaseTaskActivity.this, "发布失败");
                                mProgressDialog.dismiss();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                mProgressDialog.dismiss();
                                finish();
                            }
                        });
                    }
                }
            }
            // Lesson entries are searched the same way, but they send lesson and subject instead
            // of a checkpoint id.
            if (mLessonCheckpoints.size() > 0) {
                for (int i = 0; i < mLessonCheckpoints.size(); i++) {
                    String title = mLessonCheckpoints.get(i).split(" ")[0];
                    if (title.equals(checkpoint)) {
                        // An entry "T 4 2" splits into title T, lesson 4 and subject 2.
                        String lesson = mLessonCheckpoints.get(i).split(" ")[1];
                        String subject = mLessonCheckpoints.get(i).split(" ")[2];
                        mProgressDialog = new ProgressDialog(this);
                        mProgressDialog.setMessage("提交中请稍等...");
                        mProgressDialog.show();
                        OkHttpUtils.post()
                                .url("https://www.teach-server.example/ATServer/postedClassWork")
                                .addParams("coursesType", courses)
                                .addParams("chapterId", mChapterId)
                                .addParams("classId", ""+mClassId)
                                .addParams("userId", ""+mUserId)
                                .addParams("hrefText", course+" "+chapter+" "+checkpoint)
                                .addParams("subject", subject)
                                .addParams("lesson", lesson)
                                .addParams("deadline", deadline)
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                mProgressDialog.dismiss();
                                ToastUtils.showShort(ReleaseTaskActivity.this, "发布失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                mProgressDialog.dismiss();
                                finish();
                            }
                        });
                    }
                }
            }

        }
    }

    /**
     * Opens a date-and-time picker; the chosen time, formatted yyyy-MM-dd HH:mm, replaces the
     * deadline prompt that confirm checks for.
     */
    private void mRlDeadlineClick() {
        Util.alertTimerPicker(this, TimePickerView.Type.ALL, "yyyy-MM-dd HH:mm", new Util.TimerPickerCallBack() {
            @Override
            public void onTimeSelect(String time) {
                mTvDate.setText(time);
            }
        });
    }

    /**
     * Maps the shown course to its server key and derives the chapter id from the shown chapter
     * label. It then fetches that chapter's checkpoints and opens a picker over their titles.
     */
    private void mRlChoiceCheckpointClick() {
         // Recording the course here is what the course picker later compares against.
         mCurriculum = mTvCurriculum.getText();
        if (mCurriculum.equals("诗词")){
            courses = "poem";
        }else if (mCurriculum.equals("算数")){
            courses = "math";
        }else if (mCurriculum.equals("英语")){
            courses = "english";
        }else {
            ToastUtils.showShort(this,"请选择课程");
            return;
        }
        String chapter = (String) mTvChapter.getText();
        // Only a label starting with 第 counts as chosen; the prompt text fails this check, so a
        // toast asks for a chapter instead.
        if (chapter.trim().substring(0,1).equals("第")) {
            // Strips the two label characters, e.g. 第12章 becomes "12".
            mChapterId = chapter.trim().replace("第", "").replace("章", "");
            OkHttpUtils.post()
                    .url("https://www.teach-server.example/ATServer/checkpoint")
                    .addParams("courses", courses)
                    .addParams("chapterId", mChapterId)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showShort(ReleaseTaskActivity.this, "数据获取失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    List<String> checkpointTitles = new ArrayList<>();
                    // The course key decides which bean type parses the response and which cache
                    // is rebuilt; that cache is cleared first, so it holds only this chapter's
                    // entries.
                    if (courses.equals("poem")) {
                        checkpointTitles.clear();
                        mPoemCheckpoints.clear();
                        mCheckPointPomeBean = new Gson().fromJson(response, CheckPointPomeBean.class);
                        mObjectPomeBean = mCheckPointPomeBean.object;
                        for (int i = 0; i < mObjectPomeBean.size(); i++) {
                            mPoemCheckpoints.add(mObjectPomeBean.get(i).lessonTitle+" "+mObjectPomeBean.get(i).poemId);
                            checkpointTitles.add(mObjectPomeBean.get(i).lessonTitle);
                        }
                    } else {
                        checkpointTitles.clear();
                        mLessonCheckpoints.clear();
                        mCheckPointBean = new Gson().fromJson(response, CheckPointBean.class);
                        mObjectBean = mCheckPointBean.object;
                        for (int i = 0; i < mObjectBean.size(); i++) {
                            mLessonCheckpoints.add(mObjectBean.get(i).lessonTitle+" "+mObjectBean.get(i).lesson+" "+mObjectBean.get(i).subject);
                           checkpointTitles.add(mObjectBean.get(i).lessonTitle);
                        }
                    }
                    // A chapter with no checkpoints gets a toast instead of an empty picker.
                    if (checkpointTitles.size() == 0){
                        ToastUtils.showShort(ReleaseTaskActivity.this,"所选章节无课程，请更换章节");
                    }else {
                        PickerViewUtil.alertBottomWheelOption(ReleaseTaskActivity.this, (ArrayList) checkpointTitles, new PickerViewUtil.OnWheelViewClick() {
                            @Override
                            public void onClick(View view, int postion) {
                                // The shown text is the title up to its first space, matching how
                                // confirm splits the cached entries.
                                mTvCheckpoint.setText(checkpointTitles.get(postion).split(" ")[0]);
                            }
                        });
                    }
                }
            });
        } else
            ToastUtils.showShort(this, "请选择章节");
    }

    /**
     * Picks the chapter list built in initData for the shown course and opens a picker over it; if
     * no known course is shown, it displays a toast and stops.
     */
    private void mRlChoiceChapterClick() {
        final List<String> chapters;
        final CharSequence curriculum = mTvCurriculum.getText();
        if (curriculum.equals("诗词")) {
            chapters = mPoemChapters;
        } else if (curriculum.equals("算数")) {
            chapters = mMathChapters;
        } else if (curriculum.equals("英语")) {
            chapters = mEnglishChapters;
        } else {
            ToastUtils.showShort(this,"请选择课程");
            return;
        }
        PickerViewUtil.alertBottomWheelOption(this, (ArrayList) chapters, new PickerViewUtil.OnWheelViewClick() {
            @Override
            public void onClick(View view, int postion) {
                mTvChapter.setText(chapters.get(postion));
                String chapter = (String) mTvChapter.getText();
                // Labels from the chapter lists all start with 第, so any picked entry passes this
                // check. Its numeric part is compared with mChapterId, which only the checkpoint
                // picker sets.
                if (chapter.trim().substring(0,1).equals("第")) {
                    String chapterId = chapter.trim().replace("第", "").replace("章", "");
                    // a different chapter invalidates the chosen checkpoint
                    if (!chapterId.equals(mChapterId))
                        mTvCheckpoint.setText("请选择关卡");

                }
            }
        });
    }



}
