/*
 * Shows one chapter's poems in a three-column grid and passes the chapter's checkpoint to the
 * header of the host PoetryBarrierActivity. Arguments are read in onCreate, the view and adapter
 * are created once and kept, and every onResume posts a chapter request. The response gives the
 * adapter the new poem list and sends the checkpoint to the activity for position 0 or when
 * shouldRefresh is set. A network failure shows a toast while the fragment is attached.
 */
package com.dalsanor.at.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalsanor.at.Activity.PoetryBarrierActivity;
import com.dalsanor.at.Bean.PoteryMainBodyContent;
import com.dalsanor.at.R;
import com.dalsanor.at.adapter.PoetryChapterFragmentRecyclerViewAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 古诗界面的底部的Fragment
 */
public class PoetryChapterFragment extends Fragment {

    /**
     * Cached root view, returned unchanged by later onCreateView calls.
     */
    private View view;
    private int mGradeId;
    private String mRank;
    private int currentPosition;
    private RecyclerView mRvPoteryChapter;
    private int mChapterId;
    private Context mContext;

    private PoetryChapterFragmentRecyclerViewAdapter adapter;
    private int mUserId;
    private String mChapter;

    /**
     * Set after each applied response; false means no poem list has been shown yet.
     */
    public boolean isLoaded = false;
    /**
     * When true, the next response sends its checkpoint to the header and resets this to false.
     */
    public boolean shouldRefresh = false;
    public PoteryMainBodyContent.ObjectBean.CheckpointBean mCheckpoint;
    /**
     * Still null when the adapter is constructed; the real list reaches the adapter through
     * setNewList.
     */
    private List<PoteryMainBodyContent.ObjectBean.PoetryListBean> mPoetryList;
    public boolean hasRefreshHead;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be present; missing int values default to 0 and rank or chapter to null.
        Bundle bundle = getArguments();
        mChapterId = bundle.getInt("chapterId");
        currentPosition = bundle.getInt("position");
        mGradeId = bundle.getInt("gradeId");
        mUserId = bundle.getInt("userId", 0);
        mRank = bundle.getString("rank");
        mChapter = bundle.getString("chapter");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_potery_chapter, container, false);
            mRvPoteryChapter = view.findViewById(R.id.rv_potery_chapter);
            mContext = getContext();
            initRecyclerView();
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void loadData() {
        //表头数据
        OkHttpUtils
                .post()
                .url("https://www.lesson-api.example/ATServer/SelectChapter")
                .addParams("userId", mUserId + "")
                .addParams("chapterId", mChapterId + "")
                .addParams("gradeId", mGradeId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Skips the toast once detached, when getContext() would be null.
                        if (!isAdded()) {
                            return;
                        }
                        Toast.makeText(getContext(), "网络连接失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!isAdded()) {
                            return;
                        }
                        // The response must contain an object with poetryList and checkpoint,
                        // which are read directly below.
                        PoteryMainBodyContent poteryMainBodyContent = new Gson().fromJson(response, PoteryMainBodyContent.class);
                        mPoetryList = poteryMainBodyContent.object.poetryList;
                        // The cast requires the host activity to be a PoetryBarrierActivity.
                        PoetryBarrierActivity activity = (PoetryBarrierActivity) getActivity();
                        mCheckpoint = poteryMainBodyContent.object.checkpoint;
                        // The first page always refreshes the header; other pages do so only when
                        // shouldRefresh was set, which is used up here.
                        if (currentPosition == 0) {
                            activity.refreshHeadData(mCheckpoint);
                        }
                        if (shouldRefresh) {
                            shouldRefresh = false;
                            activity.refreshHeadData(mCheckpoint);
                        }
                        adapter.notifyDataSetChanged();
                        adapter.setNewList(mPoetryList);
                        isLoaded = true;
                    }
                });
    }

    private void initRecyclerView() {
        //初始化数据返回的集合
        GridLayoutManager gm = new GridLayoutManager(mContext, 3);
        gm.setOrientation(GridLayoutManager.VERTICAL);
        mRvPoteryChapter.setLayoutManager(gm);
        adapter = new PoetryChapterFragmentRecyclerViewAdapter(getContext(), mPoetryList, mChapterId, mGradeId, mUserId,mRank,mChapter);
        mRvPoteryChapter.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume, so the grid and checkpoint are loaded again each time the
        // fragment comes back to the foreground.
        loadData();
    }
}
