/*
 * Shows one notice passed in through the launching Intent. onCreate binds the views, then
 * initEvent reads six string extras into fields: poster name and avatar, creation date, title,
 * text and an optional image URL. It then copies them into the views. Images load through Glide
 * only when their URL extra is present: a missing notice image hides its view, while a missing
 * avatar leaves the avatar view as laid out. The title is set after initEvent, and the back row
 * finishes the activity.
 */
package com.dalsanor.at.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class NoticeActivity extends AppCompatActivity {

    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.civ_user)
    CircleImageView mCivUser;
    @BindView(R.id.tv_userName)
    TextView mTvUserName;
    @BindView(R.id.tv_userId)
    TextView mTvUserId;
    @BindView(R.id.tv_userTime)
    TextView mTvUserTime;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_content1)
    TextView mTvContent1;
    @BindView(R.id.tv_content2)
    TextView mTvContent2;
    @BindView(R.id.ll_item)
    LinearLayout mLlItem;
    /**
     * Each of these fields holds one Intent extra and is null when that extra was not supplied.
     */
    private String mUserName;
    private String mUserImg;
    private String mCreateDate;
    private String mTextContent;
    private String mTitle;
    private String mImgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        // Runs after binding, because it writes straight into the bound views.
        initEvent();
        mTvTilteName.setText("班级公告");
    }

    private void initEvent() {
        Intent intent = getIntent();
        mUserName = intent.getStringExtra("userName");
        mUserImg = intent.getStringExtra("userImg");
        mCreateDate = intent.getStringExtra("createDate");
        mTitle = intent.getStringExtra("title");
        mTextContent = intent.getStringExtra("textContent");
        mImgUrl = intent.getStringExtra("imgUrl");
        mTvContent.setText(mTitle);//内容--》标题
        mTvUserName.setText(mUserName);//名字
        mTvUserTime.setText(mCreateDate);//时间
        mTvContent1.setText(mTextContent);//内容

        // Only a null URL hides the view; an empty string is still handed to Glide.
        if (mImgUrl != null) {
            Glide.with(this).load(mImgUrl).into(mIv);
        } else {
            mIv.setVisibility(View.GONE);
        }
        // With no avatar URL, nothing is loaded and the avatar view keeps whatever the layout
        // gives it.
        if (mUserImg != null) {
            Glide.with(this).load(mUserImg).into(mCivUser);
        }
        // The second content view is hidden unconditionally on this screen.
        mTvContent2.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_return)
    public void onViewClicked() {
        finish();
    }
}
