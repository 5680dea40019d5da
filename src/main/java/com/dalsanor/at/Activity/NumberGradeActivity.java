/*
 * Lists the grades of one subject. onCreate shows the title from the intent and reads the user id
 * from shared preferences. initData then posts the id with a select value chosen from the title. A
 * successful response is parsed into a list of grade objects, and initRv hands it with the title
 * to NumberGradeAdapter. A failed request does nothing, so the list stays empty.
 */
package com.dalsanor.at.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.Bean.GradeContent;
import com.dalsanor.at.R;
import com.dalsanor.at.adapter.NumberGradeAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class NumberGradeActivity extends Activity {


    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.rl)
    RecyclerView mRl;
    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    private int mUserId;
    private String mTilteName;
    private List<GradeContent.ObjectBean> mObject;
    /**
     * Holds the subject key sent as "select": "math" or "english".
     */
    private String mSelect;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_grade1);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mTilteName = intent.getStringExtra("tilteName");
        mTvTilteName.setText(mTilteName);
        SharedPreferences sp = getSharedPreferences("SP", MODE_PRIVATE);
        mUserId = sp.getInt("id", 0);
        initData();
    }

    private void initData() {
        // Only an exact match on this title selects "math"; any other title, including a null-free
        // but different one, falls to "english".
        if (mTilteName.equals("启蒙算数")) {
            mSelect = "math";
        }else {
            mSelect = "english";
        }
        OkHttpUtils
                .post()
                .url("https://www.server.example/ATServer/selectGradePage")
                .addParams("userId", mUserId + "")
                .addParams("select", mSelect)
                .build()
                .execute(new StringCallback() {
                    // Nothing is shown on failure and nothing is retried, so the screen keeps an
                    // empty list.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        GradeContent bean = new Gson().fromJson(response, GradeContent.class);
                        mObject = bean.object;
                        // The adapter is created only here, after the data exists, so the list has
                        // no adapter until the response arrives.
                        initRv();
                    }
                });

    }

    private void initRv() {
        //LayoutManager：线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRl.setLayoutManager(linearLayoutManager);
        // Declares that content changes never alter the list's own size, which lets it skip extra
        // layout passes.
        mRl.setHasFixedSize(true);
        //数据适配器
        NumberGradeAdapter numberGradeAdapter = new NumberGradeAdapter(mObject, mTilteName,NumberGradeActivity.this);
        mRl.setAdapter(numberGradeAdapter);

    }

    @OnClick(R.id.ll_return)
    public void onViewClicked() {
        finish();
    }
}
