/*
 * Replaces XBanner 1.2.x's com.stx.xhb.xbanner.XBanner (not served by Maven Central; the current jitpack XBanner is
 * androidx with setBannerData/loadImage). A FrameLayout holding a support ViewPager with one ImageView page per model;
 * the XBannerAdapter fills each page (loadBanner), a tap on a page calls OnItemClickListener.onItemClick, and the
 * optional tips are shown at the bottom for the current page.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages never turn by themselves, never wrap from the last page to the first, and no dots are
 * drawn; XBanner by default auto-plays, loops and shows a dot indicator for each page.
 */
public class XBanner extends FrameLayout {
    private final ViewPager mPager;
    private final TextView mTip;
    private final List<ImageView> mPages = new ArrayList<>();
    private List<?> mModels = new ArrayList<>();
    private List<String> mTips;
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTip = new TextView(context);
        mTip.setTextColor(Color.WHITE);
        mTip.setBackgroundColor(0x66000000);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mTip.setPadding(pad, pad / 2, pad, pad / 2);
        mTip.setVisibility(GONE);
        addView(mTip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTip(position);
            }
        });
    }

    /** One page per model; tips (may be null) are the texts shown for each page. */
    public void setData(List<?> models, List<String> tips) {
        mModels = models;
        mTips = tips;
        mPages.clear();
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(XBanner.this, position);
                    }
                }
            });
            mPages.add(page);
        }
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mPages.get(position));
                return mPages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        loadPages();
        showTip(mPager.getCurrentItem());
    }

    public void setmAdapter(XBannerAdapter adapter) {
        mAdapter = adapter;
        loadPages();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void loadPages() {
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mPages.size(); i++) {
            mAdapter.loadBanner(this, mModels.get(i), mPages.get(i), i);
        }
    }

    private void showTip(int position) {
        boolean has = mTips != null && position < mTips.size();
        mTip.setVisibility(has ? VISIBLE : GONE);
        mTip.setText(has ? mTips.get(position) : null);
    }

    public interface XBannerAdapter {
        /** Fills one page; view is the page's ImageView. */
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, int position);
    }
}
