package com.dalsanor.at.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager with their tab titles: page i is pages.get(i), titled titles.get(i), for
 * TabLayout.setupWithViewPager. The callers refill the lists and set a new adapter, so pages are
 * not kept by position across adapters (state adapter).
 */
public class PoetryChapterFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> mTitles;
    private List<Fragment> mPages;

    public PoetryChapterFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> pages) {
        super(fm);
        mTitles = titles;
        mPages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return mPages.get(position);
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
