/*
 * Runs a scripted, spoken lesson made of named stages, where the learner answers each stage with a
 * number keypad, yes/no buttons, A–D choices or speech. A study-start request runs first; when it
 * succeeds, the scene list is loaded, indexed by stage name and played from stage "1". Each stage
 * sets the caption, image, input panel and character picture, then speaks its text through the
 * iFlytek synthesizer. An answer sets mActor and speaks the true or false action, and the
 * synthesizer's completion callback then picks the next stage from mActor or from the stage's
 * auto_play value. A stack of visited stages drives the back arrow and a progress bar that a
 * background thread refreshes every half second; ending on the last stage opens a dialog that can
 * charge the user and start the follow-up test.
 */
package com.dalsanor.at.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.dalsanor.at.Bean.ClickStudyBean;
import com.dalsanor.at.Bean.CountContent;
import com.dalsanor.at.Bean.DeductFruitBean;
import com.dalsanor.at.R;
import com.dalsanor.at.ai.PinyinHandler;
import com.dalsanor.at.tools.JsonParser;
import com.dalsanor.at.utils.AudioUtils;
import com.dalsanor.at.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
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
 * afterListening and afterSpeaking are hooks overridden from VoiceActivity, and the voiceResult
 * read in afterListening is inherited from it.
 */
public class MathActivity extends VoiceActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.ll_setting)
    LinearLayout mLlSetting;
    /**
     * Drop-down panel whose visibility mIvAddClick toggles.
     */
    @BindView(R.id.ll_xialakang)
    LinearLayout mLlXialakang;

    @BindView(R.id.iv_number)
    ImageView mIvNumber;
    @BindView(R.id.iv_mic)
    ImageView mIvMic;
    @BindView(R.id.iv_mic_bif)
    ImageView mIvMicBif;

    @BindView(R.id.iv_out)
    ImageView mIvOut;
    @BindView(R.id.rl_Choice)
    RelativeLayout mRlChoice;
    /**
     * Keypad panel shown for "number" stages; each digit button appends to mTvInputDisplay.
     */
    @BindView(R.id.rv_number)
    RelativeLayout mRvNumber;
    @BindView(R.id.iv_yes)
    ImageView mIvYes;
    @BindView(R.id.iv_no)
    ImageView mIvNo;
    @BindView(R.id.ll_yesNo)
    LinearLayout mLlYesNo;
    @BindView(R.id.iv_a)
    ImageView mIvA;
    @BindView(R.id.iv_b)
    ImageView mIvB;
    @BindView(R.id.iv_c)
    ImageView mIvC;
    @BindView(R.id.iv_d)
    ImageView mIvD;
    @BindView(R.id.iv_xiaorener)
    GifImageView mIvXiaorener;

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
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.iv_confirm)
    ImageView mIvConfirm;
    /**
     * Holds the digits typed so far; mIvConfirmClick and iv_delete both clear it completely.
     */
    @BindView(R.id.tv_InputDisplay)
    TextView mTvInputDisplay;
    /**
     * mIvLeft is the working back arrow; mIvLeft1 is shown in its place when no earlier stage is
     * left, and only iv_left has a click binding.
     */
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_left1)
    ImageView mIvLeft1;
    /**
     * mIvRight advances a stage; mIvRight1 replaces it once classOver runs, and initMark checks
     * its visibility to detect the end of the lesson.
     */
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.iv_right1)
    ImageView mIvRight1;
    /**
     * mTvText1 shows the spoken text that mIvOutClick reads again; mTvText2 shows the stage's
     * formal text.
     */
    @BindView(R.id.tv_text1)
    TextView mTvText1;
    @BindView(R.id.tv_text2)
    TextView mTvText2;
    @BindView(R.id.iv_action)
    ImageView mIvAction;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_percent)
    TextView mTvPercent;
    /**
     * mStages is the raw list from the scenes response; mStringStagesBean indexes it by stage name
     * in initMap, and a later stage with a repeated name replaces the earlier one.
     */
    private List<CountContent.ScenariosBean.StagesBean> mStages;
    private HashMap<String, CountContent.ScenariosBean.StagesBean> mStringStagesBean;
    /**
     * Used only as a loop variable inside initMap.
     */
    private String mStage;
    /**
     * These next-stage names and action texts belong to the current stage and are copied in
     * startFromStage; the names "0" and "-1" have special meaning there.
     */
    private String mFalse_next_stage;
    private String mTrue_next_stage;
    private String mFalse_action;
    private String mTrue_action;
    /**
     * Expected answer of the current stage: "yes" or "no" for yes/no stages, a letter "A" to "D"
     * for choice stages, digits for the keypad, and '|'-separated alternatives for voice stages.
     */
    private String mDefault_perception;
    private String mSpeech_text;
    private String mSubject;
    private String mChapter;
    private String mLesson;
    /**
     * Read from SharedPreferences "SP" under key "id", so it is 0 when no id was saved.
     */
    private int mUserId;
    private String mTilteName;
    private String mTilte;
    private String mMathGradeId;
    private String mStarNum;
    private String mTitleNext;
    /**
     * Segments of the current speech text for subjects other than kid_math; mIndex marks the
     * segment being spoken.
     */
    private String[] mSplit;
    private SpeechRecognizer mSr;
    /**
     * Static, so it is shared by every instance, and it is replaced each time initRead or
     * initRead2 runs.
     */
    private static SpeechSynthesizer mySynthesizer;
    private static final String CHINESE = "zh";
    private static final String ENGLISH = "en";
    private String voiceLanguage = CHINESE;
    private String spokenLanguage = CHINESE;
    /**
     * Each stage found by startFromStage is pushed here, so the top is the current stage and the
     * size over mCount gives the progress percentage.
     */
    private Stack<String> viewedStage = new Stack<>();
    private CountContent.ScenariosBean.StagesBean mCurrentStage;
    private int mActor = 2; //0代表错误 1代表正确 2代表没选择
    /**
     * Value "0" picks the next stage by the last answer, "-1" ends the lesson, and anything else
     * names the stage to jump to.
     */
    private String mAuto_play;
    private String mSpeech;
    private String mExpression;
    private String mStage1;
    /**
     * Total stage count from the scenes response; it stays 0 until loading succeeds, which keeps
     * the percentage at "0".
     */
    private int mCount;
    private int mIndex = 0;
    private String mBill;
    private Dialog mDialog;
    /**
     * Taken from the clickStudy response and sent back as lessonTitle in the deductFruit request.
     */
    private String mDescriptionW;
    /**
     * Written by the background polling thread and read on the main thread inside the handler.
     */
    private int mPercetage;
    /**
     * Created while the activity is constructed on the main thread, so it runs on the main looper
     * and may touch views; a message with what 17 carries no data and just signals a progress
     * refresh.
     */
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
    /**
     * Only results are acted on; the volume, begin, end, error and event callbacks are left empty.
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
            // Only partial results (isLast false) are judged: a recognized fragment contained in
            // the expected answer hides the mic and runs trueAct, any other fragment runs
            // falseAct; because String.contains("") is true, an empty fragment counts as correct.
            String s = JsonParser.parseIatResult(recognizerResult.getResultString());
            if (!isLast) {
                if (mDefault_perception.contains(s)) {
                    mIvMic.setVisibility(View.GONE);
                    trueAct();
                } else {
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the bound views exist, and binding
        // must finish before mProgressBar is first used.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number);
        //设置透明状态栏
        StatusBarUtil.setTranslucent(this, mStatusBarAlpha);
        ButterKnife.bind(this);
        SharedPreferences sp = getSharedPreferences("SP", MODE_PRIVATE);
        mUserId = sp.getInt("id", 0);
        // A missing extra comes back as null; "subject" must be present because initRead and
        // several other methods call mSubject.equals.
        Intent intent = getIntent();
        mSubject = intent.getStringExtra("subject");
        mChapter = intent.getStringExtra("chapter");
        mLesson = intent.getStringExtra("lesson");
        mMathGradeId = intent.getStringExtra("mathGradeId");
        mStarNum = intent.getStringExtra("starNum");
        mTilteName = intent.getStringExtra("tilteName");
        mTilte = intent.getStringExtra("title");
        mTitleNext = intent.getStringExtra("titleNext");
        mBill = intent.getStringExtra("bill");
        // A maximum of 100 matches the whole-number percentage produced by percetage().
        mProgressBar.setMax(100);
        // initEvent only starts an asynchronous request, so initRead runs right away and the
        // synthesizer exists before the first stage speaks.
        initEvent();

        initRead();

        // Polls progress every 500 ms and posts it to the main-thread handler; the loop ends for
        // good once the value reaches 100 or the activity is destroyed, so it stops updating after
        // that even if the stack later shrinks.
        new Thread() {
            @Override
            public void run() {
                while (mPercetage < 100 && !isDestroyed()) {
                    mPercetage = Integer.parseInt(percetage());
                    Message message = Message.obtain();
                    message.what = 17;
                    handler.sendMessage(message);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * POSTs the lesson identifiers and bill to clickStudy; scene data is requested only when
     * message is "success" and success is "1", otherwise a toast reports low balance or a failed
     * fetch, and network errors are ignored.
     */
    private void initEvent() {
        OkHttpUtils
                .post()
                .url("https://www.lessons.example/LessonServer/clickStudy")
                .addParams("subject", mSubject)
                .addParams("chapter", mChapter)
                .addParams("lession", mLesson)
                .addParams("userId", mUserId + "")
                .addParams("lessonTitle", mTilte)
                .addParams("bill", mBill)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // A response that is not valid JSON for ClickStudyBean makes Gson throw
                        // inside this callback.
                        ClickStudyBean clickStudy = new Gson().fromJson(response, ClickStudyBean.class);
                        if (clickStudy.message.equals("success")) {
                            if (clickStudy.success.equals("1")) {
                                mDescriptionW = clickStudy.object.descriptionW;
                                initData();
                            } else {
                                ToastUtils.showShort(MathActivity.this, "余额不足");
                            }
                        } else {
                            ToastUtils.showShort(MathActivity.this, "获取数据失败");
                        }

                    }
                });
    }

    /**
     * Judges a voice answer: the recognized text, with ',' and '。' removed, is turned into pinyin
     * by PinyinHandler and compared with the pinyin of each alternative in the expected answer, so
     * the comparison is on pinyin forms, not characters.
     */
    @Override
    void afterListening() {
        //将用户说的话汉语转拼音
        PinyinHandler pinyinHandler = new PinyinHandler();
        //将数据库返回来的信息按"|"分割
        String[] splits = mDefault_perception.split("\\|+");
        String replaces = voiceResult.trim().replace(",", "");
        //将用户说的话去掉","和"。"
        String replace = replaces.trim().replace("。", "");
        String voiceResults = pinyinHandler.toHanyuPinyin(replace, false);
        // The answer is right as soon as any alternative's pinyin is contained in what was said;
        // with alternatives A|B, a miss on A moves on to B, and only a miss on the last one counts
        // as wrong.
        for (int i = 0; i < splits.length; i++) {
            String split = splits[i].replace(",", "");
            String default_perception = pinyinHandler.toHanyuPinyin(split, false);
            if (!voiceResults.contains(default_perception)) {
                //还有别的答案没比对，先不算错
                if (i < splits.length - 1) {
                    continue;
                }
                // Reached only for the last alternative, so the loop ends next and the mic buttons
                // are restored below.
                setSpeechText(mFalse_action);
                mActor = 0;
                voiceResult = "";
            } else {
                // Speaking the true action lets the speech-completion callback advance the stage
                // using mActor = 1.
                setSpeechText(mTrue_action);
                mActor = 1;
                mIvMic.setVisibility(View.VISIBLE);
                mIvMicBif.setVisibility(View.GONE);
                voiceResult = "";
                // Returns early because the mic buttons were already restored just above.
                return;
            }
        }
        mIvMic.setVisibility(View.VISIBLE);
        mIvMicBif.setVisibility(View.GONE);
    }

    @Override
    void afterSpeaking() {
    }

    /**
     * Registers the app id, initializes AudioUtils and builds a fresh synthesizer with a voice
     * that depends on the subject, plus a dictation ("iat") recognizer; setSpeechText and split
     * call it again before Chinese or kid_math speech, which resets the voice each time.
     */
    private void initRead() {

        SpeechUtility.createUtility(getApplicationContext(), "appid=YOUR_APP_ID");
        //初始化audio
        AudioUtils.getInstance().init(getApplicationContext());
        mySynthesizer = SpeechSynthesizer.createSynthesizer(MathActivity.this, null);
        if (mSubject.equals("kid_math")) {
            mySynthesizer.setParameter(SpeechConstant.VOICE_NAME, "vinn");
            mySynthesizer.setParameter(SpeechConstant.PITCH, "55");
            mySynthesizer.setParameter(SpeechConstant.VOLUME, "80");
            mySynthesizer.setParameter(SpeechConstant.SPEED, "50");
        } else {
            mySynthesizer.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
            mySynthesizer.setParameter(SpeechConstant.PITCH, "45");
            mySynthesizer.setParameter(SpeechConstant.VOLUME, "80");
            mySynthesizer.setParameter(SpeechConstant.SPEED, "50");
        }

        mSr = SpeechRecognizer.createRecognizer(this, null);
        mSr.setParameter(SpeechConstant.DOMAIN, "iat");
    }

    /**
     * Same setup as initRead but with another voice, higher pitch and volume, and slower speed;
     * split uses it for segments that contain Latin letters.
     */
    private void initRead2() {

        SpeechUtility.createUtility(getApplicationContext(), "appid=YOUR_APP_ID");
        //初始化audio
        AudioUtils.getInstance().init(getApplicationContext());
        mySynthesizer = SpeechSynthesizer.createSynthesizer(MathActivity.this, null);
        mySynthesizer.setParameter(SpeechConstant.VOICE_NAME, "catherine");
        mySynthesizer.setParameter(SpeechConstant.PITCH, "60");
        mySynthesizer.setParameter(SpeechConstant.VOLUME, "100");
        mySynthesizer.setParameter(SpeechConstant.SPEED, "20");

        mSr = SpeechRecognizer.createRecognizer(this, null);
        mSr.setParameter(SpeechConstant.DOMAIN, "iat");
    }

    /**
     * Shows the overlay that the user taps to replay (mIvOutClick), resets the character picture
     * and stops the current speech.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mIvOut.setVisibility(View.VISIBLE);
        defaults();
        mySynthesizer.stopSpeaking();
    }

    /**
     * Routes every bound view's clicks; digits append to the input display, iv_delete clears the
     * whole input rather than one character, and iv_add and ll_share only show a toast.
     */
    @OnClick({R.id.iv_yes, R.id.iv_out, R.id.iv_no, R.id.iv_right, R.id.iv_mic, R.id.iv_d, R.id.iv_left, R.id.iv_b, R.id.iv_back, R.id.iv_delete, R.id.imageView0, R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9, R.id.ll_setting, R.id.iv_confirm, R.id.iv_a, R.id.iv_c, R.id.iv_add, R.id.iv_number, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                ToastUtils.showShort(MathActivity.this, "暂未开放");
                break;
            case R.id.ll_share:
                ToastUtils.showShort(MathActivity.this, "暂未开放");
                break;
            case R.id.ll_setting:
                mIvSettingClick();
                break;
            case R.id.iv_out:
                mIvOutClick();
                break;
            case R.id.iv_number:
                mIvNumberClick();
                break;
            case R.id.iv_no:
                mIvNoClick();
                break;
            case R.id.iv_yes:
                mIvYesClick();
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
            case R.id.iv_confirm:
                mIvConfirmClick();
                break;
            case R.id.imageView0:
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
            case R.id.iv_delete:
                mTvInputDisplay.setText("");
                break;
            case R.id.iv_left:
                goToLastStage();
                break;
            case R.id.iv_right:
                goToNextStage();
                break;
            case R.id.iv_back:
                mIvBackClick();
                break;
            case R.id.iv_mic:
                mIvMicClick();
                break;
            default:
                break;
        }

    }

    /**
     * Compares the tapped letter with the expected answer exactly, case included; the spoken
     * action's completion callback then advances using mActor.
     */
    private void mIvABCDClick(String text) {
        if (text.equals(mDefault_perception)) {
            setSpeechText(mTrue_action);
            mActor = 1;
        } else {
            setSpeechText(mFalse_action);
            mActor = 0;
        }
    }

    private void mIvBackClick() {
        finish();
    }

    /**
     * Toggles the drop-down panel between visible and gone.
     */
    private void mIvAddClick() {
        int visibility = mLlXialakang.getVisibility();
        if (visibility == View.VISIBLE) {
            mLlXialakang.setVisibility(View.GONE);
        } else {
            mLlXialakang.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a one-key share panel with fixed title, text, image path and links, then shows it.
     */
    private void mLlShareClick() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitleUrl("http://sharesdk.cn");
        // text是分享文本
        oks.setText("我是分享文本");
        // imagePath是图片的本地路径
        oks.setImagePath("/sdcard/test.jpg");
        oks.setUrl("http://sharesdk.cn");
        oks.setComment("我是测试评论文本");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://sharesdk.cn");
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Hides the overlay and reads the current caption aloud again with the stage's expression.
     */
    private void mIvOutClick() {
        mIvOut.setVisibility(View.GONE);
        String text = (String) mTvText1.getText();
        showExpression(mExpression);
        speakText(text);
    }

    /**
     * Tapping the stage image pauses the lesson: it shows the overlay at 0.8 alpha and resets the
     * character picture.
     */
    private void mIvNumberClick() {
        mIvOut.setAlpha(0.8f);
        mIvOut.setVisibility(View.VISIBLE);
        defaults();
        ss.stopSpeaking();
    }

    /**
     * Compares with the literal lowercase "no"; mIvYesClick does the same with "yes".
     */
    private void mIvNoClick() {
        if ("no".equals(mDefault_perception)) {
            setSpeechText(mTrue_action);
            mActor = 1;
        } else {
            setSpeechText(mFalse_action);
            mActor = 0;
        }
    }

    private void mIvYesClick() {
        if ("yes".equals(mDefault_perception)) {
            setSpeechText(mTrue_action);
            mActor = 1;
        } else {
            setSpeechText(mFalse_action);
            mActor = 0;
        }
    }

    /**
     * Judges the typed digits against the expected answer, then clears the display so the next
     * stage starts empty.
     */
    private void mIvConfirmClick() {
        CharSequence textContext = mTvInputDisplay.getText();
        if (textContext.equals(mDefault_perception)) {
            setSpeechText(mTrue_action);
            mActor = 1;
        } else {
            setSpeechText(mFalse_action);
            mActor = 0;
        }
        mTvInputDisplay.setText("");
    }

    private void mIvSettingClick() {
    }

    /**
     * Picks the recognition language from the first non-blank character of the expected answer,
     * for example "apple|苹果" gives English; the answer must not be blank, or substring(0, 1)
     * throws StringIndexOutOfBoundsException.
     */
    private void mIvMicClick() {
        String substring = mDefault_perception.trim().substring(0, 1);
        mIvMic.setVisibility(View.GONE);
        mIvMicBif.setVisibility(View.VISIBLE);
        if (substring.matches("[a-zA-Z]+")) {
            voiceLanguage = ENGLISH;
            listenInVoiceLanguage();
        } else {
            voiceLanguage = CHINESE;
            listenInVoiceLanguage();
        }
    }

    /**
     * Language parameters must be set before startListening to take effect; the mandarin accent is
     * set only for Chinese.
     */
    protected void listenInVoiceLanguage() {
        if (voiceLanguage.equals(ENGLISH)) {
            mSr.setParameter(SpeechConstant.LANGUAGE, "en_us");
        } else if (voiceLanguage.equals(CHINESE)) {
            mSr.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            mSr.setParameter(SpeechConstant.ACCENT, "mandarin ");
        }
        mSr.startListening(mRecoListener);
    }


    /**
     * POSTs the lesson identifiers to the scenes service; on success it builds the stage map,
     * shows the forward arrow and starts at stage "1", while any parse or data error is caught and
     * printed, leaving the screen without stages.
     */
    private void initData() {
        OkHttpUtils
                .post()
                .url("https://lessons.example/LessonAI/scenes")
                .addParams("subject", mSubject)
                .addParams("chapter", mChapter)
                .addParams("lesson", mLesson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(MathActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            CountContent countContent = new Gson().fromJson(response, CountContent.class);
                            mStages = countContent.scenarios.stages;
                            mCount = countContent.scenarios.count;
                            initMap();
                            mIvRight.setVisibility(View.VISIBLE);
                            mIvRight1.setVisibility(View.GONE);
                            init();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Example: 3 visited stages out of mCount 8 gives 37.5, which NumberFormat's default half-even
     * rounding turns into "38"; when mCount is 0 it returns "0" and never divides.
     */
    private String percetage() {
        int num1 = viewedStage.size();
        int num2 = mCount;
        String result = "0";
        if (num2 != 0) {
            // 创建一个数值格式化对象
            NumberFormat numberFormat = NumberFormat.getInstance();
            // 设置精确到小数点后0位
            numberFormat.setMaximumFractionDigits(0);
            result = numberFormat.format((float) num1 / (float) num2 * 100);
            System.out.println("num1和num2的百分比为:" + result + "%");
        }
        return result;
    }

    /**
     * Builds the name-to-stage index that startFromStage uses for every lookup.
     */
    private void initMap() {
        mStringStagesBean = new HashMap<String, CountContent.ScenariosBean.StagesBean>();
        for (int j = 0; j < mStages.size(); j++) {
            mStage = mStages.get(j).stage;
            mStringStagesBean.put(mStage, mStages.get(j));
        }
    }

    /**
     * The top of the stack is the current stage, so it is dropped and the previous one popped,
     * then startFromStage pushes it back; for example [1,2,3] becomes [1] and replaying "2" makes
     * it [1,2], while [1,2] becomes [1] and the back arrow is disabled; with one entry or none
     * nothing happens.
     */
    private void goToLastStage() {
        mIvOut.setVisibility(View.GONE);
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

    /**
     * mActor 2 (no answer given) follows the true branch, just like a correct answer.
     */
    private void goToNextStage() {
        mIvOut.setVisibility(View.GONE);
        mIvLeft1.setVisibility(View.GONE);
        mIvLeft.setVisibility(View.VISIBLE);
        // auto play "0": the next stage is selected based on the last mActor's choice
        if (mAuto_play.equals("0")) {
            if (mActor == 1) {
                startFromStage(mTrue_next_stage);
            } else if (mActor == 0) {
                startFromStage(mFalse_next_stage);
            } else {
                startFromStage(mTrue_next_stage);
            }
        } else if (mAuto_play.equals("-1")) {
            classOver();
        } else {
            //否则跳到auto_play指定的小节
            startFromStage(mAuto_play);
        }
    }


    /**
     * "-1" ends the lesson and "0" does nothing, so the stage stays put and waits for an answer;
     * an unknown name hides every input panel but leaves the fields and the stack unchanged.
     */
    private void startFromStage(String stageName) {
        if (stageName.equals("-1")) {
            // end of the scenario
            classOver();
        } else if (!stageName.equals("0")) {
            // Every input panel is hidden first, so setInputFrame below reopens at most the one
            // the new stage needs.
            mIvMic.setVisibility(View.GONE);
            mIvMicBif.setVisibility(View.GONE);
            mRvNumber.setVisibility(View.GONE);
            mLlYesNo.setVisibility(View.GONE);
            mRlChoice.setVisibility(View.GONE);
            mCurrentStage = mStringStagesBean.get(stageName);
            // Only stages that exist are pushed, and revisiting a stage pushes it again, so the
            // stack size counts visits rather than distinct stages.
            if (mCurrentStage != null) { // check for the existence of the next stage
                viewedStage.push(stageName);
                String formal_text = mCurrentStage.formal_text;
                mSpeech_text = mCurrentStage.speech_text;
                mDefault_perception = mCurrentStage.default_perception;
                mTrue_action = mCurrentStage.true_action;
                mFalse_action = mCurrentStage.false_action;
                //如果链接跳转值是0，则正常播放，如果是-1则是场景结束，其他则是小节展示
                mAuto_play = mCurrentStage.auto_play;
                mTrue_next_stage = mCurrentStage.true_next_stage;
                mFalse_next_stage = mCurrentStage.false_next_stage;
                mSpeech = mCurrentStage.speech;
                mExpression = mCurrentStage.expression;
                mStage1 = mCurrentStage.stage;
                setText(formal_text);
                // setSpeechText starts speaking and the completion callback reads the fields
                // above, so they must be assigned before this call.
                setSpeechText(mSpeech_text);
                setImage(mCurrentStage.image);
                setInputFrame(mCurrentStage.input_frame);
                showExpression(mExpression);
            }
        }
    }

    /**
     * Shows the one panel for "number", "yn", "choice" or "voice"; a null or unknown frame leaves
     * all of them hidden.
     */
    private void setInputFrame(String frame) {
        if (frame != null && frame != "") {
            switch (frame) {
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
                case "voice":
                    mIvMic.setVisibility(View.VISIBLE);
                    mIvMicBif.setVisibility(View.GONE);
                    mRvNumber.setVisibility(View.GONE);
                    mLlYesNo.setVisibility(View.GONE);
                    mRlChoice.setVisibility(View.GONE);
                    break;
                default: {
                }
            }
        }
    }

    /**
     * The image base URL depends on the subject; a null name keeps the previous image.
     */
    private void setImage(String image_url) {
        if (image_url != null) {
            if (mSubject.equals("kid_math")) {
                Glide.with(MathActivity.this).load("https://media.oss.example/server/mathImage/parentPath/" + image_url).into(mIvNumber);
            } else {
                Glide.with(MathActivity.this).load("https://media.oss.example/server/enImage/parentPath/" + image_url).into(mIvNumber);
            }
        }
    }

    private void setSound(String sound_url) {
    }

    /**
     * Resource pools that defaults and showExpression pick from at random, split by subject.
     */
    int[] defaultMaths = {R.drawable.default1, R.drawable.default2, R.drawable.default3, R.drawable.default4,
            R.drawable.default5, R.drawable.default6, R.drawable.default7, R.drawable.default8, R.drawable.default9};

    int[] defaultEnglishs = {R.drawable.defaultenglish1, R.drawable.defaultenglish2, R.drawable.defaultenglish3, R.drawable.defaultenglish4,
            R.drawable.defaultenglish5, R.drawable.defaultenglish6, R.drawable.defaultenglish7, R.drawable.defaultenglish8, R.drawable.defaultenglish9};


    int[] statementMaths = {R.drawable.statement, R.drawable.statement1, R.drawable.statement2};

    int[] statementEnglishs = {R.drawable.statementenglish1, R.drawable.statementenglish2, R.drawable.statementenglish3};

    /**
     * Maps the expression name to a character picture for the subject; a null name leaves the
     * picture alone, and an unrecognized one falls back to a random default.
     */
    private void showExpression(String expression) {
        if (expression != null) {
            if (expression.equals("statement")) {
                if (mSubject.equals("kid_math")) {
                    //得到随机下标
                    double random = Math.random() * statementMaths.length - 1;
                    mIvXiaorener.setImageResource(statementMaths[(int) random]);
                } else {
                    //得到随机下标
                    double random = Math.random() * statementEnglishs.length - 1;
                    mIvXiaorener.setImageResource(statementEnglishs[(int) random]);
                }
            } else if (expression.equals("happy")) {
                if (mSubject.equals("kid_math")) {
                    mIvXiaorener.setImageResource(R.drawable.happy);
                } else {
                    mIvXiaorener.setImageResource(R.drawable.happyenglish);
                }
            } else if (expression.equals("shy")) {
                if (mSubject.equals("kid_math")) {
                    mIvXiaorener.setImageResource(R.drawable.shy);
                } else {
                    mIvXiaorener.setImageResource(R.drawable.shyenglish);
                }
            } else if (expression.equals("question")) {
                if (mSubject.equals("kid_math")) {
                    mIvXiaorener.setImageResource(R.drawable.question);
                } else {
                    mIvXiaorener.setImageResource(R.drawable.questionenglish);
                }
            } else {
                defaults();
            }
        }
    }

    /**
     * A null or empty formal text clears the caption, so the previous stage's text does not
     * linger.
     */
    private void setText(String formal_text) {
        if (formal_text != null && formal_text != "") {
            mTvText2.setText(formal_text);

        } else {
            mTvText2.setText("");
        }
    }

    /**
     * Shows the text and speaks it; for subjects other than kid_math it splits at Chinese and
     * ASCII punctuation and speaks the parts in turn, for example "Hello，你好" speaks "Hello" in the
     * initRead2 voice, then "你好" in the initRead voice after the first part finishes.
     */
    private void setSpeechText(String speech_text) {
        if (speech_text != null && speech_text != "") {
            mTvText1.setText(speech_text);
            //得到要说的文本
            String text = (String) mTvText1.getText();
            if (!mSubject.equals("kid_math")) {
                //以[，。！；：？,.?;:!《<‘“]为分割点，分隔字符串。
                mSplit = text.split("[，。！；：？,.?;:!《<‘“]");
                mIndex = 0;
                split(mIndex);
            } else {
                initRead();
                speakText(text);
            }
        }
    }

    /**
     * Speaks one segment, using the initRead2 voice when the segment holds any Latin letter and
     * the initRead voice otherwise; index must be within mSplit.
     */
    private void split(int index) {
        String sentence = mSplit[index];
        Pattern p = Pattern.compile("[a-zA-Z]");
        if (p.matcher(sentence).find()) {
            initRead2();
            speakText(sentence);
        } else {
            initRead();
            speakText(sentence);
        }
    }

    //第一次进来开始读
    private void init() {
        // Stage "1" is taken as the scenario's entry point.
        startFromStage("1");
    }


    /**
     * 让小人儿朗读文本，读完后进入下一步
     *
     * @param content 要朗读的文本
     */
    public void speakText(String content) {
        // The completion callback below drives the lesson: each finished utterance either moves to
        // the next stage, speaks the next segment, or follows auto_play.
        mySynthesizer.startSpeaking(content, new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {
                //开始说话做出相应的表情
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
                // goToNextStage reads mActor, so it is reset to 2 only after the call; both answer
                // outcomes advance the same way, and goToNextStage chooses the branch.
                if (mActor == 1) {
                    goToNextStage();
                    mActor = 2;
                } else if (mActor == 0) {
                    goToNextStage();
                    mActor = 2;
                } else if (!mSubject.equals("kid_math")) {
                    if (mIndex < mSplit.length - 1) {
                        mIndex++;
                        split(mIndex);
                    } else {
                        startFromStage(mAuto_play);
                    }
                } else {
                    startFromStage(mAuto_play);
                }
                // After each utterance, checks whether the lesson has ended, re-enables both
                // arrows and resets the character picture.
                initMark();
                mIvLeft1.setVisibility(View.GONE);
                mIvLeft.setVisibility(View.VISIBLE);
                mIvRight.setVisibility(View.VISIBLE);
                defaults();
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        });
    }

    /**
     * Opens the end dialog only when classOver has swapped in mIvRight1 and the current stage name
     * equals the total count, for example stage "12" with mCount 12.
     */
    private void initMark() {
        if (mIvRight1.getVisibility() == View.VISIBLE) {
            if (mStage1.equals("" + mCount)) {
                defaults();
                testDialog();
            }
        }
    }


    /**
     * Marks the lesson as ended by swapping the forward arrow for mIvRight1.
     */
    private void classOver() {
        mIvRight.setVisibility(View.GONE);
        mIvRight1.setVisibility(View.VISIBLE);

    }

    /**
     * trueAct and falseAct are called from the recognizer listener to run the stage's outcome for
     * a right or wrong voice answer.
     */
    private void trueAct() {
        act(mCurrentStage.true_actor, mCurrentStage.true_action, mCurrentStage.true_next_stage);
    }

    private void falseAct() {
        act(mCurrentStage.false_actor, mCurrentStage.false_action, mCurrentStage.false_next_stage);
    }

    /**
     * Runs the action for the actor kind and then jumps to the next stage at once, without waiting
     * for speech; an unknown actor only jumps, and a null actor makes the String switch throw
     * NullPointerException.
     */
    private void act(String actor, String action, String nextStage) {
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

    /**
     * The non-cancelable end dialog either leaves through onBackPressed or asks the deductFruit
     * service to charge the user before opening MathTestActivity.
     */
    private void testDialog() {
        mDialog = new Dialog(this, R.style.dialog_style);
        //填充对话框的布局
        mDialog.setContentView(R.layout.dialog_math);
        mDialog.setCancelable(false);
        TextView again = mDialog.findViewById(R.id.textView5);
        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                onBackPressed();
            }
        });
        TextView yes = mDialog.findViewById(R.id.tv_yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去测试界面
                mDialog.dismiss();
                OkHttpUtils.post()
                        .url("https://www.lessons.example/LessonServer/deductFruit")
                        .addParams("subject", mSubject)
                        .addParams("userId", mUserId + "")
                        .addParams("lessonTitle", mDescriptionW)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort(MathActivity.this, "获取数据失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // When success is "1", object "1" opens the test at once and any
                                // other object first asks for confirmation; any other success
                                // value does nothing, and the returned object is forwarded as
                                // bill.
                                final DeductFruitBean deductFruitBean = new Gson().fromJson(response, DeductFruitBean.class);
                                if (deductFruitBean.success.equals("1")) {
                                    if (deductFruitBean.object.equals("1")) {
                                        Intent intent = new Intent(MathActivity.this, MathTestActivity.class);
                                        intent.putExtra("subject", mSubject);
                                        intent.putExtra("chapter", mChapter);
                                        // The test screen receives the lesson id with "p"
                                        // appended, along with the other extras from this screen.
                                        intent.putExtra("lesson", mLesson + "p");
                                        intent.putExtra("mathGradeId", mMathGradeId);
                                        intent.putExtra("starNum", mStarNum + "");
                                        intent.putExtra("tilteName", mTilteName);
                                        intent.putExtra("title", mTilte);
                                        intent.putExtra("bill", deductFruitBean.object);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        // Cancelable confirmation dialog: "no" just closes it, and
                                        // "yes" starts the test and finishes this activity.
                                        final Dialog dialog = new Dialog(MathActivity.this, R.style.dialog_style);
                                        //填充对话框的布局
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
                                                Intent intent = new Intent(MathActivity.this, MathTestActivity.class);
                                                intent.putExtra("subject", mSubject);
                                                intent.putExtra("chapter", mChapter);
                                                intent.putExtra("lesson", mLesson + "p");
                                                intent.putExtra("mathGradeId", mMathGradeId);
                                                intent.putExtra("starNum", mStarNum + "");
                                                intent.putExtra("tilteName", mTilteName);
                                                intent.putExtra("title", mTilte);
                                                intent.putExtra("bill", deductFruitBean.object);
                                                startActivity(intent);
                                                finish();
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    }
                                }
                            }
                        });
            }
        });
        mDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ss.stopSpeaking();
    }

    /**
     * Picks a random neutral picture from the pool for the current subject; used after speech, on
     * pause and for unrecognized expressions.
     */
    private void defaults() {
        if (mSubject.equals("kid_math")) {
            //得到随机下标
            double random = Math.random() * defaultMaths.length - 1;
            mIvXiaorener.setImageResource(defaultMaths[(int) random]);
        } else {
            //得到随机下标
            double random = Math.random() * defaultEnglishs.length - 1;
            mIvXiaorener.setImageResource(defaultEnglishs[(int) random]);
        }
    }
}
