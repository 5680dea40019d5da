/*
 * Shows another user's profile and lets the viewer follow or unfollow them. onCreate reads the
 * viewer's own id from shared preferences and the profile fields from intent extras, then sets the
 * follow label from the relation extra. Tapping the follow text posts both ids; only on a reported
 * success do the label and relation flip, so the relation always matches the last change the
 * server accepted.
 */
package com.dalsanor.at.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.Bean.ClickStudy;
import com.dalsanor.at.R;
import com.dalsanor.at.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

public class PersonalDetailsActivity extends AppCompatActivity {


    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.iv_userImage)
    CircleImageView mIvUserImage;
    @BindView(R.id.tv_user)
    TextView mTvUser;
    @BindView(R.id.tv_uesrid)
    TextView mTvUesrid;
    @BindView(R.id.rl_user)
    LinearLayout mRlUser;
    @BindView(R.id.tv_class_name)
    TextView mTvClassName;
    @BindView(R.id.tv_class_city)
    TextView mTvClassCity;
    @BindView(R.id.tv_join)
    TextView mTvJoin;
    private String mUserName;
    /**
     * Id of the profile being shown; mMyId below is the signed-in viewer.
     */
    private int mUserId;
    /**
     * A relation of "0" means not yet followed; any other value is shown as followed.
     */
    private String mUserImg,relation;
    private String mUserIntroduction;
    private String mUserAdress;
    private int mMyId;
    private SharedPreferences mSp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_details);
        ButterKnife.bind(this);
        mTvTilteName.setText("详细资料");
        mSp = getSharedPreferences("SP", MODE_PRIVATE);
        mMyId = mSp.getInt("id", 0);
        Intent intent = getIntent();
        mUserName = intent.getStringExtra("userName");
        mUserId = intent.getIntExtra("userId",0);
        mUserImg = intent.getStringExtra("userImg");
        mUserIntroduction = intent.getStringExtra("userIntroduction");
        mUserAdress = intent.getStringExtra("userAdress");
        relation = intent.getStringExtra("relation");
        // "0" shows the follow label and any other value the followed label.
        if (relation.equals("0")) {
            mTvJoin.setText("关注");
        }else {
            mTvJoin.setText("已关注");
        }
        // A null image URL falls back to the default avatar; a non-null string, even an empty one,
        // is handed to Glide.
        if (mUserImg != null) {
            Glide.with(this).load(mUserImg).into(mIvUserImage);
        } else {
            mIvUserImage.setImageResource(R.drawable.img_circle_avatar_weodenglu);
        }
        mTvUser.setText(mUserName);
        // Concatenated into a String, because setText(int) would treat the id as a resource id.
        mTvUesrid.setText(""+mUserId);
        mTvClassName.setText(mUserIntroduction);
        mTvClassCity.setText(mUserAdress);

    }

    /**
     * One handler serves both views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.ll_return, R.id.tv_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_return:
                finish();
                break;
            case R.id.tv_join:
                mTvJoinClick();
                break;
        }
    }

    /**
     * The request carries only the two ids and no relation value; the local relation changes only
     * after a success reply.
     */
    private void mTvJoinClick() {
        OkHttpUtils
                .post()
                .url("https://www.server.example/ATServer/addMyLike")
                .addParams("friendId",mUserId+"")
                .addParams("userId",""+mMyId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(PersonalDetailsActivity.this,"提交失败");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        ClickStudy clickStudy = new Gson().fromJson(response, ClickStudy.class);
                        // A success value of "0" counts as failure; any other value, e.g. "1", is
                        // taken as success and toggles the state.
                        if (clickStudy.success.equals("0")) {
                            ToastUtils.showShort(PersonalDetailsActivity.this,"提交失败");
                        }else {
                            // Flips label and relation together, so the next tap starts from the
                            // new state: "0" becomes "1" with the followed label, and back.
                            if (relation.equals("0")) {
                                mTvJoin.setText("已关注");
                                relation = "1";
                            }else {
                                mTvJoin.setText("关注");
                                relation = "0";
                            }
                        }
                    }
                });
    }
}
