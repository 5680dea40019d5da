/*
 * Shows one poem for recitation practice. On creation it reads the poem id, user, grade, chapter
 * and bill from the launching intent and posts them to the getPoem endpoint. The response fills
 * the title, note, dynasty and author views and a list of lines paired with padded pinyin. The
 * poem text is then passed to read(), and the mic icon and GIF views swap. After listening,
 * Poet.compareString scores the recognized text against the current Poem and scoreDialog shows a
 * tiered result. A score of 60 or more posts a star count to sendStarNumber, and the result
 * dialog's next button loads the following poem through getPoem, reusing the same fields.
 */
package com.dalsanor.at.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dalsanor.at.Bean.PoemBean;
import com.dalsanor.at.R;
import com.dalsanor.at.adapter.LearnPoetryListViewAdapter;
import com.dalsanor.at.ai.PinyinHandler;
import com.dalsanor.at.ai.Poet;
import com.dalsanor.at.concepts.Poem;
import com.dalsanor.at.utils.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import pl.droidsonroids.gif.GifImageView;

/**
 * Relies on the VoiceActivity base for read(), listen(), voiceResult and the sr and ss members,
 * and overrides its afterListening and afterSpeaking methods below.
 */
public class LearnPoetryActivity extends VoiceActivity {


    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_poem_name)
    TextView mTvPoemName;
    @BindView(R.id.tv_press)
    TextView mTvPress;
    @BindView(R.id.tv_dynasty)
    TextView mTvDynasty;
    @BindView(R.id.tv_poet)
    TextView mTvPoet;
    @BindView(R.id.rv_learnPoetry)
    ListView mRvLearnPoetry;
    @BindView(R.id.iv_mic)
    ImageView mIvMic;
    @BindView(R.id.mic)
    GifImageView mMic;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.ll_setting)
    LinearLayout mLlSetting;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.ll_xialakang)
    LinearLayout mLlXialakang;
    @BindView(R.id.ll_poetry_return)
    LinearLayout mLlPoetryReturn;

    private String mAuthor;
    /**
     * Lines of the current poem after splitting on "/l"; the Poem model, the list adapter and the
     * row click handler all index into this same array.
     */
    private String[] mSplit;
    private String mText;
    private String mReadText;
    /**
     * Built only after a successful getPoem response and null until then, which is why the title
     * click checks it before reading.
     */
    private Poem poem;
    private String mPoemName;
    private String mNote;
    private String mBills;
    /**
     * Bill flag from the latest server response; the next button loads at once on "1" and asks for
     * confirmation first on "0".
     */
    private String mPeriod;
    /**
     * Score text returned by Poet.compareString; scoreDialog parses it with Double.valueOf, so it
     * must hold a number.
     */
    private String mScore;
    private double mScoreValue;
    /**
     * The current listening dialog; scoreDialog dismisses it, so listenDialog must have run before
     * a score is shown.
     */
    private Dialog mDialog;
    private String mFirstPoemName;
    /**
     * Starts as the "position" extra and is replaced by the requested id after each successful
     * load, so star uploads refer to the poem currently shown.
     */
    private int mPoetryId;
    private int mUserId;
    private int mGradeId;
    private int mChapterId;
    private String mBill;
    /**
     * Id of the following poem; the next button treats "0" as the end of the chapter and finishes
     * the activity.
     */
    private String mNextPoemId;
    private String mNextPoemName;
    private String[] mSplitPinyin;
    private String mPinyin;
    /**
     * Star count of 1 to 3 set by scoreDialog's tiers and sent by loadData; the failing tier does
     * not assign it.
     */
    int starNum = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_poetry);
        ButterKnife.bind(this);
        // Starts with the static mic icon shown and the animated GIF hidden; the two swap whenever
        // text is passed to read().
        mIvMic.setVisibility(View.VISIBLE);
        mMic.setVisibility(View.GONE);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Extras fall back to "" or 0 when absent; the "position" extra is used as the poem id for
        // the first request.
        mFirstPoemName = bundle.getString("mPoemName", "");
        mPoetryId = bundle.getInt("position", 0);
        mUserId = bundle.getInt("userId", 0);
        mGradeId = bundle.getInt("gradeId", 0);
        mChapterId = bundle.getInt("chapterId", 0);
        mBill = bundle.getString("bill", "");
        // The first load uses the name and bill passed by the caller; later loads use values taken
        // from the server response.
        getPoem(mPoetryId + "",mFirstPoemName,mBill);
    }

    /**
     * Pads each pinyin syllable to a fixed width of 7 characters. For each line it splits on
     * single spaces, and a syllable of length m up to 7 gets 7 - m spaces, appended on even steps
     * and prepended on odd ones, so the extra space leans right. Example: "li" (m = 2) gets 5
     * spaces, three after and two before, giving "  li   ". Syllables longer than 7 are kept as
     * they are, and the padded syllables are joined with no separator. An empty line becomes a
     * single token of 7 spaces.
     */
    private String [] fillPinyin(String[] s)  {
        String [] res = new String [s.length];
        for (int i = 0; i < s.length; i ++) {
            // Consecutive spaces produce empty tokens, and each of those is also padded to 7
            // spaces.
            String[] wordPinyin = s[i].split(" ");
            String tmp = "";
            for (int j = 0; j < wordPinyin.length; j ++) {
                int m = wordPinyin[j].length();
                if (m <= 7) {
                    for (int k = 0; k < (7 - m); k ++ ) {
                        if (k % 2 == 0){
                            wordPinyin[j] = wordPinyin[j]+" ";
                        }else{
                            wordPinyin[j] = " "+wordPinyin[j];
                        }
                    }

                }
                tmp += wordPinyin[j];

            }
            res[i] = tmp;

        }
        return res;
    }

    @OnClick({R.id.iv_add, R.id.tv_poem_name, R.id.ll_setting, R.id.ll_share, R.id.mic, R.id.iv_mic, R.id.ll_poetry_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                ToastUtils.showShort(this, "暂未开放");
                break;
            // Shows the listening dialog before starting listen(); scoreDialog later dismisses
            // that same dialog.
            case R.id.iv_mic:
                listenDialog();
                listen();
                break;
            case R.id.ll_poetry_return:
                // Stops sr before closing the activity.
                sr.stopListening();
                finish();
                break;
            case R.id.ll_setting:
                mLlSettingClick();
                break;
            case R.id.ll_share:
                ToastUtils.showShort(this, "暂未开放");
                break;
            // Tapping the animated GIF switches back to the static icon and starts a new listening
            // round.
            case R.id.mic:
                mIvMic.setVisibility(View.VISIBLE);
                mMic.setVisibility(View.GONE);
                listenDialog();
                listen();
                break;
            case R.id.tv_poem_name:
                // No poem has loaded yet, so there is no text to read.
                if (poem == null) {
                    break;
                }
                // Reads the title, type, author and all contents joined by commas, the same string
                // getPoem reads after a load.
                read(poem.getTitle() + "," + poem.getType() + "," + poem.getAuthor() + "," + poem.allContents());
                mIvMic.setVisibility(View.GONE);
                mMic.setVisibility(View.VISIBLE);
                mMic.setBackgroundResource(R.drawable.zhengzaiyuyin);
                break;
            default:
                break;
        }
    }

    private void mLlSettingClick() {
    }

    /**
     * Configures an OnekeyShare panel with fixed title URL, text, image path, comment and site
     * values, then opens it.
     */
    private void mLlShareClick() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitleUrl("http://sharesdk.cn");
        // text是分享文本
        oks.setText("我是分享文本");
        // imagePath是图片的本地路径
        oks.setImagePath("/sdcard/test.jpg");//确保SDcard下面存在此张图片

        oks.setUrl("http://sharesdk.cn");
        // comment是我对这条分享的评论
        oks.setComment("我是测试评论文本");

        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));

        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://sharesdk.cn");


// 启动分享GUI
        oks.show(this);
    }

    /**
     * Toggles the drop-down layout between visible and gone.
     */
    private void mIvAddClick() {
        int visibility = mLlXialakang.getVisibility();
        if (visibility == View.VISIBLE) {
            mLlXialakang.setVisibility(View.GONE);
        } else {
            mLlXialakang.setVisibility(View.VISIBLE);
        }
    }


    //重写基类中的实现语音识别回调接口
    @Override
    void afterListening() {
        // Scores the recognized voiceResult against the loaded poem; mScore must be set before
        // scoreDialog runs, because that method parses it.
        new PinyinHandler();
        mScore = Poet.compareString(voiceResult, poem);
        scoreDialog();
    }

    @Override
    void afterSpeaking() {
        // Reading has ended, so the GIF is hidden and the static mic icon restored.
        mMic.setVisibility(View.GONE);
        mIvMic.setVisibility(View.VISIBLE);
        mIvMic.setBackgroundResource(R.drawable.yuyin);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls stopSpeaking on ss after the base teardown.
        ss.stopSpeaking();
    }

    /**
     * Builds a new non-cancelable listening dialog on every call and stores it in mDialog,
     * replacing the previous reference. Its close and done buttons dismiss it and stop sr; the
     * retry text stops sr and calls listen() again without dismissing the dialog.
     */
    private void listenDialog() {
        mDialog = new Dialog(this, R.style.dialog_style);
        mDialog.setContentView(R.layout.dialog);
        mDialog.setCancelable(false);
        //准备中
        ImageView finish = mDialog.findViewById(R.id.iv_dialog_finish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                sr.stopListening();
            }
        });
        //再说一次
        TextView again = mDialog.findViewById(R.id.textView5);
        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sr.stopListening();
                listen();
            }
        });
        //已读完
        TextView yes = mDialog.findViewById(R.id.tv_yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                sr.stopListening();
            }
        });
        mDialog.show();
    }

    /**
     * Shows the result of a recitation attempt. It first dismisses the listening dialog, wires the
     * retry, share, second retry and next buttons, then picks an image, sound and star count from
     * the score. The tiers are 60-70 for 1 star, 71-90 for 2 and 91-100 for 3; any other value
     * shows the failure image. For example, a score of "85" gives 2 stars and plays onetwovoice.
     */
    private void scoreDialog() {
        mDialog.dismiss();
        final Dialog dialog = new Dialog(this, R.style.score_style);
        dialog.setContentView(R.layout.score);


        ImageView imageView = dialog.findViewById(R.id.iv_very_good);
        ImageView again = dialog.findViewById(R.id.iv_restart);
        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listenDialog();
                listen();
            }
        });
        ImageView share = dialog.findViewById(R.id.iv_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ToastUtils.showShort(LearnPoetryActivity.this,"暂未开放");
            }
        });
        ImageView again2 = dialog.findViewById(R.id.iv_restart2);
        again2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listenDialog();
                listen();
            }
        });
        ImageView next = dialog.findViewById(R.id.iv_next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A next id of "0" from the server marks the last poem of the chapter, so the
                // activity closes instead of loading.
                if (mNextPoemId.equals("0")){
                    ToastUtils.showShort(LearnPoetryActivity.this,"本章节已完成");
                    dialog.dismiss();
                    finish();
                }else {
                    dialog.dismiss();
                    // With bill "1" the next poem loads at once; with "0" a cancelable
                    // confirmation dialog loads it only when yes is tapped.
                    if (mBills.equals("1")){
                        getPoem(mNextPoemId,mNextPoemName,mBills);
                    }else if (mBills.equals("0")){
                        // This local dialog shadows the outer score dialog inside this branch.
                        final Dialog dialog = new Dialog(LearnPoetryActivity.this,R.style.dialog_style);
                        dialog.setContentView(R.layout.math_dialog);
                        dialog.setCancelable(true);
                        TextView no = dialog.findViewById(R.id.no);
                        TextView yes = dialog.findViewById(R.id.yes);
                        no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getPoem(mNextPoemId,mNextPoemName,mBills);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }

            }
        });

        // Double.valueOf throws NumberFormatException if mScore is not numeric.
        mScoreValue = Double.valueOf(mScore);
        if (60 <= mScoreValue && mScoreValue <= 70) {
            imageView.setImageResource(R.drawable.shici_shunliguoguan);
            starNum = 1;
            MediaPlayer mp = MediaPlayer.create(LearnPoetryActivity.this, R.raw.onetwovoice);
            mp.start();
        } else if (71 <= mScoreValue && mScoreValue <= 90) {
            imageView.setImageResource(R.drawable.shici_henbangyou);
            starNum = 2;
            MediaPlayer mp = MediaPlayer.create(LearnPoetryActivity.this, R.raw.onetwovoice);
            mp.start();
        } else if (91 <= mScoreValue && mScoreValue <= 100) {
            imageView.setImageResource(R.drawable.shici_tailihaile);
            starNum = 3;
            MediaPlayer mp = MediaPlayer.create(LearnPoetryActivity.this, R.raw.greatvoice);
            mp.start();
        } else {
            imageView.setImageResource(R.drawable.bg_henyihan);
            // A failing score hides the normal retry and next buttons and shows the separate retry
            // button instead.
            again.setVisibility(View.GONE);
            next.setVisibility(View.GONE);
            again2.setVisibility(View.VISIBLE);
            MediaPlayer mp = MediaPlayer.create(LearnPoetryActivity.this, R.raw.henyihan);
            mp.start();
        }
        ImageView finish = dialog.findViewById(R.id.iv_verygood_finish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
        // Only scores of 60 or more upload stars; the dialog is already shown, so the request runs
        // while it is open.
        if (mScoreValue >= 60) {
            loadData();
        }
    }

    /**
     * Posts the user, grade, chapter, current poem id and starNum; both callbacks are empty, so
     * the outcome is not shown to the user.
     */
    private void loadData() {
        OkHttpUtils.post().url("https://www.server.example/ATServer/sendStarNumber")
                .addParams("userId", "" + mUserId)
                .addParams("gradeId", "" + mGradeId)
                .addParams("chapterId", "" + mChapterId)
                .addParams("poemId", "" + mPoetryId)
                .addParams("starNum", "" + starNum)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }

    /**
     * Requests a poem by id, name and bill for the current user and chapter. If the response's
     * object is null, it shows the server message and keeps the current poem. Otherwise it
     * replaces every poem field, updates the header views, rebuilds the Poem and the list adapter,
     * and passes the poem text to read().
     */
    public void getPoem(String poemId,String poemName,String bill) {
        OkHttpUtils.post().url("https://www.server.example/ATServer/getPoem")
                .addParams("userId", "" + mUserId)
                .addParams("poemId", poemId)
                .addParams("chapter", "" + mChapterId)
                .addParams("lessonTitle", "" + poemName)
                .addParams("bill", bill)
                .build()
                .execute(new StringCallback() {
                    // Holds the spoken string for this request only.
                    private String mSpeech;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(LearnPoetryActivity.this, "无法连接服务器");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PoemBean poemBean = new Gson().fromJson(response, PoemBean.class);
                        if (poemBean.object == null) {
                            ToastUtils.showShort(LearnPoetryActivity.this, poemBean.message);
                            return;
                        }
                        // The requested id becomes mPoetryId only after success, so a failed load
                        // leaves star uploads pointing at the previous poem.
                        mPoetryId = Integer.parseInt(poemId);
                        mPoemName = poemBean.object.poemName;
                        mNextPoemName = poemBean.object.nextPoemName;
                        mNote = poemBean.object.note;
                        mBills = poemBean.object.bill;
                        mPeriod = poemBean.object.period;
                        mAuthor = poemBean.object.author;
                        mText = poemBean.object.text;
                        mReadText = poemBean.object.readText;
                        mNextPoemId = poemBean.object.nextPoemId;
                        mPinyin = poemBean.object.pinyin;
                        mTvTilteName.setText(mPoemName);
                        mTvPoemName.setText(mPoemName);
                        mTvPress.setText(mNote);
                        mTvDynasty.setText(mPeriod);
                        mTvPoet.setText(mAuthor);


                        // readText is used when present, and text is split otherwise; lines are
                        // separated by the two-character marker "/l".
                        if (mReadText == null) {
                            mSplit = mText.split("/l");
                        } else {
                            mSplit = mReadText.split("/l");
                        }
                        poem = new Poem(mAuthor, mPoemName, mPeriod, mSplit);
                        mIvMic.setVisibility(View.GONE);
                        mMic.setVisibility(View.VISIBLE);
                        mMic.setBackgroundResource(R.drawable.zhengzaiyuyin);
                        mSpeech = poem.getTitle() + "," + poem.getType() + "," + poem.getAuthor() + "," + poem.allContents();
                        read(mSpeech);
                        // Pinyin uses the same "/l" marker, so its lines pair with mSplit by index
                        // in the adapter.
                        mSplitPinyin = mPinyin.split("/l");
                        mSplitPinyin = fillPinyin(mSplitPinyin);
                        mRvLearnPoetry.setAdapter(new LearnPoetryListViewAdapter(getApplicationContext(),mSplit,mSplitPinyin));
                        mRvLearnPoetry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Tapping a row reads just that line and swaps to the GIF.
                                read(mSplit[position]);
                                mIvMic.setVisibility(View.GONE);
                                mMic.setVisibility(View.VISIBLE);
                                mMic.setBackgroundResource(R.drawable.zhengzaiyuyin);
                            }
                        });
                    }
                });
    }

}
