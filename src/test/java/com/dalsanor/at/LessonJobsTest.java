/*
 * Drives the maths and English lesson screens end to end against the server replacement, through
 * the helpers inherited from AppTest. Each test makes a fresh user, signs in, opens a screen, and
 * then waits for what the screen loads asynchronously. The shared steps at the bottom poll with
 * waitFor until a view, a row, a stage or a dialog is there, and only then click it. A stage is
 * identified by the text in tv_text2, so the answers follow the fixed order in which each lesson
 * asks its stages. Stars are checked twice: in the star images of a row, and in what
 * getCheckpointInfo returns.
 */
package com.dalsanor.at;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dalsanor.at.Activity.MathActivity;
import com.dalsanor.at.Activity.MathTestActivity;
import com.dalsanor.at.Activity.NumberBarrierActivity;
import com.dalsanor.at.Activity.NumberGradeActivity;
import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13-15: maths/English grades, chapters and lessons; study a lesson to its end; take a lesson test. */
public class LessonJobsTest extends AppTest {

    /**
     * Star image ids of a lesson row; stars() counts how many of these are visible.
     */
    private static final int[] STARS = {R.id.imageViews1, R.id.imageViews2, R.id.imageViews3, R.id.imageViews4, R.id.imageViews5};

    @Test
    public void gradesChaptersAndLessons() throws Exception {
        int userId = newUser(newPhone(), "secret1");
        // Gives the new user 2 stars for study row "1p" and 3 for the chapter test "test1", so
        // that rows 0 and 2 below have stars and row 1 has none.
        post("sendMathStar", null, "userId", "" + userId, "mathGradeId", "1", "chapter", "101", "lession", "1p",
                "starNum", "2", "subject", "kid_math");
        post("sendMathStar", null, "userId", "" + userId, "mathGradeId", "1", "chapter", "101", "lession", "test1",
                "starNum", "3", "subject", "kid_math");
        signIn(userId);
        MainActivity main = open(MainActivity.class, null);
        View home = main.getWindow().getDecorView();
        click(waitView(home, R.id.ll_suanshu));
        // The grade list opens from the home screen's 算数 entry; row 0 shows 0/2, and row 1 has no
        // chapters yet.
        NumberGradeActivity grades = (NumberGradeActivity) next(main);
        RecyclerView list = (RecyclerView) grades.findViewById(R.id.rl);
        waitRows(list, 2);
        assertTrue(texts(row(list, 0)).contains("认识10以内的数和加法"));
        assertTrue(texts(row(list, 0)).contains("0/2"));
        assertTrue(texts(row(list, 1)).contains("20以内的加减法"));
        click(row(list, 1).findViewById(R.id.rl_a));
        // A grade without content only shows a toast; the null check on the next line proves that
        // no screen was started.
        assertEquals("暂无内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(grades).getNextStartedActivity());
        click(row(list, 0).findViewById(R.id.rl_a));

        NumberBarrierActivity barrier = (NumberBarrierActivity) next(grades);
        RecyclerView lessons = chapter(barrier, 0);
        waitRows(lessons, 3);
        String tabs = texts(barrier.findViewById(R.id.smartTabLayout));
        assertTrue(tabs, tabs.contains("认识数字") && tabs.contains("加法"));
        assertEquals("数一数\n数一数测试\n", texts(row(lessons, 0).findViewById(R.id.linearLayout1)));
        // The 2 and 3 stars come from the two posts at the top, so two checkpoints are passed and
        // 2 + 3 give the 5 stars asserted below.
        assertEquals(2, stars(row(lessons, 0)));
        assertEquals(0, stars(row(lessons, 1)));
        assertTrue(texts(row(lessons, 2)).contains("认识数字 单元测试"));
        assertEquals(3, stars(row(lessons, 2)));
        // The three counters are joined into one string so that a single assertion shows every
        // value when it fails.
        assertEquals("2/3 5/9 66%", text(barrier, R.id.tv_pass_checkpoint) + "/" + text(barrier, R.id.tv_whole_checkpoint)
                + " " + text(barrier, R.id.tv_get_stars) + "/" + text(barrier, R.id.tv_whole_stars)
                + " " + text(barrier, R.id.tv_schedule));

        // The home view taken earlier still belongs to main, so the English entry is clicked on
        // the same screen.
        click(waitView(home, R.id.ll_fanyi));
        NumberGradeActivity english = (NumberGradeActivity) next(main);
        RecyclerView enList = (RecyclerView) english.findViewById(R.id.rl);
        waitRows(enList, 1);
        assertEquals(1, enList.getAdapter().getItemCount());
        assertTrue(texts(enList).contains("水果和小动物"));
    }

    /** Job 14: an English lesson from its 学习 row: speech, yes/no and A-D answers, to the end dialog. */
    @Test
    public void studyLessonToItsEnd() throws Exception {
        int userId = newUser(newPhone(), "secret1");
        signIn(userId);
        // Grade id 3 opens the English chapters, which hold a single lesson row.
        NumberBarrierActivity barrier = open(NumberBarrierActivity.class, barrier("3", "启蒙英语"));
        RecyclerView lessons = chapter(barrier, 0);
        waitRows(lessons, 1);
        // linearLayout1 is the study half of the row; takeLessonTest clicks relativeLayout2 to
        // reach the test instead.
        click(row(lessons, 0).findViewById(R.id.linearLayout1));
        // The lesson has not been opened yet, so the wisdom-fruit dialog must be confirmed before
        // the screen starts.
        confirmFruit();
        MathActivity lesson = (MathActivity) next(barrier);

        stage(lesson, "apple 苹果");
        assertEquals("请跟我说 apple", SpeechSynthesizer.getLastSpoken());
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.iv_mic).getVisibility());
        // The word must be given to the recognizer before the mic is tapped, because the stage
        // checks what is heard against "apple".
        SpeechRecognizer.say("apple");
        click(lesson.findViewById(R.id.iv_mic));
        stage(lesson, "banana ?");
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.ll_yesNo).getVisibility());
        click(lesson.findViewById(R.id.iv_no));
        stage(lesson, "A. apple   B. banana   C. cat   D. dog");
        click(lesson.findViewById(R.id.iv_b));
        idle();

        Dialog end = dialog();
        assertTrue(end.isShowing());
        assertTrue(texts(end.getWindow().getDecorView()).contains("本节课学完啦，去测试一下吧！"));
        assertEquals("答对了真棒", SpeechSynthesizer.getLastSpoken());
        assertEquals("答对了真棒", text(lesson, R.id.tv_text1));
        // Reads back the user's fruit count after the lesson to see what the server recorded.
        JsonObject fruit = post("myFruit", null, "userId", "" + userId, "yearMonth", "");
        assertEquals("2", fruit.getAsJsonObject("object").getAsJsonObject("head").get("fruitCount").getAsString());

        // 去测试: the test gets the row's stars as the String that MathTestActivity reads (issue 15, slip 2)
        click(end.findViewById(R.id.tv_yes));
        confirmFruit();
        Intent test = shadowOf(lesson).getNextStartedActivity();
        assertEquals(MathTestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("1p", test.getStringExtra("lesson"));
        // The new user has no stars on this row, so the test is started with "0".
        assertEquals("0", test.getStringExtra("starNum"));
    }

    /** Job 15: the maths test of a lesson row, all right (the first answered again after going back): 3 stars,
     * held by the server and shown in the row. */
    @Test
    public void takeLessonTest() throws Exception {
        final int userId = newUser(newPhone(), "secret1");
        signIn(userId);
        // Built through a controller and not through open(), so that the test can pause, resume
        // and destroy the screen later.
        ActivityController<NumberBarrierActivity> screen =
                Robolectric.buildActivity(NumberBarrierActivity.class, barrier("1", "启蒙算数")).setup();
        NumberBarrierActivity barrier = screen.get();
        RecyclerView lessons = chapter(barrier, 0);
        waitRows(lessons, 3);
        click(row(lessons, 0).findViewById(R.id.relativeLayout2));
        confirmFruit();
        MathTestActivity test = (MathTestActivity) next(barrier);
        assertEquals("0", test.getIntent().getStringExtra("starNum"));

        // The first stage is answered, then iv_left steps back to it and it is answered again
        // before moving on, so going back must not cost a star.
        stage(test, "有几个苹果？");
        assertEquals("测试开始。图上有几个苹果？", SpeechSynthesizer.getLastSpoken());
        type(test, R.id.imageView3);
        stage(test, "三只小猫？");
        click(test.findViewById(R.id.iv_left));
        stage(test, "有几个苹果？");
        type(test, R.id.imageView3);
        stage(test, "三只小猫？");
        click(test.findViewById(R.id.iv_no));
        stage(test, "A. 2   B. 8   C. 4   D. 6");
        click(test.findViewById(R.id.iv_b));
        // Every answer was right, so the score dialog shows the top drawable checked next.
        final Dialog score = scoreDialog();
        assertEquals(R.drawable.shici_tailihaile, shadowOf(((ImageView) score.findViewById(R.id.iv_very_good))
                .getDrawable()).getCreatedFromResId());
        // A one-element array lets the anonymous Callable hand the polled value out, because a
        // local it captures must be final.
        final int[] held = new int[1];
        waitFor("stars sent", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The stars reach the server asynchronously, so the value is polled until it is
                // above 0 and only then compared with 3.
                held[0] = lessonStars(userId, "101", 0);
                return held[0] > 0;
            }
        });
        assertEquals(3, held[0]);

        click(score.findViewById(R.id.iv_verygood_finish));
        click(test.findViewById(R.id.iv_back));
        // Pausing and resuming the screen is followed by a wait for row 0 to show the 3 stars the
        // server now holds.
        screen.pause().resume();
        final RecyclerView rows = chapter(barrier, 0);
        waitFor("row stars", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The child-count check keeps row() from being called before the list has laid out
                // anything.
                return rows.getChildCount() > 0 && stars(row(rows, 0)) == 3;
            }
        });

        // back once more and out of the screen before its chapter came again
        synchronized (server.Server.LOCK) {
            // While the server lock is held the screen cannot get its chapters answered, so it is
            // resumed and destroyed while that request is still open.
            screen.pause().resume().pause().stop().destroy();
        }
        answered();
    }

    /** The stage's false branch: a wrong number is answered with the false action and the same stage is asked again. */
    @Test
    public void wrongAnswerAsksTheStageAgain() throws Exception {
        signIn(newUser(newPhone(), "secret1"));
        MathActivity lesson = open(MathActivity.class, lesson(MathActivity.class, "1", "数一数"));
        stage(lesson, "有几个苹果？");
        // imageView5 is a wrong digit here; the stage then answers with its false action and asks
        // itself again.
        click(lesson.findViewById(R.id.imageView5));
        lesson.findViewById(R.id.iv_confirm).performClick();
        assertEquals("不对哦再想一想", text(lesson, R.id.tv_text1));
        assertEquals("不对哦再想一想", SpeechSynthesizer.getLastSpoken());
        // Idling lets the re-ask run, so tv_text2 and the spoken prompt return to the first stage.
        idle();
        assertEquals("有几个苹果？", text(lesson, R.id.tv_text2));
        assertEquals("图上有几个苹果？请用数字键盘回答。", SpeechSynthesizer.getLastSpoken());
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.rv_number).getVisibility());
        // imageView3 is the right answer to the same stage, and the lesson moves on to the next
        // one.
        type(lesson, R.id.imageView3);
        stage(lesson, "两只小猫？");
    }

    /** The words after the last answer are read out before the end dialog, which opens once. */
    @Test
    public void closingWordsBeforeTheEndDialog() throws Exception {
        signIn(newUser(newPhone(), "secret1"));
        MathActivity lesson = open(MathActivity.class, lesson(MathActivity.class, "1", "数一数"));
        stage(lesson, "有几个苹果？");
        type(lesson, R.id.imageView3);
        stage(lesson, "两只小猫？");
        click(lesson.findViewById(R.id.iv_yes));
        stage(lesson, "A. 3   B. 5   C. 7   D. 9");
        click(lesson.findViewById(R.id.iv_b));
        stage(lesson, "下课啦");
        assertEquals("今天我们学会了数一数，下课啦。", SpeechSynthesizer.getLastSpoken());
        // Exactly one shown dialog proves the end dialog opened only once after the closing words.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(dialog().isShowing());
    }

    /** Leaving a lesson and a test before their end stops the progress thread of each screen. */
    @Test
    public void progressThreadsEndWithTheScreens() throws Exception {
        signIn(newUser(newPhone(), "secret1"));
        // Threads alive before the screens start; the difference left afterwards is what the
        // screens started.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<MathActivity> lesson =
                Robolectric.buildActivity(MathActivity.class, lesson(MathActivity.class, "1", "数一数")).setup();
        ActivityController<MathTestActivity> test =
                Robolectric.buildActivity(MathTestActivity.class, lesson(MathTestActivity.class, "2p", "比大小测试")).setup();
        answered();
        List<Thread> started = new ArrayList<>(Thread.getAllStackTraces().keySet());
        started.removeAll(before);
        lesson.pause().stop().destroy();
        test.pause().stop().destroy();
        int progress = 0;
        for (Thread t : started) {
            // A progress thread is recognised by its class being nested in a screen class; threads
            // started by anything else are skipped.
            Class<?> screen = t.getClass().getEnclosingClass();
            if (screen == MathActivity.class || screen == MathTestActivity.class) {
                // Each thread gets up to 2 seconds to end after its screen is destroyed before
                // isAlive is checked.
                t.join(2000);
                assertFalse(t.isAlive());
                progress++;
            }
        }
        // Exactly one progress thread per screen must have been found, so a screen that started
        // none fails the test.
        assertEquals(2, progress);
    }

    /** A test scored under 60 shows the 很遗憾 dialog and sends no stars. */
    @Test
    public void testUnderSixtySendsNoStars() throws Exception {
        final int userId = newUser(newPhone(), "secret1");
        signIn(userId);
        MathTestActivity test = open(MathTestActivity.class, lesson(MathTestActivity.class, "2p", "比大小测试"));
        stage(test, "7 > 5 ?");
        // Three wrong answers to the same stage, each re-asked, push the score under 60 even
        // though the later stages are right.
        for (int i = 0; i < 3; i++) {
            click(test.findViewById(R.id.iv_no));
            stage(test, "7 > 5 ?");
        }
        click(test.findViewById(R.id.iv_yes));
        stage(test, "2  6");
        type(test, R.id.imageView2);
        stage(test, "A. 8   B. 3   C. 5   D. 9");
        click(test.findViewById(R.id.iv_b));
        Dialog score = scoreDialog();
        // Gives any stars request time to arrive before the server is asked, since none should
        // come.
        Thread.sleep(300);
        // Index 1 is the study row of lesson "2p"; "1p" would be index 0.
        assertEquals(0, lessonStars(userId, "101", 1));
        assertEquals(View.VISIBLE, score.findViewById(R.id.iv_restart2).getVisibility());
        assertEquals(R.drawable.bg_henyihan, shadowOf(((ImageView) score.findViewById(R.id.iv_very_good))
                .getDrawable()).getCreatedFromResId());
    }

    // ---- shared steps

    private static Intent barrier(String mathGradeId, String tilteName) {
        // tilteName is the extra key that the screen reads, kept as it is spelled.
        return new Intent(app(), NumberBarrierActivity.class).putExtra("mathGradeId", mathGradeId).putExtra("tilteName", tilteName);
    }

    /** The extras NumberEntry passes for a maths lesson of chapter 101 not opened yet (bill "0"). */
    private static Intent lesson(Class<?> cls, String lesson, String title) {
        // chapter 101 and mathGradeId 1 match the rows that lessonStars reads back from the
        // server.
        return new Intent(app(), cls).putExtra("subject", "kid_math").putExtra("chapter", "101").putExtra("lesson", lesson)
                .putExtra("mathGradeId", "1").putExtra("starNum", "0").putExtra("tilteName", "启蒙算数")
                .putExtra("title", title).putExtra("titleNext", title + "测试").putExtra("bill", "0");
    }

    /** The lesson list of the chapter tab at position, once the screen has its chapters from the server. */
    private static RecyclerView chapter(final FragmentActivity screen, final int position) throws Exception {
        final RecyclerView[] found = new RecyclerView[1];
        waitFor("chapter tab " + position, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                    // The -1 default skips fragments without a position, and a null view means the
                    // tab is not created yet.
                    if (f.getArguments() != null && f.getArguments().getInt("position", -1) == position && f.getView() != null) {
                        found[0] = (RecyclerView) f.getView().findViewById(R.id.rv_potery_chapter);
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    private static void waitRows(final RecyclerView list, final int rows) throws Exception {
        waitFor(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Needs an adapter, enough items and at least one laid-out child, because row()
                // looks up holders that exist only after layout.
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= rows && list.getChildCount() > 0;
            }
        });
    }

    /** The row at position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The main looper is run for 100 ms so that the scroll is laid out; otherwise
        // findViewHolderForAdapterPosition returns null and the next line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View waitView(final View root, final int id) throws Exception {
        waitFor("view " + id, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View v = root.findViewById(id);
                // Waiting for the click listener, not only for the view, keeps a click from
                // landing before the screen has wired it.
                return v != null && v.hasOnClickListeners();
            }
        });
        return root.findViewById(id);
    }

    /** Filled stars shown in a lesson row. */
    private static int stars(View row) {
        // Ids missing from a row are skipped, so a row with stars 1 and 2 visible counts as 2.
        int n = 0;
        for (int id : STARS) {
            View v = row.findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) {
                n++;
            }
        }
        return n;
    }

    /** Waits until the lesson shows the stage with this formal text and has read it out. */
    private static void stage(final Activity lesson, final String formal) throws Exception {
        waitFor("stage " + formal, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The stage is matched by its exact text, so a changed prompt makes the wait fail
                // with the stage name.
                return formal.equals(text(lesson, R.id.tv_text2));
            }
        });
        idle();
    }

    private static void type(Activity lesson, int digit) {
        // A number answer is the digit key and then the confirm key; without confirm, nothing is
        // checked.
        click(lesson.findViewById(digit));
        click(lesson.findViewById(R.id.iv_confirm));
    }

    /** Confirms the wisdom-fruit dialog of a lesson not opened yet. */
    private static void confirmFruit() throws Exception {
        final Dialog[] d = new Dialog[1];
        waitFor("fruit dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                d[0] = ShadowDialog.getLatestDialog();
                // The yes button tells the fruit dialog apart from any other dialog shown last.
                return d[0] != null && d[0].isShowing() && d[0].findViewById(R.id.yes) != null;
            }
        });
        click(d[0].findViewById(R.id.yes));
    }

    private static Dialog scoreDialog() throws Exception {
        final Dialog[] d = new Dialog[1];
        waitFor("score dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                d[0] = ShadowDialog.getLatestDialog();
                // The iv_very_good image is what marks the latest dialog as the score dialog.
                return d[0] != null && d[0].isShowing() && d[0].findViewById(R.id.iv_very_good) != null;
            }
        });
        return d[0];
    }

    /** The stars the server holds for the study row (test of lesson "Np") at index of the chapter. */
    private static int lessonStars(int userId, String chapter, int index) throws Exception {
        JsonObject info = post("getCheckpointInfo", null, "userId", "" + userId, "chapter", chapter, "mathGradeId", "1",
                "lessonType", "math");
        // Reads object.lession.study[index].starNum; an index past the study list makes get throw.
        return info.getAsJsonObject("object").getAsJsonObject("lession").getAsJsonArray("study").get(index)
                .getAsJsonObject().get("starNum").getAsInt();
    }
}
