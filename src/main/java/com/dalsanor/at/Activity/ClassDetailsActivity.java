/*
 * Shows one class's details passed in by the launching Intent, then posts the class and user ids
 * to the class-details endpoint and fills a horizontal member strip and head count from the parsed
 * ClassMember. initView must run before initData because it sets mClassId and mUserId, which the
 * request sends. A join-state string of "0" marks the class as already joined. The join button
 * posts the id stored in shared preferences rather than the Intent's user id; on success it flips
 * the state to "0" and reloads the details so the strip and count update. Tapping the member row
 * opens ClassMemberListActivity with the same two ids.
 */
package com.dalsanor.at.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.dalsanor.at.Bean.ClassMember;
import com.dalsanor.at.Bean.ClickStudy;
import com.dalsanor.at.R;
import com.dalsanor.at.adapter.ClassDetailsAdapter;
import com.dalsanor.at.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 班级详情
 */
public class ClassDetailsActivity extends Activity {

    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.civ_class_declaration)
    CircleImageView mCivClassDeclaration;
    @BindView(R.id.tv_class_name)
    TextView mTvClassName;
    @BindView(R.id.tv_class_declaration)
    TextView mTvClassDeclaration;
    @BindView(R.id.tv_school_name)
    TextView mTvSchoolName;
    @BindView(R.id.tv_stage)
    TextView mTvStage;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.rv_details)
    RecyclerView mRvDetails;
    @BindView(R.id.ll_class_member)
    LinearLayout mLlClassMember;
    @BindView(R.id.tv_join)
    TextView mTvJoin;


    /**
     * Parsed details response, replaced by each reload.
     */
    private ClassMember mClassMember;
    /**
     * "0" means the user has joined; any other value keeps the join button active.
     */
    private String mJoinState;
    /**
     * Class id and user id come from the Intent, each defaulting to 1 when absent, and are sent
     * with the details request and passed on to the member list.
     */
    private int mClassId;
    private int mUserId;
    /**
     * Read from the "SP" preferences under key "id", 0 if unset; this is the id sent when applying
     * to join.
     */
    private int myUserId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_details);
        ButterKnife.bind(this);
        mTvTilteName.setText("班级详情");
        // Stays hidden until a details response with a member list arrives, so no count shows
        // before the data is loaded.
        mTvTotal.setVisibility(View.GONE);
        SharedPreferences sp = this.getSharedPreferences("SP", Context.MODE_PRIVATE);
        myUserId = sp.getInt("id", 0);
        initView();
        initData();
    }

    /**
     * Each call builds a new layout manager and adapter from the fresh response, so calling it
     * again after joining replaces the strip rather than appending to it.
     */
    private void initData() {
        OkHttpUtils.post()
                .url("https://api.example/ATServer/classDetails")
                .addParams("classId", mClassId + "")
                .addParams("userId", mUserId + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(ClassDetailsActivity.this, "无法连接服务器", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {

                mClassMember = new Gson().fromJson(response, ClassMember.class);
                LinearLayoutManager layoutManager = new LinearLayoutManager(ClassDetailsActivity.this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;//重点就是重写canScrollVertically这个方法
                    }
                };
                // Members sit in one horizontal row inside the scrolling page.
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRvDetails.setLayoutManager(layoutManager);
                ClassDetailsAdapter classDetailsAdapter = new ClassDetailsAdapter(mClassMember, ClassDetailsActivity.this);
                mRvDetails.setAdapter(classDetailsAdapter);
                // The count is the size of the object list, e.g. three members give "共3人"; with no
                // list the label stays hidden.
                if (mClassMember.object != null) {
                    int size = mClassMember.object.size();
                    mTvTotal.setText("共" + size + "人");
                    mTvTotal.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initView() {
        Intent intent = getIntent();
        String classMotto = intent.getStringExtra("classMotto");
        String imageUrl = intent.getStringExtra("imageUrl");
        String schoolName = intent.getStringExtra("schoolName");
        String className = intent.getStringExtra("className");
        String studyStage = intent.getStringExtra("studyStage");
        mJoinState = intent.getStringExtra("joinState");
        mClassId = intent.getIntExtra("classId", 1);
        mUserId = intent.getIntExtra("userId", 1);

        mTvClassDeclaration.setText(classMotto);
        mTvSchoolName.setText(schoolName);
        mTvClassName.setText(className);
        mTvStage.setText(studyStage);
        // The image loads only for a non-empty URL. Using the application context ties the load to
        // the app rather than to this activity's lifecycle.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Glide.with(getApplicationContext()).load(imageUrl).into(mCivClassDeclaration);
        }
        // A class that is already joined shows the joined label and active colour as soon as the
        // screen opens.
        if (mJoinState.equals("0")) {
            mTvJoin.setText("已加入班级");
            mTvJoin.setBackgroundResource(R.color.colorActive);
        }
    }


    @SuppressLint("ResourceAsColor")
    @OnClick({R.id.ll_return, R.id.ll_class_member, R.id.iv_add_member, R.id.tv_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_return:
                finish();
                break;
            case R.id.tv_join://加入班级
                if (!mJoinState.equals("0")) {//0表示已经加入
                    tvJoinClick();
                }

                break;
            case R.id.ll_class_member://班级成员列表
                Intent intent = new Intent(getApplicationContext(), ClassMemberListActivity.class);
                // Both ids go along so the list screen can request the same class details.
                intent.putExtra("classId", mClassId);
                intent.putExtra("userId", mUserId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Applies to join using the stored myUserId. A response whose success field is "1" counts as
     * joined; any other value shows a failure toast and leaves the state unchanged.
     */
    public void tvJoinClick() {
        Map<String, String> params = new HashMap<>();
        params.put("classId", mClassId + "");
        params.put("userId", myUserId + "");
        OkHttpUtils.post()
                .url("https://api.example/ATServer/applyJoinClass")
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                ClickStudy clickStudy = new Gson().fromJson(response, ClickStudy.class);
                if (clickStudy.success.equals("1")) {
                    ToastUtils.showShort(ClassDetailsActivity.this, "成功加入该班级");
                    // Setting the state to "0" makes later taps on the button do nothing, and
                    // initData then reloads so the new member appears in the strip and the count.
                    mJoinState = "0";
                    mTvJoin.setText("已加入该班级");
                    initData();
                } else {
                    ToastUtils.showShort(ClassDetailsActivity.this, "提交数据失败");
                }
            }
        });
    }

}
