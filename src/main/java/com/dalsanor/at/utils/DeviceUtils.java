/*
 * Sizes an ImageView to a bitmap's aspect ratio within a share of the screen, reading the screen
 * size from the default display.
 */
package com.dalsanor.at.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

public class DeviceUtils {

    /**
     * Landscape bitmaps get 3/5 of the screen width and a proportional height. Others, square
     * included, get 1/3 of the screen height and a proportional width. On a 1080×1920 screen a
     * 400×200 bitmap becomes 648×324, and a 200×400 one becomes 320×640. A null bitmap leaves the
     * view untouched.
     */
    public static void setImageViewMathParent(Context mContext, ImageView image, Bitmap bitmap) {
        ViewGroup.LayoutParams vgl = image.getLayoutParams();
        if (bitmap != null) {
            float bitWidth = bitmap.getWidth();
            float bithight = bitmap.getHeight();
            float bitScalew = bitWidth / bithight;
            // The int multiply and divide run before the float conversion, so the result is
            // truncated.
            float imgWidth = getScreenWith(mContext) * 3 / 5;
            float imgHight = getScreenHeight(mContext) * 1 / 3;
            if (bitWidth > bithight) {
                vgl.width = (int) imgWidth;
                vgl.height = (int) (imgWidth / bitScalew);
            } else {
                vgl.width = (int) (imgHight * bitScalew);
                vgl.height = (int) imgHight;
            }
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setAdjustViewBounds(true);
            image.setLayoutParams(vgl);
            image.setImageBitmap(bitmap);
        }
    }

    public static int getScreenWith(Context mContext) {// 获取屏幕分辨率
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        return display.getWidth();
    }

    public static int getScreenHeight(Context mContext) {// 获取屏幕分辨率
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();

        return display.getHeight();
    }

}
