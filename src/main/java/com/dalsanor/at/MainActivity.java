/*
 * Runs a three-tab screen that swaps fragments inside one container: each tab tap hides every
 * known fragment, then shows the chosen one or adds it on first use, all in one transaction. Only
 * one tab label is marked selected at a time. The fragment references live in fields and are
 * recovered by tag after recreation, so restored fragments are reused instead of being added
 * twice. A receiver registered in onCreate and unregistered in onDestroy finishes the activity
 * when the SYSTEM_EXIT action is broadcast, while the back key only moves the task to the
 * background.
 */
package com.dalsanor.at;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.fragment.FindFragment;
import com.dalsanor.at.fragment.HomeFragment;
import com.dalsanor.at.fragment.MeFragment;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.txt_home)
    TextView mTxtHome;
    @BindView(R.id.txt_interact)
    TextView mTxtInteract;
    @BindView(R.id.txt_me)
    TextView mTxtMe;
    @BindView(R.id.contaier)
    FrameLayout mContaier;
    private HomeFragment mHomeFragment;
    private FindFragment mFindFragment;
    private MeFragment mMeFragment;
    private MyReceiver receiver;
    /**
     * Any broadcast carrying this action reaches MyReceiver and finishes this activity.
     */
    public static final String SYSTEM_EXIT = "com.example.exitsystem.system_exit";//设置广播名

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor needs API 21, which is why onCreate carries the LOLLIPOP RequiresApi
        // annotation.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mTxtHome.setSelected(true);
        // 重建时找回系统恢复的Fragment，避免重复添加
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // These tags must match the ones passed to add() in onViewClicked; a mismatch leaves
            // the field null after recreation, and the next tap would add a second copy on top of
            // the restored one.
            mHomeFragment = (HomeFragment) fragmentManager.findFragmentByTag("home");
            mFindFragment = (FindFragment) fragmentManager.findFragmentByTag("find");
            mMeFragment = (MeFragment) fragmentManager.findFragmentByTag("me");
        }
        // Must come after ButterKnife.bind, which installs the click listener; the click runs
        // onViewClicked, which shows HomeFragment as the first tab, creating it unless restored.
        mTxtHome.performClick();

        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(SYSTEM_EXIT);
        receiver = new MyReceiver();
        // Paired with unregisterReceiver in onDestroy; the receiver field is kept only so the same
        // instance can be removed there.
        registerReceiver(receiver, filter);
    }

    /**
     * Clears the selected state on all three labels, so after the caller selects its own label
     * exactly one tab appears active.
     */
    public void selected() {
        mTxtHome.setSelected(false);
        mTxtInteract.setSelected(false);
        mTxtMe.setSelected(false);
    }

    //隐藏所有Fragment
    public void hideAllFragment(FragmentTransaction fragmentTransaction) {
        if (mHomeFragment != null) {
            fragmentTransaction.hide(mHomeFragment);
        }
        if (mFindFragment != null) {
            fragmentTransaction.hide(mFindFragment);
        }

        if (mMeFragment != null) {
            fragmentTransaction.hide(mMeFragment);
        }
    }

    @OnClick({R.id.txt_home, R.id.txt_interact, R.id.txt_me})
    public void onViewClicked(View view) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        //开启事务
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //隐藏所有fragment
        hideAllFragment(fragmentTransaction);
        // Example: the first tap on txt_me finds mMeFragment null, so a new instance is created
        // and added with tag "me". Later taps only show that same instance, so its state survives
        // tab switches. An unmatched id leaves all fragments hidden but still commits.
        switch (view.getId()) {
            case R.id.txt_home: {
                selected();
                mTxtHome.setSelected(true);
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.contaier, mHomeFragment, "home");
                } else {
                    fragmentTransaction.show(mHomeFragment);
                }
                break;
            }
            case R.id.txt_interact: {
                selected();
                mTxtInteract.setSelected(true);
                if (mFindFragment == null) {
                    mFindFragment = new FindFragment();
                    fragmentTransaction.add(R.id.contaier, mFindFragment, "find");
                } else {
                    fragmentTransaction.show(mFindFragment);
                }
                break;
            }
            case R.id.txt_me: {
                selected();
                mTxtMe.setSelected(true);
                if (mMeFragment == null) {
                    mMeFragment = new MeFragment();
                    fragmentTransaction.add(R.id.contaier, mMeFragment, "me");
                } else {
                    fragmentTransaction.show(mMeFragment);
                }
                break;
            }
        }
        //提交事务
        fragmentTransaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With false, the task is moved back only when this activity is the task's root.
            // Returning true without calling super keeps back from ever finishing this screen, so
            // closing it goes through the SYSTEM_EXIT broadcast.
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 定义广播，退出应用
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering the instance registered in onCreate; this must happen before the activity
        // goes away, or the registration is leaked.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
