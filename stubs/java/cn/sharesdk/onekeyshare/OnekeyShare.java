// Stands in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), a sharing service of its vendor that Maven Central
// does not serve. Only never-called methods of the app use it, so it ignores what it is given and shows nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {

    public void disableSSOWhenAuthorize() {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setUrl(String url) {
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    /** Shows nothing: there is no sharing service here. */
    public void show(Context context) {
    }
}
