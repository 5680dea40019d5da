/*
 * Shows the signed-in user's profile page and routes taps on its rows to other screens. Views are
 * bound with ButterKnife in onCreateView and unbound in onDestroyView. Each time the fragment
 * resumes, initData reloads the name, introduction and id from the "SP" preferences and the avatar
 * from a file on external storage, so changes made on other screens show up on return. The id read
 * there is later passed to the class and main-page screens.
 */
package com.dalsanor.at.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalsanor.at.Activity.MyClassActivity;
import com.dalsanor.at.Activity.MyCommunityActivity;
import com.dalsanor.at.Activity.MyFollowActivity;
import com.dalsanor.at.Activity.MyMainActivity;
import com.dalsanor.at.Activity.MySettingActivity;
import com.dalsanor.at.Activity.UserManage;
import com.dalsanor.at.R;
import com.dalsanor.at.utils.FileSPUtil;
import com.dalsanor.at.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class MeFragment extends Fragment {

    @BindView(R.id.ll_my_account)
    LinearLayout mLlMyAccount;
    @BindView(R.id.ll_my_class)
    LinearLayout mLlMyClass;
    @BindView(R.id.ll_my_study)
    LinearLayout mLlMyStudy;
    @BindView(R.id.ll_my_setting)
    LinearLayout mLlMySetting;
    @BindView(R.id.ll_my_follow)
    LinearLayout mLlMyFollow;
    @BindView(R.id.ll_my_news)
    LinearLayout mLlMyNews;
    @BindView(R.id.ll_me_moom)
    LinearLayout mLlMeMoom;
    @BindView(R.id.ll_me_setting)
    LinearLayout mLlMeSetting;
    @BindView(R.id.ll_me_home_page)
    LinearLayout mLlMeHomePage;
    @BindView(R.id.tv_user)
    TextView mTvUser;
    @BindView(R.id.iv_userImage)
    CircleImageView mIvUserImage;
    @BindView(R.id.tv_uesrid)
    TextView mTvUesrid;
    @BindView(R.id.ll_my_main)
    LinearLayout mLlMyMain;
    @BindView(R.id.rl_user)
    LinearLayout mRlUser;
    @BindView(R.id.rl_me)
    RelativeLayout mRlMe;
    private SharedPreferences mSp;
    private String mIntroduction;
    private Unbinder mBind;
    private int mId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // The returned Unbinder is kept so that onDestroyView can release these view references.
        mBind = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Reads "name", "introduction" and "id" from the "SP" preferences, defaulting to an empty
     * string or 0 when absent, and fills the header views.
     */
    private void initData() {
        mSp = getContext().getSharedPreferences("SP", Context.MODE_PRIVATE);
        String name = mSp.getString("name", "");
        mId = mSp.getInt("id", 0);
        mIntroduction = mSp.getString("introduction", "");
        mTvUser.setText(name);
        mTvUesrid.setText(mIntroduction);
        // The avatar is read from this fixed path under external storage instead of from
        // preferences.
        String path = Environment.getExternalStorageDirectory() + "/com.dalsanor.at/w65/icon_bitmap/myicon.jpg";
        File file = new File(path);
        Bitmap bm = FileSPUtil.getDiskBitmap(file.toString());
        // When no bitmap can be read from that file, a default avatar drawable is shown instead.
        if (bm != null) {
            mIvUserImage.setImageBitmap(bm);
        }else {
            mIvUserImage.setImageResource(R.drawable.img_circle_avatar_weodenglu);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they are not used after the view is gone.
        mBind.unbind();
    }

    /**
     * Nine view ids are routed here, and the switch has one case for each; three of them (account,
     * study, news) only show a short "not yet open" toast.
     */
    @OnClick({R.id.ll_me_home_page, R.id.ll_my_follow, R.id.ll_my_class, R.id.ll_my_main,R.id.ll_my_account, R.id.ll_my_study, R.id.ll_my_setting, R.id.ll_my_news, R.id.ll_me_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_me_home_page:
                startActivity(new Intent(getContext(), MyCommunityActivity.class));
                break;
            case R.id.ll_my_account:
                ToastUtils.showShort(getContext(), "暂未开放");
                break;
            case R.id.ll_my_class:
                Intent myClass = new Intent(getContext(), MyClassActivity.class);
                // The stored user id is sent under the key "classId", as it also is for
                // MyMainActivity below.
                myClass.putExtra("classId", mId);
                startActivity(myClass);
                break;
            case R.id.ll_my_main:
                Intent myMain = new Intent(getContext(), MyMainActivity.class);
                myMain.putExtra("classId", mId);
                startActivity(myMain);
                break;
            case R.id.ll_my_study:
                ToastUtils.showShort(getContext(), "暂未开放");
                break;
            case R.id.ll_my_setting:
                startActivity(new Intent(getContext(), MySettingActivity.class));
                break;
            case R.id.ll_my_follow:
                startActivity(new Intent(getContext(), MyFollowActivity.class));
                break;
            case R.id.ll_my_news:
                ToastUtils.showShort(getContext(), "暂未开放");
                break;
            case R.id.ll_me_setting:
                Intent intent = new Intent(getContext(), UserManage.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreateView refreshes the profile every time the page
        // returns to the foreground.
        initData();
    }
}
