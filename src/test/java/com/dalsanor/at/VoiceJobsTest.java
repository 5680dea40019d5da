/*
 * Exercises the 互动 tab's voice features under Robolectric: translation between Chinese and
 * English, the daily sentence, follow-reading with its score, and word cards. The tests script
 * speech: they call SpeechRecognizer.say before tapping a button that listens, and check
 * SpeechSynthesizer.getLastSpoken for what was read aloud, polling with waitFor where results can
 * lag. Word cards are read as the TabLayout's tab titles, and a card's details are compared with
 * the server's getEnTranslateInfo reply. Before every test user 1 is signed in and the tab opened,
 * and the resulting main activity is the only state the helpers share.
 */
package com.dalsanor.at;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 16-19 in the 互动 tab (FindFragment): voice translation with word cards, daily sentence, 跟读 and its score, word card. */
public class VoiceJobsTest extends AppTest {

    /**
     * The main activity opened before each test; every helper reads its views from here.
     */
    private MainActivity main;

    @Before
    public void openInteractTab() {
        signIn(1);
        main = open(MainActivity.class, null);
        click(main.findViewById(R.id.txt_interact));
    }

    @Test
    public void voiceTranslationBothWaysWithWordCards() throws Exception {
        // Chinese heard after tapping tv_ch must show as the first line, its English translation
        // as the second, and the translation is read aloud.
        say("我的猫喜欢鱼。", R.id.tv_ch, "My cat likes fish.");
        assertEquals("我的猫喜欢鱼。", text(R.id.tv_display1));
        assertEquals("My cat likes fish.", SpeechSynthesizer.getLastSpoken());
        // The cards must list exactly these words, in this order.
        waitForCards("cat", "fish");

        // The other direction: tv_en takes English, shows the Chinese and reads the Chinese aloud.
        say("The banana is yellow.", R.id.tv_en, "香蕉是黄色的。");
        assertEquals("The banana is yellow.", text(R.id.tv_display1));
        assertEquals("香蕉是黄色的。", SpeechSynthesizer.getLastSpoken());
        waitForCards("banana", "yellow");
    }

    @Test
    public void dailySentence() throws Exception {
        // The expected sentence and its card words come straight from the server's getInitData
        // reply.
        JsonObject daily = post("getInitData", null, "userId", "1").getAsJsonObject("object");
        String chinese = daily.getAsJsonObject("head").get("chinese").getAsString();
        String english = daily.getAsJsonObject("head").get("english").getAsString();
        daily();
        assertEquals(chinese, text(R.id.tv_display1));
        assertEquals(english, text(R.id.tv_display2));
        // read aloud: the Chinese line, then on its completion the English one
        assertEquals(english, SpeechSynthesizer.getLastSpoken());
        List<String> words = new ArrayList<>();
        for (int i = 0; i < daily.getAsJsonArray("body").size(); i++) {
            words.add(daily.getAsJsonArray("body").get(i).getAsJsonObject().get("english").getAsString());
        }
        // More than one word makes the list comparison check order and count, not just one card.
        assertTrue(words.size() > 1);
        assertEquals(words, cards());
    }

    @Test
    public void repeatAfterAndGetAScore() throws Exception {
        String sentence = daily();
        // Repeating the sentence exactly as last read must score 100 with the full-marks message.
        Dialog score = repeat(sentence, main.findViewById(R.id.ll_repeat));
        assertEquals("100", shown(score, R.id.tv_score));
        assertEquals("恭喜小主人，你得了满分呢", shown(score, R.id.tv));

        // a translation with a comma inside, repeated as heard with its punctuation
        say("The sun is up and the bird is singing.", R.id.tv_en, "太阳出来了，小鸟在唱歌。");
        // The heard text keeps the Chinese comma and full stop and must still score full marks.
        score = repeat("太阳出来了，小鸟在唱歌。", main.findViewById(R.id.ll_repeat));
        assertEquals("100", shown(score, R.id.tv_score));
    }

    @Test
    public void wordCardAndItsFollowRead() throws Exception {
        String sentence = daily();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        // Moving to page 1 and letting the looper idle lets the pager build that page before its
        // view is read.
        pager.setCurrentItem(1);
        idle();
        // Page 1 is the second card, so its word is the second tab title.
        String word = cards().get(1);
        JsonObject card = wordCard(word);
        click(((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.imageView));

        Dialog dialog = dialog();
        assertEquals(word, shown(dialog, R.id.tv_englishName));
        assertEquals(card.get("chinese").getAsString(), shown(dialog, R.id.tv_chainese_name));
        assertEquals(card.get("pinyin").getAsString(), shown(dialog, R.id.tv_pinyin));
        assertEquals(card.get("phoneticSymbol").getAsString(), shown(dialog, R.id.tv_phonogram));

        // Follow-reading from inside the card must close the card dialog and open the score
        // dialog.
        Dialog score = repeat(sentence, dialog.findViewById(R.id.rl_gendu));
        assertFalse(dialog.isShowing());
        assertEquals("100", shown(score, R.id.tv_score));
    }

    /** A word card shows its words again after its page was swiped away and back. */
    @Test
    public void wordCardAfterItsPageCameBack() throws Exception {
        SpeechRecognizer.say("I eat an apple, a banana and an orange.");
        click(main.findViewById(R.id.tv_en));
        waitForCards("apple", "banana", "orange");
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        // Jumping straight to page 2 moves page 0 outside the pager's kept neighbours, so the
        // state adapter destroys it and coming back recreates it.
        pager.setCurrentItem(2, false);
        idle();
        pager.setCurrentItem(0, false);
        idle();
        click(((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.imageView));
        // The recreated card must still show its word.
        assertEquals("apple", shown(dialog(), R.id.tv_englishName));
    }

    // ---- rules and error paths

    @Test
    public void nothingHeardAsksForSomethingToTranslate() throws Exception {
        CharSequence before = text(R.id.tv_display2);
        // An empty utterance must raise a toast asking for content and leave the second line as it
        // was.
        SpeechRecognizer.say("");
        click(main.findViewById(R.id.tv_ch));
        assertEquals("请说出要翻译的内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, text(R.id.tv_display2));
    }

    @Test
    public void aPoorRepetitionScoresLow() throws Exception {
        // before any line was read there is nothing to repeat
        assertEquals("0", shown(repeat("a banana", main.findViewById(R.id.ll_repeat)), R.id.tv_score));
        daily();
        Dialog score = repeat("a banana", main.findViewById(R.id.ll_repeat));
        // An unrelated phrase after the daily sentence must score under 60 and show the low-score
        // message.
        assertTrue(Integer.parseInt(shown(score, R.id.tv_score)) < 60);
        assertEquals("好可惜啊，差一点点了", shown(score, R.id.tv));
    }

    // ---- shared steps

    /** Says the text after tapping the button and waits for its translation in the second line. */
    private void say(String said, int button, final String translation) throws Exception {
        SpeechRecognizer.say(said);
        click(main.findViewById(button));
        // Polls because the translation may reach the second line after the tap returns.
        waitFor("translation " + translation, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return translation.equals(text(R.id.tv_display2));
            }
        });
    }

    /** Taps 每日一句 and waits for the sentence to be read; returns its English line. */
    private String daily() throws Exception {
        // Fetched from the server first, so the wait knows which English line to expect.
        final String english = post("getInitData", null, "userId", "1").getAsJsonObject("object")
                .getAsJsonObject("head").get("english").getAsString();
        click(main.findViewById(R.id.ll_daily));
        waitFor("daily sentence read", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The second line and the last spoken text must both be the English line, which
                // the app reads after the Chinese one.
                return english.equals(text(R.id.tv_display2)) && english.equals(SpeechSynthesizer.getLastSpoken());
            }
        });
        return english;
    }

    /** Says the words after tapping the 跟读 view and returns the score dialog. */
    private Dialog repeat(String said, View gendu) throws Exception {
        SpeechRecognizer.say(said);
        click(gendu);
        Dialog score = dialog();
        // The score dialog must already be showing when the tap returns; no wait happens here.
        assertTrue(score.isShowing());
        return score;
    }

    private void waitForCards(final String... words) throws Exception {
        waitFor("word cards " + Arrays.toString(words), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // True only when the tab titles equal the words exactly, same count and same
                // order.
                return Arrays.asList(words).equals(cards());
            }
        });
    }

    private List<String> cards() {
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return out;
    }

    private static JsonObject wordCard(String english) throws Exception {
        JsonArray words = post("getEnTranslateInfo", null, "english", english).getAsJsonArray("object");
        // Each word looked up must match exactly one entry on the server.
        assertEquals(1, words.size());
        return words.get(0).getAsJsonObject();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static String shown(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
