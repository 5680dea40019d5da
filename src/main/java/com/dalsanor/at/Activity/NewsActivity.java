/*
 * Lists the latest messages for the stored user. onCreate binds the views, reads the user id from
 * preferences and sends one asynchronous request. onResponse parses the JSON into a NewsBean. When
 * its success flag is "1", it attaches a vertical LinearLayoutManager and a NewsAdapter built from
 * that bean to the RecyclerView; any other flag shows a fixed error toast and leaves the list
 * unset. The back row finishes the activity.
 */
package com.dalsanor.at.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.Bean.NewsBean;
import com.dalsanor.at.R;
import com.dalsanor.at.adapter.NewsAdapter;
import com.dalsanor.at.utils.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class NewsActivity extends AppCompatActivity {

    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.rv_news)
    RecyclerView mRvNews;
    /**
     * Sent as userId; it is 0 when no id has been stored.
     */
    private int mUserId;
    /**
     * Latest parsed response, replaced on each response and handed whole to the adapter.
     */
    private NewsBean mNewsBean;
    /**
     * Created only after a successful response, so it is null until then.
     */
    private NewsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        //获取存入的用户的id
        SharedPreferences sp = getSharedPreferences("SP", MODE_PRIVATE);
        mUserId = sp.getInt("id", 0);

        initData();
    }

    //最新消息
    private void initData() {
        // Only userId is posted, with no page parameter.
        OkHttpUtils
                .post()
                .url("https://www.school-service.example/ATServer/newMessage")
                .addParams("userId", "" + mUserId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mNewsBean = new Gson().fromJson(response, NewsBean.class);


                        // The success flag is compared as the string "1"; for example, "0" takes
                        // the toast branch.
                        if (mNewsBean.success.equals("1")) {
                            // The manager and adapter are both created anew on each successful
                            // response, so a new response replaces the list instead of adding to
                            // it.
                            LinearLayoutManager manager = new LinearLayoutManager(NewsActivity.this);
                            mRvNews.setLayoutManager(manager);
                            mAdapter = new NewsAdapter(NewsActivity.this, mNewsBean);
                            mRvNews.setAdapter(mAdapter);

                        } else {
                            ToastUtils.showShort(NewsActivity.this, "数据异常");
                        }


                    }
                });
    }

    @OnClick(R.id.ll_return)
    public void onViewClicked() {
        finish();
    }
}
