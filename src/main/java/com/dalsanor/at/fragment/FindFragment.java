/*
 * Runs a bilingual speaking screen. Speech is turned into text by the iFlytek recognizer,
 * translated between Chinese and English, and read aloud by the synthesizer. The English side is
 * then posted to a server whose word list fills a tabbed ViewPager. A tap on tv_ch or tv_en sets
 * voiceLanguage and starts listening; the last recognition chunk calls translate(), whose success
 * callback sets mTextToSpeak and spokenLanguage and then calls speak() and initData(). The repeat
 * button listens again and scores the new text against whatever mTextToSpeak last held: a
 * translation, a tapped line or the daily sentence. The success callbacks in initImage, translate
 * and initData return early when getView() is null, because onDestroyView unbinds the views.
 */
package com.dalsanor.at.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalsanor.at.Bean.EnglishContent;
import com.dalsanor.at.Bean.GetInitDataBean;
import com.dalsanor.at.R;
import com.dalsanor.at.adapter.EnglishViewPagerAdapter;
import com.dalsanor.at.ai.Painter;
import com.dalsanor.at.ai.Translator;
import com.dalsanor.at.tools.HttpCallBack;
import com.dalsanor.at.tools.JsonParser;
import com.dalsanor.at.utils.Bisimilarity;
import com.dalsanor.at.utils.ToastUtils;
import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * Holds the state of one listen, translate and speak round in fields that the recognizer,
 * synthesizer and network callbacks read and overwrite in turn, so each new round replaces the
 * previous round's values.
 */
public class FindFragment extends Fragment {

    /**
     * 单次识别返回的文字结果
     */
    private String mResultString;
    /**
     * 跟读时声音转换为文字的结果
     */
    private String mResult = "";
    /**
     0空闲，1听完，2翻译完，3说完，4画完

     */
    private int globalState = 0;
    /**
     * The language the user speaks, set by a tv_ch or tv_en tap. Only the ENGLISH and CHINESE
     * constants are ever assigned, so == comparisons against those constants match.
     */
    private String voiceLanguage = CHINESE;
    /**
     * The target language for translate(), which always sets it to the language opposite
     * voiceLanguage before sending the request; the value set on a tap is replaced there.
     */
    private String translationLanguage = ENGLISH;
    /**
     * Chooses the synthesizer voice in speak(). It is set from the text's letters just before each
     * speak() call, or to ENGLISH for the chained second daily line.
     */
    private String spokenLanguage = ENGLISH;

    /**
     * The English side of the last translation, posted by initData(). It is the recognized text
     * when the user spoke English, and the translation result otherwise.
     */
    private String EngResult = "";
    /**
     * Set to "1" after the daily sentence starts playing, which tells the synthesis completion to
     * read mTvDisplay2 in English next. It goes back to "0" once that second playback has started.
     */
    private String toBeSpoken = "0";
    private String toBeSpoken1 = "";

    private Painter paintArtist;
    /**
     * SpeechRecognizer语音识别
     */
    private SpeechRecognizer mSr;
    /**
     * 正在说的声音转换为文字
     */
    private String mResultStrings = "";
    /**
     * State values stored in globalState as a round moves on: HEARD when the last recognition
     * chunk arrives, TRANSLATED on translation success, and SPOKEN on each synthesis completion.
     */
    static final int HEARD = 1;
    static final int TRANSLATED = 2;
    static final int SPOKEN = 3;
    static final int PAINTED = 4;
    /**
     * Short language codes, used as the translation target and to pick the recognizer and
     * synthesizer settings.
     */
    private static final String ENGLISH = "en";
    private static final String CHINESE = "zh";
    /**
     * Parallel lists in which mEnglish at index i is the tab title for mFragments at index i. Both
     * are cleared and refilled together by each pager builder.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mEnglish = new ArrayList<>();
    private EnglishViewPagerAdapter mEnglishViewPagerAdapter;
    /**
     * The last word list parsed by initData(); initViewPager() reads its object list.
     */
    private EnglishContent mEnglishContent;
    /**
     * The user id read from SharedPreferences in onCreateView, 0 when none is stored. It is sent
     * with the daily-sentence request.
     */
    private int mUserId;
    /**
     * The text the synthesizer reads, and also the reference that the repeat score compares
     * against. Every caller of speak() sets it first.
     */
    private String mTextToSpeak = "";
    /**
     * The listener for the current repeat attempt; each listenForRepeat() call replaces it with a
     * new one.
     */
    private RecognizerListener mHear;
    /**
     * The last repeat score, truncated to an int from the similarity value and shown by
     * scoreDialog().
     */
    private int mScore;
    /**
     * 听的回调
     */
    private RecognizerListener mRecoListener = new RecognizerListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Parses one partial JSON result into text. Each call overwrites mResultString with
            // just that chunk.
            mResultString = JsonParser.parseIatResult(results.getResultString());
            // Every chunk is added to mResultStrings. The isLast chunk, which may come after the
            // end of speech, also moves the state to HEARD and starts the translation.
            if (isLast) {
                mResultStrings = mResultStrings + mResultString;
                /**
                 * 听完转入下一个意图状态
                 */
                globalState = HEARD;
                translate();
            } else {
                // Shows only the latest chunk; translate() later replaces mTvDisplay1 with the
                // whole joined text.
                mTvDisplay1.setText("正在说: " + mResultString);
                mResultStrings = mResultStrings + mResultString;
            }
        }

        @Override
        public void onError(SpeechError error) {
            error.getPlainDescription(true);
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };
    /**
     * 说的回调
     */
    private SynthesizerListener mSynListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {

        }

        @Override
        public void onCompleted(SpeechError speechError) {
            // Runs whenever a playback ends, whether or not speechError is set, so globalState
            // becomes SPOKEN either way.
            globalState = SPOKEN;
            // Chains the second daily line, read from mTvDisplay2 in the English voice. The flag
            // is cleared after that playback starts, so its own completion does not repeat it.
            if (toBeSpoken.equals("1")) {
                mTextToSpeak = "" + mTvDisplay2.getText();
                spokenLanguage = ENGLISH;
                speak();
                toBeSpoken = "0";
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };
    /**
     * Holds the ButterKnife binding made in onCreateView. onDestroyView releases it, after which
     * the bound view fields are not usable.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_ch)
    TextView mTvCh;
    /**
     * mTvDisplay1 shows the heard text or the daily Chinese line; mTvDisplay2 shows the
     * translation or the daily English line. Tapping either line reads it aloud.
     */
    @BindView(R.id.tv_display1)
    TextView mTvDisplay1;
    @BindView(R.id.tv_en)
    TextView mTvEn;
    @BindView(R.id.tv_display2)
    TextView mTvDisplay2;
    @BindView(R.id.img_meia)
    ImageView mImgMeia;
    @BindView(R.id.textView7)
    TextView mTextView7;
    @BindView(R.id.ll_daily)
    LinearLayout mLlDaily;
    @BindView(R.id.imageView8)
    ImageView mImageView8;
    @BindView(R.id.ll_repeat)
    LinearLayout mLlRepeat;
    @BindView(R.id.img_mei)
    ImageView mImgMei;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.iv_welcome)
    ImageView mIvWelcome;
    /**
     * mLlWelcome and mLlData are set so that one shows and the other is gone: the welcome image
     * when there are no word entries, the tabbed pager otherwise.
     */
    @BindView(R.id.ll_welcome)
    LinearLayout mLlWelcome;
    @BindView(R.id.ll_data)
    LinearLayout mLlData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_english, container, false);
        // Reads the user id saved under key "id" in the "SP" preferences, falling back to 0.
        mUserId = getActivity().getSharedPreferences("SP", Context.MODE_PRIVATE).getInt("id", 0);
        // initialise() touches no bound views, so it can run before the bind below; the view
        // fields stay null until that bind.
        initialise();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Creates the speech utility and then the single recognizer that both listening modes share.
     * It runs from onCreateView, before any tap can start listening or speaking.
     */
    protected void initialise() {
        //语言朗读初始化
        SpeechUtility.createUtility(getContext(), "appid=YOUR_IFLYTEK_APPID");
        //语音转画初始化
        paintArtist = new Painter();
        //语音听初始化
        mSr = SpeechRecognizer.createRecognizer(getContext(), null);
        // "iat" is set once here. The recognition language is set per listen by
        // listenForTranslation() and listenForRepeat().
        mSr.setParameter(SpeechConstant.DOMAIN, "iat");
    }

    /**
     * 欢迎界面的网络请求
     */
    private void initImage() {
        // Posts the user id. The reply holds a head sentence pair and a body list of word entries.
        // Errors are ignored, so the screen keeps its previous content.
        OkHttpUtils.post()
                .url("https://learn.example/ATServer/getInitData")
                .addParams("userId", "" + mUserId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The views are unbound when the answer comes after the screen was left.
                        if (getView() == null) {
                            return;
                        }
                        // The head pair fills the two lines, and the size of body decides between
                        // the welcome image and the tabs.
                        GetInitDataBean welcomeContent = new Gson().fromJson(response, GetInitDataBean.class);
                        GetInitDataBean.ObjectBean.HeadBean head = welcomeContent.object.head;
                        mTvDisplay1.setText(head.chinese);
                        mTvDisplay2.setText(head.english);
                        List<GetInitDataBean.ObjectBean.BodyBean> body = welcomeContent.object.body;
                        if (body.size() == 0) {
                            mLlWelcome.setVisibility(View.VISIBLE);
                            mLlData.setVisibility(View.GONE);
                            mIvWelcome.setImageResource(R.drawable.welcome);
                        } else {
                            mLlWelcome.setVisibility(View.GONE);
                            mLlData.setVisibility(View.VISIBLE);
                            initWelcomeViewPager(body);
                            mTabLayout.setupWithViewPager(mViewPager);
                            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                        }

                        // Speaks the Chinese head line first. toBeSpoken is set only after speak()
                        // has started, and the completion listener reads it to play mTvDisplay2 in
                        // English.
                        mTextToSpeak = "";
                        mTextToSpeak = mTvDisplay1.getText() + "";
                        // Any character from the class [a-zA-z] selects the English voice. For
                        // example, "Good morning" gives ENGLISH and "早上好" gives CHINESE; mixed
                        // text with one Latin letter counts as English.
                        Pattern p = Pattern.compile("[a-zA-z]");
                        if (p.matcher(mTextToSpeak).find()) {
                            spokenLanguage = ENGLISH;
                        } else {
                            spokenLanguage = CHINESE;
                        }
                        speak();
                        toBeSpoken = "1";
                    }
                });

    }

    @OnClick({R.id.ll_daily, R.id.ll_repeat, R.id.tv_ch, R.id.tv_en,
            R.id.tv_display1, R.id.tv_display2})
    public void onViewClicked(View view) {
        // Each bound id maps to one action. tv_ch and tv_en also swap the two button backgrounds
        // to mark the chosen language before listening.
        switch (view.getId()) {
            case R.id.ll_daily:
                mLlDailyClick();
                break;
            case R.id.ll_repeat:
                mLlRepeatClick();
                break;
            case R.id.tv_ch:
                ToastUtils.showShort(getContext(), "开始录音");
                // Only voiceLanguage changes here; translate() derives the target language from
                // it.
                voiceLanguage = CHINESE;
                mTvEn.setBackgroundResource(R.drawable.shuangyu_shuoyingwen);
                mTvCh.setBackgroundResource(R.drawable.shuangyu_shuozhongwen);
                listenForTranslation();
                break;
            case R.id.tv_en:
                ToastUtils.showShort(getContext(), "开始录音");
                voiceLanguage = ENGLISH;
                translationLanguage = CHINESE;
                mTvCh.setBackgroundResource(R.drawable.shuangyu_shuoyingwen);
                mTvEn.setBackgroundResource(R.drawable.shuangyu_shuozhongwen);
                listenForTranslation();
                break;
            case R.id.tv_display1:
                mTvDisplay1Click();
                break;
            case R.id.tv_display2:
                mTvDisplay2Click();
                break;
        }
    }

    /**
     * 每日一句欢迎界面的网络请求
     */
    private void mLlDailyClick() {
       // Requests the daily sentence again. Each tap replaces the lines and the tabs with the
       // server's answer.
       initImage();
    }

    /**
     * 跟读，根据识别结果给出分数
     */
    public void mLlRepeatClick() {
        ToastUtils.showShort(getContext(), "开始录音");
        // Clears the previous attempt so that only the new recognition is scored.
        mResult = "";
        listenForRepeat();

    }

    /**
     * 点击文字播放该文字的语音
     */
    private void mTvDisplay1Click() {
        // Reads whatever mTvDisplay1 currently shows, so that text also becomes the reference for
        // the next repeat score.
        mTextToSpeak = "";
        mTextToSpeak = mTvDisplay1.getText() + "";
        // Uses the same letter test as initImage: one character from [a-zA-z] selects the English
        // voice.
        Pattern p = Pattern.compile("[a-zA-z]");
        if (p.matcher(mTextToSpeak).find()) {
            spokenLanguage = ENGLISH;
        } else {
            spokenLanguage = CHINESE;
        }
        speak();
    }

    /**
     * 点击文字播放该文字的语音
     */
    private void mTvDisplay2Click() {
        // Reads mTvDisplay2, which then becomes the repeat reference, and picks the voice with the
        // same letter test.
        mTextToSpeak = "";
        mTextToSpeak = mTvDisplay2.getText() + "";
        Pattern p = Pattern.compile("[a-zA-z]");
        if (p.matcher(mTextToSpeak).find()) {
            spokenLanguage = ENGLISH;
        } else {
            spokenLanguage = CHINESE;
        }
        speak();

    }

    /**
     * 跟读的听，结束后打分
     */
    private void listenForRepeat() {
        // The recognizer listens in the language opposite voiceLanguage. After the user speaks
        // Chinese, mTextToSpeak holds the English translation, so the repeat is heard as en_us;
        // after the user speaks English, it is heard as zh_cn.
        if (voiceLanguage == CHINESE) {
            mSr.setParameter(SpeechConstant.LANGUAGE, "en_us");
        } else if (voiceLanguage == ENGLISH) {
            mSr.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            mSr.setParameter(SpeechConstant.ACCENT, "mandarin ");
        }
        mHear = new RecognizerListener() {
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
                // As in mRecoListener, every chunk is appended, and the isLast chunk, which may
                // come after the end of speech, ends the attempt and scores it.
                String s = JsonParser.parseIatResult(recognizerResult.getResultString());
                mResult = mResult + s;
                if (!isLast) {
                    return;
                }
                // An attempt with no recognized text skips the similarity call and shows a score
                // of 0.
                if (mResult.isEmpty()) {
                    mScore = 0;
                    scoreDialog();
                    return;
                }
                // Both strings are lowercased so that case does not lower the score, as with
                // "Hello" against "hello". The double is truncated, so 87.9 shows as 87.
                double score = Bisimilarity.similarity(mTextToSpeak.toLowerCase(), mResult.toLowerCase());
                mScore = (int) score;
                scoreDialog();
            }

            @Override
            public void onError(SpeechError speechError) {

            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        };
        // The recognizer keeps the language set above until the next listening call changes it.
        mSr.startListening(mHear);
    }

    private void scoreDialog() {
        // A new dialog is built for each score. Tapping yes closes it, and so does back, because
        // the dialog is cancelable.
        final Dialog dialog = new Dialog(getContext(), R.style.dialog_style);
        dialog.setContentView(R.layout.english_score_dialog);
        dialog.setCancelable(true);
        TextView score = dialog.findViewById(R.id.tv_score);
        TextView tv = dialog.findViewById(R.id.tv);
        TextView yes = dialog.findViewById(R.id.yes);
        score.setTextSize(75.0f);
        score.setText(mScore + "");
        // The hint bands are below 60, 60 to 79, 80 to 99, and exactly 100. A score above 100
        // leaves tv with its layout text.
        if (mScore < 60) {
            tv.setText("好可惜啊，差一点点了");
        } else if (60 <= mScore && mScore < 80) {
            tv.setText("主人加油，就快学会了呢");
        } else if (80 <= mScore && mScore <= 99) {
            tv.setText("主人好棒，差一点点就满分了呢");
        } else if (mScore == 100) {
            tv.setText("恭喜小主人，你得了满分呢");
        }
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 听的方法
     */
    protected void listenForTranslation() {
        // The chunks go to mRecoListener, whose last chunk calls translate().
        if (voiceLanguage.equals(ENGLISH)) {
            mSr.setParameter(SpeechConstant.LANGUAGE, "en_us");
        } else if (voiceLanguage.equals(CHINESE)) {
            mSr.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            mSr.setParameter(SpeechConstant.ACCENT, "mandarin ");
        }
        mSr.startListening(mRecoListener);
    }

    private void translate() {
        try {
            // inputText is captured before mResultStrings is cleared at the end of this method.
            // The request therefore keeps the full sentence, while the next listen starts from
            // empty.
            String inputText = mResultStrings;
            mTvDisplay1.setText(mResultStrings);
            Translator translator = new Translator();
            // The target is always the other language. For example, voiceLanguage ENGLISH with
            // "good night" sends the text to zh and stores "good night" as EngResult at once;
            // voiceLanguage CHINESE sends the text to en, and EngResult is set from the result.
            if (voiceLanguage == ENGLISH) {
                translationLanguage = CHINESE;
                EngResult = mResultStrings;
            } else {
                translationLanguage = ENGLISH;
            }
            if (!inputText.isEmpty()) {
                try {
                    translator.translate(inputText, "auto", translationLanguage, new HttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            if (getView() == null) {
                                return;
                            }
                            // mTextToSpeak is shared. speak() voices it and the repeat score compares
                            // against it; initData() posts EngResult, set here when the translation
                            // is the English side, so both calls come after these assignments.
                            mTextToSpeak = result;
                            if (translationLanguage == ENGLISH) {
                                EngResult = mTextToSpeak;
                            }
                            mTvDisplay2.setText(mTextToSpeak);
                            globalState = TRANSLATED;
                            // The same letter test chooses the voice for the translated text.
                            Pattern p = Pattern.compile("[a-zA-z]");
                            if (p.matcher(mTextToSpeak).find()) {
                                spokenLanguage = ENGLISH;
                            } else {
                                spokenLanguage = CHINESE;
                            }
                            speak();
                            initData();
                        }

                        @Override
                        public void onFailure(String exception) {
                            // On failure only the message is shown; mTvDisplay2 and globalState
                            // keep their previous values.
                            Toast.makeText(getContext(), "翻译出错信息： " + exception, Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    // Errors thrown while starting the request are only logged here; the outer
                    // catch handles anything else in the method.
                    e.printStackTrace();
                }
            } else {
                // Nothing was recognized, so no request is sent and the user is asked to speak.
                Toast.makeText(getContext(), "请说出要翻译的内容", Toast.LENGTH_SHORT).show();
            }
            mResultStrings = "";
        } catch (Exception e) {
            Toast.makeText(getContext(), "翻译发生错误", Toast.LENGTH_SHORT).show();
        }
    }

    private void speak() {
        try {
            // A new synthesizer is created on every call, and each playback reports to the shared
            // mSynListener.
            SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(getContext(), null);
            //合成参数设置
            if (spokenLanguage == CHINESE) {
                mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan"); //设置发音人
            } else {
                mTts.setParameter(SpeechConstant.VOICE_NAME, "catherine"); //设置发音人
            }
            mTts.setParameter(SpeechConstant.SPEED, "50");//设置语速
            mTts.setParameter(SpeechConstant.VOLUME, "80");//设置音量
            mTts.setParameter(SpeechConstant.PITCH, "50");//设置语调
            //开始合成
            mTts.startSpeaking(mTextToSpeak, mSynListener);
        } catch (Exception e) {
            Toast.makeText(getContext(), "语音合成错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 英语分词数据初始化
     */
    private void initData() {
        // Posts EngResult. The reply's success code and object list decide whether the tabs are
        // rebuilt.
        OkHttpUtils.post()
                .url("https://learn.example/ATServer/getEnTranslateInfo")
                .addParams("english", EngResult)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(getContext(), "获取数据失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) {
                            return;
                        }
                        mEnglishContent = new Gson().fromJson(response, EnglishContent.class);
                        // Only success "1" with a non-empty list replaces the tabs and hides the
                        // welcome view; otherwise the current tabs stay.
                        if (mEnglishContent.success.equals("1")) {
                            List<EnglishContent.ObjectBean> object = mEnglishContent.object;
                            if (object.size() != 0) {
                                initViewPager();
                                mTabLayout.setupWithViewPager(mViewPager);
                                mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                                mLlWelcome.setVisibility(View.GONE);
                                mLlData.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * 学英语viewpager初始化
     */
    private void initViewPager() {
        // Both lists are cleared first so that titles and fragments stay index-aligned and no old
        // entries remain. A new adapter on the child fragment manager then replaces the old one.
        mEnglish.clear();
        mFragments.clear();
        for (int i = 0; i < mEnglishContent.object.size(); i++) {
            EnglishFragment englishFragment = new EnglishFragment();
            String pinyin = mEnglishContent.object.get(i).pinyin;
            String chinese = mEnglishContent.object.get(i).chinese;
            String english1 = mEnglishContent.object.get(i).english;
            String phoneticSymbol = mEnglishContent.object.get(i).phoneticSymbol;
            String imageUrl = mEnglishContent.object.get(i).imageUrl;
            String introduction = mEnglishContent.object.get(i).introduction;
            mEnglish.add(english1);
            // Each word's six fields go to its EnglishFragment as arguments under fixed string
            // keys.
            Bundle bundle = new Bundle();
            bundle.putString("imageUrl", imageUrl);
            bundle.putString("pinyin", pinyin);
            bundle.putString("chinese", chinese);
            bundle.putString("english", english1);
            bundle.putString("phoneticSymbol", phoneticSymbol);
            bundle.putString("introduction", introduction);
            englishFragment.setArguments(bundle);
            mFragments.add(englishFragment);
        }
        mEnglishViewPagerAdapter = new EnglishViewPagerAdapter(getChildFragmentManager(), mEnglish, mFragments);
        mViewPager.setAdapter(mEnglishViewPagerAdapter);
    }


    /**
     * Builds the tabs the same way as initViewPager, but from the daily-sentence body list instead
     * of mEnglishContent.
     */
    private void initWelcomeViewPager(List<GetInitDataBean.ObjectBean.BodyBean> object) {
        mEnglish.clear();
        mFragments.clear();
        for (int i = 0; i < object.size(); i++) {
            EnglishFragment englishFragment = new EnglishFragment();
            String pinyin = object.get(i).pinyin;
            String chinese = object.get(i).chinese;
            String english1 = object.get(i).english;
            String phoneticSymbol = object.get(i).phoneticSymbol;
            String imageUrl = object.get(i).imageUrl;
            String introduction = object.get(i).introduction;
            mEnglish.add(english1);
            Bundle bundle = new Bundle();
            bundle.putString("imageUrl", imageUrl);
            bundle.putString("pinyin", pinyin);
            bundle.putString("chinese", chinese);
            bundle.putString("english", english1);
            bundle.putString("phoneticSymbol", phoneticSymbol);
            bundle.putString("introduction", introduction);
            englishFragment.setArguments(bundle);
            mFragments.add(englishFragment);
        }
        mEnglishViewPagerAdapter = new EnglishViewPagerAdapter(getChildFragmentManager(), mEnglish, mFragments);
        mViewPager.setAdapter(mEnglishViewPagerAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the ButterKnife view fields. Replies that arrive later are stopped by
        // the getView() checks in the network callbacks.
        unbinder.unbind();
    }

}
