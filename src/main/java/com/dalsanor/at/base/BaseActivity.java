package com.dalsanor.at.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the class screens. onCreate calls initView (layout and bindings), then initData, then
 * initListener.
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();
}
