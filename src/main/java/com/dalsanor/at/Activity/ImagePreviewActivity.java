/*
 * Shows a list of image URLs full screen in a swipeable pager, one image per page, starting at a
 * chosen page. start stores the URLs and the start index in the intent under the keys imgUrls and
 * position, and onCreate reads them back under the same keys, so the two must stay in step.
 */
package com.dalsanor.at.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsanor.at.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 放大预览图片：左右滑动查看动态的全部图片
 */
public class ImagePreviewActivity extends Activity {

    /**
     * Read once in onCreate and used by the adapter for both the page count and each page's URL.
     * It is null when the intent has no such extra.
     */
    private ArrayList<String> mImgUrls;

    /**
     * @param position 先显示的图片下标；超出范围时 ViewPager 显示最后一张
     */
    public static void start(Context context, ArrayList<String> imgUrls, int position) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("imgUrls", imgUrls);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        mImgUrls = getIntent().getStringArrayListExtra("imgUrls");
        ViewPager viewPager = findViewById(R.id.vp_image_preview);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing list gives zero pages, so instantiateItem, which indexes the list,
                // never runs in that case.
                return mImgUrls != null ? mImgUrls.size() : 0;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The key object returned for each page is the ImageView itself, so an identity
                // check matches view to page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh ImageView is made for each page; destroyItem removes it again when the
                // pager drops that page.
                ImageView imageView = new ImageView(ImagePreviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(ImagePreviewActivity.this).load(mImgUrls.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the pager knows the page count. A missing extra falls back to
        // the first image.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
