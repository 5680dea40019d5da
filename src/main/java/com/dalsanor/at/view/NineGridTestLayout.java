package com.dalsanor.at.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsanor.at.Activity.ImagePreviewActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：一张时大图，多张时三列；最多显示 9 张（setIsShowAll(true) 时全部显示）；点击放大预览
 */
public class NineGridTestLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    private boolean mIsShowAll = false;
    /*间距 px*/
    private int mSpacing;
    private ArrayList<String> mUrlList = new ArrayList<>();

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsShowAll(boolean isShowAll) {
        mIsShowAll = isShowAll;
    }

    /**
     * @param spacing 间距 dp
     */
    public void setSpacing(float spacing) {
        mSpacing = (int) (spacing * getResources().getDisplayMetrics().density);
    }

    public void setUrlList(List<String> urlList) {
        mUrlList = new ArrayList<>(urlList);
        removeAllViews();
        int count = mIsShowAll ? mUrlList.size() : Math.min(mUrlList.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImagePreviewActivity.start(getContext(), mUrlList, position);
                }
            });
            addView(imageView);
            Glide.with(getContext()).load(mUrlList.get(i)).into(imageView);
        }
        requestLayout();
    }

    private int columns() {
        return getChildCount() == 1 ? 1 : COLUMNS;
    }

    private int cellSize(int width) {
        //一张图：宽度的 2/3
        if (getChildCount() == 1) {
            return width * 2 / 3;
        }
        return (width - getPaddingLeft() - getPaddingRight() - mSpacing * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width);
        int rows = (count + columns() - 1) / columns();
        int childSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mSpacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % columns()) * (cell + mSpacing);
            int top = getPaddingTop() + (i / columns()) * (cell + mSpacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
