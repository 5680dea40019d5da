/*
 * Shows the chapter pages of one grade as swipeable tabs, with a header of checkpoint and star
 * totals. onCreate reads the user id from the "SP" preferences and the rank and grade id from the
 * intent, then loadData posts the two ids to the server. The response is parsed with Gson, and
 * initVP builds one PoetryChapterFragment per chapter before the tabs are linked to the pager. On
 * each page change the header is refreshed from the selected fragment's checkpoint data.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.Bean.PoteryChapterContent;
import com.dalsanor.at.Bean.PoteryMainBodyContent;
import com.dalsanor.at.R;
import com.dalsanor.at.adapter.PoetryChapterFragmentPagerAdapter;
import com.dalsanor.at.fragment.PoetryChapterFragment;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PoetryBarrierActivity extends FragmentActivity {
    @BindView(R.id.ll_poetry_return)
    LinearLayout mLlPoetryReturn;
    @BindView(R.id.smartTabLayout)
    TabLayout mSmartTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;

    @BindView(R.id.tv_schedule)
    TextView mTvSchedule;
    @BindView(R.id.tv_pass_checkpoint)
    TextView mTvPassCheckpoint;
    @BindView(R.id.tv_whole_checkpoint)
    TextView mTvWholeCheckpoint;
    @BindView(R.id.tv_get_stars)
    TextView mTvGetStars;
    @BindView(R.id.tv_whole_stars)
    TextView mTvWholeStars;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * Chapters from the last successful response. This is null until then, and initVP reads it
     * only from the response callback.
     */
    private List<PoteryChapterContent.ObjectBean.ChapterListBean> mChapterList;
    /**
     * Tab titles, in the same order and count as mFragments, so index i of each list refers to the
     * same chapter.
     */
    private List<String> mListChapter;
    private int mGradeId;
    private int mUserId;
    private String mRank;
    /**
     * Kept so that onPageSelected can look up the fragment for a selected position and cast it
     * back to PoetryChapterFragment.
     */
    private List<Fragment> mFragments;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poetry_barrier);
        ButterKnife.bind(this);
        SharedPreferences sp = getSharedPreferences("SP", MODE_PRIVATE);
        // Falls back to 0 when no id has been saved, and 0 is then sent to the server as the user
        // id.
        mUserId = sp.getInt("id", 0);
        Intent intent = getIntent();
        // The rank and the grade id are not used on this screen beyond the request; they are
        // passed on to each chapter page in its arguments.
        mRank = intent.getStringExtra("级别");
        mGradeId = intent.getIntExtra("gradeId", 0);
        loadData();
    }

    private void loadData() {
        // Both ids are sent as strings. On failure the screen only shows a toast, so the pager
        // stays empty until the screen is opened again.
        OkHttpUtils.post().url("https://www.app-server.example/ATServer/SelectCheckpointPageDate")
                .addParams("userId", mUserId + "")
                .addParams("gradeId", mGradeId + "")
                .build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(PoetryBarrierActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body must be JSON that matches PoteryChapterContent, and the chapter
                        // list inside its object decides how many pages are built.
                        PoteryChapterContent poteryChapterContent = new Gson().fromJson(response, PoteryChapterContent.class);
                        mChapterList = poteryChapterContent.getObject().getChapterList();
                        initVP();
                        // Runs after initVP so the adapter is already attached, because
                        // setupWithViewPager builds its tabs from that adapter.
                        mSmartTabLayout.setupWithViewPager(mVp);
                        mSmartTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    }
                }
        );
    }


    private void initVP() {
        // Both lists are rebuilt from scratch, with one entry per chapter in response order.
        mListChapter = new ArrayList<String>();
        mFragments = new ArrayList<>();
        for (int i = 0; i < mChapterList.size(); i++) {
            PoetryChapterFragment fragment = new PoetryChapterFragment();
            String chapter = mChapterList.get(i).getChapter();
            mListChapter.add(chapter);
//          传chapterId
            int chapterId = mChapterList.get(i).getChapterId();

            // 通过Bundle传递数据
            Bundle bundle = new Bundle();
            // Each page receives what it needs to load its own chapter: the chapterId, its index
            // in the pager, the grade and user ids, the rank and the chapter title.
            bundle.putInt("chapterId", chapterId);
            bundle.putInt("position", i);
            bundle.putInt("gradeId", mGradeId);
            bundle.putInt("userId", mUserId);
            bundle.putString("rank", mRank);
            bundle.putString("chapter", chapter);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        // The adapter receives the titles and the fragments as two parallel lists.
        mVp.setAdapter(new PoetryChapterFragmentPagerAdapter(getSupportFragmentManager(),
                mListChapter, mFragments));
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes mFragments directly, which works because the pages and
                // mFragments were built from the same chapter order.
                PoetryChapterFragment fragment = (PoetryChapterFragment) mFragments.get(position);
                PoteryMainBodyContent.ObjectBean.CheckpointBean bean = fragment.mCheckpoint;
                // A page that has not finished loading is flagged with shouldRefresh. Its mCheckpoint
                // may still be null at this point.
                if (!fragment.isLoaded) {
                    fragment.shouldRefresh = true;
                }

                // Called even when bean is null. In that case refreshHeadData changes nothing, and
                // the header keeps the previous page's figures.
                refreshHeadData(bean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Copies the total and obtained checkpoint counts and the total and obtained star counts into
     * the header as text, and turns the progress string into a whole percentage.
     */
    public void refreshHeadData(PoteryMainBodyContent.ObjectBean.CheckpointBean bean){
        if (bean != null) {
            String checkpointNum = bean.checkpointNum;
            mTvWholeCheckpoint.setText(checkpointNum);
            String obtainCheckpointNum = bean.obtainCheckpointNum;
            mTvPassCheckpoint.setText(obtainCheckpointNum);
            String obtainStarNum = bean.obtainStarNum;
            mTvGetStars.setText(obtainStarNum);
            String starNum = bean.starNum;
            mTvWholeStars.setText(starNum);
            String progress = bean.progress;
            // progress must parse as a float. For example, "66.7" rounds to 67, which is shown as
            // "67%" and set as the bar's progress.
            int round = Math.round(Float.parseFloat(progress));
            mTvSchedule.setText(String.valueOf(round) + "%");
            mProgressBar.setProgress(round);
        }    }

    @OnClick(R.id.ll_poetry_return)
    public void onViewClicked() {
        finish();
    }
}
