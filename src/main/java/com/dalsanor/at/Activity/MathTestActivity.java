/*
 * Runs one lesson screen made of server-defined stages. A paid-access check must succeed before
 * the stage list is fetched, indexed by name and started at stage "1". Each stage sets text, an
 * image, a spoken prompt and one answer input (voice, number pad, yes/no or A–D choice). An answer
 * sets mActor and speaks the true or false action, and when speech completes the next stage is
 * chosen from auto_play or the answer. The viewedStage stack records every stage entered: back
 * navigation walks it, a background thread turns its size into a progress percentage, and at the
 * final stage it is the denominator of the score that the star dialog reports to the server.
 */
package com.dalsanor.at.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dalsanor.at.Bean.ClickStudy;
import com.dalsanor.at.Bean.CountContent;
import com.dalsanor.at.R;
import com.dalsanor.at.ai.PinyinHandler;
import com.dalsanor.at.tools.JsonParser;
import com.dalsanor.at.utils.AudioUtils;
import com.dalsanor.at.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.jaeger.library.StatusBarUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.regex.Pattern;

import okhttp3.Call;

import pl.droidsonroids.gif.GifImageView;

/**
 * 测试界面数学
 */

public class MathTestActivity extends VoiceActivity {
    /**
     * 2 means no answer yet for the current stage, 1 means the last answer matched and 0 means it
     * did not; onCompleted and goToNextStage branch on it, and onCompleted resets it to 2 after
     * advancing.
     */
    private  int mActor = 2;
    private String mSubject;
    private String mChapter;
    private String mLesson;
    private String mMathGradeId;
    private String mStarNum;
    private String mTilteName;
    /**
     * mStages is the server's stage list; mStringStagesBean, built by initMap, maps each stage
     * name to its bean so startFromStage can jump by name; mStage is only the loop variable of
     * initMap.
     */
    private List<CountContent.ScenariosBean.StagesBean> mStages;
    private CountContent.ScenariosBean.StagesBean mCurrentStage;
    private HashMap<String, CountContent.ScenariosBean.StagesBean> mStringStagesBean;
    private String mStage;
    private int mUserId;
    private String mTilte;
    /**
     * startFromStage pushes every stage it enters, revisits included, so the size counts entries
     * rather than distinct stages; percetage, initMark and goToLastStage all read it.
     */
    private Stack<String> viewedStage = new Stack<>();
    /**
     * Copies of the current stage's fields, refreshed by startFromStage before the stage's speech
     * starts, because the answer handlers and the speech-completion callback read them later.
     */
    private String mSpeech_text;
    private String mDefault_perception;
    private String mTrue_action;
    private String mFalse_action;
    private String mAuto_play;
    private String mTrue_next_stage;
    private String mFalse_next_stage;
    private String mSpeech;
    private String mScore;
    /**
     * Total stage count from the server; it stays 0 until initData succeeds, which keeps percetage
     * at "0" and stops initMark from scoring.
     */
    private int mCount;
    private Double mScoreValue;
    /**
     * Right answers, incremented by every answer handler on a match and never reset in this class,
     * so revisiting and re-answering a stage counts again.
     */
    private int mMathYes = 0;
    private SpeechRecognizer mSr;
    @BindView(R.id.tv_text1)
    TextView mTvText1;
    @BindView(R.id.tv_text2)
    TextView mTvText2;
    @BindView(R.id.tv_InputDisplay)
    TextView mTvInputDisplay;
    @BindView(R.id.iv_xiaorener)
    GifImageView mIvXiaorener;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.ll_setting)
    LinearLayout mLlSetting;

    /**
     * Replaced by initRead or initRead2 before speaking, so the voice in use depends on which of
     * them ran last.
     */
    private static SpeechSynthesizer mySynthesizer;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.ll_xialakang)
    LinearLayout mLlXialakang;
    @BindView(R.id.iv_number)
    ImageView mIvNumber;
    @BindView(R.id.iv_out)
    ImageView mIvOut;
    private String mExpression;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.iv_mic)
    ImageView mIvMic;
    @BindView(R.id.iv_yes)
    ImageView mIvYes;
    @BindView(R.id.iv_no)
    ImageView mIvNo;
    @BindView(R.id.iv_confirm)
    ImageView mIvConfirm;
    @BindView(R.id.rl_Choice)
    RelativeLayout mRlChoice;
    @BindView(R.id.ll_yesNo)
    LinearLayout mLlYesNo;
    @BindView(R.id.rv_number)
    RelativeLayout mRvNumber;
    private String mBill;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.imageView0)
    ImageView mImageView0;
    @BindView(R.id.imageView1)
    ImageView mImageView1;
    @BindView(R.id.imageView2)
    ImageView mImageView2;
    @BindView(R.id.imageView3)
    ImageView mImageView3;
    @BindView(R.id.imageView4)
    ImageView mImageView4;
    @BindView(R.id.imageView5)
    ImageView mImageView5;
    @BindView(R.id.imageView6)
    ImageView mImageView6;
    @BindView(R.id.imageView7)
    ImageView mImageView7;
    @BindView(R.id.imageView8)
    ImageView mImageView8;
    @BindView(R.id.imageView9)
    ImageView mImageView9;
    @BindView(R.id.iv_a)
    ImageView mIvA;
    @BindView(R.id.iv_b)
    ImageView mIvB;
    @BindView(R.id.iv_c)
    ImageView mIvC;
    @BindView(R.id.iv_d)
    ImageView mIvD;
    @BindView(R.id.iv_left1)
    ImageView mIvLeft1;
    @BindView(R.id.iv_right1)
    ImageView mIvRight1;
    /**
     * Name of the current stage; initMark treats a stage whose name equals mCount as the last one,
     * e.g. name "12" when the count is 12.
     */
    private String mStage1;
    @BindView(R.id.iv_mic_bif)
    ImageView mIvMicBif;
    @BindView(R.id.iv_action)
    ImageView mIvAction;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_percent)
    TextView mTvPercent;

    /**
     * Idle character images for each subject; defaults picks one at random, and the statement
     * arrays feed showExpression.
     */
    int[] defaultMaths = {R.drawable.default1, R.drawable.default2, R.drawable.default3, R.drawable.default4, R.drawable.default5, R.drawable.default6, R.drawable.default7, R.drawable.default8, R.drawable.default9};
    int[] defaultEnglishs = {R.drawable.defaultenglish1, R.drawable.defaultenglish2, R.drawable.defaultenglish3, R.drawable.defaultenglish4, R.drawable.defaultenglish5, R.drawable.defaultenglish6, R.drawable.defaultenglish7, R.drawable.defaultenglish8, R.drawable.defaultenglish9};
    int[] statementMaths = {R.drawable.statement, R.drawable.statement1, R.drawable.statement2};
    int[] statementEnglishs = {R.drawable.statementenglish1, R.drawable.statementenglish2, R.drawable.statementenglish3};
    /**
     * Written by the polling thread and read by the handler on the main thread.
     */
    private int mPercetage;

    /**
     * Created as a field on the UI thread, so its messages run on the main looper where views may
     * be touched; 17 equals the 0x11 the polling thread sends.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {
                mProgressBar.setProgress(mPercetage);
                mTvPercent.setText(mPercetage + "%");
            }
        }
    };
    private int mStatusBarAlpha = 30;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must precede ButterKnife.bind so the bound views exist; initRead runs
        // before initEvent because the stages loaded later need the synthesizer and mSubject.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number);
        StatusBarUtil.setTranslucent(this, mStatusBarAlpha);
        ButterKnife.bind(this);
        SharedPreferences sp = getSharedPreferences("SP", MODE_PRIVATE);
        // A missing user id falls back to 0 and is still sent to the server.
        mUserId = sp.getInt("id", 0);
        Intent intent = getIntent();
        mSubject = intent.getStringExtra("subject");
        mChapter = intent.getStringExtra("chapter");
        mLesson = intent.getStringExtra("lesson");
        mMathGradeId = intent.getStringExtra("mathGradeId");
        mStarNum = intent.getStringExtra("starNum");
        mTilteName = intent.getStringExtra("tilteName");
        mTilte = intent.getStringExtra("title");
        mBill = intent.getStringExtra("bill");
        mProgressBar.setMax(100);
        initRead();
        initEvent();
        // Polls progress every 500 ms off the main thread and hands each value to the handler,
        // since only the main thread may update the progress bar.
        new Thread() {

            @Override
            public void run() {
                // Stops once progress reaches 100 or the activity is destroyed; percetage formats
                // with no fraction digits, which is what lets parseInt read it.
                while (mPercetage < 100 && !isDestroyed()) {
                    mPercetage = Integer.parseInt(percetage());
                    //在消息队列中放入消息对象
                    Message message = Message.obtain();
                    //标记消息的标识
                    message.what = 0x11;
                    //发送消息到消息队列
                    handler.sendMessage(message);
                    try {
                        //让线程进行休眠
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }.start();
    }

    private void initEvent() {
        // Asks the server whether this user may study the lesson; only a reply whose message is
        // "success" and whose success is "1" goes on to load stages.
        OkHttpUtils.post().url("https://www.lesson-host.example/ATServer/clickStudy").addParams("subject", mSubject).addParams("chapter", mChapter).addParams("lession", mLesson).
                addParams("userId", "" + mUserId).addParams("lessonTitle", mTilte).addParams("bill", mBill)
                .build()
                .execute(new StringCallback() {
                    // Failures are ignored here, so the screen simply stays without stages.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        ClickStudy clickStudy = gson.fromJson(response, ClickStudy.class);
                        if (clickStudy.message.equals("success")) {
                            if (clickStudy.success.equals("1")) {
                                initData();
                            } else {
                                // Access refused: the toast reports insufficient balance and no
                                // stages are loaded.
                                ToastUtils.showShort(MathTestActivity.this, "余额不足");
                            }
                        } else {
                            ToastUtils.showShort(MathTestActivity.this, "获取数据失败");
                        }
                    }
                });
    }

    /**
     * Scores only when the end-of-class arrow is showing, the current stage is the last by name
     * and the count is known.
     */
    private void initMark() {

        if (mIvRight1.getVisibility() == View.VISIBLE && mStage1.equals("" + mCount)&&mCount!=0) {
            // Example: 7 right answers over 10 viewed entries gives 70, formatted as "70"; the min
            // caps the ratio at 100.
            NumberFormat numberFormat = NumberFormat.getInstance();
            // 不保留小数
            numberFormat.setMaximumFractionDigits(0);
            // 同一题答对多次（如回到上一题再答）时，答对数不超过看过的题数
            mScore = numberFormat.format((float) Math.min(mMathYes, viewedStage.size()) / (float) viewedStage.size() * 100);
            scoreDialog();
        }
    }

    @Override
    void afterListening() {
        // Accepted answers are separated by one or more '|' and are compared as pinyin, so spoken
        // text matches when it sounds the same even if the recognizer wrote other characters.
        PinyinHandler pinyinHandler = new PinyinHandler();
        String[] splits = mDefault_perception.split("\\|+");
        // Commas and full stops are removed from the recognized text before conversion, so
        // punctuation does not break the containment test.
        String replace = voiceResult.trim().replace(",", "");
        String substring = replace.trim().replace("。", "");
        String pinyin = pinyinHandler.toHanyuPinyin(substring, false);
        for (int i = 0; i < splits.length; i++) {
            String trim = splits[i].replace(",", "");
            String pinyin2 = pinyinHandler.toHanyuPinyin(trim, false);
            // Containment rather than equality, so "A|B" accepts any utterance whose pinyin
            // contains that of A or of B.
            if (!pinyin.contains(pinyin2)) {
                // 还有别的答案没比对，先不算错
                if (i < splits.length - 1) {
                    continue;
                }
                // Reached only when the last alternative also fails, so false_action is spoken
                // once per attempt.
                setSpeechText(mFalse_action);
                mIvMic.setVisibility(View.VISIBLE);
                mIvMicBif.setVisibility(View.GONE);
                mActor = 0;
            }else{
                // First match wins: the count rises, the right action is spoken and the loop
                // stops.
                mMathYes++;
                mActor = 1;
                setSpeechText(mTrue_action);
                mIvMic.setVisibility(View.VISIBLE);
                mIvMicBif.setVisibility(View.GONE);
                voiceResult = "";
                break;
            }
            voiceResult = "";
        }

    }
    int starNum = 0;
    /**
     * Handles recognizer callbacks; only partial (non-final) results are checked, against the raw
     * perception string without pinyin conversion.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
        }

        @Override
        public void onBeginOfSpeech() {

        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            String result = JsonParser.parseIatResult(recognizerResult.getResultString());
            if (!isLast) {
                // On a match the mic is hidden and trueAct presents the true action and moves to
                // the true next stage; otherwise falseAct does the same for the false path.
                if (mDefault_perception.contains(result)) {
                    mIvMic.setVisibility(View.GONE);
                    trueAct();
                } else{
                    falseAct();
                }

            }
        }

        @Override
        public void onError(SpeechError speechError) {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    @Override
    void afterSpeaking() {

    }

    private void initRead() {
        // Math uses one voice and pitch, any other subject another; both set the same volume and
        // speed, and the recognizer is configured for dictation ("iat").
        SpeechUtility.createUtility(getApplicationContext(), "appid=YOUR_IFLYTEK_APPID");
        // 初始化合成对象
        AudioUtils.getInstance().init(getApplicationContext());
        mySynthesizer = SpeechSynthesizer.createSynthesizer(this, null);
        if (mSubject.equals("kid_math")) {
            mySynthesizer.setParameter("voice_name", "vinn");//设置发音人
            mySynthesizer.setParameter("pitch", "55");
            mySynthesizer.setParameter("volume", "80");
            mySynthesizer.setParameter("speed", "50");
        } else {
            mySynthesizer.setParameter("voice_name", "xiaoyan");//设置发音人
            mySynthesizer.setParameter("pitch", "45");
            mySynthesizer.setParameter("volume", "80");
            mySynthesizer.setParameter("speed", "50");
        }
        mSr = SpeechRecognizer.createRecognizer(this, null);
        mSr.setParameter("domain", "iat");
    }

    private void initRead2() {
        // Same set-up with a voice for Latin-letter text, used by split for segments containing
        // letters.
        SpeechUtility.createUtility(getApplicationContext(), "appid=YOUR_IFLYTEK_APPID");
        // 初始化合成对象
        AudioUtils.getInstance().init(getApplicationContext());
        mySynthesizer = SpeechSynthesizer.createSynthesizer(this, null);
        mySynthesizer.setParameter("voice_name", "catherine");//设置发音人
        mySynthesizer.setParameter("pitch", "60");
        mySynthesizer.setParameter("volume", "100");
        mySynthesizer.setParameter("speed", "20");
        mSr = SpeechRecognizer.createRecognizer(this, null);
        mSr.setParameter("domain", "iat");
    }

    @Override
    protected void onPause() {
        // Leaving the screen resets the character image, shows the replay button so speech can be
        // restarted, and stops the synthesizer.
        super.onPause();
        defaults();
        mIvOut.setVisibility(View.VISIBLE);
        mySynthesizer.stopSpeaking();


    }

    @OnClick({R.id.imageView0, R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4,
            R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9,
            R.id.iv_a, R.id.iv_add, R.id.iv_b, R.id.iv_back, R.id.iv_c, R.id.iv_confirm, R.id.iv_d,
            R.id.iv_delete, R.id.iv_left, R.id.iv_mic, R.id.iv_no, R.id.iv_number, R.id.iv_out,
            R.id.iv_right, R.id.iv_yes, R.id.ll_setting, R.id.ll_share})
    public void onViewClicked(View view) {
        // The share and add buttons only show a toast; setting does nothing here.
        switch (view.getId()) {
            case R.id.ll_share:
                ToastUtils.showShort(this, "暂未开放");
                break;
            case R.id.ll_setting:
                mIvSettingClick();
                break;
            case R.id.iv_back:
                mIvBackClick();
                break;
            case R.id.iv_add:
                ToastUtils.showShort(this, "暂未开放");
                break;
            case R.id.iv_out:
                mIvOutClick();
                break;
            case R.id.iv_mic:
                mIvMicClick();
                break;
            case R.id.iv_yes:
                mIvYesClick();
                break;
            case R.id.iv_no:
                mIvNoClick();
                break;
            case R.id.iv_number:
                mIvNumberClick();
                break;
            case R.id.iv_confirm:
                mIvConfirmClick();
                break;
            case R.id.iv_left:
                goToLastStage();
                break;
            case R.id.iv_right:
                goToNextStage();
                break;
            case R.id.imageView0:
                // Digit buttons append to whatever is already in the input display.
                mTvInputDisplay.setText(mTvInputDisplay.getText().toString() + "0");
                break;
            case R.id.imageView1:
                mTvInputDisplay.setText(mTvInputDisplay.getText().toString() + "1");
                break;
            case R.id.imageView2:
                mTvInputDisplay.setText(mTvInputDisplay.getText().toString() + "2");
                break;
            case R.id.imageView3:
                mTvInputDisplay.setText(mTvInputDisplay.getText().toString() + "3");
                break;
            case R.id.imageView4:
                mTvInputDisplay.setText(mTvInputDisplay.getText().toString() + "4");
                break;
            case R.id.imageView5:
                mTvInputDisplay.setText(mTvInputDisplay.getText().toString() + "5");
                break;
            case R.id.imageView6:
                mTvInputDisplay.setText(mTvInputDisplay.getText().toString() + "6");
                break;
            case R.id.imageView7:
                mTvInputDisplay.setText(mTvInputDisplay.getText().toString() + "7");
                break;
            case R.id.imageView8:
                mTvInputDisplay.setText(mTvInputDisplay.getText().toString() + "8");
                break;
            case R.id.imageView9:
                mTvInputDisplay.setText(mTvInputDisplay.getText().toString() + "9");
                break;
            case R.id.iv_a:
                mIvABCDClick("A");
                break;
            case R.id.iv_b:
                mIvABCDClick("B");
                break;
            case R.id.iv_c:
                mIvABCDClick("C");
                break;
            case R.id.iv_d:
                mIvABCDClick("D");
                break;
            case R.id.iv_delete:
                // Delete trims, then drops the last character; an empty or blank display is just
                // set to empty.
                CharSequence text = mTvInputDisplay.getText();
                if (text.toString().trim().length() == 0){
                        mTvInputDisplay.setText("");
                    } else {
                        String trim = text.toString().trim();
                        String substring = trim.substring(0, trim.length() - 1);
                        mTvInputDisplay.setText(substring);
                    }
                break;
            default:
                break;
        }
    }

    /**
     * Exact, case-sensitive match of the letter against default_perception.
     */
    private void mIvABCDClick(String text) {
        if (text.equals(mDefault_perception)) {
            setSpeechText(mTrue_action);
            mMathYes++;
            mActor = 1;
        } else {
            setSpeechText(mFalse_action);
            mActor = 0;
        }
    }

    private void mIvBackClick() {
        // Closes the screen without scoring.
        finish();
    }

    private void mIvAddClick() {
        // Toggles the dropdown panel between shown and gone.
        int visibility = mLlXialakang.getVisibility();
        if (visibility == View.VISIBLE)
            mLlXialakang.setVisibility(View.GONE);
        else
            mLlXialakang.setVisibility(View.VISIBLE);
    }

    private void mLlShareClick() {
        // Builds a share sheet with fixed title, text, image path and comment, then shows it.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitleUrl("http://sharesdk.cn");
        oks.setText("我是分享文本");
        // imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
        oks.setImagePath("/sdcard/test.jpg");//确保SDcard下面存在此张图片
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl("http://sharesdk.cn");
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("http://sharesdk.cn");
        // 启动分享GUI
        oks.show(this);
    }

    private void mIvOutClick() {
        // Replays the current prompt text with its stage expression and hides the replay button.
        mIvOut.setVisibility(View.GONE);
        String text = (String) mTvText1.getText();
        showExpression(mExpression);
        speakText(text);
    }

    private void mIvNumberClick() {
        // Tapping the picture pauses: the replay button appears slightly transparent and the
        // character returns to an idle image.
        mIvOut.setAlpha(0.8f);
        mIvOut.setVisibility(View.VISIBLE);
        defaults();
        ss.stopSpeaking();
    }

    private void mIvNoClick() {
        // Correct only when the stage's expected answer is exactly "no"; the yes handler mirrors
        // this with "yes".
        if ("no".equals(mDefault_perception)) {
            setSpeechText(mTrue_action);
            mMathYes++;
            mActor = 1;
        } else {
            setSpeechText(mFalse_action);
            mActor = 0;
        }
    }

    private void mIvYesClick() {
        if ("yes".equals(mDefault_perception)) {
            setSpeechText(mTrue_action);
            mMathYes++;
            mActor = 1;
        } else {
            setSpeechText(mFalse_action);
            mActor = 0;
        }
    }

    private void mIvConfirmClick() {
        CharSequence textContext = mTvInputDisplay.getText();
        // Checks the typed digits against the expected answer, then clears the display whether or
        // not the answer matched.
        if (textContext.equals(mDefault_perception)) {
            setSpeechText(mTrue_action);
            mMathYes++;
            mActor = 1;
        } else {
            setSpeechText(mFalse_action);
            mActor = 0;
        }
        mTvInputDisplay.setText("");
    }

    private void mIvSettingClick() {
    }

    private void mIvMicClick() {
        // Swaps to the busy mic icon and starts listening; afterListening later judges the result
        // and restores the plain mic icon.
        mIvMic.setVisibility(View.GONE);
        mIvMicBif.setVisibility(View.VISIBLE);
        listen();
    }

    private void showExpression(String expression) {
        // A null expression leaves the image unchanged; an unrecognized one falls back to an idle
        // image, and the subject picks the math or English artwork.
        if (expression != null) {
            if (expression.equals("statement")) {
                if (mSubject.equals("kid_math"))
                    mIvXiaorener.setImageResource((statementMaths[(int) (Math.random() * statementMaths.length - 1)]));
                else
                    mIvXiaorener.setImageResource((statementEnglishs[(int) (Math.random() * statementEnglishs.length - 1)]));
            } else if (expression.equals("happy")) {
                if (mSubject.equals("kid_math"))
                    mIvXiaorener.setImageResource(R.drawable.happy);
                else
                    mIvXiaorener.setImageResource(R.drawable.happyenglish);
            } else if (expression.equals("shy")) {
                if (mSubject.equals("kid_math"))
                    mIvXiaorener.setImageResource(R.drawable.shy);
                else
                    mIvXiaorener.setImageResource(R.drawable.shyenglish);
            } else if (expression.equals("question")) {
                if (mSubject.equals("kid_math"))
                    mIvXiaorener.setImageResource(R.drawable.question);
                else
                    mIvXiaorener.setImageResource(R.drawable.questionenglish);
            } else {
                defaults();
            }
        }
    }

    private void initData() {
        // Loads the stage list for subject, chapter and lesson; only called after the access check
        // succeeds.
        OkHttpUtils.post().url("https://lesson-host.example/ATAI/scenes").addParams("subject", mSubject).addParams("chapter", mChapter).addParams("lesson", mLesson).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(MathTestActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Parse or null-field errors are caught and printed, leaving the screen
                    // without a stage.
                    CountContent countContent = new Gson().fromJson(response, CountContent.class);
                    mStages = countContent.scenarios.stages;
                    mCount = countContent.scenarios.count;
                    initMap();
                    //按钮显示隐藏
                    mIvRight.setVisibility(View.VISIBLE);
                    mIvRight1.setVisibility(View.GONE);
                    //执行第一个stage
                    init();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private String percetage() {
        String percent = "0";
        // Percentage of entries viewed out of the total count, rounded to a whole number; e.g. 3
        // viewed of 12 gives "25". It returns "0" until the count is known.
        if (mCount != 0) {
            NumberFormat numberFormat = NumberFormat.getInstance();
            // 不保留小数
            numberFormat.setMaximumFractionDigits(0);
            percent = numberFormat.format((float) viewedStage.size() / (float) mCount * 100);
            System.out.println("num1和num2的百分比为:" + percent + "%");
        }
        return percent;
    }

    private void initMap() {
        mStringStagesBean = new HashMap<>();
        // A later stage with a repeated name replaces the earlier one in the map.
        for (int j = 0; j < mStages.size(); j++) {
            mStage = mStages.get(j).stage;
            mStringStagesBean.put(mStage, mStages.get(j));
        }
    }

    private void goToLastStage() {
        mIvOut.setVisibility(View.GONE);
        // The stack top is the current stage, so it is removed first and the previous one popped;
        // startFromStage then pushes it back. Example: [1,2,3] becomes [1,2] and stage 2 starts
        // again.
        if (viewedStage.size() > 2) {
            viewedStage.remove(viewedStage.size() - 1);
            String lastStage = viewedStage.pop();
            startFromStage(lastStage);
            mIvRight1.setVisibility(View.GONE);
            mIvRight.setVisibility(View.VISIBLE);
        } else if (viewedStage.size() == 2) {
            viewedStage.remove(viewedStage.size() - 1);
            String lastStage = viewedStage.pop();
            startFromStage(lastStage);
            mIvLeft1.setVisibility(View.VISIBLE);
            mIvLeft.setVisibility(View.GONE);
        }
    }

    private void goToNextStage() {
        mIvOut.setVisibility(View.GONE);
        mIvLeft1.setVisibility(View.GONE);
        //显示检测上一页按钮
        mIvLeft.setVisibility(View.VISIBLE);
        // auto_play "0" means branch on the answer: right goes to true_next_stage, wrong to
        // false_next_stage, and no answer (mActor 2) also takes the true path; "-1" ends the class
        // and any other value is a stage name.
        if(mAuto_play.equals("0") ){
            if(mActor==1) {
                startFromStage(mTrue_next_stage);
            }
            else if(mActor==0) {
                startFromStage(mFalse_next_stage);
            }else {
                startFromStage(mTrue_next_stage);
            }
        } else if(mAuto_play.equals("-1"))
            classOver();
        else {
            startFromStage(mAuto_play);
        }
    }

    private void startFromStage(String stageName) {
        // "-1" ends the class, and "0" means stay on the current stage and wait for an answer.
        if (stageName.equals("-1"))
            classOver();
        else if (!stageName.equals("0")) {
            //标识清空
            mIvMic.setVisibility(View.GONE);
            mIvMicBif.setVisibility(View.GONE);
            //其他布局清空
            mRvNumber.setVisibility(View.GONE);
            mLlYesNo.setVisibility(View.GONE);
            mRlChoice.setVisibility(View.GONE);
            mCurrentStage = mStringStagesBean.get(stageName);
            // An unknown stage name leaves the previous stage's state in place and pushes nothing.
            if (mCurrentStage != null) {
                viewedStage.push(stageName);
                String formal_text = mCurrentStage.formal_text;
                mSpeech_text = mCurrentStage.speech_text;
                mDefault_perception = mCurrentStage.default_perception;
                mTrue_action = mCurrentStage.true_action;
                mFalse_action = mCurrentStage.false_action;
                mAuto_play = mCurrentStage.auto_play;
                mTrue_next_stage = mCurrentStage.true_next_stage;
                mFalse_next_stage = mCurrentStage.false_next_stage;
                mSpeech = mCurrentStage.speech;
                mExpression = mCurrentStage.expression;
                mStage1 = mCurrentStage.stage;
                // The stage fields are copied before the speech starts, because the
                // speech-completion callback reads mAuto_play and the answer fields.
                setText(formal_text);
                setSpeechText(mSpeech_text);
                setImage(mCurrentStage.image);
                setInputFrame(mCurrentStage.input_frame);
                showExpression(mExpression);
            }
        }
    }

    private void setInputFrame(String frame) {
        // Each frame type shows one input area and hides the others; a null or unknown frame
        // leaves all of them hidden as startFromStage set them.
        if (frame != null && frame != "") {
            switch (frame) {
                case "voice":
                    //设置显示并隐藏其它布局
                    mIvMic.setVisibility(View.VISIBLE);
                    mIvMicBif.setVisibility(View.GONE);
                    mRvNumber.setVisibility(View.GONE);
                    mLlYesNo.setVisibility(View.GONE);
                    mRlChoice.setVisibility(View.GONE);
                    break;
                case "number":
                    mRvNumber.setVisibility(View.VISIBLE);
                    mIvMic.setVisibility(View.GONE);
                    mLlYesNo.setVisibility(View.GONE);
                    mRlChoice.setVisibility(View.GONE);
                    break;
                case "yn":
                    mLlYesNo.setVisibility(View.VISIBLE);
                    mRvNumber.setVisibility(View.GONE);
                    mIvMic.setVisibility(View.GONE);
                    mRlChoice.setVisibility(View.GONE);
                    break;
                case "choice":
                    mRlChoice.setVisibility(View.VISIBLE);
                    mLlYesNo.setVisibility(View.GONE);
                    mRvNumber.setVisibility(View.GONE);
                    mIvMic.setVisibility(View.GONE);
                    break;
                default:
            }
        }
    }

    private void setImage(String image_url) {
        // The image name is relative to a per-subject folder; a null name keeps the previous
        // image.
        if (image_url != null) {
            if (mSubject.equals("kid_math"))
                Glide.with(this).load("https://assets.lesson-host.example/server/mathImage/parentPath/" + image_url).into(mIvNumber);
            else {
                Glide.with(this).load("https://assets.lesson-host.example/server/enImage/parentPath/" + image_url).into(mIvNumber);
            }
        }
    }

    private void setSound(String sound_url) {
    }

    private void setText(String formal_text) {
        // A null value clears the formal text.
        if (formal_text != null && formal_text != "")
            mTvText2.setText(formal_text);
        else mTvText2.setText("");
    }

    private String[] mSplit;
    private void setSpeechText(String speech_text) {
        // Null speech text shows and speaks nothing, so no completion callback fires to advance
        // the stage.
        if (speech_text != null && speech_text != "") {
            mTvText1.setText(speech_text);
            String text = (String) mTvText1.getText();
            if(!mSubject.equals("kid_math")) {
                // Non-math text is cut at Chinese and ASCII punctuation and spoken one segment at
                // a time from index 0, so each segment can get a suitable voice.
                mSplit = text.split("[，。！；：？,.?;:!《<‘“]");
                mIndex = 0;
                split(mIndex);
            }else {
                // Math text is spoken whole after switching back to the math voice.
                initRead();
                speakText(text);
            }
        }
    }

    private int mIndex = 0;
    // 含英文字母的片段用英文发音人朗读
    private void split(int index){
        String sentence = mSplit[index];
        Pattern p=Pattern.compile("[a-zA-Z]");
        if(p.matcher(sentence).find()){
            initRead2();
            speakText(sentence);
        } else{
            initRead();
            speakText(sentence);
        }
    }

    private void init() {
        // Stage "1" is always the entry point of a lesson.
        startFromStage("1");
    }

    public void speakText(String content) {
        mySynthesizer.startSpeaking(content, new SynthesizerListener() {
            // 设置监听器，获取语音时长，合成进度，音频内容
            @Override
            public void onSpeakBegin() {
                // The stage expression is shown as speech begins, replacing any idle image.
                showExpression(mExpression);
            }

            @Override
            public void onBufferProgress(int i, int i1, int i2, String s) {

            }

            @Override
            public void onSpeakPaused() {

            }

            @Override
            public void onSpeakResumed() {

            }

            @Override
            public void onSpeakProgress(int i, int i1, int i2) {

            }

            @Override
            public void onCompleted(SpeechError speechError) {
                // After an answer, the next stage is chosen by goToNextStage, which still reads
                // mActor, and only then is mActor reset to 2 for the new stage.
                if(mActor == 1) {
                    goToNextStage();
                    mActor = 2;
                } else if(mActor == 0) {
                    goToNextStage();
                    mActor = 2;
                } else if(!mSubject.equals("kid_math")){
                    // With no answer pending, English text speaks its next segment, and after the
                    // last one the stage's auto_play decides what follows; "0" there keeps the
                    // stage waiting for input.
                    if(mIndex<mSplit.length - 1){
                        mIndex++;
                        split(mIndex);
                    }else {
                        startFromStage(mAuto_play);
                    }
                }else {
                    startFromStage(mAuto_play);
                }
                // Runs after every speech completion, so the score dialog appears once the final
                // stage has been entered and the end arrow is showing.
                initMark();
                //显示检测上一页按钮
                mIvLeft1.setVisibility(View.GONE);
                mIvLeft.setVisibility(View.VISIBLE);
                mIvRight.setVisibility(View.VISIBLE);
                // Each completed utterance leaves the character on an idle image until the next
                // speech begins.
                defaults();
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        });
    }


    private void classOver() {
        // Swapping the right arrow for its end-of-class variant is what initMark checks before
        // scoring.
        mIvRight.setVisibility(View.GONE);
        mIvRight1.setVisibility(View.VISIBLE);
    }

    private void checkChoice(String choice) {
        // Routes a choice to the true or false action of the current stage.
        if (choice == mCurrentStage.default_perception)
            trueAct();
        else
            falseAct();
    }

    private void trueAct() {
        act(mCurrentStage.true_actor, mCurrentStage.true_action, mCurrentStage.true_next_stage);
    }

    private void falseAct() {
        act(mCurrentStage.false_actor, mCurrentStage.false_action, mCurrentStage.false_next_stage);
    }

    private void act(String actor, String action, String nextStage) {
        // The actor string decides how the action is presented; an unmatched actor presents
        // nothing but still moves on to nextStage.
        switch (actor) {
            case "speak":
                speakText(action);
                break;
            case "sound":
                setSound(action);
                break;
            case "image":
                setImage(action);
                break;
            case "formal_text":
                setText(action);
                break;
        }
        startFromStage(nextStage);
    }

    private void scoreDialog() {
        // The dialog shows a result image and sound chosen by score band; its restart and next
        // buttons do nothing, and finish only dismisses it.
        defaults();
        final Dialog dialog = new Dialog(this, R.style.score_style);
        dialog.setContentView(R.layout.score);
        ImageView imageView = dialog.findViewById(R.id.iv_very_good);
        ImageView again = dialog.findViewById(R.id.iv_restart);
        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ImageView again2 = dialog.findViewById(R.id.iv_restart2);
        again2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ImageView next = dialog.findViewById(R.id.iv_next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // mScore is a whole-number string, so it parses directly; bands are 60–80 one star, 81–99
        // two, exactly 100 three.
        mScoreValue = Double.valueOf(mScore);
        if (60 <= mScoreValue && mScoreValue <= 80) {
            starNum = 1;
            imageView.setImageResource(R.drawable.shici_shunliguoguan);
            MediaPlayer mp = MediaPlayer.create(this, R.raw.onetwovoice);
            mp.start();
        } else if (81 <= mScoreValue && mScoreValue <= 99) {
            starNum = 2;
            imageView.setImageResource(R.drawable.shici_henbangyou);
            MediaPlayer mp = MediaPlayer.create(this, R.raw.onetwovoice);
            mp.start();
        } else if (100 <= mScoreValue && mScoreValue <= 100) {
            starNum = 3;
            imageView.setImageResource(R.drawable.shici_tailihaile);
            MediaPlayer mp = MediaPlayer.create(this, R.raw.greatvoice);
            mp.start();
        } else {
            imageView.setImageResource(R.drawable.bg_henyihan);
            again.setVisibility(View.GONE);
            next.setVisibility(View.GONE);
            again2.setVisibility(View.VISIBLE);
            MediaPlayer mp = MediaPlayer.create(this, R.raw.henyihan);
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
        // Only passing scores report starNum, which is at least 1 here.
        if (mScoreValue >= 60) {
            loadData();
        }
    }

    private void loadData() {
        // Sends the earned stars with the previously held star count; the server reply is ignored.
        OkHttpUtils.post().url("https://www.lesson-host.example/ATServer/sendMathStar").addParams("userId", mUserId + "").addParams("mathGradeId", mMathGradeId + "")
                .addParams("chapter", mChapter + "").addParams("lession", mLesson + "").addParams("starNum", starNum + "").addParams("subject", mSubject + "")
                .addParams("oldStarNum", mStarNum + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ss.stopSpeaking();
    }

    private void defaults() {
        // Picks a random idle image from the array for the current subject.
        if (mSubject.equals("kid_math"))
            mIvXiaorener.setImageResource(defaultMaths[(int) (Math.random() * defaultMaths.length - 1)]);
        else mIvXiaorener.setImageResource(defaultEnglishs[(int) (Math.random() * defaultEnglishs.length - 1)]);
    }
}
