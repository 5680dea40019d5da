package com.dalsanor.at.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The word pages of the bilingual screens, titled by the English word; same contract as
 * PoetryChapterFragmentPagerAdapter.
 */
public class EnglishViewPagerAdapter extends PoetryChapterFragmentPagerAdapter {

    public EnglishViewPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> pages) {
        super(fm, titles, pages);
    }
}
