/*
 * Lists a class's members in an alphabetical index. It posts the class and user ids from the
 * Intent to the class-details endpoint, parses the reply into ClassMemberContent, copies each
 * member into a ClassMemberBean and hands the list to a CalassMenberAdapter inside an
 * IndexableLayout. The layout manager, adapter, overlay style, compare mode and click listeners
 * are all set inside the response callback, so the list stays empty until the reply arrives. Taps
 * on members and on index titles only show toasts.
 */
package com.dalsanor.at.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.Bean.ClassMemberBean;
import com.dalsanor.at.Bean.ClassMemberContent;
import com.dalsanor.at.R;
import com.dalsanor.at.adapter.CalassMenberAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import okhttp3.Call;

/**
 * 班级成员
 */
public class ClassMemberListActivity extends Activity {

    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.indexableLayout)
    IndexableLayout mIndexableLayout;
    /**
     * Raw member entries from the latest response; initDatas reads this field, so it must be set
     * before that call.
     */
    private List<ClassMemberContent.ObjectBean> mObject;
    private int mClassId;
    private int mUserId;
    private CalassMenberAdapter mCalassMenberAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_member_list);
        ButterKnife.bind(this);
        mTvTilteName.setText("班级成员");
        Intent intent = getIntent();
        // Both ids default to 0 when the launching screen omits them.
        mClassId = intent.getIntExtra("classId", 0);
        mUserId = intent.getIntExtra("userId", 0);
        initData();
    }

    private void initData() {
        OkHttpUtils.post()
                .url("https://api.example/ATServer/classDetails")
                .addParams("classId", mClassId + "")
                .addParams("userId", mUserId + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(ClassMemberListActivity.this, "获取成员失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                ClassMemberContent classMemberContent = new Gson().fromJson(response, ClassMemberContent.class);
                // Stored before initDatas runs, because that method converts these entries.
                mObject = classMemberContent.object;
                //设置布局管理器与适配器
                mIndexableLayout.setLayoutManager(new LinearLayoutManager(ClassMemberListActivity.this));
                mCalassMenberAdapter = new CalassMenberAdapter(ClassMemberListActivity.this);
                mIndexableLayout.setAdapter(mCalassMenberAdapter);
                // initDatas turns the response entries into the bean type that the adapter
                // indexes.
                mCalassMenberAdapter.setDatas(initDatas());
                //设置索引条 Material Design 风格的弹窗
                mIndexableLayout.setOverlayStyle_MaterialDesign(Color.RED);

                //设置比较模式
                mIndexableLayout.setCompareMode(IndexableLayout.MODE_ALL_LETTERS);

                //列表项点击事件
                mCalassMenberAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<ClassMemberBean>() {
                    @Override
                    public void onItemClick(View v, int originalPosition, int currentPosition, ClassMemberBean entity) {
                        // A non-negative original position points into the data list. A negative
                        // one marks a header or footer entry, which has no slot in that list.
                        if (originalPosition >= 0) {
                            Toast.makeText(ClassMemberListActivity.this, "选中:" + entity.userId + "  当前位置:" + currentPosition + "  原始所在数组位置:" + originalPosition, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ClassMemberListActivity.this, "选中Header/Footer:" + entity.userId + "  当前位置:" + currentPosition, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                //列表索引条 点击事件
                mCalassMenberAdapter.setOnItemTitleClickListener(new IndexableAdapter.OnItemTitleClickListener() {
                    @Override
                    public void onItemClick(View v, int currentPosition, String indexTitle) {
                        Toast.makeText(ClassMemberListActivity.this, "选中:" + indexTitle + "  当前位置:" + currentPosition, Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }

    /**
     * 加载数据
     */
    private List<ClassMemberBean> initDatas() {
        // Copies the id, image and name of each entry in order, e.g. two entries give a two-item
        // list; an empty object list gives an empty list.
        List<ClassMemberBean> list = new ArrayList<>();
        for (int i = 0, size = mObject.size(); i < size; i++) {
            int userId = mObject.get(i).userId;
            String userImg = mObject.get(i).userImg;
            String userName = mObject.get(i).userName;
            ClassMemberBean contactEntity = new ClassMemberBean(userId, userImg, userName);
            list.add(contactEntity);
        }
        return list;
    }


    /**
     * Only the return row is bound here, and tapping it closes the screen.
     */
    @OnClick({R.id.ll_return})
    public void onViewClicked() {
        finish();
    }
}
