/*
 * Shows the activity_my_friend layout and binds its IndexableLayout field through ButterKnife,
 * which binds by this class's annotations.
 */
package com.dalsanor.at.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsanor.at.R;

import me.yokeyword.indexablerv.IndexableLayout;

/**
 * 我的好友（索引列表）；没有页面打开它，只有布局与绑定
 */
public class MyFriendActivity extends Activity {

    /**
     * Set by ButterKnife.bind below. It stays null until onCreate has run.
     */
    @BindView(R.id.indexableLayout)
    IndexableLayout mIndexableLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friend);
        // Must come after setContentView, because the binding looks up views in the layout that
        // was just inflated.
        ButterKnife.bind(this);
    }
}
