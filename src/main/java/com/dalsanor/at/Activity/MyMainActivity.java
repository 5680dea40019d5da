/*
 * Shows the signed-in user's fruit tally for a chosen date, plus a list of that date's entries.
 * onCreate reads the user id from the "SP" preferences, formats today as yyyy-MM-dd, shows it and
 * requests it. Picking a date through the image button updates the label and repeats the request.
 * Each reply writes the head counts as "count/max" and either binds the body list or, when the
 * list is empty, shows the ll_my_bg placeholder.
 */
package com.dalsanor.at.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.Bean.FruitBean;
import com.dalsanor.at.R;
import com.dalsanor.at.adapter.FruitAdapter;
import com.dalsanor.at.utils.Util;
import com.google.gson.Gson;
import com.lvfq.pickerviews.TimePickerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class MyMainActivity extends AppCompatActivity {
    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_data)
    TextView mTvData;
    @BindView(R.id.img_data)
    ImageView mImgData;
    @BindView(R.id.rv_my_main)
    RecyclerView mRvMyMain;
    @BindView(R.id.ll_user)
    LinearLayout mLlUser;
    @BindView(R.id.ll_my_bg)
    LinearLayout mLlMyBg;
    private int mUserId;
    /**
     * Nothing here changes this value, so every request asks for page 0.
     */
    private int mPageNum = 0;
    private String mFormat;
    private FruitBean mFruitBean;
    private FruitAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_main);
        ButterKnife.bind(this);
        mTvTilteName.setText("智慧果实");
        SharedPreferences sp = getSharedPreferences("SP", MODE_PRIVATE);
        // The id defaults to 0 when none is stored, and that 0 is still sent as userId.
        mUserId = sp.getInt("id", 0);
        Date date = new Date();
        // The pattern gives a four-digit year and a two-digit month and day. The full date string
        // is what gets sent under the yearMonth parameter.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mFormat = sdf.format(date);
        mTvData.setText(mFormat);
        initData(mFormat);
    }

    private void initData(String date) {
        OkHttpUtils.post()
                .url("https://www.class-server.example/ATServer/myFruit")
                .addParams("userId", mUserId + "")
                .addParams("yearMonth",date)
                .addParams("pageNum", mPageNum + "")
                .build()
                .execute(new StringCallback() {
                    // A failed request changes nothing, so the screen keeps the count and list
                    // from the last successful reply.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mFruitBean = new Gson().fromJson(response, FruitBean.class);
                        // A reply without object skips every update, which also leaves the
                        // previous count and list on screen.
                        if (mFruitBean.object!=null){
                            String fruitCount = mFruitBean.object.head.fruitCount;
                            String maxFruitCount = mFruitBean.object.head.maxFruitCount;
                            // Both counts are strings joined as received. For example, "3" and
                            // "10" display as "3/10".
                            mTvNum.setText(fruitCount+"/"+maxFruitCount);
                            List<FruitBean.ObjectBean.BodyBean> bodyBean = mFruitBean.object.body;
                            // A non-empty body hides ll_my_bg and installs a new adapter for this
                            // response. An empty body shows ll_my_bg and takes the old list away.
                            if (bodyBean.size()!=0){
                                mLlMyBg.setVisibility(View.GONE);
                                // A new layout manager and adapter are created for each non-empty
                                // reply, so the list always reflects only the latest date.
                                LinearLayoutManager manager=new LinearLayoutManager(MyMainActivity.this);
                                mRvMyMain.setLayoutManager(manager);
                                mAdapter = new FruitAdapter(MyMainActivity.this, bodyBean);
                                mRvMyMain.setAdapter(mAdapter);
                            }else {
                                mLlMyBg.setVisibility(View.VISIBLE);
                                mRvMyMain.setAdapter(null);
                            }

                        }
                    }
                });

    }

    /**
     * One handler serves both the return row and the date button, dispatching on the clicked
     * view's id.
     */
    @OnClick({R.id.ll_return, R.id.img_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_return:
                finish();
                break;
            case R.id.img_data:
                mImgDataClick();
                break;
        }
    }

    private void mImgDataClick() {
        // The picker uses the same yyyy-MM-dd pattern as onCreate, so picked dates are sent in the
        // same form as the initial one.
        Util.alertTimerPicker(MyMainActivity.this,TimePickerView.Type.YEAR_MONTH_DAY,"yyyy-MM-dd",new Util.TimerPickerCallBack(){

            @Override
            public void onTimeSelect(String date) {
                // The label changes before the request is sent, so it shows the picked date even
                // if the request later fails.
                mTvData.setText(date);
                initData(date);
            }
        });
    }
}
