/*
 * Shows three tabs of follow lists, each backed by its own MyFollowFragment instance that is
 * created with its tab title. initData builds the fragments in title order and serves them by
 * position through a FragmentPagerAdapter. It then links the title indicator to the pager starting
 * at page 0. The return row finishes the activity.
 */
package com.dalsanor.at.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.R;
import com.dalsanor.at.fragment.MyFollowFragment;
import com.ruffian.library.RVPIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyFollowActivity extends AppCompatActivity {
    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R.id.vp_title)
    RVPIndicator mVpTitle;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    /**
     * These three labels serve both as the indicator titles and as the argument that tells each
     * fragment which list it shows.
     */
    private String like = "关注";
    private String fans = "粉丝";
    private String friend = "朋友";
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mTab;
    private List<String> mTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow);
        ButterKnife.bind(this);
        mTvTilteName.setText("我的关注");
        initData();
    }

    private void initData() {
        mTab = new ArrayList<>();
        // The list order becomes the page order, so page 0 is built from like, page 1 from fans
        // and page 2 from friend.
        mTitles = Arrays.asList(like, fans, friend);
        for (String data : mTitles) {
            MyFollowFragment fragment = MyFollowFragment.newInstance(data);
            mTab.add(fragment);
        }
        // Pages are prebuilt once, and position i is the fragment for mTitles.get(i).
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTab.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mTab.get(position);
            }
        };
        mVpTitle.setTitleList(mTitles);
        mVpTitle.setViewPager(mVpContent, 0);
        mVpContent.setAdapter(mAdapter);
        // With three pages, a limit of 3 keeps every fragment alive while switching tabs.
        mVpContent.setOffscreenPageLimit(3);
    }

    @OnClick(R.id.ll_return)
    public void onViewClicked() {
        finish();
    }
}
