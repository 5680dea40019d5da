/*
 * Runs a bilingual Chinese–English practice screen: a record button starts the iFlytek recognizer,
 * Translator turns the recognized text into the other language, and the synthesizer reads the
 * translation aloud. After a successful translation the English side is posted to a server, and
 * the returned entries fill a tabbed ViewPager of EnglishFragment pages. The daily button instead
 * fetches a starting set from another endpoint and reads its heading in both languages, one after
 * the other. The repeat button records the user saying the last spoken text and shows a
 * whole-number similarity score in a dialog. Shared fields carry data between the asynchronous
 * callbacks: mTextToSpeak holds what speak() reads and what the repeat check compares against,
 * spokenLanguage picks the voice, and mResultStrings gathers recognizer chunks until translate()
 * consumes them.
 */
package com.dalsanor.at.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.Bean.EnglishContent;
import com.dalsanor.at.Bean.GetInitDataBean;
import com.dalsanor.at.R;
import com.dalsanor.at.adapter.EnglishViewPagerAdapter;
import com.dalsanor.at.ai.Painter;
import com.dalsanor.at.ai.Translator;
import com.dalsanor.at.fragment.EnglishFragment;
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

public class BilingualActivity extends FragmentActivity {


    /**
     * All bound views are injected by ButterKnife.bind in onCreate, so none of them can be used
     * before that call.
     */
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.tv_ch)
    TextView mTvCh;
    @BindView(R.id.tv_display1)
    TextView mTvDisplay1;
    @BindView(R.id.tv_display2)
    TextView mTvDisplay2;
    @BindView(R.id.ll_data)
    LinearLayout mLlData;
    @BindView(R.id.iv_welcome)
    ImageView mWelcome;
    @BindView(R.id.ll_welcome)
    LinearLayout mLlWelcome;
    @BindView(R.id.tv_en)
    TextView mTvEn;
    @BindView(R.id.ll_repeat)
    LinearLayout mLlRepeat;
    @BindView(R.id.ll_daily)
    LinearLayout mLlDaily;
    @BindView(R.id.ll_account_return)
    LinearLayout mLlAccountReturn;
    @BindView(R.id.iv_account_return)
    ImageView mIvAccountReturn;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.textView7)
    TextView mTextView7;
    @BindView(R.id.ll_setting)
    LinearLayout mLlSetting;
    @BindView(R.id.rv_home_title)
    RelativeLayout mRvHomeTitle;
    @BindView(R.id.imageView8)
    ImageView mImageView8;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * A new listener is built for each repeat attempt; it gathers the attempt's text in mResult.
     */
    private RecognizerListener mHear;
    /**
     * Read from SharedPreferences in onCreate, with 0 when no id is stored, and sent as the userId
     * parameter by initImage.
     */
    private int mUserId;
    private String mResultString;
    /**
     * Holds the last response parsed by initData; initViewPager reads its object list to build the
     * pages.
     */
    private EnglishContent mEnglishContent;
    private EnglishViewPagerAdapter mEnglishViewPagerAdapter;

    // language types
    private static final String CHINESE = "zh";
    private static final String ENGLISH = "en";

    // state of the application
    static final int HEARD = 1;
    /**
     * Values for globalState: HEARD is set on the final recognizer chunk, TRANSLATED after a
     * successful translation, and SPOKEN when synthesis completes.
     */
    static final int TRANSLATED = 2;
    static final int SPOKEN = 3;
    static final int PAINTED = 4;
    // keeps states of the application
    private int globalState = 0;

    // Language of the voice
    private String voiceLanguage = CHINESE;

    private Painter paintArtist;
    private SpeechRecognizer mSr;
    private String translationLanguage = ENGLISH; // Language that sentence must be translated to
    /**
     * Chooses the voice in speak(); every caller sets it just before speak().
     */
    private String spokenLanguage = ENGLISH;
    /**
     * Always holds the English side of the last exchange: the recognized text when the user spoke
     * English, or the translation when the user spoke Chinese. initData posts it.
     */
    private String EngResult = "";
    /**
     * When "1", the completion of the current speech starts reading mTvDisplay2 in English, and
     * the flag goes back to "0".
     */
    private String toBeSpoken = "0";
    private String toBeSpoken1 = "";
    private String mResultStrings = "";
    /**
     * mFragments and mEnglish are parallel lists, with one English string per fragment in the same
     * order, and both are handed to the pager adapter.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mEnglish = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the views it looks up would not
        // exist.
        setContentView(R.layout.activity_english);

        ButterKnife.bind(this);
        SharedPreferences sp = getSharedPreferences("SP", Activity.MODE_PRIVATE);
        mUserId = sp.getInt("id", 0);
        // Creates the recognizer here so that it exists before any record button can call
        // startListening.
        initialise();
    }


    protected void initialise() {
        // The speech utility must be registered before the recognizer or a synthesizer is created.
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
        paintArtist = new Painter();
        mSr = SpeechRecognizer.createRecognizer(this, null);
        mSr.setParameter(SpeechConstant.DOMAIN, "iat");
    }

    private void initImage() {
        OkHttpUtils.post()
                .url("https://server.example/ATServer/getInitData")
                .addParams("userId", mUserId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Parses the whole reply into GetInitDataBean; head supplies the two
                        // heading texts, and body supplies the pages.
                        final GetInitDataBean welcomeContent = new Gson().fromJson(response, GetInitDataBean.class);
                        final GetInitDataBean.ObjectBean.HeadBean head = welcomeContent.object.head;

                        mTvDisplay1.setText(head.chinese);
                        mTvDisplay2.setText(head.english);
                        final List<GetInitDataBean.ObjectBean.BodyBean> body = welcomeContent.object.body;
                        // With no body entries, the welcome image replaces the pager; otherwise
                        // the pager is built and the tabs are linked to it.
                        if (body.size() == 0) {
                            mLlWelcome.setVisibility(View.VISIBLE);
                            mLlData.setVisibility(View.GONE);
                            mWelcome.setImageResource(R.drawable.welcome);
                        } else {
                            mLlWelcome.setVisibility(View.GONE);
                            mLlData.setVisibility(View.VISIBLE);
                            initWelcomeViewPager(body);
                            mTabLayout.setupWithViewPager(mViewPager);
                            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                        }
                        // Reads the Chinese heading first. Any Latin letter in the text selects
                        // the English voice, so "你好" is read with the Chinese voice and "Hi 你好"
                        // with the English one.
                        mTextToSpeak = "";
                        mTextToSpeak += mTvDisplay1.getText();
                        Pattern p = Pattern.compile("[a-zA-z]");
                        if (p.matcher(mTextToSpeak).find()) {
                            spokenLanguage = ENGLISH;
                        } else {
                            spokenLanguage = CHINESE;
                        }
                        speak();
                        // Set right after speaking starts, so that the completion callback then
                        // reads mTvDisplay2 as the second half of the heading.
                        toBeSpoken = "1";
                    }
                });


    }


    @OnClick({R.id.tv_en, R.id.ll_repeat, R.id.ll_daily, R.id.tv_ch, R.id.tv_display1, R.id.tv_display2, R.id.ll_account_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Recording Chinese leaves translationLanguage unchanged here; translate() sets it
            // once the recording is heard.
            case R.id.tv_ch:
                // Shows "start recording" before the recognizer begins. Both record buttons swap
                // the two backgrounds to mark which language is being spoken.
                ToastUtils.showShort(this, "开始录音");
                voiceLanguage = CHINESE;
                mTvEn.setBackgroundResource(R.drawable.shuangyu_shuoyingwen);
                mTvCh.setBackgroundResource(R.drawable.shuangyu_shuozhongwen);
                listenForTranslation();
                break;
            case R.id.tv_en:
                ToastUtils.showShort(this, "开始录音");
                voiceLanguage = ENGLISH;
                // English speech is always translated into Chinese, so the target is fixed here
                // before recognition.
                translationLanguage = CHINESE;
                mTvCh.setBackgroundResource(R.drawable.shuangyu_shuoyingwen);
                mTvEn.setBackgroundResource(R.drawable.shuangyu_shuozhongwen);
                listenForTranslation();
                break;
            case R.id.ll_repeat:
                mLlRepeatClick();
                break;
            case R.id.ll_daily:
                mLlDailyClick();
                break;
            case R.id.tv_display2:
                mTvDisplay2Click();
                break;
            case R.id.tv_display1:
                mTvDisplay1Click();
                break;
            case R.id.ll_account_return:
                finish();
                break;
        }
    }

    private void mLlDailyClick() {
        initImage();
    }
    private String mResult = "";
    private int mScore;
    public void mLlRepeatClick() {
        ToastUtils.showShort(this, "开始录音");
        // Empties the attempt text so that chunks from an earlier attempt are not scored again.
        mResult = "";
        listenForRepeat();
    }

    private void mTvDisplay1Click() {
        mTextToSpeak = "";
        mTextToSpeak += mTvDisplay1.getText();
        // The same Latin-letter check as elsewhere picks the voice from the displayed text itself,
        // whatever language was last recorded.
        Pattern p = Pattern.compile("[a-zA-z]");
        if (p.matcher(mTextToSpeak).find()) {
            spokenLanguage = ENGLISH;
        } else {
            spokenLanguage = CHINESE;
        }
        speak();
    }

    private void mTvDisplay2Click() {
        mTextToSpeak = "";
        mTextToSpeak += mTvDisplay2.getText();
        Pattern p = Pattern.compile("[a-zA-z]");
        if (p.matcher(mTextToSpeak).find()) {
            spokenLanguage = ENGLISH;
        } else {
            spokenLanguage = CHINESE;
        }
        speak();
    }

    /**
     * Records the user repeating the text in mTextToSpeak and scores the attempt against it.
     */
    private void listenForRepeat(){
        // The repeat is expected in the opposite language to the last recording: after Chinese
        // input the user repeats the English translation, so the recognizer is set to English, and
        // the other way round.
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

            // Every chunk is added to the attempt text; the final one, which may come after the end
            // of speech, ends the attempt and scores it. Scoring is case-insensitive. The double
            // score is truncated by the int cast, so 87.9 is shown as 87.
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                // Turns the recognizer's JSON chunk into plain text before adding it to the
                // attempt.
                String s = JsonParser.parseIatResult(recognizerResult.getResultString());
                mResult = mResult + s;
                if (!isLast) {
                    return;
                }
                // An empty final attempt skips the similarity call and shows a score of 0.
                if (mResult.isEmpty()){
                    mScore = 0;
                    scoreDialog();
                    return;
                }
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
        mSr.startListening(mHear);
    }

    private void scoreDialog() {
        // Builds a new cancellable dialog for each score and closes it when the yes button is
        // tapped.
        final Dialog dialog = new Dialog(this, R.style.dialog_style);
        dialog.setContentView(R.layout.english_score_dialog);
        dialog.setCancelable(true);

        TextView score = dialog.findViewById(R.id.tv_score);
        TextView tv = dialog.findViewById(R.id.tv);
        TextView yes = dialog.findViewById(R.id.yes);

        score.setTextSize(75.f);
        score.setText(mScore+"");
        // Picks a message by score band: 59 gets the first, 60 to 79 the second, 80 to 99 the
        // third, and exactly 100 the last.
        if (mScore < 60){
            tv.setText("好可惜啊，差一点点了");
        }else if (60<=mScore && mScore<80){
            tv.setText("主人加油，就快学会了呢");
        }else if (80<=mScore && mScore <=99){
            tv.setText("主人好棒，差一点点就满分了呢");
        }else if (mScore == 100){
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

    protected void listenForTranslation() {

        // Set language of voice
        {
            // English sets the recognizer to en_us; Chinese sets zh_cn with a Mandarin accent.
            if (voiceLanguage.equals(ENGLISH)) {
                mSr.setParameter(SpeechConstant.LANGUAGE, "en_us");
            } else if (voiceLanguage.equals(CHINESE)) {
                mSr.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
                mSr.setParameter(SpeechConstant.ACCENT, "mandarin ");
            }
            // Every translation recording shares the single mRecoListener, so its chunks all go
            // into the same mResultStrings buffer.
            mSr.startListening(mRecoListener);
        }
    }
    private String mTextToSpeak = "";

    /**
     * The recognizer callbacks for translation recordings. Only onResult changes state; it passes
     * the finished text on to translate().
     */
    private RecognizerListener mRecoListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {

        }

        @Override
        public void onError(SpeechError error) {
            error.getPlainDescription(true);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {

            // Each callback overwrites mResultString, and every chunk is added to mResultStrings.
            // The final callback, which may come after the end of speech, marks the state as heard
            // and starts translate(), which consumes the text gathered in mResultStrings and empties
            // it afterwards, so each recording starts from an empty buffer.
            mResultString = JsonParser.parseIatResult(results.getResultString());
            if (isLast) {
                mResultStrings += mResultString;
                globalState = HEARD;
                translate();
            } else {
                // Shows the partial text with the prefix "正在说: " ("speaking: ") while recognition
                // continues.
                mTvDisplay1.setText("正在说: " + mResultString);
                mResultStrings += mResultString;
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {


        }

    };

    private SynthesizerListener mSynListener = new SynthesizerListener() {
        @Override
        public void onBufferProgress(int arg0, int arg1, int arg2, String arg3) {

        }

        @Override
        public void onCompleted(SpeechError arg0) {
            // finished speaking
            globalState = SPOKEN;
            if (toBeSpoken.equals("1")) {
                mTextToSpeak = "";
                mTextToSpeak += mTvDisplay2.getText();
                spokenLanguage = ENGLISH;
                speak();
                toBeSpoken = "0";
            }
        }

        @Override
        public void onSpeakBegin() {

        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakProgress(int arg0, int arg1, int arg2) {
        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
        }
    };

    private void translate(){
        try{
            // Takes a copy of the gathered text, because mResultStrings is emptied at the end of
            // this method while the translation request may still be running.
            String inputText = mResultStrings;
            mTvDisplay1.setText(mResultStrings);
            Translator translator = new Translator();

            // Decides the direction from the spoken language: English input is saved to EngResult
            // at once, while Chinese input waits for the English translation.
            if (voiceLanguage == ENGLISH) {
                translationLanguage = CHINESE;
                EngResult = mResultStrings;
            } else {
                translationLanguage = ENGLISH;
            }

            if (!inputText.isEmpty()) {
                try {
                    // The source is sent as "auto" and only the target is given. The result
                    // arrives in onSuccess, where it becomes the text to speak and to score
                    // repeats against.
                    translator.translate(inputText, "auto", translationLanguage, new HttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            mTextToSpeak = result;
                            if (translationLanguage == ENGLISH) {
                                EngResult = mTextToSpeak;
                            }

                            mTvDisplay2.setText(mTextToSpeak);
                            globalState = TRANSLATED;
                            // Any Latin letter in the translation selects the English voice;
                            // otherwise the Chinese voice is used.
                            Pattern p = Pattern.compile("[a-zA-z]");
                            if (p.matcher(mTextToSpeak).find()) {
                                spokenLanguage = ENGLISH;
                            } else {
                                spokenLanguage = CHINESE;
                            }
                            speak();
                            // Fetches the word pages for EngResult once the reply has started to
                            // play; the two run independently of each other.
                            initData();
                        }

                        @Override
                        public void onFailure(String exception) {
                            // Shows a toast with the failure text; the display and globalState
                            // stay as they were.
                            Toast.makeText(BilingualActivity.this, "翻译出错信息： " + exception, Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "请说出要翻译的内容", Toast.LENGTH_SHORT).show();
            }
            mResultStrings = "";
        }catch (Exception e){
            // Any exception thrown while setting up the translation ends in a short error toast.
            Toast.makeText(BilingualActivity.this, "翻译发生错误", Toast.LENGTH_SHORT).show();
        }
    }

    private void speak(){
        try{
            // A new synthesizer is created on each call, with the voice taken from spokenLanguage:
            // xiaoyan for Chinese, catherine otherwise.
            SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(this, null);

            // Set type of the voice
            if (spokenLanguage == CHINESE) {
                mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
            } else {
                mTts.setParameter(SpeechConstant.VOICE_NAME, "catherine");

            }

            // Speed, volume and pitch are fixed for both voices.
            mTts.setParameter(SpeechConstant.SPEED, "50");//设置语速
            mTts.setParameter(SpeechConstant.VOLUME, "80");//设置音量
            mTts.setParameter(SpeechConstant.PITCH, "50");
            mTts.startSpeaking(mTextToSpeak, mSynListener);
        }catch (Exception e){
            Toast.makeText(BilingualActivity.this, "语音合成错误", Toast.LENGTH_SHORT).show();
        }
    }

    private void initData() {
        OkHttpUtils.post()
                .url("https://server.example/ATServer/getEnTranslateInfo")
                .addParams("english", EngResult)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(BilingualActivity.this, "获取数据失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mEnglishContent = new Gson().fromJson(response, EnglishContent.class);
                        // Only a success value of "1" with a non-empty object list rebuilds the
                        // pager; any other reply leaves the screen as it was.
                        if (mEnglishContent.success.equals("1")) {
                            final List<EnglishContent.ObjectBean> object = mEnglishContent.object;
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
     * Rebuilds the pages from mEnglishContent.object, one EnglishFragment per entry, with its six
     * fields passed as arguments.
     */
    private void initViewPager() {

        // Clears both lists first so the new adapter holds only this reply's entries and not those
        // of earlier requests.
        mEnglish.clear();
        mFragments.clear();

        for (int i = 0; i < mEnglishContent.object.size(); i++) {
            EnglishFragment englishFragment = new EnglishFragment();
            String pinyin = mEnglishContent.object.get(i).pinyin;
            String chinese = mEnglishContent.object.get(i).chinese;
            String english = mEnglishContent.object.get(i).english;
            String phoneticSymbol = mEnglishContent.object.get(i).phoneticSymbol;
            String imageUrl = mEnglishContent.object.get(i).imageUrl;
            String introduction = mEnglishContent.object.get(i).introduction;
            mEnglish.add(english);
            Bundle bundle = new Bundle();
            bundle.putString("imageUrl", imageUrl);
            bundle.putString("pinyin", pinyin);
            bundle.putString("chinese", chinese);
            bundle.putString("english", english);
            bundle.putString("phoneticSymbol", phoneticSymbol);
            bundle.putString("introduction", introduction);
            englishFragment.setArguments(bundle);
            mFragments.add(englishFragment);
        }
        // A new adapter replaces the old one each time; the caller then links the TabLayout to the
        // pager so the tabs follow the new pages.
        mEnglishViewPagerAdapter = new EnglishViewPagerAdapter(getSupportFragmentManager(), mEnglish, mFragments);
        mViewPager.setAdapter(mEnglishViewPagerAdapter);
    }

    /**
     * Builds the same kind of pages as initViewPager, but from the body list of the daily reply.
     */
    private void initWelcomeViewPager(List<GetInitDataBean.ObjectBean.BodyBean> object) {

        mEnglish.clear();
        mFragments.clear();

        for (int i = 0; i < object.size(); i++) {
            EnglishFragment englishFragment = new EnglishFragment();
            String pinyin = object.get(i).pinyin;
            String chinese = object.get(i).chinese;
            String english = object.get(i).english;
            String phoneticSymbol = object.get(i).phoneticSymbol;
            String imageUrl = object.get(i).imageUrl;
            String introduction = object.get(i).introduction;
            mEnglish.add(english);
            Bundle bundle = new Bundle();
            bundle.putString("imageUrl", imageUrl);
            bundle.putString("pinyin", pinyin);
            bundle.putString("chinese", chinese);
            bundle.putString("english", english);
            bundle.putString("phoneticSymbol", phoneticSymbol);
            bundle.putString("introduction", introduction);
            englishFragment.setArguments(bundle);
            mFragments.add(englishFragment);
        }
        mEnglishViewPagerAdapter = new EnglishViewPagerAdapter(getSupportFragmentManager(), mEnglish, mFragments);
        mViewPager.setAdapter(mEnglishViewPagerAdapter);
    }
}
