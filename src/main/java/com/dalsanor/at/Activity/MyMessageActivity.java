/*
 * Shows the current user's message screen. onCreate inflates the layout and binds the views, reads
 * the stored user id, sets the title and then posts one request for that user's messages. The
 * request runs asynchronously: onResponse parses the JSON body into MyMessageBean, and when the
 * success flag is not the string "1" it shows the server's message in a short toast. The back row
 * finishes the activity.
 */
package com.dalsanor.at.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.Bean.MyMessageBean;
import com.dalsanor.at.R;
import com.dalsanor.at.utils.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MyMessageActivity extends AppCompatActivity {

    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.rv_my_message)
    RecyclerView mRvMyMessage;
    /**
     * Page index sent as the pageNum parameter, starting at 0.
     */
    private int mPageNum = 0;
    /**
     * User id read from preferences in onCreate; it is 0 when none has been stored.
     */
    private int mUserId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        // Binding has to happen before any @BindView field is touched, or those fields are still
        // null.
        ButterKnife.bind(this);
        //获取存入的用户的id
        SharedPreferences sp = getSharedPreferences("SP", MODE_PRIVATE);
        // Falls back to 0 when the "SP" file has no "id" key, and that 0 is then sent as userId.
        mUserId = sp.getInt("id", 0);
        mTvTilteName.setText("我的消息");
        // The request is sent once for each creation of the activity, and its result arrives later
        // on the callback.
        initData();
    }

    //我的消息
    private void initData() {
        // Both numbers are sent as decimal strings; for example, user 42 on page 0 posts userId=42
        // and pageNum=0.
        OkHttpUtils
                .post()
                .url("https://www.school-service.example/ATServer/myMessage")
                .addParams("userId",""+mUserId)
                .addParams("pageNum",""+mPageNum)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyMessageBean messageBean = new Gson().fromJson(response, MyMessageBean.class);
                        String success = messageBean.success;
                        // The flag is compared as a string, so any value other than "1", such as
                        // "0", shows the server-provided message.
                        if (!success.equals("1")){
                            ToastUtils.showShort(MyMessageActivity.this,messageBean.message);
                        }
                    }
                });

    }

    @OnClick(R.id.ll_return)
    public void onViewClicked() {
        finish();
    }
}
