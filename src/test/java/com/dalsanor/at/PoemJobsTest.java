/*
 * Drives the app's home page, poem grade and chapter screens and the poem learning screen under
 * Robolectric, and checks the results both on screen and through direct server calls (`post`).
 * Each test first builds its state on the server: a new user, the poems it has opened, and stars
 * it holds. Only then does it open an activity, so the first load already reflects that state. The
 * shared steps at the bottom wait for screens, grids and dialogs to fill. They also read back the
 * fruit count and per-poem rows (`bill`, `obtainStar`) that the assertions compare. Waiting on
 * `waitFor` and `answered` comes before reading, because screens load asynchronously.
 */
package com.dalsanor.at;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsanor.at.Activity.LearnPoetryActivity;
import com.dalsanor.at.Activity.PoetryActivity;
import com.dalsanor.at.Activity.PoetryBarrierActivity;
import com.dalsanor.at.Activity.WebViewActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8-12: home page, opening a lesson from home, poems by grade and chapter, learning and reciting a poem. */
public class PoemJobsTest extends AppTest {

    /**
     * Each constant is 20 characters, four lines of five. `recite` is fed all or a prefix of them,
     * and the stars awarded are checked against how much was said.
     */
    private static final String JING_YE_SI = "床前明月光疑是地上霜举头望明月低头思故乡";
    private static final String CHUN_XIAO = "春眠不觉晓处处闻啼鸟夜来风雨声花落知多少";

    @Test
    public void homePage() throws Exception {
        // Poem 1 is 静夜思 and poem 2 is 春晓 (see `learn` calls below). Opening 1 then 2 makes the
        // home page expect 春晓 listed first, so the newest opened comes first.
        int id = userWhoOpened(1, 2);
        MainActivity main = home();
        String shown = texts(main.getWindow().getDecorView());
        // The newline-joined text of every TextView must show both opened poems, each followed by
        // its own continue label, in that order.
        assertTrue(shown, shown.contains("继续学习 · 诗词\n") && shown.contains("春晓\n继续学习\n静夜思\n继续学习\n"));
        assertTrue(shown, shown.contains("继续学习 · 启蒙算数\n"));

        // The test takes the banner's first child as its pager, which has three pages.
        ViewPager pages = (ViewPager) ((XBanner) main.findViewById(R.id.home_banner)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        // Jumps without animation to the last page and idles, so the last attached child is that
        // page. Clicking it must start WebViewActivity with the protocol page url.
        pages.setCurrentItem(2, false);
        idle();
        click(pages.getChildAt(pages.getChildCount() - 1));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://server.example/ATServer/protocol.html", web.getStringExtra("url"));
    }

    @Test
    public void homePageOnceAfterTheScreenTurns() throws Exception {
        signIn(1);
        // `recreate()` rebuilds the activity as after a rotation. If the old fragments were
        // restored and new ones added as well, more than one visible fragment would sit in the
        // container.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        click(main.get().findViewById(R.id.txt_interact));
        List<String> shown = new ArrayList<>();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            // Counts only fragments in the main container that are not hidden, so fragments kept
            // but hidden by the tab switch don't count.
            if (f.getId() == R.id.contaier && !f.isHidden()) {
                shown.add(f.getClass().getSimpleName());
            }
        }
        assertEquals(Arrays.asList("FindFragment"), shown);
    }

    @Test
    public void openOpenedLessonFromHome() throws Exception {
        int id = userWhoOpened(1);
        int fruit = fruit(id);
        final MainActivity main = home();
        click(row(main, "静夜思"));
        // `waitForStart` keeps the intent, because `getNextStartedActivity` removes it from the
        // queue.
        Intent started = waitForStart(main);
        // An already-opened poem must open with no fruit dialog, with `bill` "1", and with the
        // fruit count unchanged.
        assertNull("asked for fruit again", ShadowDialog.getLatestDialog());
        assertEquals("1", started.getStringExtra("bill"));
        LearnPoetryActivity poem = (LearnPoetryActivity) open(LearnPoetryActivity.class, started);
        showsPoem(poem, "静夜思");
        assertEquals(fruit, fruit(id));
    }

    @Test
    public void poemsByGradeAndChapterWithStars() throws Exception {
        int id = userWhoOpened();
        // Stars for poem 2 (chapter 1) and poem 5 (chapter 2) set up the expected counts. Grade
        // one then shows 2+3 = 5 of 5 poems × 3 = 15 stars.
        post("sendStarNumber", null, "userId", "" + id, "poemId", "2", "starNum", "2");
        post("sendStarNumber", null, "userId", "" + id, "poemId", "5", "starNum", "3");
        MainActivity main = home();
        click(main.findViewById(R.id.ll_shici));
        final PoetryActivity grades = (PoetryActivity) next(main);
        final RecyclerView gradeList = (RecyclerView) grades.findViewById(R.id.rl);
        waitFor("grades", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return gradeList.getChildCount() == 2;
            }
        });
        // `texts` joins each TextView's text with a newline, so labels and counts of both grade
        // rows are compared in display order.
        assertEquals("一级\n3-5岁\n已学章节 \n5/15\n二级\n5-7岁\n已学章节 \n0/3\n", texts(gradeList));

        click(gradeList.getChildAt(0).findViewById(R.id.rl_a));
        final PoetryBarrierActivity chapters = (PoetryBarrierActivity) next(grades);
        final TabLayout tabs = (TabLayout) chapters.findViewById(R.id.smartTabLayout);
        waitFor("chapter 1", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for both the tab count and the first chapter's grid, since they arrive
                // from separate loads.
                return tabs.getTabCount() == 2 && grid(chapters).getChildCount() == 3;
            }
        });
        assertEquals("第二章", tabs.getTabAt(1).getText().toString());
        assertEquals("静夜思\n李白\n闯关\n春晓\n孟浩然\n闯关\n咏鹅\n骆宾王\n闯关\n", texts(grid(chapters)));
        // Poem 2 (春晓, second cell) holds the 2 stars posted above; the other two hold none.
        assertEquals("0 2 0", stars(grid(chapters)));
        // Three poems give 9 possible stars, of which 2 are held. One of three poems is counted as
        // passed, and 1/3 is shown as 33%.
        assertEquals("33% 1/3 2/9", header(chapters));

        tabs.getTabAt(1).select();
        waitFor("chapter 2", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The header is checked as well as the count, because the grid can change before
                // the header text for the new chapter is set.
                return grid(chapters).getChildCount() == 2 && header(chapters).startsWith("50%");
            }
        });
        assertEquals("登鹳雀楼\n王之涣\n闯关\n悯农\n李绅\n闯关\n", texts(grid(chapters)));
        assertEquals("0 3", stars(grid(chapters)));
        // Chapter 2 has two poems and 6 possible stars. Poem 5's 3 stars make one passed poem, so
        // 1/2 shows as 50%.
        assertEquals("50% 1/2 3/6", header(chapters));
    }

    @Test
    public void openNewPoemAfterFruitConfirm() throws Exception {
        int id = userWhoOpened();
        int fruit = fruit(id);
        PoetryBarrierActivity chapters = chapters(id, 1);
        // Cell 1 is 春晓, which this user never opened, so the fruit confirmation must appear.
        click(grid(chapters).getChildAt(1));
        Dialog confirm = fruitConfirm();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("学习本课需要消耗智慧果实"));
        click(confirm.findViewById(R.id.yes));
        Intent started = shadowOf(chapters).getNextStartedActivity();
        // `bill` "0" marks a poem not yet paid for. After confirming, fruit drops by exactly one
        // and the server's row for poem 2 turns to "1".
        assertEquals("0", started.getStringExtra("bill"));
        LearnPoetryActivity poem = (LearnPoetryActivity) open(LearnPoetryActivity.class, started);
        showsPoem(poem, "春晓");
        assertEquals(fruit - 1, fruit(id));
        assertEquals("1", poemOf(id, 1, 2).get("bill").getAsString());
    }

    @Test
    public void learnPoem() throws Exception {
        LearnPoetryActivity poem = learn(userWhoOpened(), 1, "静夜思", 1);
        assertEquals("静夜思 唐 李白", text(poem, R.id.tv_poem_name) + " " + text(poem, R.id.tv_dynasty) + " "
                + text(poem, R.id.tv_poet));
        ListView lines = (ListView) poem.findViewById(R.id.rv_learnPoetry);
        assertEquals(4, lines.getCount());
        String line2 = texts(lines.getChildAt(1));
        // Runs of spaces are squeezed to one before matching, so the pinyin check doesn't depend
        // on how the row pads syllables.
        assertTrue(line2, line2.contains("疑是地上霜") && line2.replaceAll(" +", " ").contains("yí shì dì shàng shuāng"));

        // Tapping a line reads out just that line; tapping the title reads name, dynasty, poet and
        // the whole text, joined by commas.
        lines.performItemClick(lines.getChildAt(1), 1, 1);
        idle();
        assertEquals("疑是地上霜", SpeechSynthesizer.getLastSpoken());
        click(poem.findViewById(R.id.tv_poem_name));
        assertEquals("静夜思,唐,李白," + JING_YE_SI, SpeechSynthesizer.getLastSpoken());
    }

    @Test
    public void recitePoemThenNextPoem() throws Exception {
        final int id = userWhoOpened();
        final LearnPoetryActivity poem = learn(id, 1, "静夜思", 1);
        Dialog score = recite(poem, JING_YE_SI);
        // Saying all 20 characters must show this score picture and store 3 stars for poem 1 in
        // chapter 1.
        assertEquals(R.drawable.shici_tailihaile, image(score, R.id.iv_very_good));
        starsHeld(id, 1, 1, 3);

        click(score.findViewById(R.id.iv_next));
        // `iv_next` raises a confirmation; accepting it loads the next poem into the same
        // activity.
        click(dialog().findViewById(R.id.yes));
        waitFor("next poem", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) poem.findViewById(R.id.tv_poem_name)).getText().toString().equals("春晓");
            }
        });
        // Only 15 of 春晓's 20 characters are said, and the test expects 2 stars for poem 2.
        recite(poem, CHUN_XIAO.substring(0, 15));
        starsHeld(id, 1, 2, 2);
        // Moving on must not touch the 3 stars already held for poem 1.
        assertEquals(3, poemOf(id, 1, 1).get("obtainStar").getAsInt());
    }

    // ---- rules and error paths

    @Test
    public void scoreUnderSixtySendsNoStars() throws Exception {
        int id = userWhoOpened();
        final LearnPoetryActivity poem = learn(id, 4, "登鹳雀楼", 2);
        // The first poem is recited in full only to reach 悯农 through the next-poem flow.
        click(recite(poem, "白日依山尽黄河入海流欲穷千里目更上一层楼").findViewById(R.id.iv_next));
        click(dialog().findViewById(R.id.yes));
        waitFor("next poem", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) poem.findViewById(R.id.tv_poem_name)).getText().toString().equals("悯农");
            }
        });
        // Words unrelated to the poem must give this lower score picture and hide `iv_next`. Poem
        // 5 then keeps 0 stars.
        Dialog score = recite(poem, "今天天气很好我们去公园");
        assertEquals(R.drawable.bg_henyihan, image(score, R.id.iv_very_good));
        assertEquals(View.GONE, score.findViewById(R.id.iv_next).getVisibility());
        answered();
        assertEquals(0, poemOf(id, 2, 5).get("obtainStar").getAsInt());

        // once more, and nothing is heard: the error is told and the attempt ends with its score
        click(score.findViewById(R.id.iv_restart2));
        // An attempt where nothing is heard shows the recognizer's error code in a toast. A score
        // dialog is shown again with the low score picture.
        assertEquals("没有听到说话 (错误码:10118)", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.bg_henyihan, image(dialog(), R.id.iv_very_good));
    }

    @Test
    public void newPoemWithNoFruitLeft() throws Exception {
        int id = userWhoOpened(1, 2, 3);
        // Opening three poems used up all three starting fruit, so the next paid poem must fail.
        assertEquals(0, fruit(id));
        final PoetryBarrierActivity chapters = chapters(id, 1);
        ((TabLayout) chapters.findViewById(R.id.smartTabLayout)).getTabAt(1).select();
        waitFor("chapter 2", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid(chapters).getChildCount() == 2 && texts(grid(chapters)).startsWith("登鹳雀楼");
            }
        });
        click(grid(chapters).getChildAt(0));
        click(fruitConfirm().findViewById(R.id.yes));
        LearnPoetryActivity poem = (LearnPoetryActivity) next(chapters);
        answered();
        idle();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // The failed purchase must leave 登鹳雀楼 unshown and the fruit count at 0. Poem 4 must stay
        // unpaid (`bill` "0").
        assertNotEquals("登鹳雀楼", ((TextView) poem.findViewById(R.id.tv_poem_name)).getText().toString());
        click(poem.findViewById(R.id.tv_poem_name)); // no poem to read out
        assertEquals(0, fruit(id));
        assertEquals("0", poemOf(id, 2, 4).get("bill").getAsString());
    }

    @Test
    public void refusedNextPoemLeavesTheStarsWithTheShownPoem() throws Exception {
        int id = userWhoOpened(1, 2, 3);
        post("sendStarNumber", null, "userId", "" + id, "poemId", "4", "starNum", "1"); // its fruit opens poem 4
        LearnPoetryActivity poem = learn(id, 4, "登鹳雀楼", 2);
        click(recite(poem, "白日依山尽黄河入海流欲穷千").findViewById(R.id.iv_next)); // one star again: no fruit
        click(dialog().findViewById(R.id.yes));
        answered();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // Stays on 登鹳雀楼 after the refused move, so this second one-star attempt is stored against
        // that poem, not poem 5.
        recite(poem, "白日依山尽黄河入海流欲穷千");
        answered();
        // Poem 5 was never opened, so it must hold no stars.
        assertEquals(0, poemOf(id, 2, 5).get("obtainStar").getAsInt());
    }

    /** Back on the chapter screen (its chapter is asked for again) and out of it before the answer came; then the home page likewise. */
    @Test
    public void leaveBeforeTheAnswerCame() throws Exception {
        userWhoOpened(1);
        final ActivityController<PoetryBarrierActivity> screen = Robolectric.buildActivity(PoetryBarrierActivity.class,
                new Intent(app(), PoetryBarrierActivity.class).putExtra("gradeId", 1).putExtra("级别", "一级")).setup();
        waitFor("chapter grid", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid(screen.get()) != null && grid(screen.get()).getChildCount() > 0;
            }
        });
        // Pausing, stopping and destroying the screen run while this thread holds
        // `server.Server.LOCK`. Any other code synchronized on it waits until the activity is
        // gone.
        synchronized (server.Server.LOCK) {
            screen.pause().resume().pause().stop().destroy();
        }
        // Let the held-back answers arrive after destruction. The test passes if that causes no
        // crash.
        answered();

        synchronized (server.Server.LOCK) {
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        answered();
    }

    // ---- shared steps

    /** A new user (3 fruit) who opened the given poems as LearnPoetryActivity does (getPoem), signed in. */
    private static int userWhoOpened(int... poemIds) throws Exception {
        int id = newUser(newPhone(), "secret1");
        for (int poemId : poemIds) {
            // Opens each poem with `bill` "0", as a paid opening. Each opening must report
            // success, and the assertion in `newPoemWithNoFruitLeft` shows that each one costs one
            // fruit.
            JsonObject reply = post("getPoem", null, "userId", "" + id, "poemId", "" + poemId, "bill", "0");
            assertEquals("1", reply.get("success").getAsString());
        }
        signIn(id);
        return id;
    }

    private static MainActivity home() throws Exception {
        // The home page counts as loaded only once its list has an adapter and more than one row
        // attached.
        final MainActivity main = open(MainActivity.class, null);
        waitFor("home page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView rows = (RecyclerView) main.findViewById(R.id.home_fragment_rv);
                return rows.getAdapter() != null && rows.getChildCount() > 1;
            }
        });
        return main;
    }

    /** The home study row showing the title. */
    private static View row(MainActivity main, String title) {
        for (TextView t : textViews(main.getWindow().getDecorView())) {
            if (t.getId() == R.id.home_items_tv_test && t.getText().toString().equals(title)) {
                // Returns the title's parent, the row that handles the click, not the TextView.
                return (View) t.getParent();
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static List<TextView> textViews(View v) {
        List<TextView> out = new ArrayList<TextView>();
        // Walks the tree depth-first with a parent before its children, so TextViews come out in
        // layout order.
        if (v instanceof TextView) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(textViews(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private static Dialog fruitConfirm() throws Exception {
        waitFor("fruit confirm", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return dialog();
    }

    private static Intent waitForStart(final Activity from) throws Exception {
        // A one-element array lets the anonymous Callable hand the intent out, since it can only
        // capture final locals.
        final Intent[] started = new Intent[1];
        waitFor("next screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll removes the next started intent, so the one found must be kept and is
                // not fetched again.
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** The chapter screen of the grade, as the grade list opens it, with its first chapter loaded. */
    private static PoetryBarrierActivity chapters(int id, int gradeId) throws Exception {
        final PoetryBarrierActivity chapters = open(PoetryBarrierActivity.class,
                new Intent(app(), PoetryBarrierActivity.class).putExtra("gradeId", gradeId).putExtra("级别", "一级"));
        waitFor("chapter grid", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid(chapters) != null && grid(chapters).getChildCount() > 0;
            }
        });
        return chapters;
    }

    /** The poem grid of the shown chapter page. */
    private static RecyclerView grid(PoetryBarrierActivity chapters) {
        ViewPager pager = (ViewPager) chapters.findViewById(R.id.vp);
        // Returns null until the pager has an adapter and the current page's fragment has a view.
        // Callers check for null before counting children.
        if (pager.getAdapter() == null) {
            return null;
        }
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page == null ? null : (RecyclerView) page.findViewById(R.id.rv_potery_chapter);
    }

    /** Coloured stars of each poem cell, e.g. "0 2 0". */
    private static String stars(RecyclerView grid) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            int n = 0;
            for (int star : new int[]{R.id.imageView5, R.id.imageView3, R.id.imageView4}) {
                ImageView v = (ImageView) grid.getChildAt(i).findViewById(star);
                // A star counts as coloured only if its drawable was created from
                // `xingxing_youse`. Empty or differently drawn stars add nothing, so each cell
                // gives 0 to 3.
                if (v.getDrawable() != null && shadowOf(v.getDrawable()).getCreatedFromResId() == R.drawable.xingxing_youse) {
                    n++;
                }
            }
            // Joins the counts with single spaces and no leading space, e.g. cells of 0, 2 and 0
            // give "0 2 0".
            out.append(i == 0 ? "" : " ").append(n);
        }
        return out.toString();
    }

    /** The chapter header: progress, passed/all poems, stars got/all. */
    private static String header(PoetryBarrierActivity c) {
        // Builds e.g. "33% 1/3 2/9": progress, then passed/all poems, then stars got/all.
        return text(c, R.id.tv_schedule) + " " + text(c, R.id.tv_pass_checkpoint) + "/" + text(c, R.id.tv_whole_checkpoint)
                + " " + text(c, R.id.tv_get_stars) + "/" + text(c, R.id.tv_whole_stars);
    }

    /** LearnPoetryActivity as the poem grid starts it for an opened poem, with the poem shown. */
    private static LearnPoetryActivity learn(int userId, int poemId, String name, int chapterId) throws Exception {
        Bundle b = new Bundle();
        b.putString("mPoemName", name);
        // `bill` "0" and `position` set to the poem id match how the grid starts an opened poem.
        // `gradeId` is always 1 here.
        b.putString("bill", "0");
        b.putInt("userId", userId);
        b.putInt("gradeId", 1);
        b.putInt("position", poemId);
        b.putInt("chapterId", chapterId);
        LearnPoetryActivity poem = open(LearnPoetryActivity.class, new Intent(app(), LearnPoetryActivity.class).putExtras(b));
        showsPoem(poem, name);
        return poem;
    }

    private static void showsPoem(final LearnPoetryActivity poem, final String name) throws Exception {
        // Waits for the expected title and at least one line row, so the tests after it find the
        // lines attached.
        waitFor(name, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) poem.findViewById(R.id.tv_poem_name)).getText().toString().equals(name)
                        && ((ListView) poem.findViewById(R.id.rv_learnPoetry)).getChildCount() > 0;
            }
        });
    }

    /** Taps the mic, the user says the words; returns the score dialog. */
    private static Dialog recite(LearnPoetryActivity poem, String words) {
        SpeechRecognizer.say(words);
        click(poem.findViewById(R.id.iv_mic));
        Dialog score = dialog();
        // Asserts the dialog is showing, so a recognition that opened no score dialog fails right
        // here.
        assertTrue(score.isShowing());
        return score;
    }

    private static int image(Dialog d, int id) {
        return shadowOf(((ImageView) d.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The poem's row of its chapter, as the server holds it for the user. */
    private static JsonObject poemOf(int userId, int chapterId, int poemId) throws Exception {
        JsonObject reply = post("SelectChapter", null, "userId", "" + userId, "chapterId", "" + chapterId);
        // Scans the chapter's `poetryList` by id and fails the test if the poem is absent, rather
        // than returning null.
        for (JsonElement e : reply.getAsJsonObject("object").getAsJsonArray("poetryList")) {
            if (e.getAsJsonObject().get("id").getAsInt() == poemId) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no poem " + poemId);
    }

    private static void starsHeld(final int userId, final int chapterId, final int poemId, int stars) throws Exception {
        // Waits for pending answers first, so a star upload started by the screen has reached the
        // server before its row is read.
        answered();
        assertEquals(stars, poemOf(userId, chapterId, poemId).get("obtainStar").getAsInt());
    }

    private static int fruit(int userId) throws Exception {
        // Passes an empty `yearMonth` and reads the current count from `object.head.fruitCount`.
        return post("myFruit", null, "userId", "" + userId, "yearMonth", "")
                .getAsJsonObject("object").getAsJsonObject("head").get("fruitCount").getAsInt();
    }
}
