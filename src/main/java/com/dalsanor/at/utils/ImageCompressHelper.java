package com.dalsanor.at.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture before upload: src is decoded at a power-of-two scale whose longest side is at
 * most MAX_SIDE pixels and written to dest (PNG when dest ends with .png, else JPEG at quality 80).
 * The work runs on a background thread; the listener is called on the main thread.
 */
public class ImageCompressHelper {

    private static final int MAX_SIDE = 1280;

    public interface OnCompletionListener {
        void onSuccess();

        void onFail();
    }

    public static void compress(final File src, final File dest, final OnCompletionListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = write(src, dest);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.onSuccess();
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        }).start();
    }

    private static boolean write(File src, File dest) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getPath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getPath(), options);
        if (bitmap == null) {
            return false;
        }
        boolean png = dest.getName().toLowerCase().endsWith(".png");
        try {
            FileOutputStream out = new FileOutputStream(dest);
            try {
                return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
