/*
 * Hosts a three-tab community screen: a title indicator above a ViewPager, plus a button that
 * opens ReleaseActivity. initData builds one fragment per title in a fixed order and wraps the
 * list in a FragmentPagerAdapter that hands the fragments out by position. It then ties the
 * indicator to the pager starting at page 0. The return row closes the activity.
 */
package com.dalsanor.at.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.R;
import com.dalsanor.at.fragment.AttentionFragment;
import com.dalsanor.at.fragment.PersonalFragment;
import com.dalsanor.at.fragment.SelectedFragment;
import com.ruffian.library.RVPIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyCommunityActivity extends AppCompatActivity {
    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R.id.vp_title)
    RVPIndicator mVpTitle;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.img_release)
    ImageView mImgRelease;
    private List<String> mTabTitles;
    private List<Fragment> mTabFragments;
    private FragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_find);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // This order fixes both the tab labels and the page positions: index 0, 1 and 2 map to the
        // three fragment classes below.
        mTabTitles = Arrays.asList("精选", "关注", "个人");
        mTabFragments = new ArrayList<>();
        // The three titles match the three branches one to one, so mTabFragments ends up with
        // exactly three fragments in title order.
        for (String data : mTabTitles) {
            if (data.equals("精选")) {
                SelectedFragment selectedFragment = SelectedFragment.newInstance(data);
                mTabFragments.add(selectedFragment);
            } else if (data.equals("关注")) {
                AttentionFragment attentionFragment = AttentionFragment.newInstance(data);
                mTabFragments.add(attentionFragment);
            } else if (data.equals("个人")) {
                PersonalFragment personalFragment = PersonalFragment.newInstance(data);
                mTabFragments.add(personalFragment);
            }
        }
        // Position i serves the fragment built for mTabTitles.get(i).
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTabFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mTabFragments.get(position);
            }
        };
        // The indicator receives the same title list the fragments were built from, so tab i
        // labels page i.
        mVpTitle.setTitleList(mTabTitles);
        mVpTitle.setViewPager(mVpContent, 0);
        mVpContent.setAdapter(mAdapter);
        // A limit of 3 covers both neighbours of any page among three, so no fragment is torn down
        // while the user swipes between tabs.
        mVpContent.setOffscreenPageLimit(3);
        mImgRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The release button always opens ReleaseActivity on top of this screen.
                Intent intent = new Intent(MyCommunityActivity.this,ReleaseActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * The return row simply finishes the activity.
     */
    @OnClick(R.id.ll_return)
    public void onViewClicked() {
        finish();
    }
}
