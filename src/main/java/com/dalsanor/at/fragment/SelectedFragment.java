/*
 * Shows a paged feed from the same dynamic-state endpoint as PersonalFragment, but with note "3"
 * and without a header. onCreateView reads the user id from shared preferences, builds the list
 * and pull handlers, and requests page 1. Pull-down resets to page 1 and replaces the adapter
 * data, while pull-up fetches the next page and appends it. The isPullUpLoad flag set by those
 * handlers picks the branch when the response comes back. onVisible adds one request the first
 * time the fragment is visible after its view exists.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalsanor.at.Bean.SelectedFragmentBean;
import com.dalsanor.at.R;
import com.dalsanor.at.adapter.SelectedAdapter;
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

/**
 * 精选
 */

public class SelectedFragment extends MyLazyFragment {
    private RecyclerView mRvFrament;
    private SelectedAdapter mAdapter;
    public static final String BUNDLE_TITLE = "title";
    private RefreshLayout mRefreshLayout;
    private LinearLayout mLlFrament;
    private ImageView mImgFrament;

    /**
     * Sent as the note parameter; set to "3" in onCreateView before any request is made.
     */
    private String mNote = "";
    /**
     * Becomes true on the first onVisible load, so that extra request happens once per instance.
     */
    private boolean isFirstLoad = false;
    private SelectedFragmentBean mSelectedFragmentBean;
    private int mUserId;
    private List<SelectedFragmentBean.ObjectBean.BodyBean> mBody;
    private boolean isPrepared;//isPrepared=ture，标识fragment视图已经初始化完毕
    /**
     * Page sent as pageNum: 1 at start and after pull-down, incremented on each pull-up.
     */
    private int startNum = 1;
    /**
     * The initial 2 matches neither replace nor append, so the first response builds the adapter.
     */
    private int isPullUpLoad = 2;//标识是上拉还是下拉。0为下拉，1为上拉。

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // User id from the "SP" preferences under key "id"; 0 if none is stored.
        mUserId = getActivity().getSharedPreferences("SP", Context.MODE_PRIVATE).getInt("id", 0);
        mNote = "3";
        isPrepared = true;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_selected, container, false);
        init(view);
        setPullRefresher();
        // Loads page 1 immediately; onVisible may request it once more.
        initData(startNum);
        return view;
    }

    /**
     * 控件初始化的方法
     */
    private void init(View view) {
        mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        mLlFrament = view.findViewById(R.id.ll_frament);
        mImgFrament = view.findViewById(R.id.img_frament);
        mRvFrament = view.findViewById(R.id.rv_frament);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRvFrament.setLayoutManager(manager);
    }


    /**
     * 上拉刷新下拉刷新
     */
    private void setPullRefresher() {
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The page is reset before the request, so a pull-down always asks for page 1;
                // isPullUpLoad is set afterwards but read only when the response arrives.
                startNum=1;
                initData(startNum);
                isPullUpLoad=0;
                // The indicator closes after 2000 ms, independent of the response.
                refreshlayout.finishRefresh(2000);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the request, e.g. from 2 to 3, and stays advanced for
                // the next pull-up.
                startNum++;
                initData(startNum);
                isPullUpLoad=1;
                // Closes the load-more indicator after 2000 ms.
                refreshlayout.finishLoadmore(2000);
            }
        });
    }

    /**
     * 请求服务器数据
     */

    private void initData(int startNum) {
        // startNum here is the parameter, which shadows the field of the same name.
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
                        mSelectedFragmentBean = new Gson().fromJson(response, SelectedFragmentBean.class);
                        // success must be non-null and equal to the string "1"; otherwise the
                        // server message is shown.
                        if (mSelectedFragmentBean.success.equals("1")) {
                            mBody = mSelectedFragmentBean.object.body;
                            // 0 replaces the adapter's items with this page and 1 appends them.
                            // Otherwise, as on the first response, a new SelectedAdapter is
                            // created and set.
                            if (isPullUpLoad == 0 && mAdapter != null) {
                                mAdapter.refresh(mBody);
                            } else if (isPullUpLoad == 1 && mAdapter != null) {
                                mAdapter.add(mBody);
                            } else {
                                //初始化RecyclerView的适配器
                                mAdapter = new SelectedAdapter(getContext(), mBody, mUserId);
                                mRvFrament.setAdapter(mAdapter);
                            }
                        } else {
                            ToastUtils.showShort(getContext(),mSelectedFragmentBean.message);
                        }
                    }
                });
    }

    @Override
    protected void onVisible() {
        // Fires once the view is prepared and the fragment visible; isFirstLoad blocks later calls
        // on this instance.
        if (isPrepared && isVisible && !isFirstLoad) {
            isFirstLoad = true;
            initData(startNum);
        }
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Stores the given title under BUNDLE_TITLE on the new instance.
     */
    public static SelectedFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_TITLE, type);
        SelectedFragment fragment = new SelectedFragment();
        fragment.setArguments(args);
        return fragment;
    }


}
