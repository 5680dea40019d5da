/*
 * Base activity for screens that speak text and listen for speech through the iFlytek recognizer
 * and synthesizer. initialise, run from onCreate, creates both engines with Mandarin recognition
 * and default voice settings. Subclasses call read to speak and listen to hear, and each of these
 * first stops both engines. Listener callbacks hand control back through afterSpeaking when speech
 * ends and afterListening when recognition finishes or fails, with the heard text collected in
 * voiceResult. The setters change language, speaker or speed on the engines that initialise
 * created.
 */
package com.dalsanor.at.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.dalsanor.at.R;
import com.dalsanor.at.tools.JsonParser;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

/**
 * Abstract class for language specific (Chinese/English) activity
 */

public abstract class VoiceActivity extends FragmentActivity {

    // 语音识别对象
    protected SpeechRecognizer sr = null;
    // 语音合成对象
    protected SpeechSynthesizer ss = null;

    /**
     * Text collected across the partial results of one listening session; listen clears it, so
     * when afterListening runs it holds only the latest session.
     */
    protected String voiceResult = "";

    /**
     * Called when recognition ends, after the last result or after an error; voiceResult then
     * holds what was heard.
     */
    abstract void afterListening();
    /**
     * Called from the synthesizer's onCompleted, whether or not the session ended with an error.
     */
    abstract void afterSpeaking();

    protected SynthesizerListener mSynListener = new SynthesizerListener() {
        //会话结束回调接口
        public void onCompleted(SpeechError error) {
            afterSpeaking();
        }
        //缓冲进度回调
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
        }
        //开始播放
        public void onSpeakBegin() {
        }
        //暂停播放
        public void onSpeakPaused() {
        }
        //播放进度回调
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }
        //恢复播放回调接口
        public void onSpeakResumed() {
        }
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    protected RecognizerListener mRecoListener = new RecognizerListener() {
        //听写结果回调接口，完整的识别内容是多次结果的累加；
        //isLast等于true时会话结束。
        public void onResult(RecognizerResult results, boolean isLast) {
            // Each partial result is parsed from its JSON and appended, since the full text is the
            // sum of the pieces.
            String text = JsonParser.parseIatResult(results.getResultString());

            voiceResult = voiceResult + text;
            if (isLast) {
                afterListening();
            }
        }

        public void onBeginOfSpeech() {
        }

        public void onVolumeChanged(int volume,byte[] data) {
        }

        //识别出错时会话也结束：告知错误，并以已听到的内容结束这次听
        public void onError(SpeechError error) {
            Toast.makeText(VoiceActivity.this, error.getPlainDescription(true), Toast.LENGTH_SHORT).show();
            afterListening();
        }

        public void onEndOfSpeech() {
        }
        //扩展用接口
        public void onEvent(int eventType, int arg1 , int arg2, Bundle obj) {
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);
        initialise();
    }


    /**
     * Must run before read, listen or any setter, all of which use sr and ss directly. An
     * exception during setup is caught and dropped, so later calls find only the engines created
     * before it.
     */
    protected void initialise () {
        try {
            //初始化语音服务，appid为申请的应用ID
            SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
            this.sr = SpeechRecognizer.createRecognizer(this, null);
            this.sr.setParameter("domain", "iat");
            //设置语言和方言 如：mandarin(中文普通话)
            this.sr.setParameter("language","zh_cn");
            this.sr.setParameter("accent","mandarin ");
            //获得语音合成对象
            ss = SpeechSynthesizer.createSynthesizer(this, null);
            //发音人
            ss.setParameter("voice_name", "vinn");
            //合成语速
            ss.setParameter("speed", "60");
            //合成音调
            ss.setParameter("pitch", "50");
            //合成音量
            ss.setParameter("volume", "80");
            //在线合成
            ss.setParameter("engine_type", "cloud");

        }catch (Exception e) {
        }


    }

    // Use Xunfei TTS to speak
    protected void read (String speech) {
        // Both engines are stopped before the new speech starts, so any earlier speech or
        // listening is cut off.
        sr.stopListening();
        ss.stopSpeaking();
        ss.startSpeaking(speech, mSynListener);
    }

    // use Xunfei SR to hear
    protected void listen () {
        ss.stopSpeaking();
        sr.stopListening();
        // Cleared before starting because results are appended.
        voiceResult = "";
        sr.startListening(mRecoListener);
    }

    /**
     * Maps a voice label to a synthesizer speaker name; an unknown label falls back to vinn, the
     * same default that initialise sets.
     */
    protected void setChineseVoice (String voiceType) {
        String speakername = "vinn";
        switch (voiceType) {
            case "萝莉音":
                speakername = "vinn";
                break;
            case "妈妈音":
                speakername = "aisjying";
                break;
            case "叔叔音":
                speakername = "aisduoxu";
                break;
            case "小丸子":
                speakername = "xiaowanzi";
                break;
            case "蜡笔小新":
                speakername = "xiaoxin";
                break;
        }
        //发音人
        ss.setParameter("voice_name", speakername);
    }

    /**
     * Only two labels are known; any other label, including 萝莉音, falls back to catherine.
     */
    protected void setEnglishVoice (String voiceType) {
        String speakername = "catherine";
        switch (voiceType) {
            case "妈妈音":
                speakername = "catherine";
                break;
            case "叔叔音":
                speakername = "henry";
                break;
        }
        //发音人
        ss.setParameter("voice_name", speakername);
    }

    // Set both languages
    protected void setLanguage(String language, String voiceType) {
        // Any language other than Chinese or English leaves both engines unchanged.
        switch (language){
            case "Chinese":
                sr.setParameter("language","zh_cn");
                sr.setParameter("accent","mandarin ");
                setChineseVoice(voiceType);
                break;
            case "English":
                // English sets only the language; any accent set earlier for Chinese is left as it
                // was.
                sr.setParameter("language", "en_us");
                setEnglishVoice(voiceType);
                break;
            default:
                break;
        }
    }

    // Switch recognition and voice to Chinese
    protected void speakChinese(String voiceType) {
        // Same effect as setLanguage with "Chinese".
        sr.setParameter("language","zh_cn");
        sr.setParameter("accent","mandarin ");
        setChineseVoice(voiceType);
    }
    // Switch recognition and voice to English
    protected void speakEnglish(String voiceType) {
        sr.setParameter("language", "en_us");
        setEnglishVoice(voiceType);
    }

    // Set speed of TTS speech
    protected void setSpeed (String speed) {
        // The value is passed through as text, as initialise does with 60.
        ss.setParameter("speed", speed);
    }
}
