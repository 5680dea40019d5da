/*
 * Drives the app's class screens end to end under Robolectric. Each test creates users and classes
 * through direct server requests. It then reaches the screens by the taps a user would make, types
 * into and taps views, and checks both what the screens show and what the server reports
 * afterwards. The private helpers fall into four groups: screen navigation (myClassScreen,
 * joinScreen, details, classInfo), picker-dialog wheels (wheels, pick, confirm, collect), list
 * lookups that force a layout pass so RecyclerView rows exist, and server queries that read the
 * JSON answers. Screen content arrives after asynchronous answers, so every check on it goes
 * through waitFor with a Callable condition. The server already holds classes such as 一年级一班 (id
 * 1), and new names carry a tag() suffix so that lookups by name find only this test's class.
 */
package com.dalsanor.at;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalsanor.at.Activity.ClassDetailsActivity;
import com.dalsanor.at.Activity.ClassMemberListActivity;
import com.dalsanor.at.Activity.ClassNoticeActivity;
import com.dalsanor.at.Activity.EstablishClassDetailsActivity;
import com.dalsanor.at.Activity.FoundClassActiviy;
import com.dalsanor.at.Activity.JoinClassActiviy;
import com.dalsanor.at.Activity.MyClassActivity;
import com.dalsanor.at.Activity.PersonalDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 20-23, 30, 31: my classes, create, find and join, members, manage a class, a member's profile and follow. */
public class ClassJobsTest extends AppTest {

    @Test
    public void myClasses() throws Exception {
        int me = user("李雷");
        String tag = tag();
        createClass(me, "甲班" + tag);
        createClass(me, "乙班" + tag);
        // Joins the existing class with id 1 directly on the server, so the joined section has
        // exactly the row the pattern below expects.
        post("applyJoinClass", null, "classId", "1", "userId", "" + me);
        final MyClassActivity list = myClassScreen(me).get();
        String shown = texts(list.getWindow().getDecorView());
        // (?s) lets .* cross line breaks. The pattern needs the created heading, then both created
        // classes in creation order, then the joined heading with 一年级一班 on the very next line.
        assertTrue(shown, shown.matches("(?s).*我创建的班级\n甲班" + tag + ".*乙班" + tag + ".*我加入的班级\n一年级一班.*"));
        // A joined row is tapped through its ll_item_join view. The started intent must name the
        // notice screen and carry the class id and name as extras.
        click(row(list.findViewById(R.id.rv_class), "一年级一班").findViewById(R.id.ll_item_join));
        Intent notice = shadowOf(list).getNextStartedActivity();
        assertEquals(ClassNoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(1, notice.getIntExtra("classId", 0));
        assertEquals("一年级一班", notice.getStringExtra("className"));
    }

    @Test
    public void createClass() throws Exception {
        int me = user("韩梅梅");
        String name = "星光班" + tag();
        ActivityController<MyClassActivity> screen = myClassScreen(me);
        click(screen.get().findViewById(R.id.ll_foundClass));
        // The cast fixes which screen the tap must have started; a different activity fails here
        // with a ClassCastException.
        final FoundClassActiviy found = (FoundClassActiviy) next(screen.get());
        ((EditText) found.findViewById(R.id.et_className)).setText(name);
        ((EditText) found.findViewById(R.id.et_classDeclaration)).setText("团结向上");
        // The stage field opens a three-wheel picker. Wheels are turned left to right because
        // turning one wheel changes the items on the wheels linked after it.
        click(found.findViewById(R.id.et_stage));
        pick(0, "高中");
        pick(1, "高二");
        pick(2, "四班");
        confirm();
        // Only the third wheel is turned for the site; the other two are left as the dialog opens
        // them, which the assertion below reads as 湖北 武汉市.
        click(found.findViewById(R.id.et_classSite));
        pick(2, "武昌区");
        confirm();
        assertEquals("湖北 武汉市 武昌区", ((TextView) found.findViewById(R.id.tv_classSite)).getText().toString());
        // The school choices come from the server, so picking waits until the dialog is showing
        // with all three wheels built.
        click(found.findViewById(R.id.class_choice));
        waitFor("schools", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return wheels().size() == 3 && dialog().isShowing();
            }
        });
        pick(0, "武昌区实验高中"); // high schools: the stage picked 高中 asks for state 4
        confirm();
        // The badge tap opens the photo popup that choosePhoto works on, so it must come before
        // that call.
        click(found.findViewById(R.id.civ_classHead));
        choosePhoto(found);
        click(found.findViewById(R.id.tv_yes));
        // The screen finishes only after the server accepted the class, so waiting for that keeps
        // the myClass query below from running too early.
        waitFor("class created", finishing(found));

        // The server record must hold every field from the screen, with the three stage wheels and
        // the three site wheels each joined by single spaces.
        JsonObject created = byName(myClass(me).getAsJsonArray("create"), name);
        assertNotNull(created);
        assertEquals("团结向上", created.get("classMotto").getAsString());
        assertEquals("高中 高二 四班", created.get("studyStage").getAsString());
        assertEquals("武昌区实验高中", created.get("schoolName").getAsString());
        assertEquals("湖北 武汉市 武昌区", created.get("schoolAddress").getAsString());
        // An imageUrl under /upload/ shows that the chosen photo was sent along with the class.
        assertTrue(created.get("imageUrl").getAsString().contains("/upload/"));
        // The founder becomes the one and only member of the new class.
        assertEquals(ids(me), members(created.get("classId").getAsInt(), me));
        // The list is expected to include the new class once the screen comes back to the front.
        screen.pause().resume();
        shows(screen.get(), name);
    }

    @Test
    public void findAndJoinClass() throws Exception {
        int founder = user("周老师");
        String name = "雏鹰班" + tag();
        int classId = createClass(founder, name);
        int me = user("林涛");
        JoinClassActiviy join = joinScreen(me);
        // The hot list must hold at least the two seeded classes checked next.
        assertTrue(rows(join.findViewById(R.id.rv_classList)) >= 2);
        shows(join, "一年级一班");
        shows(join, "二年级三班");
        // The search is run with the class code read from the server, while the result row is
        // still picked by name.
        String code = byName(myClass(founder).getAsJsonArray("create"), name).get("classCode").getAsString();
        ClassDetailsActivity details = details(join, code, name);
        click(details.findViewById(R.id.tv_join));
        // 共2人 counts the founder plus the new member.
        shows(details, "共2人");
        assertEquals("已加入该班级", ((TextView) details.findViewById(R.id.tv_join)).getText().toString());
        // List equality also checks order: founder first, then the joiner, as classDetails returns
        // them.
        assertEquals(ids(founder, me), members(classId, me));
        assertNotNull(byName(myClass(me).getAsJsonArray("join"), name));
    }

    @Test
    public void classMembers() throws Exception {
        int founder = user("赵老师");
        String name = "百灵班" + tag();
        int classId = createClass(founder, name);
        // Three more members join directly on the server, so the screen should count the founder
        // plus three.
        for (String member : new String[]{"白雪", "安安", "阿福"}) {
            post("applyJoinClass", null, "classId", "" + classId, "userId", "" + user(member));
        }
        int me = user("钱多多");
        // Searching by name here, unlike the code search above, still has to yield a single row.
        ClassDetailsActivity details = details(joinScreen(me), name, name);
        shows(details, "共4人");
        // The founder heads the member grid, so the first line of its texts is the founder's name.
        assertEquals("赵老师", texts(details.findViewById(R.id.rv_details)).split("\n")[0]);
        click(details.findViewById(R.id.ll_class_member));
        final ClassMemberListActivity list = (ClassMemberListActivity) next(details);
        shows(list, "赵老师");
        // The full member list groups names under index letters A, B, Z. The asserted prefix fixes
        // the headers, the order within each group, and the founder's place last.
        assertTrue(texts(list.findViewById(R.id.indexableLayout)).startsWith("A\n阿福\n安安\nB\n白雪\nZ\n赵老师\n"));
    }

    @Test
    public void manageClass() throws Exception {
        int founder = user("孙老师");
        int member = user("马小跳");
        String name = "向日葵班" + tag();
        int classId = createClass(founder, name);
        post("applyJoinClass", null, "classId", "" + classId, "userId", "" + member);

        // For a plain member the action button reads 退出班级, which is what classInfo waits for
        // before returning.
        EstablishClassDetailsActivity info = classInfo(member, name, "退出班级");
        Dialog shown = ShadowDialog.getLatestDialog();
        click(info.findViewById(R.id.rv_classDeclaration)); // the motto, like the badge, is the founder's to change
        // An unchanged latest dialog means the member's tap on the motto opened nothing.
        assertSame(shown, ShadowDialog.getLatestDialog());
        // Leaving removes only the member; the founder stays the sole member.
        leaveOrDissolve(info);
        assertEquals(ids(founder), members(classId, founder));

        // For the founder the same button reads 注销班级.
        info = classInfo(founder, name, "注销班级");
        click(info.findViewById(R.id.rv_classHead));
        choosePhoto(info);
        // The badge upload is judged finished by its success toast, because the upload answers
        // asynchronously.
        waitFor("badge uploaded", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return "上传成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The cast requires the badge view to hold a BitmapDrawable, and the assertion requires
        // that drawable to carry a bitmap.
        assertNotNull("badge shown", ((BitmapDrawable) ((ImageView) info.findViewById(R.id.civ_classHead)).getDrawable()).getBitmap());
        assertTrue(byName(myClass(founder).getAsJsonArray("create"), name).get("imageUrl").getAsString().contains("/upload/"));
        click(info.findViewById(R.id.rv_classDeclaration));
        // The motto dialog's edit field has id tv and its confirm button id yes.
        Dialog motto = dialog();
        ((EditText) motto.findViewById(R.id.tv)).setText("天天向上");
        click(motto.findViewById(R.id.yes));
        shows(info, "天天向上");
        assertEquals("天天向上", byName(myClass(founder).getAsJsonArray("create"), name).get("classMotto").getAsString());
        // For the founder this dissolves the class, so it disappears from the founder's created
        // list.
        leaveOrDissolve(info);
        assertNull(byName(myClass(founder).getAsJsonArray("create"), name));
        // Leaving sends the user to a new MyClassActivity. That screen must finish loading and no
        // longer list the class.
        MyClassActivity back = (MyClassActivity) next(info);
        waitFor("my classes", loaded(back));
        assertFalse(texts(back.getWindow().getDecorView()).contains(name));
    }

    @Test
    public void memberProfileAndFollow() throws Exception {
        int founder = user("吴老师");
        final int me = user("唐小虎");
        String name = "小树班" + tag();
        int classId = createClass(founder, name);
        post("applyJoinClass", null, "classId", "" + classId, "userId", "" + me);
        EstablishClassDetailsActivity info = classInfo(me, name, "退出班级");
        // Child 0 of the member grid is the founder's cell, as the profile check below expects.
        RecyclerView grid = (RecyclerView) info.findViewById(R.id.rv_member);
        click(grid.getChildAt(0).findViewById(R.id.userCiv));
        final PersonalDetailsActivity profile = (PersonalDetailsActivity) next(info);
        shows(profile, "吴老师");
        // On the profile the follow button reuses the id tv_join.
        final TextView follow = (TextView) profile.findViewById(R.id.tv_join);
        assertEquals("关注", follow.getText().toString());
        click(follow);
        waitFor("label flips", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return follow.getText().toString().equals("已关注");
            }
        });
        // myAttention with likeType like, page 1, lists the users that me follows, one entry per
        // user in body.
        JsonArray likes = post("myAttention", null, "userId", "" + me, "likeType", "like", "pageNum", "1")
                .getAsJsonObject("object").getAsJsonArray("body");
        assertEquals(1, likes.size());
        assertEquals(founder, likes.get(0).getAsJsonObject().get("userId").getAsInt());
        click(follow); // a second tap unfollows, and the label follows it back
        waitFor("label flips back", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return follow.getText().toString().equals("关注");
            }
        });
        // After the unfollow, the server's follow list for me is empty again.
        assertEquals(0, post("myAttention", null, "userId", "" + me, "likeType", "like", "pageNum", "1")
                .getAsJsonObject("object").getAsJsonArray("body").size());
    }

    /** Rules the jobs rest on: a class needs a name (the screen's check); a second tap on join sends no second join. */
    @Test
    public void createWithoutNameAndJoinTwice() throws Exception {
        int me = user("刘星");
        ActivityController<MyClassActivity> screen = myClassScreen(me);
        click(screen.get().findViewById(R.id.ll_foundClass));
        FoundClassActiviy found = (FoundClassActiviy) next(screen.get());
        ((EditText) found.findViewById(R.id.et_classDeclaration)).setText("没有名字");
        // With a motto but no name, submit must stop at the screen's own check: a toast appears
        // and the screen stays open.
        click(found.findViewById(R.id.tv_yes));
        assertEquals("请填写班名", ShadowToast.getTextOfLatestToast());
        assertFalse(found.isFinishing());

        int founder = user("何老师");
        String name = "海燕班" + tag();
        int classId = createClass(founder, name);
        ClassDetailsActivity details = details(joinScreen(me), name, name);
        click(details.findViewById(R.id.tv_join));
        shows(details, "共2人");
        // Counts the toasts so far, so that any answer to a second join would show up as an extra
        // toast.
        int answers = ShadowToast.shownToastCount();
        click(details.findViewById(R.id.tv_join)); // joined now: nothing is sent again
        // Waits for pending answers; an unchanged toast count then shows that nothing was sent.
        answered();
        assertEquals(answers, ShadowToast.shownToastCount());
        // Still exactly two members, so the second tap added no duplicate.
        assertEquals(ids(founder, me), members(classId, me));
    }

    /** A class dissolved while the join screen shows it: its details show no members, and a join from either is refused. */
    @Test
    public void joinADissolvedClass() throws Exception {
        int founder = user("郑老师");
        String name = "流星班" + tag();
        int classId = createClass(founder, name);
        JoinClassActiviy join = joinScreen(user("陈晨"));
        ClassDetailsActivity details = details(join, name, name);
        // The founder dissolves the class through exitClass with state 1 while the join and
        // details screens still show it.
        post("exitClass", null, "state", "1", "classId", "" + classId, "userId", "" + founder);
        // Joining from the stale details screen is refused with the failure toast.
        click(details.findViewById(R.id.tv_join));
        answered();
        assertEquals("提交数据失败", ShadowToast.getTextOfLatestToast());
        // Reopening details from the stale search row shows no member total; tv_total stays GONE.
        click(row(join.findViewById(R.id.rv_classList), name).findViewById(R.id.ll_class));
        answered();
        assertEquals(View.GONE, next(join).findViewById(R.id.tv_total).getVisibility());
        // The row's own join button (tv_butten) is refused the same way.
        click(row(join.findViewById(R.id.rv_classList), name).findViewById(R.id.tv_butten));
        answered();
        assertEquals("提交数据失败", ShadowToast.getTextOfLatestToast());
    }

    // ---- screens

    /** MyClassActivity as MeFragment opens it for the signed-in user (its id under "classId"), with the lists loaded. */
    private ActivityController<MyClassActivity> myClassScreen(int me) throws Exception {
        signIn(me);
        // The signed-in user's id travels under the extra name classId, as the helper's doc
        // states.
        Intent intent = new Intent(app(), MyClassActivity.class).putExtra("classId", me);
        // setup() runs the screen through create, start and resume before waiting for its lists.
        ActivityController<MyClassActivity> c = Robolectric.buildActivity(MyClassActivity.class, intent).setup();
        waitFor("my classes", loaded(c.get()));
        return c;
    }

    private JoinClassActiviy joinScreen(int me) throws Exception {
        MyClassActivity list = myClassScreen(me).get();
        click(list.findViewById(R.id.ll_joinClass));
        final JoinClassActiviy join = (JoinClassActiviy) next(list);
        // The join screen counts as loaded once its list has at least one hot class.
        waitFor("hot classes", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(join.findViewById(R.id.rv_classList)) > 0;
            }
        });
        return join;
    }

    /** Searches the join screen for query (typed, then Enter) and opens the result row named name. */
    private ClassDetailsActivity details(final JoinClassActiviy join, String query, final String name) throws Exception {
        EditText search = (EditText) join.findViewById(R.id.et_classSearch);
        // Lays the screen out first, so the search box has a size before it is asked to take
        // focus.
        layout(join);
        assertTrue("search box takes focus", search.requestFocus());
        shadowOf(join).setCurrentFocus(search); // Robolectric's activity reports focus only as told
        search.setText(query);
        // Only the ACTION_DOWN of Enter is sent, and it is what starts the search.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor("search result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the 查找结果 heading and the named row are needed, because the heading alone
                // may show before the rows arrive.
                return ((TextView) join.findViewById(R.id.tv_myClass)).getText().toString().equals("查找结果")
                        && row(join.findViewById(R.id.rv_classList), name) != null;
            }
        });
        // The search must match exactly one class.
        assertEquals(1, rows(join.findViewById(R.id.rv_classList)));
        click(row(join.findViewById(R.id.rv_classList), name).findViewById(R.id.ll_class));
        // Peeks rather than takes, so next() below can still take the same intent. Its userId
        // extra must equal the id stored under key id in the SP preferences.
        Intent intent = shadowOf(join).peekNextStartedActivity();
        assertEquals(app().getSharedPreferences("SP", 0).getInt("id", 0), intent.getIntExtra("userId", 0));
        ClassDetailsActivity details = (ClassDetailsActivity) next(join);
        shows(details, name);
        // 共 appears only once the member total has loaded.
        waitFor("members", shown(details, "共"));
        return details;
    }

    /** 班级信息 of the class named name for the user: my classes row → 班级通知 → menu; loaded when it offers action. */
    private EstablishClassDetailsActivity classInfo(int me, String name, String action) throws Exception {
        MyClassActivity list = myClassScreen(me).get();
        View row = row(list.findViewById(R.id.rv_class), name);
        // Created rows carry ll_item_create and joined rows ll_item_join; the tap goes to
        // whichever one the row has.
        click(row.findViewById(row.findViewById(R.id.ll_item_create) != null ? R.id.ll_item_create : R.id.ll_item_join));
        Activity notice = next(list);
        click(notice.findViewById(R.id.iv_menu));
        EstablishClassDetailsActivity info = (EstablishClassDetailsActivity) next(notice);
        waitFor(action, shown(info, action));
        return info;
    }

    /** 退出班级 / 注销班级, confirmed; the screen goes back to my classes. */
    private void leaveOrDissolve(final EstablishClassDetailsActivity info) throws Exception {
        click(info.findViewById(R.id.ll_classCancellation));
        // Confirms with the positive button of the AlertDialog that the action button opened.
        click(((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor("back to my classes", finishing(info));
        Intent next = shadowOf(info).peekNextStartedActivity();
        assertEquals(MyClassActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP must be set on the intent back to my classes.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** 从相册选择 in the open SelectPopupWindow, and the picker's result handed back as the host does. */
    private void choosePhoto(Activity screen) throws Exception {
        // The popup is looked up on the application, as the latest popup window shown.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_gallery));
        // The gallery tap must have started an activity for result; its intent is reused as the
        // request the result answers.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("badge", ".png");
        // Copies the sample PNG to a temp file, so the screen receives a real file path.
        Files.copy(new File("stubs/server/img/apple.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // Hands back a one-path list under select_result with RESULT_OK, then idles so the screen
        // handles it.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        idle();
    }

    // ---- wheels of the open picker dialog

    private static List<NumberPicker> wheels() {
        List<NumberPicker> out = new ArrayList<>();
        // Collects in tree order, and pick's wheel index i depends on that order.
        collect(dialog().getWindow().getDecorView(), NumberPicker.class, out);
        return out;
    }

    /** Turns wheel i to the item shown as text, as a swipe does (the linked wheels follow). */
    private static void pick(int i, String text) throws Exception {
        NumberPicker wheel = wheels().get(i);
        // Looks up the wheel position by the displayed label; a missing label fails with the text
        // in the message.
        int at = Arrays.asList(wheel.getDisplayedValues()).indexOf(text);
        assertTrue(text + " not on the wheel", at >= 0);
        spin(wheel, at);
        idle();
    }

    private static void confirm() {
        List<TextView> views = new ArrayList<>();
        collect(dialog().getWindow().getDecorView(), TextView.class, views);
        for (TextView v : views) {
            // Clicks the first TextView reading 确定 in tree order; when none exists the test fails.
            if (v.getText().toString().equals("确定")) {
                click(v);
                return;
            }
        }
        throw new AssertionError("no 确定");
    }

    private static <T> void collect(View view, Class<T> type, List<T> out) {
        // Visits depth-first and pre-order, so a parent is added before its children.
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    // ---- lists and screens

    private static int rows(View list) {
        RecyclerView.Adapter<?> a = ((RecyclerView) list).getAdapter();
        // Zero while the adapter is still unset, which is before the first answer has filled the
        // list.
        return a == null ? 0 : a.getItemCount();
    }

    /** The shown row of the list whose texts contain text, or null. */
    private static View row(View list, String text) {
        ViewGroup rv = (ViewGroup) list;
        // Width is exactly 1080 and height at most 4000, so one pass builds many rows. Only rows
        // made by this layout are searched, not every adapter item.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (texts(child).contains(text)) {
                return child;
            }
        }
        return null;
    }

    private static void shows(final Activity screen, final String text) throws Exception {
        waitFor(text, shown(screen, text));
    }

    private static Callable<Boolean> shown(final Activity screen, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(layout(screen)).contains(text);
            }
        };
    }

    /** Lays the screen out (rows of lists are only made by a layout pass). */
    private static View layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // A fixed 1080×1920 pass builds the screen's list rows before their texts are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    private static Callable<Boolean> loaded(final MyClassActivity screen) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is set only when the list has data, so its presence counts as
                // loaded.
                return ((RecyclerView) screen.findViewById(R.id.rv_class)).getAdapter() != null;
            }
        };
    }


    // ---- the server, asked as the app asks it

    /** A new user with the given name (set as the profile screen sets it). */
    private static int user(String name) throws Exception {
        // Every user gets a fresh phone number and the password 123456, then amendMyInfo sets the
        // display name.
        int id = newUser(newPhone(), "123456");
        post("amendMyInfo", null, "userId", "" + id, "userName", name);
        return id;
    }

    private static String tag() {
        // Drops the first five characters of a fresh phone number, leaving a suffix that changes
        // between calls.
        return newPhone().substring(5);
    }

    private static int createClass(int founder, String name) throws Exception {
        // Every class made here has the same motto, school and stage; the answer's object is the
        // new class id.
        return post("createClass", null, "founderId", "" + founder, "className", name, "classMotto", "好好学习",
                "schoolName", "江汉区实验小学", "schoolAddress", "湖北 武汉市 江汉区", "studyStage", "小学 一年级 一班")
                .get("object").getAsInt();
    }

    private static JsonObject myClass(int me) throws Exception {
        // The object holds the create and join arrays of the user's classes.
        return post("myClass", null, "userId", "" + me).getAsJsonObject("object");
    }

    private static JsonObject byName(JsonArray classes, String name) {
        for (JsonElement c : classes) {
            // Returns the first exact name match, or null when the class is gone.
            if (c.getAsJsonObject().get("className").getAsString().equals(name)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<Integer> members(int classId, int me) throws Exception {
        List<Integer> out = new ArrayList<>();
        // classDetails answers with an array of members in server order; only their userIds are
        // kept.
        for (JsonElement m : post("classDetails", null, "classId", "" + classId, "userId", "" + me).getAsJsonArray("object")) {
            out.add(m.getAsJsonObject().get("userId").getAsInt());
        }
        return out;
    }

    private static List<Integer> ids(Integer... ids) {
        // Arrays.asList gives a list that compares by elements and order with the result of
        // members().
        return Arrays.asList(ids);
    }
}
