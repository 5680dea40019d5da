/*
 * Shows one chapter's lesson entries in a vertical list and passes that chapter's checkpoint to
 * the header of the host NumberBarrierActivity. Arguments are read once in onCreate. The view and
 * adapter are built once and reused when the view is recreated, and every onResume posts a request
 * for the chapter's checkpoint info. The response refills the shared list with study entries
 * followed by test entries and sends the checkpoint to the activity when this is the first page or
 * a refresh was asked for. It then marks the fragment as loaded.
 */
package com.dalsanor.at.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsanor.at.Activity.NumberBarrierActivity;
import com.dalsanor.at.Bean.NumberBarrierContent;
import com.dalsanor.at.R;
import com.dalsanor.at.adapter.NumberEntry;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 数学启蒙界面的底部的Fragment
 */
public class NumberChapterFragment extends Fragment {
    /**
     * Inflated once and kept, so later onCreateView calls return the same view tree.
     */
    private View mView;
    private int mPosition;
    private NumberBarrierContent mNumberBarrierContent;
    /**
     * Checkpoint from the latest response; null until the first response arrives.
     */
    public NumberBarrierContent.ObjectBean.CheckpointBean mCheckpoint;
    /**
     * Backing list shared with the adapter: it is passed in at construction, then cleared and
     * refilled in place on each response and handed back through setNewData.
     */
    List<MultiItemEntity> list = new ArrayList<>();
    private NumberEntry mNumberEntry;
    private RecyclerView mRv;
    private Context mContext;
    private int mChapterId;
    private int mUserId;
    private String mLessonType;
    /**
     * Lesson type sent with the request, chosen from the title; mLessonType instead holds the type
     * the server returns in the checkpoint.
     */
    private String mRequestedLessonType;
    private String mMathGradeId;
    private String mTilteName;
    private String mChapter;
    /**
     * Set only after a response has been applied, so a false value means this page has shown no
     * data yet.
     */
    public boolean isLoaded = false;
    /**
     * When true, the next response also sends its checkpoint to the activity header and resets
     * this to false, so it takes effect once per request.
     */
    public boolean shouldRefresh = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must have been set on the fragment, or bundle is null and the reads below
        // throw; missing ints default to 0 and missing strings to null.
        Bundle bundle = getArguments();
        mChapterId = bundle.getInt("chapterId");
        mUserId = bundle.getInt("userId", 0);
        mMathGradeId = bundle.getString("mathGradeId");//数学年级ID
        mPosition = bundle.getInt("position");
        mChapter = bundle.getString("chapter");
        mTilteName = bundle.getString("tilteName");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and adapter are created only on the first call.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_potery_chapter, container, false);
            mRv = mView.findViewById(R.id.rv_potery_chapter);
            mContext = getContext();
            initRecyclerView();
        }
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initData() {
        //表头数据
        if (mTilteName.equals("启蒙算数")) {
            mRequestedLessonType = "math";
        } else {
            mRequestedLessonType = "english";
        }
        // The int ids are turned into strings by concatenating an empty string, e.g. chapter id 5
        // is sent as "5".
        OkHttpUtils
                .post()
                .url("https://www.lesson-api.example/ATServer/getCheckpointInfo")
                .addParams("userId", mUserId + "")
                .addParams("chapter", mChapterId + "")
                .addParams("mathGradeId", mMathGradeId)
                .addParams("lessonType", mRequestedLessonType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The callback can arrive after the fragment has been detached; returning
                        // here keeps getActivity() below from being null.
                        if (!isAdded()) {
                            return;
                        }
                        // Clearing first keeps repeated onResume loads from appending duplicate
                        // entries.
                        list.clear();
                        mNumberBarrierContent = new Gson().fromJson(response, NumberBarrierContent.class);
                        // Study entries go before test entries, so 3 study and 2 test items end up
                        // at indices 0-2 and 3-4.
                        if (mNumberBarrierContent.object.lession!=null){
                            List<NumberBarrierContent.ObjectBean.LessionBean.StudyBean> study = mNumberBarrierContent.object.lession.study;
                            List<NumberBarrierContent.ObjectBean.LessionBean.TestBean> test = mNumberBarrierContent.object.lession.test;
                            if(study !=null){
                                for (int i = 0; i < study.size(); i++) {
                                    list.add(study.get(i));
                                }
                            }
                            if(test != null){
                                for (int i = 0; i < test.size(); i++) {
                                    list.add(test.get(i));
                                }
                            }
                        }
                        // The cast requires the host activity to be a NumberBarrierActivity.
                        NumberBarrierActivity activity = (NumberBarrierActivity) getActivity();
                        mCheckpoint = mNumberBarrierContent.object.checkpoint;
                        mLessonType = mNumberBarrierContent.object.checkpoint.lessonType;
                        // Position 0 sends its checkpoint on every response, so the first page
                        // keeps the header filled.
                        if (mPosition == 0) {
                            activity.refreshHeadData(mCheckpoint);
                        }
                        if (shouldRefresh) {
                            shouldRefresh = false;
                            activity.refreshHeadData(mCheckpoint);
                        }
                        mNumberEntry.notifyDataSetChanged();
                        mNumberEntry.setNewData(list);
                        isLoaded = true;
                    }
                });

    }

    private void initRecyclerView() {

        //初始化数据返回的集合
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(linearLayoutManager);
        mNumberEntry = new NumberEntry(list, getContext(), mChapter, mMathGradeId,mTilteName,mUserId,mLessonType);
        mNumberEntry.bindToRecyclerView(mRv);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the chapter is fetched again each time the
        // fragment returns to the foreground.
        initData();
    }

}
