/*
 * Stand-in for android-gif-drawable's pl.droidsonroids.gif.GifImageView. The served android-gif-drawable decodes
 * GIFs through a native library built for Android only, which cannot load under Robolectric on a desktop JVM, so
 * this is a plain ImageView (a GIF source shows as a still image). The app only binds it and calls ImageView
 * methods (setImageResource, setBackgroundResource, setVisibility).
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
