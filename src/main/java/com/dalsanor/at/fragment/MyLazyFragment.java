package com.dalsanor.at.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the ViewPager tabs that load their data only when shown. The pager reports visibility
 * through setUserVisibleHint; isVisible follows it and onVisible/onInvisible are called on each
 * change.
 */
public abstract class MyLazyFragment extends Fragment {

    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected abstract void onVisible();

    protected abstract void onInvisible();
}
