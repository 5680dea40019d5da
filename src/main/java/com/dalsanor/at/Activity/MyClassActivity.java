/*
 * Shows the signed-in user's classes in a single list and offers navigation to create a class,
 * join a class, or go back. initView sets the layout, binds the views and sets the title bar.
 * initData reads the user id from the "SP" preferences and shows a progress dialog. initListener
 * posts that id to the server and fills mRvClass from the JSON reply. BaseActivity decides the
 * order of these hooks. onResume calls initListener again, so the list is fetched anew each time
 * the screen returns to the foreground, such as on return from the create or join screens.
 */
package com.dalsanor.at.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.Bean.MyClassContent;
import com.dalsanor.at.R;
import com.dalsanor.at.adapter.MutilAdapter;
import com.dalsanor.at.base.BaseActivity;
import com.dalsanor.at.utils.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyClassActivity extends BaseActivity {
    @BindView(R.id.ll_foundClass)
    LinearLayout mLlFoundClass;
    @BindView(R.id.ll_joinClass)
    LinearLayout mLlJoinClass;
    @BindView(R.id.rv_class)
    RecyclerView mRvClass;
    @BindView(R.id.rv_class1)
    RecyclerView mRvClass1;
    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    /**
     * Read from the "classId" intent extra and defaults to 0 when the extra is absent.
     */
    private int mClassId;
    private MyClassContent mMyClassContent;
    private MutilAdapter mMutilAdapter;
    private ProgressDialog mProgressDialog;
    private int mUserId;
    /**
     * Shared by every reply. Each response clears it first, so repeated fetches on resume replace
     * entries rather than appending duplicates.
     */
    List<MultiItemEntity> classList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_myclass);
        ButterKnife.bind(this);
        mTvTilteName.setText("我的班级");
        mIvMenu.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        SharedPreferences sp = getSharedPreferences("SP", MODE_PRIVATE);
        // With no stored "id" this is 0, and that 0 is still sent to the server as the userId
        // parameter.
        mUserId = sp.getInt("id", 0);
        Intent intent = getIntent();
        mClassId = intent.getIntExtra("classId", 0);
        // Created here and dismissed by whichever callback of the request finishes first.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("加载中。。。");
        mProgressDialog.show();
    }

    @Override
    protected void initListener() {
        OkHttpUtils.post()
                .url("https://www.class-server.example/ATServer/myClass")
                .addParams("userId", mUserId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the user sees a short toast, and any list already bound stays
                        // on screen unchanged.
                        ToastUtils.showShort(MyClassActivity.this, "无法连接服务器");
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The loops below read object, create and join directly, so the reply must
                        // contain all three.
                        mMyClassContent = new Gson().fromJson(response, MyClassContent.class);
                        classList.clear();

                        // Created classes go in before joined ones. For example, 2 created and 3
                        // joined give 5 rows, with positions 0–1 created and 2–4 joined.
                        for (MyClassContent.ObjectBean.CreateBean create : mMyClassContent.object.create) {
                            classList.add(create);
                        }

                        for (MyClassContent.ObjectBean.JoinBean join : mMyClassContent.object.join) {
                            classList.add(join);
                        }
                        // A fresh layout manager and adapter are installed on every reply, so each
                        // resume rebuilds the list from scratch.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyClassActivity.this);
                        mRvClass.setLayoutManager(linearLayoutManager);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        mMutilAdapter = new MutilAdapter(classList, MyClassActivity.this);
                        mRvClass.setAdapter(mMutilAdapter);
                        mMutilAdapter.setNewData(classList);

                        // The dialog is dismissed only after the list is bound, so it covers the
                        // parse and the rebuild.
                        mProgressDialog.dismiss();
                    }


                });
    }

    /**
     * One handler serves all three clickable views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.ll_foundClass, R.id.ll_joinClass, R.id.ll_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_foundClass:
                Intent foundClass = new Intent(getApplicationContext(), FoundClassActiviy.class);
                startActivity(foundClass);
                break;
            case R.id.ll_joinClass:
                Intent joinClass = new Intent(getApplicationContext(), JoinClassActiviy.class);
                startActivity(joinClass);
                break;
            case R.id.ll_return:
                // Closing the activity returns to whichever screen started it.
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reissuing the request here is what refreshes the class list after returning from another
        // screen.
        initListener();
    }
}
