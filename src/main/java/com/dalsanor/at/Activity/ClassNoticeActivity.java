/*
 * Shows a class's activity feed in a RecyclerView, fetched by POST with the class id, the user id
 * and a page number. onCreate reads the user from the "SP" preferences and the class details from
 * the launching intent, then sets up pull-down refresh. onResume resets paging and loads page 1,
 * which builds a fresh adapter, and each later pull-down requests the next page and appends it to
 * that adapter. The fields startNum, isPullUpLoad and mClassDynamicAdapter are shared between the
 * refresh listener and the network callback and together decide whether a response replaces or
 * extends the list. The toolbar buttons open other screens and pass along the class and user ids.
 */
package com.dalsanor.at.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.Bean.ClassDynamicContent;
import com.dalsanor.at.R;
import com.dalsanor.at.adapter.ClassDynamicAdapter;
import com.dalsanor.at.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 班级通知界面
 */

public class ClassNoticeActivity extends Activity {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.tv_task)
    TextView mTvTask;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.tv_poll)
    TextView mTvPoll;
    @BindView(R.id.smartRefreshLayout)
    RefreshLayout mRefreshLayout;
    /**
     * The user id comes from preferences with a default of 0, and the class values come from
     * intent extras with a default of 0, or null for missing strings. All of them are forwarded
     * unchanged to the screens opened from this one.
     */
    private int mUserId, mClassId, mVipClassCode;
    private String mUesrName, mClassName, mClassMotto, mImageUrl;
    private long mClassCode;
    /**
     * Null until the first successful response. Its null or non-null state decides both whether a
     * pull advances the page and whether a response is appended.
     */
    private ClassDynamicAdapter mClassDynamicAdapter;
    private ClassDynamicContent mClassDynamicContent;
    private List<ClassDynamicContent.ObjectBean> mObject;
    private ProgressDialog mProgressDialog;
    /**
     * Page number sent as startNum, 1 again at each resume. Each pull-down once a page is shown
     * increments it before fetching, so the first pull asks for page 2.
     */
    private int startNum = 1;
    /**
     * A value of 0 means a response is appended to the current adapter, if there is one. Any other
     * value rebuilds the list. It is 2 at each resume, so the first load builds the adapter.
     */
    private int isPullUpLoad = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_notice);
        // Must run before any bound view is touched, otherwise the annotated fields are still
        // null.
        ButterKnife.bind(this);
        mTvTilteName.setText("班级通知");
        mIvMenu.setVisibility(View.VISIBLE);
        mIvMenu.setBackgroundResource(R.drawable.banjiziliao_chengyan_tianjia_);
        // Read only once, in onCreate, so a change to the stored user is not seen until the
        // activity is recreated.
        SharedPreferences sp = getSharedPreferences("SP", Context.MODE_PRIVATE);
        mUserId = sp.getInt("id", 0);
        mUesrName = sp.getString("name", "");
        Intent intent = getIntent();
        mClassId = intent.getIntExtra("classId", 0);
        mVipClassCode = intent.getIntExtra("vipClassCode", 0);
        mClassCode = intent.getLongExtra("classCode", 0);
        mClassName = intent.getStringExtra("className");
        mClassMotto = intent.getStringExtra("classMotto");
        mImageUrl = intent.getStringExtra("imageUrl");
        setPullRefresher();
    }

    /**
     * Only pull-down is active: load-more is disabled, so pulling down is the only way further
     * pages are requested.
     */
    private void setPullRefresher() {
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // While no adapter exists yet, the page is not advanced, so the pull re-requests
                // the current page. Example: resume sets 1 and builds the adapter, the first pull
                // sends 2 and the second sends 3.
                if (mClassDynamicAdapter != null) {
                    startNum++;
                }
                initData(startNum);
                // Set after the request is issued, but the response is handled asynchronously, so
                // it sees 0 and appends.
                isPullUpLoad = 0;
                // Ends the refresh animation after 2000 ms whether or not the request has
                // finished.
                refreshlayout.finishRefresh(2000);
            }
        });
    }

    /**
     * One handler for five views, dispatched by view id.
     */
    @OnClick({R.id.ll_return, R.id.iv_menu, R.id.tv_task, R.id.tv_notice, R.id.tv_poll})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_return:
                finish();
                break;
            // The details screen gets every class value this activity received, plus the user id.
            case R.id.iv_menu:
                intent = new Intent(ClassNoticeActivity.this, EstablishClassDetailsActivity.class);
                intent.putExtra("classId", mClassId);
                intent.putExtra("userId", mUserId);
                intent.putExtra("classCode", mClassCode);
                intent.putExtra("vipClassCode", mVipClassCode);
                intent.putExtra("className", mClassName);
                intent.putExtra("classMotto", mClassMotto);
                intent.putExtra("imageUrl", mImageUrl);
                startActivity(intent);
                break;
            case R.id.tv_task:
                intent = new Intent(ClassNoticeActivity.this, ReleaseTaskActivity.class);
                intent.putExtra("classId", mClassId);
                intent.putExtra("userId", mUserId);
                startActivity(intent);
                break;
            case R.id.tv_notice:
                intent = new Intent(ClassNoticeActivity.this, ReleaseNoticeActivity.class);
                intent.putExtra("classId", mClassId);
                intent.putExtra("userId", mUserId);
                startActivity(intent);
                break;
            case R.id.tv_poll:
                intent = new Intent(ClassNoticeActivity.this, PollActivity.class);
                intent.putExtra("classId", mClassId);
                intent.putExtra("userId", mUserId);
                // The extra key is spelled "uesrName", and the receiving screen has to read it
                // under that exact key.
                intent.putExtra("uesrName", mUesrName);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * All three params are sent as strings. On error only a toast is shown, and the list is left
     * unchanged.
     */
    private void initData(int startNum) {
        OkHttpUtils
                .post()
                .url("https://server.example/ATServer/lookClassDynamic")
                .addParams("classId", mClassId + "")
                .addParams("userId", mUserId + "")
                .addParams("startNum", startNum + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ClassNoticeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mClassDynamicContent = new Gson().fromJson(response, ClassDynamicContent.class);
                        // Only "1" counts as success. Any other value shows the server's message
                        // and leaves the list unchanged.
                        if (mClassDynamicContent.success.equals("1")) {
                            mObject = mClassDynamicContent.object;
                            if (isPullUpLoad == 0 && mClassDynamicAdapter != null) {
                                mClassDynamicAdapter.add(mObject);
                            } else {
                                // Rebuild path: a new layout manager and a new adapter replace the
                                // whole list, and stack-from-end makes the list display from its
                                // bottom.
                                LinearLayoutManager manager = new LinearLayoutManager(ClassNoticeActivity.this);
                                //设置从底部开始显示
                                manager.setStackFromEnd(true);
                                mRvList.setLayoutManager(manager);
                                mClassDynamicAdapter = new ClassDynamicAdapter(ClassNoticeActivity.this, mObject, mUserId);
                                mRvList.setAdapter(mClassDynamicAdapter);
                            }
                        } else {
                            ToastUtils.showShort(ClassNoticeActivity.this, mClassDynamicContent.message);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        // Because paging is reset here, returning from any screen opened by this one reloads page
        // 1 and rebuilds the list.
        super.onResume();
        //初始化班级数据
        startNum = 1;
        isPullUpLoad = 2;
        initData(startNum);
    }
}
