/*
 * Shows a user's dynamic-state feed: a header with avatar, name, discuss, thumb-up and forward
 * counts and a new-message banner, above a paged list. onCreateView reads the user id from shared
 * preferences, builds the views and pull handlers, and requests page 1 at once. Pull-down resets
 * the page to 1 and replaces the list; pull-up moves to the next page and appends. The
 * isPullUpLoad flag set by those handlers decides which happens when the response arrives.
 * onVisible issues one more request the first time the fragment is visible after its view exists.
 */
package com.dalsanor.at.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsanor.at.Activity.NewsActivity;
import com.dalsanor.at.Bean.SelectedFragmentBean;
import com.dalsanor.at.R;
import com.dalsanor.at.adapter.SelectedMutilAdapter;
import com.dalsanor.at.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.Call;

/**
 * isVisible, read in onVisible, is inherited from MyLazyFragment along with the onVisible and
 * onInvisible hooks overridden here.
 */
public class PersonalFragment extends MyLazyFragment {
    private RecyclerView mRvFrament;
    private SelectedMutilAdapter mAdapter;
    public static final String BUNDLE_TITLE = "title";
    private RefreshLayout mRefreshLayout;
    /**
     * Sent as the note request parameter; set to "1" in onCreateView before any request is made.
     */
    private String mNote = "";
    /**
     * Becomes true on the first onVisible load, so that extra request happens once per instance.
     */
    private boolean isFirstLoad = false;
    private SelectedFragmentBean mSelectedFragmentBean;
    private int mUserId;
    private List<SelectedFragmentBean.ObjectBean.BodyBean> mBody;
    private CircleImageView iv_userImage, img_msmImage;
    private TextView tv_user, tv_msm_content, tv_discussNum, tv_thumbUpNum, tv_forwardNum;
    private LinearLayout ll_msg;
    /**
     * Set after the views are found and the pull handlers attached, so onVisible cannot reach
     * views that do not exist yet.
     */
    private boolean isPrepared;//isPrepared=ture，标识fragment视图已经初始化完毕
    /**
     * Page sent as pageNum: starts at 1, is reset to 1 on pull-down and is incremented on each
     * pull-up.
     */
    private int startNum = 1;
    /**
     * Starts at 2, which matches neither replace nor append in the response handler, so the first
     * response creates the adapter.
     */
    private int isPullUpLoad = 2;//标识是上拉还是下拉。0为下拉，1为上拉。

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read from the "SP" preferences under key "id"; 0 when no id is stored.
        mUserId = getActivity().getSharedPreferences("SP", Context.MODE_PRIVATE).getInt("id", 0);
        mNote = "1";
        View view = LayoutInflater.from(getContext()).inflate(R.layout.personal_selected, container, false);
        init(view);
        setPullRefresher();
        isPrepared = true;

        // Requests the first page right away; onVisible may later request the same page once more.
        initData(startNum);
        return view;
    }

    /**
     * 控件初始化的方法
     */
    private void init(View view) {

        mRvFrament = view.findViewById(R.id.rv_frament);

        ll_msg = view.findViewById(R.id.ll_msg);

        iv_userImage = view.findViewById(R.id.iv_userImage);
        img_msmImage = view.findViewById(R.id.img_msmImage);

        tv_user = view.findViewById(R.id.tv_user);
        tv_msm_content = view.findViewById(R.id.tv_msm_content);
        tv_discussNum = view.findViewById(R.id.tv_discussNum);
        tv_thumbUpNum = view.findViewById(R.id.tv_thumbUpNum);
        tv_forwardNum = view.findViewById(R.id.tv_forwardNum);

        mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRvFrament.setLayoutManager(manager);
        ll_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到最新消息页面
                Intent intent = new Intent(getContext(), NewsActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * 上拉刷新下拉刷新
     */
    private void setPullRefresher() {
        // The footer shows the load-more indicator for pull-up.
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // isPullUpLoad is set after initData returns but is read only in the asynchronous
                // response callback, so that response sees 0 and replaces the list.
                startNum = 1;
                initData(startNum);
                isPullUpLoad = 0;
                // Closes the refresh indicator after 2000 ms, whenever the response actually
                // arrives.
                refreshlayout.finishRefresh(2000);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // E.g. after pages 1 and 2 have loaded, this pull-up requests page 3, and its
                // response appends with isPullUpLoad set to 1.
                startNum++;
                initData(startNum);
                isPullUpLoad = 1;
                refreshlayout.finishLoadmore(2000);
            }
        });
    }

    /**
     * 请求服务器数据
     */

    private void initData(int startNum) {
        // The startNum parameter shadows the field; each caller passes the field's current value.
        OkHttpUtils
                .post()
                .url("https://www.lesson-api.example/ATServer/getDynamicState")
                .addParams("note", mNote)
                .addParams("userId", mUserId + "")
                .addParams("pageNum", startNum + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Drops responses that arrive after the fragment has left its activity,
                        // because getContext() would be null for Glide and the toast.
                        if (!isAdded()) {
                            return;
                        }
                        mSelectedFragmentBean = new Gson().fromJson(response, SelectedFragmentBean.class);
                        // success is compared as the string "1"; any other value shows the server
                        // message instead, and success must not be null.
                        if (mSelectedFragmentBean.success.equals("1")) {
                            //设置表头
                            String userImg = mSelectedFragmentBean.object.head.userImg;
                            String userName = mSelectedFragmentBean.object.head.userName;
                            int discussNum = mSelectedFragmentBean.object.head.discussNum;
                            int thumbUpNum = mSelectedFragmentBean.object.head.thumbUpNum;
                            int forwardNum = mSelectedFragmentBean.object.head.forwardNum;
                            int messageCount = mSelectedFragmentBean.object.head.messageCount;
                            String msgImg = mSelectedFragmentBean.object.head.msgImg;
                            // A zero count hides the banner. Otherwise the banner shows the
                            // message image, or the default avatar when msgImg is null, and text
                            // such as "3条新消息" for 3 messages.
                            if (messageCount == 0) {
                                ll_msg.setVisibility(View.GONE);
                            } else {
                                ll_msg.setVisibility(View.VISIBLE);
                                if (msgImg != null) {
                                    Glide.with(getContext())
                                            .load(msgImg)
                                            .into(img_msmImage);
                                } else {
                                    img_msmImage.setImageResource(R.drawable.img_circle_avatar_weodenglu);
                                }
                                tv_msm_content.setText(messageCount + "条新消息");
                            }
                            // A null avatar url falls back to the bundled default avatar.
                            if (userImg != null) {
                                Glide.with(getContext())
                                        .load(userImg)
                                        .into(iv_userImage);
                            } else {
                                iv_userImage.setImageResource(R.drawable.img_circle_avatar_weodenglu);
                            }
                            tv_user.setText(userName);
                            // Counts are converted to strings because an int passed to setText is
                            // taken as a string resource id.
                            tv_discussNum.setText(discussNum + "");
                            tv_thumbUpNum.setText(thumbUpNum + "");
                            tv_forwardNum.setText(forwardNum + "");
                            //设置集合数据
                            mBody = mSelectedFragmentBean.object.body;
                            // With 0 the page replaces the adapter data and with 1 it is appended.
                            // With no adapter yet, or the initial value 2, a new adapter is built
                            // from this page and set on the list.
                            if (isPullUpLoad == 0 && mAdapter != null) {
                                mAdapter.refresh(mBody);
                            } else if (isPullUpLoad == 1 && mAdapter != null) {
                                mAdapter.add(mBody);
                            } else {
                                //初始化RecyclerView的适配器
                                mAdapter = new SelectedMutilAdapter(getContext(), mBody, mUserId);
                                mRvFrament.setAdapter(mAdapter);
                            }
                        } else {
                            // Shows the server's message as a short toast.
                            ToastUtils.showShort(getContext(), mSelectedFragmentBean.message);
                        }
                    }
                });
    }

    @Override
    protected void onVisible() {
        // Loads only when the view is prepared and the fragment visible; isFirstLoad then blocks
        // later calls on this instance.
        if (isPrepared && isVisible && !isFirstLoad) {
            isFirstLoad = true;
            initData(startNum);
        }
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Stores the given title under BUNDLE_TITLE; this class does not read it back.
     */
    public static PersonalFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_TITLE, type);
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
