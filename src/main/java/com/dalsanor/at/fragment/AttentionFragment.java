/*
 * Shows a paged, pull-refreshable list of items fetched by POST for the user id stored in
 * preferences. onCreateView builds the views, wires refresh and load-more, and requests page 1,
 * and onVisible can request it once more on first visibility. Each JSON response is parsed into
 * SelectedFragmentBean, and the isPullUpLoad flag set by the gesture decides whether the adapter
 * is created, refilled or appended to.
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
import com.dalsanor.at.adapter.AttentionAdapter;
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

public class AttentionFragment extends MyLazyFragment {
    public static final String BUNDLE_TITLE = "title";
    private RecyclerView mRvFrament;
    private LinearLayout mLlFrament;
    private ImageView mImgFrament;

    private List<SelectedFragmentBean.ObjectBean.BodyBean> mBody;
    private SelectedFragmentBean mSelectedFragmentBean;
    private String mNote="";
    private boolean isFirstLoad=false;
    /**
     * Set in onCreateView; onVisible loads only when it is true.
     */
    private boolean isPrepared;
    private AttentionAdapter mAdapter;

    //refreshLayout
    private RefreshLayout mRefreshLayout;
    private int isPullUpLoad=2;// 0:下拉刷新  1:上拉加载  2:数据初始化
    /**
     * Page number sent as pageNum; it starts at 1, is reset to 1 by refresh and goes up by one per
     * load-more.
     */
    private int startNum=1;

    private int mUserId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads the user id saved under key "id" in the "SP" preferences; 0 when absent.
        mUserId = getActivity().getSharedPreferences("SP", Context.MODE_PRIVATE).getInt("id", 0);
        mNote="2";
        isPrepared=true;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_selected, container,false);
        init(view);
        //设置下拉刷新、上拉加载
        setPullRefresher();

        //fragment数据加载
        initData(startNum);
        return view;
    }

    private void init(View view) {
        mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        mLlFrament = view.findViewById(R.id.ll_frament);
        mImgFrament = view.findViewById(R.id.img_frament);
        mRvFrament = view.findViewById(R.id.rv_frament);
        //布局
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRvFrament.setLayoutManager(manager);
    }

    private void setPullRefresher() {
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        //监听onRefresher和onLoadmore事件
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The page resets before the request so refresh fetches page 1; the mode flag is
                // set right after the call, and the callback reads it when the response arrives.
                startNum=1;
                initData(startNum);
                isPullUpLoad=0;
                // Closes the refresh header after 2000 ms, not when the response arrives.
                refreshlayout.finishRefresh(2000);
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                startNum++;
                initData(startNum);
                isPullUpLoad=1;
                refreshlayout.finishLoadmore(2000);
            }
        });
    }

    //fragment数据加载
    private void initData(int startNum) {
        OkHttpUtils.post()
                .url("https://www.server.example/ATServer/getDynamicState")
                .addParams("note",mNote)
                .addParams("userId", mUserId + "")
                .addParams("pageNum",startNum+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mSelectedFragmentBean = new Gson().fromJson(response, SelectedFragmentBean.class);
                        // A success value other than "1" shows the server's message as a toast and
                        // leaves the list as it was.
                        if (mSelectedFragmentBean.success.equals("1")){
                            mBody = mSelectedFragmentBean.object.body;
                            // Refresh replaces the adapter data; with no adapter yet it falls
                            // through to the last branch and one is created.
                            if(isPullUpLoad==0 && mAdapter!=null){//下拉刷新
                                mAdapter.refresh(mBody);
                                // An empty page shows the placeholder layout and hides the list;
                                // otherwise the list shows and the placeholder hides.
                                mLlFrament.setVisibility(mBody.size()==0 ? View.VISIBLE : View.GONE);
                                mRvFrament.setVisibility(mBody.size()==0 ? View.GONE : View.VISIBLE);
                            }else if(isPullUpLoad==1 && mAdapter!=null){//上拉加载
                                // Load-more only appends and leaves visibility alone, so an empty
                                // further page changes nothing on screen.
                                mAdapter.add(mBody);
                            }else{//数据初始化
                                // The initial load, or any response while no adapter exists,
                                // builds a new adapter over this page.
                                mAdapter = new AttentionAdapter(getContext(), mBody, mUserId);
                                mRvFrament.setAdapter(mAdapter);
                                mLlFrament.setVisibility(mBody.size()==0 ? View.VISIBLE : View.GONE);
                                mRvFrament.setVisibility(mBody.size()==0 ? View.GONE : View.VISIBLE);
                            }
                        }else {
                            ToastUtils.showShort(getContext(),mSelectedFragmentBean.message);
                        }
                    }
                });
    }

    public static AttentionFragment newInstance(String title){
        Bundle bundle = new Bundle();
        // The title is stored in the arguments under BUNDLE_TITLE; this class does not read it
        // back.
        bundle.putString(AttentionFragment.BUNDLE_TITLE, title);
        AttentionFragment fragment = new AttentionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onVisible() {
        // Loads page startNum on first visibility after the views exist; isFirstLoad limits this
        // to one time per fragment instance.
        if(isPrepared && isVisible && !isFirstLoad){
            // 首次可见时加载数据
            isFirstLoad=true;
            initData(startNum);
        }
    }

    @Override
    protected void onInvisible() {
    }
}
