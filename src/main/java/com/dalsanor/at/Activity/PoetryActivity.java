/*
 * Lists the poetry grades for the signed-in user. onCreate sets a fixed title, reads the user id
 * from shared preferences and calls loadData. loadData posts to the same grade-page endpoint as
 * NumberGradeActivity, with select fixed to "poem". A successful response is parsed into
 * LevelContent objects that initRv hands to PoetryGradeAdapter. A failure shows a toast and leaves
 * the list without an adapter.
 */
package com.dalsanor.at.Activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.Bean.LevelContent;
import com.dalsanor.at.R;
import com.dalsanor.at.adapter.PoetryGradeAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class PoetryActivity extends Activity {


    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.rl)
    RecyclerView mRl;
    private int mUserId;
    /**
     * Null until the response arrives; initRv passes it to the adapter as it stands.
     */
    private List<LevelContent.ObjectBean> mObject;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poetry);
        ButterKnife.bind(this);
        mTvTilteName.setText("诗词");
        SharedPreferences sp = getSharedPreferences("SP", MODE_PRIVATE);
        // The user id defaults to 0 when none is stored and is sent as the string "0".
        mUserId = sp.getInt("id", 0);
        loadData();
    }

    private void loadData() {
        // Unlike the number screens, the subject key here is not derived from a title and is
        // always "poem".
        OkHttpUtils
                .post()
                .url("https://www.server.example/ATServer/selectGradePage")
                .addParams("userId", mUserId + "")
                .addParams("select", "poem")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a toast is shown; no retry is made and the list stays empty.
                        Toast.makeText(PoetryActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LevelContent bean = new Gson().fromJson(response, LevelContent.class);
                        mObject = bean.object;
                        // The adapter is built only after the data is parsed, so the list shows
                        // nothing until then.
                        initRv();
                    }
                });
    }

    private void initRv() {
        //LayoutManager：线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PoetryActivity.this);
        mRl.setLayoutManager(linearLayoutManager);
        // Declares that content changes do not change the list's own size, which lets it skip
        // extra layout passes.
        mRl.setHasFixedSize(true);
        //数据适配器
        PoetryGradeAdapter poetryGradeAdapter = new PoetryGradeAdapter(mObject,PoetryActivity.this);
        mRl.setAdapter(poetryGradeAdapter);

    }

    @OnClick(R.id.ll_return)
    public void onViewClicked() {
        finish();
    }
}
