/*
 * Shows one grade's chapters as tabbed pages, with a header of checkpoint, star and progress
 * figures. onCreate reads the user id from shared preferences and the grade id and title from the
 * intent, then initChapter posts them with a lesson type chosen from the title. The chapter list
 * in the response drives initVP, which builds one NumberChapterFragment per chapter and hands them
 * to the pager adapter. Selecting a page reads that fragment's checkpoint into refreshHeadData; a
 * null checkpoint leaves the header unchanged.
 */
package com.dalsanor.at.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.Bean.NumberBarrierContent;
import com.dalsanor.at.Bean.NumberChapterContent;
import com.dalsanor.at.R;
import com.dalsanor.at.adapter.PoetryChapterFragmentPagerAdapter;
import com.dalsanor.at.fragment.NumberChapterFragment;
import com.dalsanor.at.utils.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NumberBarrierActivity extends FragmentActivity {


    @BindView(R.id.iv_return)
    ImageView mIvReturn;
    @BindView(R.id.ll_poetry_return)
    LinearLayout mLlPoetryReturn;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.rv_home_title)
    RelativeLayout mRvHomeTitle;
    @BindView(R.id.tv_schedule)
    TextView mTvSchedule;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_pass_checkpoint)
    TextView mTvPassCheckpoint;
    @BindView(R.id.tv_whole_checkpoint)
    TextView mTvWholeCheckpoint;
    @BindView(R.id.tv_get_stars)
    TextView mTvGetStars;
    @BindView(R.id.tv_whole_stars)
    TextView mTvWholeStars;
    @BindView(R.id.smartTabLayout)
    TabLayout mSmartTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    private String mMathGradeId;
    public NumberBarrierContent.ObjectBean.CheckpointBean mCheckpoint;
    /**
     * Filled from the server response and read by initVP; it stays null until the first successful
     * response.
     */
    private List<NumberChapterContent.ObjectBean.ChapterListBean> mChapterList;
    private List<String> mListChapter;
    /**
     * Overwritten on each pass of the loop in initVP, so afterwards it holds the id of the last
     * chapter in the list.
     */
    private int mUserId, mChapterId;
    /**
     * Kept in the same order as mListChapter, so one position indexes both a tab title and its
     * page; onPageSelected relies on this.
     */
    private List<Fragment> mFragments;
    private String mTilteName;
    private String mLessonType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poetry_barrier);
        ButterKnife.bind(this);
        // With no stored "id" the user id is 0, which is still sent to the server as the string
        // "0".
        SharedPreferences sp = getSharedPreferences("SP", MODE_PRIVATE);
        mUserId = sp.getInt("id", 0);
        Intent intent = getIntent();
        mMathGradeId = intent.getStringExtra("mathGradeId");
        mTilteName = intent.getStringExtra("tilteName");
        // Runs after ButterKnife.bind because the response callback uses mSmartTabLayout and mVp.
        initChapter();
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        mIvBackClick();
    }

    /**
     * The back icon and the system back key both end here, so either one simply finishes the
     * activity.
     */
    private void mIvBackClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Overriding onBackPressed replaces the default handling with the same finish path as the
        // back icon.
        mIvBackClick();
    }

    private void initChapter() {
        // Only an exact match on this title selects "math"; every other title, including any other
        // subject, sends "english".
        if (mTilteName.equals("启蒙算数")) {
            mLessonType="math";
        } else {
            mLessonType="english";
        }
        OkHttpUtils
                .post()
                .url("https://www.server.example/ATServer/getMathChapterNum")
                .addParams("mathGradeId",mMathGradeId)
                .addParams("userId", mUserId + "")
                .addParams("lessonType", mLessonType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only shows a toast, so the pager is left without pages.
                        ToastUtils.showShort(NumberBarrierActivity.this,"连接服务器失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        NumberChapterContent bean = new Gson().fromJson(response, NumberChapterContent.class);
                        // For example, a response with two chapters gives a list of size 2 and
                        // therefore two tabs and two pages.
                        mChapterList = bean.object.chapterList;

                        // An empty chapter list skips initVP, so no adapter is set, and the tab
                        // layout below is attached to an empty pager.
                        if (mChapterList.size() != 0) {
                            initVP();
                        }

                        // Runs after initVP so the tabs can take their titles from the adapter
                        // that was just set; scrollable mode keeps long chapter lists from being
                        // squeezed.
                        mSmartTabLayout.setupWithViewPager(mVp);
                        mSmartTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    }
                });

    }

    /**
     * 初始化滑动
     */
    private void initVP() {
        mListChapter = new ArrayList<>();
        mFragments = new ArrayList<>();
        // Chapters A (id 5) and B (id 7) become fragments at positions 0 and 1 with tab titles A
        // and B, each carrying its own chapterId.
        for (int i = 0; i < mChapterList.size(); i++) {
            NumberChapterFragment numberChapterFragment = new NumberChapterFragment();
            String chapter = mChapterList.get(i).chapter;
            mChapterId = mChapterList.get(i).chapterId;
            Bundle bundle = new Bundle();
            //传参：
            bundle.putInt("chapterId", mChapterId);
            bundle.putInt("userId", mUserId);
            bundle.putString("mathGradeId", mMathGradeId);
            bundle.putString("chapter", chapter);
            bundle.putInt("position", i);
            bundle.putString("tilteName", mTilteName);
            numberChapterFragment.setArguments(bundle);
            mListChapter.add(chapter);
            mFragments.add(numberChapterFragment);
        }
        // The adapter gets the titles and the fragments as two parallel lists, which must keep the
        // same length and order.
        mVp.setAdapter(new PoetryChapterFragmentPagerAdapter(getSupportFragmentManager(), mListChapter, mFragments));
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The cast holds because initVP adds only NumberChapterFragment instances to
                // mFragments.
                NumberChapterFragment fragment = (NumberChapterFragment) mFragments.get(position);
                NumberBarrierContent.ObjectBean.CheckpointBean bean = fragment.mCheckpoint;
                // A fragment that has not finished loading is flagged to refresh; its checkpoint
                // may still be null, in which case the header keeps its old values.
                if (!fragment.isLoaded) {
                    fragment.shouldRefresh = true;
                }
                refreshHeadData(bean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Fills the header from one checkpoint and ignores a null one.
     */
    public void refreshHeadData(NumberBarrierContent.ObjectBean.CheckpointBean bean) {
        if (bean != null) {
            int checkpointSum = bean.checkpointSum;
            // Each count is concatenated into a String, because TextView.setText(int) would treat
            // the number as a resource id.
            mTvWholeCheckpoint.setText("" + checkpointSum);
            int checkpointNum = bean.checkpointNum;
            mTvPassCheckpoint.setText("" + checkpointNum);
            int acquireStart = bean.acquireStart;
            mTvGetStars.setText("" + acquireStart);
            int startSum = bean.startSum;
            mTvWholeStars.setText("" + startSum);
            // The progress string may use a comma as its decimal mark: "45,5" becomes 45.5, and
            // the int cast truncates it to 45, shown as "45%" and set on the bar. A non-numeric
            // string makes parseDouble throw.
            double progress = Double.parseDouble(bean.progress.replace(',', '.'));
            mTvSchedule.setText(String.valueOf((int)progress) + "%");
            mProgressBar.setProgress((int) progress);
        }
    }

}
