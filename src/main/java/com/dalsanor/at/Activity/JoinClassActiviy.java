/*
 * Activity that shows a list of classes fetched from the server, lets the user search classes by
 * text, and sends a join request for a chosen class. initView binds the views, reads the user id
 * from shared preferences and installs the Enter-key search listener. initListener and search each
 * post a request, parse the reply into ClassSearchContent, store it in mObjectBean and build a
 * fresh JoinClassAdapter around it. Row clicks open ClassDetailsActivity with that row's fields as
 * extras. Button clicks copy the row's class id into a field and then call tvJoinClick, which
 * reads that field and reloads the list through initListener when the join succeeds.
 */
package com.dalsanor.at.Activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.Bean.ClassSearchContent;
import com.dalsanor.at.Bean.ClickStudy;
import com.dalsanor.at.R;
import com.dalsanor.at.adapter.JoinClassAdapter;
import com.dalsanor.at.base.BaseActivity;
import com.dalsanor.at.base.MyApplication;
import com.dalsanor.at.utils.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 加入班级界面
 */
public class JoinClassActiviy extends BaseActivity {
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.rv_classList)
    RecyclerView mRvClassList;
    @BindView(R.id.et_classSearch)
    EditText mEtClassSearch;
    @BindView(R.id.ll_finding_results)
    LinearLayout mLlFindingResults;
    @BindView(R.id.tv_myClass)
    TextView mTvMyClass;
    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    /**
     * User id read once in initView; it is 0 when nothing is stored, and it is sent as a decimal
     * string with every request.
     */
    private int mUserId;
    private List<Integer> mDatas = new ArrayList<>();
    private JoinClassAdapter mJoinClassAdapter;
    /**
     * Latest parsed server reply; the click handlers index its object list by adapter position, so
     * it must be the same instance the current adapter was built from.
     */
    private ClassSearchContent mObjectBean;
    /**
     * Class id of the row whose button was tapped; tvJoinClick sends this field rather than
     * looking up its position argument.
     */
    private int mClassId;
    /**
     * Join state of the row whose button was tapped, set together with mClassId.
     */
    private String mJoinState;


    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks up each view id in
        // the content view.
        setContentView(R.layout.activity_joinclass);
        ButterKnife.bind(this);
        mTvTilteName.setText("加入班级");


        // Reads key "id" from the private "SP" preferences; the default 0 is used when no id has
        // been saved.
        mUserId = getSharedPreferences("SP", MODE_PRIVATE).getInt("id", 0);
        // Only installs the listener; no search request is sent until Enter is pressed.
        kaySearch();

    }

    @Override
    public void initData() {


    }

    @Override
    protected void initListener() {
        // Loads the initial list for mUserId, so mUserId must already be set when this runs;
        // otherwise the field's default 0 is sent.
        OkHttpUtils
                .post()
                .url("https://www.class-server.example/ATServer/hotClass")
                .addParams("userId", mUserId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(JoinClassActiviy.this, "无法连接服务器");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The whole reply is parsed with Gson into ClassSearchContent, whose
                        // object list holds one entry per row.
                        final ClassSearchContent classSearchContent = new Gson().fromJson(response, ClassSearchContent.class);
                        String success = classSearchContent.success;
                        // Stored in the field so the click handlers below read the list this
                        // adapter shows.
                        mObjectBean = classSearchContent;
                        // A new layout manager and adapter are created on every load, replacing
                        // the previous ones.
                        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.getContext());
                        mRvClassList.setLayoutManager(manager);
                        mJoinClassAdapter = new JoinClassAdapter(JoinClassActiviy.this.getApplicationContext(), mObjectBean, mUserId);
                        mRvClassList.setAdapter(mJoinClassAdapter);


                        // Row click copies seven fields of the tapped entry into intent extras for
                        // the details screen.
                        mJoinClassAdapter.setOnItemClickLitener(new JoinClassAdapter.OnItemClickLitener() {

                            @Override
                            public void onItemClick(View view, int position) {

                                // The position from the adapter indexes mObjectBean.object
                                // directly; for example, tapping the third row reads
                                // object.get(2).
                                String className = mObjectBean.object.get(position).className;
                                String classMotto = mObjectBean.object.get(position).classMotto;
                                String imageUrl = mObjectBean.object.get(position).imageUrl;
                                int classId = mObjectBean.object.get(position).classId;
                                String schoolName = mObjectBean.object.get(position).schoolName;
                                String studyStage = mObjectBean.object.get(position).studyStage;
                                String joinState = mObjectBean.object.get(position).joinState;

                                Intent intent = new Intent(JoinClassActiviy.this, ClassDetailsActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("classMotto", classMotto);
                                intent.putExtra("imageUrl", imageUrl);
                                intent.putExtra("schoolName", schoolName);
                                intent.putExtra("className", className);
                                intent.putExtra("studyStage", studyStage);
                                intent.putExtra("classId", classId);
                                // The user id travels as an int extra next to the class fields.
                                intent.putExtra("userId", mUserId);
                                intent.putExtra("joinState", joinState);
                                startActivity(intent);
                            }

                        });

                        // Stores the row's join state and class id in fields before calling
                        // tvJoinClick, which takes the class id from mClassId and uses position
                        // only to refresh the row.
                        mJoinClassAdapter.setOnItemButtonClickLitener(new JoinClassAdapter.OnItemButtonClickLitener() {
                            @Override
                            public void onItemButtonClick(View view, int position) {
                                mJoinState = mObjectBean.object.get(position).joinState;
                                mClassId = mObjectBean.object.get(position).classId;
                                tvJoinClick(position);
                            }
                        });
                    }
                });


    }

    //输入法的搜索按钮
    private void kaySearch() {
        mEtClassSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // The key action is not checked, so this branch runs for every Enter key event the
                // view receives.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    //在这个方法里面实现网络搜索的相关操作
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The keyboard is hidden before the request is sent.
                    search();
                }
                // Returning false lets the EditText also handle the key event itself.
                return false;
            }
        });
    }

    //按输入内容搜索班级
    private void search() {

        // Trimmed, so input made only of spaces counts as empty.
        String searchContext = mEtClassSearch.getText().toString().trim();

        // Empty input shows a prompt toast and sends no request.
        if (TextUtils.isEmpty(searchContext)) {
            ToastUtils.showShort(this,"请输入...");
        } else {
            OkHttpUtils
                    .post()
                    .url("https://www.class-server.example/ATServer/queryClassOrSchool")
                    .addParams("classInfo", searchContext)
                    .addParams("userId", mUserId + "")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showShort(JoinClassActiviy.this, "无法连接服务器");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                                ClassSearchContent classSearchContent = new Gson().fromJson(response, ClassSearchContent.class);
                                // Only a success value of "1" replaces the list; any other value
                                // leaves the current list and adapter in place and shows a
                                // not-found toast.
                                if (classSearchContent.success.equals("1")) {
                                    mObjectBean = classSearchContent;
                                    // Changes the header label to mark the list as search results.
                                    mTvMyClass.setText("查找结果");
                                    LinearLayoutManager manager = new LinearLayoutManager(MyApplication.getContext());
                                    mRvClassList.setLayoutManager(manager);
                                    // The search result gets its own adapter, with the same two
                                    // click handlers as the initial list.
                                    mJoinClassAdapter = new JoinClassAdapter(JoinClassActiviy.this.getApplicationContext(), mObjectBean, mUserId);
                                    mRvClassList.setAdapter(mJoinClassAdapter);

                                    mJoinClassAdapter.setOnItemClickLitener(new JoinClassAdapter.OnItemClickLitener() {

                                        @Override
                                        public void onItemClick(View view, int position) {

                                            String className = mObjectBean.object.get(position).className;
                                            String classMotto = mObjectBean.object.get(position).classMotto;
                                            String imageUrl = mObjectBean.object.get(position).imageUrl;
                                            int classId = mObjectBean.object.get(position).classId;
                                            String schoolName = mObjectBean.object.get(position).schoolName;
                                            String studyStage = mObjectBean.object.get(position).studyStage;
                                            String joinState = mObjectBean.object.get(position).joinState;

                                            Intent intent = new Intent(JoinClassActiviy.this, ClassDetailsActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("classMotto", classMotto);
                                            intent.putExtra("imageUrl", imageUrl);
                                            intent.putExtra("schoolName", schoolName);
                                            intent.putExtra("className", className);
                                            intent.putExtra("studyStage", studyStage);
                                            intent.putExtra("classId", classId);
                                            intent.putExtra("userId", mUserId);
                                            intent.putExtra("joinState", joinState);
                                            startActivity(intent);
                                        }

                                    });

                                    // Same button handling as in initListener: the fields are set
                                    // first, then tvJoinClick is called.
                                    mJoinClassAdapter.setOnItemButtonClickLitener(new JoinClassAdapter.OnItemButtonClickLitener() {
                            @Override
                            public void onItemButtonClick(View view, int position) {
                                mJoinState = mObjectBean.object.get(position).joinState;
                                mClassId = mObjectBean.object.get(position).classId;
                                tvJoinClick(position);
                            }
                        });

                    } else {
                        ToastUtils.showShort(JoinClassActiviy.this, "无此班级");
                    }

                    }
                });
        }
    }


    /**
     * Sends an apply-to-join request for mClassId and mUserId; position only chooses which row to
     * refresh afterwards.
     */
    public void tvJoinClick(final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("classId", mClassId + "");
        map.put("userId", mUserId + "");

        OkHttpUtils
                .post()
                .url("https://www.class-server.example/ATServer/applyJoinClass")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(JoinClassActiviy.this, "提交数据失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ClickStudy clickStudy = new Gson().fromJson(response, ClickStudy.class);
                        // A success value of "1" means the join was accepted; any other value
                        // shows the failure toast.
                        if (clickStudy.success.equals("1")) {
                            ToastUtils.showShort(JoinClassActiviy.this, "成功加入班级");
                            // Reloads the list from the server. This is an asynchronous request,
                            // so the refresh below still runs against the adapter that is current
                            // at this point.
                            initListener();
                        } else {
                            ToastUtils.showShort(JoinClassActiviy.this, "提交数据失败");
                        }
                        // Runs on both success and failure, so the tapped row is re-bound either
                        // way.
                        mJoinClassAdapter.notifyItemChanged(position);
                    }
                });
    }


    /**
     * Tapping the return row closes this screen.
     */
    @OnClick(R.id.ll_return)
    public void onViewClicked() {
        finish();
    }
}
