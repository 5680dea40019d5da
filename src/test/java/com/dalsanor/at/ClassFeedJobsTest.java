/*
 * Tests for the class feed and its posting and voting screens, run under Robolectric against the
 * server replacement in the same JVM. Each test first sets up a user over HTTP with member or
 * founder, which fills me and classId and signs that user in. openFeed then walks the class list
 * to the feed and keeps its controller in feed, so comeBack can bring the feed to the front again.
 * Checks read both what the screens show, through the scrolling row helpers, and what the server
 * holds, through direct posts such as serverFeed and votes. Because the server lives for the whole
 * JVM, seed counts are read before a test changes them and compared relatively.
 */
package com.dalsanor.at;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalsanor.at.Activity.ClassNoticeActivity;
import com.dalsanor.at.Activity.LearnPoetryActivity;
import com.dalsanor.at.Activity.MathActivity;
import com.dalsanor.at.Activity.MyClassActivity;
import com.dalsanor.at.Activity.NoticeActivity;
import com.dalsanor.at.Activity.PollActivity;
import com.dalsanor.at.Activity.ReleaseNoticeActivity;
import com.dalsanor.at.Activity.ReleaseTaskActivity;
import com.dalsanor.at.Activity.VoteActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 24-29: the class feed, homework from the feed, posting homework, a notice and a vote, voting and its results. */
public class ClassFeedJobsTest extends AppTest {

    /**
     * Id of the signed-in test user, set by member or founder; it is the userId of every direct
     * post and the suffix of className().
     */
    private int me;
    /**
     * The class under test: the seed class passed to member, or the id that createClass returned
     * to founder.
     */
    private int classId;
    /**
     * Controller of the feed that openFeed opened last; comeBack drives its lifecycle, so openFeed
     * must have run before comeBack.
     */
    private ActivityController<ClassNoticeActivity> feed;

    @Test
    public void classFeed() throws Exception {
        // Joins seed class 1, whose feed already holds the four items checked below.
        member(1);
        ClassNoticeActivity screen = openFeed("一年级一班");
        // The rows read top to bottom, as titles scrolls to each one.
        assertEquals(Arrays.asList("开学通知", "诗词作业", "算数作业", "春游去哪里"), titles(screen));
        String shown = texts(row(screen, "诗词作业"));
        assertTrue(shown, shown.contains("小红") && shown.contains("诗词 第1章 春晓") && shown.contains("2030-09-10 18:00"));
        // The tap starts the notice screen; next builds it from the intent the feed started.
        click(row(screen, "开学通知"));
        Activity notice = next(screen);
        assertTrue(notice instanceof NoticeActivity);
        shown = texts(notice.getWindow().getDecorView());
        assertTrue(shown, shown.contains("开学通知") && shown.contains("9月2日早上8点到校"));
    }

    @Test
    public void feedPullsOlderPage() throws Exception {
        // A founded class starts with an empty feed, so the twelve announcements below are its
        // whole feed.
        founder();
        for (int i = 1; i <= 12; i++) {
            // Posted directly with no session cookie, as the other setup posts are.
            post("addClassAnnouncement", null, "classId", "" + classId, "userId", "" + me,
                    "announcementTitle", "公告" + i, "announcementText", "第" + i + "条");
        }
        ClassNoticeActivity screen = openFeed(className());
        List<String> expected = new ArrayList<String>();
        for (int i = 1; i <= 12; i++) {
            expected.add("公告" + i);
        }
        // Twelve posts, first load: subList(2, 12) is 公告3 to 公告12, ten rows; 公告1 and 公告2 are
        // expected only after the pull.
        assertEquals(expected.subList(2, 12), titles(screen));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_list);
        // titles left the list scrolled to its last row; going back to the top lets the drag reach
        // the refresh layout instead of scrolling the list.
        list.scrollToPosition(0);
        idle();
        pullDown(screen.findViewById(R.id.smartRefreshLayout));
        answered();
        assertEquals(expected, titles(screen));
        comeBack(); // back from another screen: the newest page again
        assertEquals(expected.subList(2, 12), titles(screen));
    }

    /** The first load is cut off; a pull then loads the feed. */
    @Test
    public void feedPullAfterAFailedLoad() throws Exception {
        member(1);
        ClassNoticeActivity screen;
        synchronized (server.Server.LOCK) { // the server answers nothing until the call is cut off
            screen = open(ClassNoticeActivity.class, feedIntent(ClassNoticeActivity.class));
            // Cancelled while the server is held, so the feed's first request ends in failure
            // rather than in an answer.
            OkHttpUtils.getClient().dispatcher().cancelAll();
        }
        // Outside the lock the server answers again, and answered waits until no call is running
        // and the looper is idle.
        answered();
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
        // The pull repeats the load, which now succeeds and shows the seed rows.
        pullDown(screen.findViewById(R.id.smartRefreshLayout));
        answered();
        assertEquals(Arrays.asList("开学通知", "诗词作业", "算数作业", "春游去哪里"), titles(screen));
    }

    @Test
    public void doHomeworkFromFeed() throws Exception {
        member(1);
        ClassNoticeActivity screen = openFeed("一年级一班");
        // The tap asks the server first, so the dialog exists only after answered.
        click(row(screen, "诗词作业"));
        answered();
        click(dialog().findViewById(R.id.yes));
        // Confirming starts the poem screen, whose own request is answered before its name is
        // read.
        final LearnPoetryActivity poem = (LearnPoetryActivity) next(screen);
        answered();
        assertEquals("春晓", ((TextView) poem.findViewById(R.id.tv_poem_name)).getText().toString());
        // opened asks the server whether the lesson is open for me; "1" shows the first visit
        // unlocked it.
        assertEquals("1", opened("poem", "春晓"));

        comeBack();
        click(row(screen, "诗词作业")); // paid now: it opens at once, still for the pupil
        answered();
        // The started screen carries the pupil's id under userId.
        assertEquals(me, next(screen).getIntent().getIntExtra("userId", 0));

        comeBack();
        click(row(screen, "算数作业"));
        answered();
        click(dialog().findViewById(R.id.yes));
        // peek leaves the intent in place, so next below can still take it and open the lesson.
        Intent lesson = shadowOf(screen).peekNextStartedActivity();
        // The lesson's chapter and number travel as string extras, read here as they stand.
        assertEquals("101", lesson.getStringExtra("chapter"));
        assertEquals("1", lesson.getStringExtra("lesson"));
        assertTrue(next(screen) instanceof MathActivity);
        answered();
        assertEquals("1", opened("kid_math", "数一数"));
    }

    @Test
    public void postHomework() throws Exception {
        // An empty class, so serverFeed holds exactly what this test posts.
        founder();
        ClassNoticeActivity screen = openFeed(className());
        click(screen.findViewById(R.id.tv_task));
        ReleaseTaskActivity task = (ReleaseTaskActivity) next(screen);
        answered();
        // Choices go in order course, chapter, checkpoint; the checkpoint list comes from the
        // server, hence answered before each pick from it.
        click(task.findViewById(R.id.rl_choiceCourse));
        pick("诗词");
        click(task.findViewById(R.id.rl_choiceChapter));
        pick("第1章");
        click(task.findViewById(R.id.rl_choiceCheckpoint));
        answered();
        pick("春晓");
        click(task.findViewById(R.id.rl_choiceCheckpoint)); // a second look, and another choice
        answered();
        pick("咏鹅");
        click(task.findViewById(R.id.rl_deadline));
        // Wheels in order year, month, day, hour, minute; the server must then hold 2031-06-01
        // 18:00.
        chooseTime(2031, 6, 1, 18, 0);
        click(task.findViewById(R.id.tv_confirm));
        answered();
        assertTrue(task.isFinishing());
        // One item only, although a checkpoint was chosen twice: the second pick replaces the
        // first.
        assertEquals(1, serverFeed().size());

        JsonObject work = serverFeed().get(0).getAsJsonObject();
        assertEquals("诗词 第1章 咏鹅", work.get("textContent").getAsString());
        // The id the server records for the checkpoint chosen last.
        assertEquals(3, work.get("checkPointId").getAsInt());
        assertEquals("2031-06-01 18:00", work.get("deadline").getAsString());
        comeBack();
        String shown = texts(row(screen, "诗词作业"));
        assertTrue(shown, shown.contains("诗词 第1章 咏鹅") && shown.contains("2031-06-01 18:00"));
    }

    @Test
    public void postNotice() throws Exception {
        founder();
        ClassNoticeActivity screen = openFeed(className());
        click(screen.findViewById(R.id.tv_notice));
        ReleaseNoticeActivity form = (ReleaseNoticeActivity) next(screen);
        type(form, R.id.et_title, "家长会");
        type(form, R.id.et_text, "周五下午三点开家长会。");
        // Opens the image popup, whose gallery entry starts the photo picker.
        click(form.findViewById(R.id.ll_image));
        click(shadowOf((Application) app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_gallery));
        // Taken off the started list so the result below can answer that same request.
        Intent picker = shadowOf(form).getNextStartedActivity();
        ArrayList<String> chosen = new ArrayList<String>(Arrays.asList(photo()));
        // The form receives the chosen paths under select_result, as the picker returns them.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        // In this form ll_class sends the notice.
        click(form.findViewById(R.id.ll_class));
        answered();
        assertTrue(form.isFinishing());

        JsonObject notice = serverFeed().get(0).getAsJsonObject();
        assertEquals("家长会", notice.get("title").getAsString());
        assertEquals("周五下午三点开家长会。", notice.get("textContent").getAsString());
        // The image path on the server shows the photo was uploaded with the notice.
        assertTrue(notice.get("imgUrl").getAsString().contains("/upload/"));
        comeBack();
        View row = row(screen, "家长会");
        assertTrue(texts(row).contains("周五下午三点开家长会。"));
        // The feed row shows an image view once the notice has an image.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv).getVisibility());
    }

    @Test
    public void startVote() throws Exception {
        founder();
        ClassNoticeActivity screen = openFeed(className());
        click(screen.findViewById(R.id.tv_poll));
        PollActivity left = (PollActivity) next(screen);
        // One add on a fresh poll gives a third row, so child 2 exists; a poll starts with two
        // rows.
        click(left.findViewById(R.id.ll_add));
        idle();
        RecyclerView options = (RecyclerView) left.findViewById(R.id.rv_add_option);
        ((EditText) options.getChildAt(2).findViewById(R.id.item_et_text)).setText("紫色");
        // Returning without sending, then opening a new poll, checks that the typed option does
        // not carry over.
        click(left.findViewById(R.id.ll_return)); // left unsent: the next poll starts empty
        click(screen.findViewById(R.id.tv_poll));
        PollActivity poll = (PollActivity) next(screen);
        type(poll, R.id.et_title, "班服颜色");
        type(poll, R.id.et_text, "选一个班服颜色");
        click(poll.findViewById(R.id.imageView));
        chooseTime(2031, 6, 1, 18, 0);
        options = (RecyclerView) poll.findViewById(R.id.rv_add_option);
        ((EditText) options.getChildAt(0).findViewById(R.id.item_et_text)).setText("红色");
        click(poll.findViewById(R.id.tv_confirm));
        // Only one row has text, so the send is refused.
        assertEquals("请至少填写两个选项", ShadowToast.getTextOfLatestToast());

        click(poll.findViewById(R.id.ll_add));
        click(poll.findViewById(R.id.ll_add));
        idle();
        // Worked example: two rows plus two adds is four; rows 1 to 3 get colors, deleting row 2
        // leaves three, one more add makes four with a blank last row.
        String[] colors = {"红色", "蓝色 条纹", "绿色", "黄色"};
        for (int i = 1; i < colors.length; i++) {
            ((EditText) options.getChildAt(i).findViewById(R.id.item_et_text)).setText(colors[i]);
        }
        // The delete button sits inside the third row, the one holding 绿色.
        click(options.getChildAt(2).findViewById(R.id.item_img_delete)); // 绿色 is dropped, 黄色 moves up
        idle();
        click(poll.findViewById(R.id.ll_add)); // a row left blank is no option
        idle();
        // Four rows remain on screen, including the blank one just added.
        assertEquals(4, options.getAdapter().getItemCount());
        assertEquals("黄色", ((EditText) options.getChildAt(2).findViewById(R.id.item_et_text)).getText().toString());
        assertEquals("", ((EditText) options.getChildAt(3).findViewById(R.id.item_et_text)).getText().toString());
        click(poll.findViewById(R.id.tv_confirm));
        answered();
        assertTrue(poll.isFinishing());

        JsonObject vote = serverFeed().get(0).getAsJsonObject();
        // note "3" marks a vote; votes() asks for details with the same note.
        assertEquals("3", vote.get("note").getAsString());
        assertEquals("2031-06-01 18:00", vote.get("deadline").getAsString());
        // A feed item's details are found by its note and its timestamp.
        JsonObject detail = post("lookClassDynamicDetail", null, "userId", "" + me, "note", "3",
                "timestamp", vote.get("timestamp").getAsString()).getAsJsonObject("object");
        List<String> values = new ArrayList<String>();
        for (JsonElement o : detail.getAsJsonArray("options")) {
            values.add(o.getAsJsonObject().get("optionValue").getAsString());
        }
        // Three options reach the server: the blank row is left out and the order of the rows is
        // kept.
        assertEquals(Arrays.asList("红色", "蓝色 条纹", "黄色"), values);
        comeBack();
        assertTrue(texts(row(screen, "班服颜色")).contains("选一个班服颜色"));
    }

    @Test
    public void voteAndSeeResults() throws Exception {
        member(1);
        // The seed vote's counts outlive each test in the shared server, so the test compares
        // against the count read now.
        int before = votes("动物园");
        ClassNoticeActivity screen = openFeed("一年级一班");
        click(row(screen, "春游去哪里"));
        VoteActivity vote = (VoteActivity) next(screen);
        answered();
        // Taps the option inside the row, then tv_yes sends the choice.
        click(item(vote, R.id.rv_vote, "动物园").findViewById(R.id.item_vote_options));
        click(vote.findViewById(R.id.tv_yes));
        answered();
        assertTrue(vote.isFinishing());
        assertEquals(before + 1, votes("动物园"));

        comeBack();
        // A second user, made over HTTP, votes directly so the results screen shows more than one
        // choice.
        int other = newUser(newPhone(), "123456");
        // The vote id, option number and text are sent as the server takes them.
        post("userVote", null, "voteId", "6", "selectNum", "12", "userId", "" + other, "selectText", "植物园");
        click(row(screen, "春游去哪里"));
        VoteActivity results = (VoteActivity) next(screen);
        answered();
        // Each counted row shows its total followed by 人投票.
        assertTrue(texts(item(results, R.id.rv_vote, "动物园")).contains((before + 1) + "人投票"));
        // Once the user has voted, the screen shows results and no send button.
        assertEquals(View.GONE, results.findViewById(R.id.tv_yes).getVisibility());
        click(item(results, R.id.rv_vote, "动物园")); // a tap on a counted row changes nothing
        assertTrue(texts(results.findViewById(R.id.rv_vote)).contains("植物园"));
        // A second vote by the same user is refused with success "0" and leaves the count
        // unchanged.
        JsonObject again = post("userVote", null, "voteId", "6", "selectNum", "0", "userId", "" + me);
        assertEquals("0", again.get("success").getAsString());
        assertEquals(before + 1, votes("动物园"));
    }

    // ---- the empty-field checks of the posting screens and the vote

    @Test
    public void homeworkNeedsEveryChoice() throws Exception {
        founder();
        // Opened straight from feedIntent, with the extras the feed would pass.
        ReleaseTaskActivity task = (ReleaseTaskActivity) open(ReleaseTaskActivity.class, feedIntent(ReleaseTaskActivity.class));
        answered();
        click(task.findViewById(R.id.tv_confirm));
        // Each confirm names the first missing choice, in order course, chapter, checkpoint,
        // deadline.
        assertEquals("请选择课程", ShadowToast.getTextOfLatestToast());
        click(task.findViewById(R.id.rl_choiceCourse));
        pick("算数");
        click(task.findViewById(R.id.tv_confirm));
        assertEquals("请选择章节", ShadowToast.getTextOfLatestToast());
        click(task.findViewById(R.id.rl_choiceChapter));
        pick("第1章");
        click(task.findViewById(R.id.tv_confirm));
        assertEquals("请选择关卡", ShadowToast.getTextOfLatestToast());
        click(task.findViewById(R.id.rl_choiceCheckpoint));
        answered();
        pick("数一数");
        click(task.findViewById(R.id.tv_confirm));
        assertEquals("请选择截止时间", ShadowToast.getTextOfLatestToast());
        // Any request the screen sent would end before the server feed is read, and the feed stays
        // empty.
        answered();
        assertFalse(task.isFinishing());
        assertEquals(0, serverFeed().size());
    }

    @Test
    public void noticeNeedsTitleAndText() throws Exception {
        founder();
        ReleaseNoticeActivity form = (ReleaseNoticeActivity) open(ReleaseNoticeActivity.class, feedIntent(ReleaseNoticeActivity.class));
        type(form, R.id.et_text, "正文");
        click(form.findViewById(R.id.ll_class));
        // The title is checked first, even though text is already typed.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_title, "标题");
        // Emptying the text shows the text check is reached once a title is present.
        type(form, R.id.et_text, "");
        click(form.findViewById(R.id.ll_class));
        assertEquals("请输入正文", ShadowToast.getTextOfLatestToast());
        answered();
        assertFalse(form.isFinishing());
        assertEquals(0, serverFeed().size());
    }

    @Test
    public void pollNeedsTitleTextAndDeadline() throws Exception {
        founder();
        PollActivity poll = (PollActivity) open(PollActivity.class, feedIntent(PollActivity.class));
        click(poll.findViewById(R.id.tv_confirm));
        // The checks run in order title, text, time, one toast per send.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(poll, R.id.et_title, "标题");
        click(poll.findViewById(R.id.tv_confirm));
        assertEquals("请输入投票内容", ShadowToast.getTextOfLatestToast());
        type(poll, R.id.et_text, "内容");
        click(poll.findViewById(R.id.tv_confirm));
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        answered();
        assertFalse(poll.isFinishing());
        assertEquals(0, serverFeed().size());
    }

    @Test
    public void voteNeedsAChoice() throws Exception {
        founder();
        // The founder also joins seed class 1, so the seed vote can be opened later.
        post("applyJoinClass", null, "classId", "1", "userId", "" + me);
        // The founder's own class gets a two-option vote, posted directly.
        post("classVote", null, "classId", "" + classId, "userId", "" + me, "voteTitle", "几点出发", "voteText", "选时间",
                "deadline", "2031-06-01 18:00", "anonymous", "1", "optionOne", "八点", "optionTwo", "九点");
        // Read before the test, like the count in voteAndSeeResults.
        int before = votes("公园");
        ClassNoticeActivity screen = openFeed(className());
        click(row(screen, "几点出发"));
        VoteActivity left = (VoteActivity) next(screen);
        answered();
        ((EditText) left.findViewById(R.id.tv_item_vote__potion_options)).setText("十点");
        click(left.findViewById(R.id.ll_return)); // left unsent: its answer is not the next vote's
        // A second openFeed replaces the kept controller with the feed of class 1.
        screen = openFeed("一年级一班");
        click(row(screen, "春游去哪里"));
        VoteActivity vote = (VoteActivity) next(screen);
        answered();
        // Sending with nothing chosen shows a toast and no request.
        click(vote.findViewById(R.id.tv_yes));
        assertEquals("请选择投票选项", ShadowToast.getTextOfLatestToast());
        answered();
        assertFalse(vote.isFinishing());
        // The seed count for 公园 is unchanged, so nothing was sent for this user.
        assertEquals(before, votes("公园"));
    }

    // ---- shared steps

    /** A new user who joined the class over HTTP, signed in. */
    private void member(int classId) throws Exception {
        // Registers through the SMS flow in AppTest and keeps the returned user id.
        me = newUser(newPhone(), "123456");
        this.classId = classId;
        // Joins over HTTP before signing in, so the class list already shows the class.
        post("applyJoinClass", null, "classId", "" + classId, "userId", "" + me);
        signIn(me);
    }

    /** A new user who founded a new class (with an empty feed) over HTTP, signed in. */
    private void founder() throws Exception {
        me = newUser(newPhone(), "123456");
        // The reply's object is the new class id; the class name is 班级 plus the user id, which
        // className() rebuilds.
        classId = post("createClass", null, "founderId", "" + me, "className", "班级" + me, "classMotto", "好好学习",
                "schoolName", "东城区实验小学", "studyStage", "小学 一年级 一班", "schoolAddress", "北京市 东城区")
                .get("object").getAsInt();
        signIn(me);
    }

    private String className() {
        return "班级" + me;
    }

    /** 我 › 我的班级 › the class row: the feed, kept as a controller so it can come back to the front. */
    private ClassNoticeActivity openFeed(final String name) throws Exception {
        // The class list takes the user id under the extra named classId.
        final MyClassActivity classes = open(MyClassActivity.class,
                new Intent(app(), MyClassActivity.class).putExtra("classId", me));
        answered();
        View row = item(classes, R.id.rv_class, name);
        View tap = row.findViewById(R.id.ll_item_create);
        // Rows of founded classes show ll_item_create and rows of joined classes ll_item_join; the
        // visible one is tapped.
        click(tap != null && tap.getVisibility() == View.VISIBLE ? tap : row.findViewById(R.id.ll_item_join));
        // The feed is built from this intent instead of with next, so the test keeps its
        // controller for comeBack.
        Intent intent = shadowOf(classes).getNextStartedActivity();
        assertEquals(ClassNoticeActivity.class.getName(), intent.getComponent().getClassName());
        feed = Robolectric.buildActivity(ClassNoticeActivity.class, intent).setup();
        answered();
        return feed.get();
    }

    /** The screen the feed starts for the class, with the extras the feed passes (for the checks of its form). */
    private Intent feedIntent(Class<?> cls) {
        Intent intent = new Intent(app(), cls).putExtra("classId", classId).putExtra("userId", me);
        // The name comes from what signIn stored under name in SP, or "" if nobody signed in;
        // uesrName is the key as the screens read it.
        return intent.putExtra("uesrName", app().getSharedPreferences("SP", 0).getString("name", ""));
    }

    /** Back on the feed after the screen on top of it closed. */
    private void comeBack() throws Exception {
        // Steps the feed through pause, stop, restart, start and resume, as when the screen on top
        // closes, then waits for the reload the feed asks for.
        feed.pause().stop().restart().start().resume();
        answered();
    }

    /** The titles of the feed rows, top to bottom. */
    private static List<String> titles(ClassNoticeActivity screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_list);
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling each position into place and idling binds its row, so
            // findViewHolderForAdapterPosition can return it.
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            out.add(((TextView) holder.itemView.findViewById(R.id.tv_dynamicName)).getText().toString());
        }
        return out;
    }

    private static View row(ClassNoticeActivity screen, String title) {
        return item(screen, R.id.rv_list, title);
    }

    /** The shown row of the list that has a view with this text. */
    private static View item(Activity screen, int list, String text) {
        RecyclerView rv = (RecyclerView) screen.findViewById(list);
        // Every position is scrolled to in turn; the first bound row holding the text wins.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder != null && has(holder.itemView, text)) {
                return holder.itemView;
            }
        }
        // The message lists what the list shows, to explain a missing row.
        throw new AssertionError("no row " + text + " in " + texts(rv));
    }

    private static boolean has(View view, String text) {
        // An exact match, so 诗词 does not find a row showing only 诗词作业.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A pull down on the refresh layout, past its trigger distance. */
    private static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // All events share the down time t; the finger goes from y 10 to 150 and 400, a drag of
        // 390 pixels, lifted 150 ms after it went down.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 150, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 400, 0));
        idle();
    }

    /** Turns the first wheel of the open picker to the item and confirms. */
    private static void pick(String item) {
        Dialog picker = dialog();
        NumberPicker wheel = wheels(picker.getWindow().getDecorView()).get(0);
        // Found among the displayed values; the index is used as the value, so the wheel's minimum
        // must be 0.
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(item);
        assertTrue(item + " not in " + Arrays.toString(wheel.getDisplayedValues()), index >= 0);
        // setValue does not call the wheel's change listener; the confirm below reads the wheel's
        // value when it runs.
        wheel.setValue(index);
        confirm(picker);
    }

    /** Sets the open time picker's wheels (year, month, day, hour, minute) and confirms. */
    private static void chooseTime(int... values) {
        Dialog picker = dialog();
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView());
        for (int i = 0; i < values.length; i++) {
            // Values go to the wheels in the depth-first order wheels finds them, e.g. 2031, 6, 1,
            // 18, 0 to year, month, day, hour and minute.
            wheels.get(i).setValue(values[i]);
        }
        confirm(picker);
    }

    private static void confirm(Dialog picker) {
        List<View> found = new ArrayList<View>();
        // Matches views whose text contains 确定, ignoring case, and clicks the first one found.
        picker.getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, "确定", View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    private static List<NumberPicker> wheels(View view) {
        List<NumberPicker> out = new ArrayList<NumberPicker>();
        // A NumberPicker is returned whole, not searched within; other groups are searched child
        // by child in layout order.
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(wheels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** A photo in the app's files, as the photo picker hands back its path. */
    private static String photo() throws Exception {
        File file = new File(app().getCacheDir(), "notice.jpg");
        // An 8 by 8 bitmap saved as JPEG in the cache directory; each call overwrites the same
        // file.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file.getPath();
    }

    /** The class's feed as the server holds it, newest first. */
    private JsonArray serverFeed() throws Exception {
        // Asks for the page from startNum 1, the page the tests' small feeds fit in.
        JsonArray page = post("lookClassDynamic", null, "classId", "" + classId, "userId", "" + me, "startNum", "1")
                .getAsJsonArray("object");
        JsonArray out = new JsonArray();
        // The page comes oldest first; reversing it puts the newest item at index 0, which the
        // posting tests read.
        for (int i = page.size() - 1; i >= 0; i--) {
            out.add(page.get(i));
        }
        return out;
    }

    /** Whether the lesson is open for the user on the server ("1": no fruit is charged again). */
    private String opened(String subject, String title) throws Exception {
        // Asks deductFruit for the lesson by subject and title, and returns the reply's object as
        // a string.
        return post("deductFruit", null, "subject", subject, "userId", "" + me, "lessonTitle", title).get("object").getAsString();
    }

    /** The votes the seed vote (春游去哪里, id 6) counts for the option. */
    private int votes(String option) throws Exception {
        // Details of the seed vote, fetched by note 3 and its fixed timestamp; a missing option
        // fails the test.
        JsonObject detail = post("lookClassDynamicDetail", null, "userId", "" + me, "note", "3",
                "timestamp", "1725436800000").getAsJsonObject("object");
        for (JsonElement o : detail.getAsJsonArray("options")) {
            if (o.getAsJsonObject().get("optionValue").getAsString().equals(option)) {
                return o.getAsJsonObject().get("count").getAsInt();
            }
        }
        throw new AssertionError("no option " + option);
    }
}
