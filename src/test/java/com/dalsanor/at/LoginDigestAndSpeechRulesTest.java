package com.dalsanor.at;

import android.util.Base64;

import com.dalsanor.at.ai.PinyinHandler;
import com.dalsanor.at.ai.Poet;
import com.dalsanor.at.concepts.Poem;
import com.dalsanor.at.http.HttpManager;
import com.dalsanor.at.tools.JsonParser;
import com.dalsanor.at.utils.AESCipher;
import com.dalsanor.at.utils.Bisimilarity;

import org.junit.Test;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;

/**
 * The rules the login and the speech exercises rest on. Plain JUnit: android.util.Base64 and
 * org.json of the framework jar are plain Java.
 */
public class LoginDigestAndSpeechRulesTest {

    /** getUserKey's key for the secret "userSecret-42"; the server replacement checks the same vector. */
    private static final String KEY = "i+FzeTkI9+gUHZ4cK/wlow==";

    @Test
    public void loginDigestAsLoginActivityComputesIt() throws Exception {
        String secret = AESCipher.aesDecryptString(KEY);
        assertEquals("userSecret-42", secret);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
        mac.update("abc123".getBytes("UTF-8"));
        String signed = Base64.encodeToString(mac.doFinal(), 0).trim();
        assertEquals("wx4DwxYv/wG1uPrW0ihNEmzmPMc=", signed);
        assertEquals("99d28e28fbab37b9ed55b2ca6e6405ce", HttpManager.md5(signed + "1700000000"));
    }

    @Test
    public void dictationChunksAreJoinedWordByWord() {
        String first = "{\"sn\":1,\"ls\":false,\"ws\":[{\"bg\":0,\"cw\":[{\"w\":\"今天\",\"sc\":0}]},"
                + "{\"bg\":0,\"cw\":[{\"w\":\"天气\",\"sc\":0},{\"w\":\"天琪\",\"sc\":0}]}]}";
        String last = "{\"sn\":2,\"ls\":true,\"ws\":[{\"bg\":0,\"cw\":[{\"w\":\"很好\",\"sc\":0}]},"
                + "{\"bg\":0,\"cw\":[{\"w\":\"。\",\"sc\":0}]}]}";
        assertEquals("今天天气很好。", JsonParser.parseIatResult(first) + JsonParser.parseIatResult(last));
    }

    @Test
    public void pinyinTakesTheFirstReadingAndKeepsPunctuation() {
        PinyinHandler handler = new PinyinHandler();
        // 长 is read chang here, but its first reading is zhang
        assertEquals("gu fan yuan ying bi kong jin ， wei jian zhang jiang tian ji liu 。",
                handler.toHanyuPinyin("孤帆远影碧空尽，唯见长江天际流。", false));
        assertEquals("lv shui abc 3 ge", handler.toHanyuPinyin("绿水 abc 3个", false));
    }

    @Test
    public void recitationScoreCountsMatchingSyllablesInOrder() {
        Poem poem = new Poem("李白", "黄鹤楼送孟浩然之广陵", "唐", new String[]{"孤帆远影碧空尽，", "唯见长江天际流。"});
        assertEquals("100.0", Poet.compareString("孤帆远影碧空尽，唯见长江天际流。", poem));
        assertEquals("43.8", Poet.compareString("孤帆远影碧空尽", poem));
        // homophones match; 常 (chang) misses 长, which reads zhang
        assertEquals("93.8", Poet.compareString("姑帆远影碧空进，唯见常江天际留。", poem));
        assertEquals("0", Poet.compareString("", poem));
        // a syllable said again counts once: the search goes on after the hit
        assertEquals("6.2", Poet.compareString("孤孤孤孤孤孤孤孤孤孤孤孤孤孤孤孤", poem));
        assertEquals("100.0", Poet.compareString("孤帆远影碧空尽，唯见长江天际流。孤帆远影碧空尽，唯见长江天际流。", poem));
    }

    @Test
    public void bisimilarityComparesCharactersAtTheSamePlace() {
        assertEquals(100.0, Bisimilarity.similarity("hello!", "hello"), 1e-9);
        assertEquals(90.0, Bisimilarity.similarity("hello word", "hello world"), 1e-9);
        assertEquals(900.0 / 11, Bisimilarity.similarity("hello world!", "hello word"), 1e-9);
        assertEquals(10000.0, Bisimilarity.biSimilarity("good", "good"), 1e-9);
    }
}
