/*
 * Shows the home screen: a list of server-supplied items under a header with a banner and three
 * shortcut tiles, plus a title bar that fades in as the list scrolls. onCreateView reads the saved
 * user id, starts the getMainInfo request, and inflates the header view. The response handler
 * fills the shared list, builds the adapter, attaches the header and then wires the banner and
 * tiles through initOnClick, which needs both mView and mBanner already set. Separately, the
 * scroll listener keeps a running scroll offset and turns it into the title bar's background
 * colour.
 */
package com.dalsanor.at.fragment;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsanor.at.Activity.NumberGradeActivity;
import com.dalsanor.at.Activity.PoetryActivity;
import com.dalsanor.at.Activity.WebViewActivity;
import com.dalsanor.at.Bean.GetMainInfoBean;
import com.dalsanor.at.R;
import com.dalsanor.at.adapter.HomeMultiItemQuickAdapter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.stx.xhb.xbanner.XBanner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeFragment extends Fragment {

    private View mView;
    private HomeMultiItemQuickAdapter mAdapter;
    private List<MultiItemEntity> list = new ArrayList<>();
    private TextView mTvTitleName;
    private RecyclerView mHomeRV;
    /**
     * Running sum of every vertical scroll delta since the listener was attached, used as the
     * list's scroll offset.
     */
    private int sumY = 0;
    /**
     * Scroll offset in pixels at which the title bar reaches full colour; a float so that sumY /
     * fadeDistance is float division.
     */
    private float fadeDistance = 300;
    private ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();//颜色渐变对象
    private int mUserId;
    private RefreshLayout mRefreshLayout;
    private RelativeLayout mRvHomeTitle;
    private GetMainInfoBean mGetMainInfoBean;
    /**
     * Banner entries from the last successful response; initOnClick reads both the image URLs and
     * the click targets from here.
     */
    private List<GetMainInfoBean.ObjectBean.BannerBean> mBanner;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home, container, false);
        mHomeRV = inflate.findViewById(R.id.home_fragment_rv);
        mTvTitleName = inflate.findViewById(R.id.tv_tilte_name);
        mRvHomeTitle = inflate.findViewById(R.id.rv_home_title);
        mRefreshLayout = inflate.findViewById(R.id.smartRefreshLayout);

        // The id saved under key "id" in the "SP" preferences, or 0 if none is stored; it is sent
        // to the server and passed to the adapter.
        mUserId = getActivity().getSharedPreferences("SP", Context.MODE_PRIVATE).getInt("id",0);

        // The request is started before mView is inflated below; the response handler attaches
        // mView as a header, so it relies on that inflation having happened before a response is
        // handled.
        initData();
        setPullRefresher();
        // head布局的view，数据返回后作为adapter的头部
        mView = View.inflate(getContext(), R.layout.fragment_home_head, null);
        return inflate;
    }

    private void setPullRefresher() {
        //设置 Footer
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Both pull gestures are turned off, so the list is loaded only once, when the view is
        // created.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableRefresh(false);
    }

    //这个是从服务器拿数据
    private void initData() {
        OkHttpUtils.post().url("https://api.server.example/ATServer/getMainInfo")
                .addParams("userId", mUserId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The response can arrive after the fragment has left its activity;
                        // returning here avoids calling getContext() or touching views then.
                        if (!isAdded()) {
                            return;
                        }
                        Toast.makeText(getContext(),"无法连接服务器",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!isAdded()) {
                            return;
                        }
                        // Emptied before parsing, so a failed response (success other than "1")
                        // leaves the list empty rather than holding old items.
                        list.clear();
                        mGetMainInfoBean = new Gson().fromJson(response, GetMainInfoBean.class);
                        if (!mGetMainInfoBean.success.equals("1")) {
                            Toast.makeText(getContext(), mGetMainInfoBean.message, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        List<GetMainInfoBean.ObjectBean.BodyBean> bodyBean = mGetMainInfoBean.object.body;
                        // Body items are copied one by one into the shared list, which the adapter
                        // uses as its data.
                        for (int i = 0; i < bodyBean.size(); i++) {
                            list.add(bodyBean.get(i));
                        }
                        mBanner = mGetMainInfoBean.object.banner;

                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        mHomeRV.setLayoutManager(linearLayoutManager);
                        // A new adapter is built for each successful response and bound to the
                        // RecyclerView before the header and data are set.
                        mAdapter = new HomeMultiItemQuickAdapter(list, getContext(),mUserId);
                        mAdapter.bindToRecyclerView(mHomeRV);
                        mHomeRV.setAdapter(mAdapter);
                        mAdapter.removeHeaderView(mView);
                        mAdapter.addHeaderView(mView);
                        mAdapter.setNewData(list);
                        // Must run after mBanner is assigned above and after mView is attached as
                        // the header, because it reads both.
                        initOnClick();
                    }
                });

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //添加Recyclerview的滑动监听
        mHomeRV.addOnScrollListener(listener);
    }

    private void initOnClick() {
        XBanner banner = mView.findViewById(R.id.home_banner);
        final List<String> imageUrls = new ArrayList<>();

        // URLs are added in the same order as mBanner, so a banner position indexes both lists
        // alike; for example, position 2 loads imageUrls.get(2) and opens mBanner.get(2).href.
        for (int i = 0; i < mBanner.size(); i++) {
            imageUrls.add(mBanner.get(i).imgUrl);
        }
        banner.setData(imageUrls, null);//第二个参数为提示词组，不需要可以填null
        banner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Glide.with(getContext()).load(imageUrls.get(position)).into((ImageView) view);
            }
        });
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                String href = mBanner.get(position).href;
                WebViewActivity.start(getContext(), href);
            }
        });

        LinearLayout shici = mView.findViewById(R.id.ll_shici);
        shici.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), PoetryActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout english = mView.findViewById(R.id.ll_fanyi);
        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), NumberGradeActivity.class);
                // The title extra is the only difference between the English and arithmetic tiles;
                // both open NumberGradeActivity.
                intent.putExtra("tilteName", "启蒙英语");
                startActivity(intent);
            }
        });

        LinearLayout suanshu = mView.findViewById(R.id.ll_suanshu);
        suanshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), NumberGradeActivity.class);
                intent.putExtra("tilteName", "启蒙算数");
                startActivity(intent);
            }
        });

    }


    /**
     * RecyclerView的OnScrollListener监听
     */
    private RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Scrolling up gives a negative dy, so sumY falls back toward 0 as the list returns to
            // the top.
            sumY += dy;//dy 为Y轴方向的滑动距离，而不是recyclerview 的滚动长度
            int bgColor = 0;
            // At or above the top, the bar is transparent and the title hidden.
            if (sumY <= 0) {//小于0的时候没有渐变
                bgColor = Color.TRANSPARENT;
                mTvTitleName.setVisibility(View.GONE);
            } else if (sumY > fadeDistance) {//大于限定值为指定颜色
                bgColor = 0xff3cd6f2;
                mTvTitleName.setVisibility(View.VISIBLE);
            } else {//在0-限定值中间的时候为渐变色
                // Linear blend from transparent to 0xff3cd6f2; for example, sumY 150 gives a
                // fraction of 150 / 300 = 0.5, halfway between the two colours.
                bgColor = (int) mArgbEvaluator.evaluate(sumY / fadeDistance, Color.TRANSPARENT, 0xff3cd6f2);
                mTvTitleName.setVisibility(View.VISIBLE);
            }
            mRvHomeTitle.setBackgroundColor(bgColor);
        }
    };
}
