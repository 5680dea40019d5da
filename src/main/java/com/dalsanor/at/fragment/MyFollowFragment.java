/*
 * Shows one page of a user's relations (following, fans or friends) as a list with pull-to-refresh
 * and load-more. The tab title passed through newInstance chooses likeType, and onCreateView reads
 * the user id, binds views, sets up the pull listeners and requests page 1. Each response either
 * replaces the adapter's data, appends to it, or creates the adapter, depending on the
 * isPullUpLoad flag set by the last gesture. onVisible, driven by MyLazyFragment, requests the
 * current page once more the first time the fragment becomes visible after its view is ready.
 */
package com.dalsanor.at.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalsanor.at.Bean.MyFollowBean;
import com.dalsanor.at.R;
import com.dalsanor.at.adapter.MyFollowAdapter;
import com.dalsanor.at.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MyFollowFragment extends MyLazyFragment {

    Unbinder unbinder;
    public static final String BUNDLE_TITLE = "title";
    private String mTitle ;
    /**
     * Chosen from the title text; it stays an empty string when the title matches none of the
     * three keywords.
     */
    private String likeType = "";
    private int mUserId;
    private MyFollowBean mMyFollowBean;
    private List<MyFollowBean.ObjectBean.BodyBean> mBody;
    private MyFollowAdapter mAdapter;
    @BindView(R.id.rv_frament)
    RecyclerView mRvFrament;
    /**
     * Set to true once views are bound, so that onVisible does not request data before the list
     * exists.
     */
    private boolean isPrepared;
    private boolean isFirstLoad = false;
    /**
     * Page number sent as pageNum; refresh resets it to 1 and each load-more adds one, so after
     * two load-mores it is 3.
     */
    private int startNum = 1;
    /**
     * Response mode: 0 replaces the data, 1 appends it, and any other value (starting at 2)
     * creates the adapter.
     */
    private int isPullUpLoad = 2;
    @BindView(R.id.smartRefreshLayout)
    RefreshLayout mRefreshLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mTitle = arguments.getString(BUNDLE_TITLE);
        }

        // Keywords are checked in order, so a title containing both the first and second keyword
        // maps to "like".
        if (mTitle.contains("关注")){
            likeType = "like";
        }else if (mTitle.contains("粉丝")){
            likeType = "fans";
        }else if (mTitle.contains("朋友")){
            likeType = "friend";
        }
        mUserId = getActivity().getSharedPreferences("SP", Context.MODE_PRIVATE).getInt("id",0);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_follow, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Marks the view as ready before any request is made, which onVisible checks.
        isPrepared = true;
        setPullRefresher();
        initData(startNum);
        return view;
    }

    private void setPullRefresher() {
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));//上拉加载的 Footer

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                startNum = 1;
                initData(startNum);
                // The flag is set after the request is issued, but the response callback reads it
                // only later, so it still selects "replace".
                isPullUpLoad = 0;
                // Ends the header animation after a fixed 2000 ms delay, not when the response
                // arrives.
                refreshlayout.finishRefresh(2000);
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                startNum++;
                initData(startNum);
                isPullUpLoad = 1;
                refreshlayout.finishLoadmore(2000);
            }
        });

    }

    /**
     * The startNum parameter hides the field of the same name, so it sends the page number passed
     * in.
     */
    private void initData(int startNum) {
        OkHttpUtils.post().url("https://api.server.example/ATServer/myAttention")
                .addParams("likeType", likeType)
                .addParams("userId", mUserId + "")
                .addParams("pageNum", startNum + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!isAdded()) {
                            return;
                        }
                        ToastUtils.showShort(getContext(), "获取数据失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!isAdded()) {
                            return;
                        }

                        mMyFollowBean = new Gson().fromJson(response, MyFollowBean.class);
                        String success = mMyFollowBean.success;
                        String message = mMyFollowBean.message;

                        if (success.equals("1")) {
                            mBody = mMyFollowBean.object.body;
                            // Replace or append only when an adapter already exists; otherwise the
                            // else branch builds the layout manager and adapter from this page.
                            if (isPullUpLoad == 0 && mAdapter != null) {

                                mAdapter.refresh(mBody);
                            } else if (isPullUpLoad == 1 && mAdapter != null) {

                                mAdapter.add(mBody);
                            } else {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                                mRvFrament.setLayoutManager(layoutManager);
                                mAdapter = new MyFollowAdapter(mBody, getContext());
                                mRvFrament.setAdapter(mAdapter);
                            }

                        } else {
                            ToastUtils.showShort(getContext(),message);
                        }
                    }
                });
    }

    /**
     * Stores the title in the arguments, which onCreateView reads to choose likeType.
     */
    public static MyFollowFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        MyFollowFragment fragment = new MyFollowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void onVisible() {

        // Passes only when the view is prepared, the fragment is visible and this path has not yet
        // run; isFirstLoad then blocks any later call.
        if (!isPrepared || !isVisible || isFirstLoad) {
            return;
        }
        isFirstLoad = true;
        initData(startNum);
    }

    @Override
    protected void onInvisible() {

    }
}
