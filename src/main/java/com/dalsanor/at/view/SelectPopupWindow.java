package com.dalsanor.at.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dalsanor.at.R;

/**
 * 底部弹窗：从相册选择 / 拍照 / 取消
 */
public class SelectPopupWindow extends PopupWindow implements View.OnClickListener {

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onGallery();

        void onCamera();
    }

    public SelectPopupWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_select, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        view.findViewById(R.id.tv_popup_gallery).setOnClickListener(this);
        view.findViewById(R.id.tv_popup_camera).setOnClickListener(this);
        view.findViewById(R.id.tv_popup_cancel).setOnClickListener(this);
        //点击外部关闭
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void show(View parent, int gravity, int x, int y) {
        showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.tv_popup_gallery:
                mOnItemClickListener.onGallery();
                break;
            case R.id.tv_popup_camera:
                mOnItemClickListener.onCamera();
                break;
        }
    }
}
