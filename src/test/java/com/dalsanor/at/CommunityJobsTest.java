/*
 * Drives the community feed and follow screens end to end. Users, posts, likes and follows are set
 * up through direct server requests, and the screens are reached from the main screen. The tests
 * then tap icons, switch tabs and simulate finger pulls on the refresh layout, comparing what rows
 * show with what the server reports. Tab pages are fragments found through the activity's fragment
 * manager. Rows are reached by scrolling the RecyclerView to each adapter position until a view
 * holder exists for it. The last test holds server.Server.LOCK while screens start, pull and
 * close, so their answers come late.
 */
package com.dalsanor.at;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsanor.at.Activity.MyCommunityActivity;
import com.dalsanor.at.Activity.MyFollowActivity;
import com.dalsanor.at.Activity.NewsActivity;
import com.dalsanor.at.Activity.PersonalDetailsActivity;
import com.dalsanor.at.fragment.AttentionFragment;
import com.dalsanor.at.fragment.MyFollowFragment;
import com.dalsanor.at.fragment.PersonalFragment;
import com.dalsanor.at.fragment.SelectedFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 32-34, 41, 42: the community feed tabs, liking and following from a list, interaction messages, follows. */
public class CommunityJobsTest extends AppTest {

    @Test
    public void feedTabsRefreshAndLoadMore() throws Exception {
        int me = newUser(newPhone(), "123456");
        // Eleven posts, one more than the personal tab's first page holds.
        for (int i = 1; i <= 11; i++) {
            publish(me, "第" + i + "篇" + me);
        }
        MyCommunityActivity community = community(me);
        View selected = page(community, SelectedFragment.class);
        waitRow(selected, "第11篇" + me);
        // The newest post sits at adapter position 0.
        assertTrue(texts(row(list(selected), 0)).contains("第11篇" + me));

        int other = newUser(newPhone(), "123456");
        publish(other, "新来的" + other);
        // A downward pull refreshes, and the other user's new post must come first.
        pull(selected, 300);
        waitRow(selected, "新来的" + other);
        assertTrue(texts(row(list(selected), 0)).contains("新来的" + other));

        View personal = tab(community, "个人", PersonalFragment.class);
        waitRow(personal, "第11篇" + me);
        // The first page holds 10 of the 11 posts.
        assertEquals(10, list(personal).getAdapter().getItemCount());
        // Scrolls to the last row, so the upward pull that follows loads more.
        list(personal).scrollToPosition(9);
        idle();
        pull(personal, -300);
        waitRow(personal, "第1篇" + me);
        // The second page adds the oldest post, making 11. The personal tab never shows the other
        // user's post.
        assertEquals(11, list(personal).getAdapter().getItemCount());
        assertFalse(texts(personal).contains("新来的" + other));
    }

    @Test
    public void likeAPost() throws Exception {
        int author = newUser(newPhone(), "123456");
        int post = publish(author, "点赞我" + author);
        int me = newUser(newPhone(), "123456");
        View selected = page(community(me), SelectedFragment.class);
        View row = waitRow(selected, "点赞我" + author);
        // A fresh post starts at zero likes.
        assertEquals("0", text(row, R.id.tv_thumbUpNum));

        click(row.findViewById(R.id.img_thumbUpNum));
        // The row is fetched again on each check, because the list may rebind it to a new view.
        waitFor("count up", () -> "1".equals(text(waitRow(selected, "点赞我" + author), R.id.tv_thumbUpNum)));
        assertEquals(R.drawable.hudong_dianzan_liang, background(waitRow(selected, "点赞我" + author), R.id.img_thumbUpNum));
        // Note 3 is the 精选 feed, where the server now reports the post as liked once by me.
        JsonObject held = feedPost(me, "3", post);
        assertEquals(1, held.get("isLike").getAsInt());
        assertEquals("1", held.get("thumbUpNum").getAsString());
    }

    @Test
    public void followAnAuthorFromTheList() throws Exception {
        int author = newUser(newPhone(), "123456");
        publish(author, "关注我" + author);
        int me = newUser(newPhone(), "123456");
        MyCommunityActivity community = community(me);
        View selected = page(community, SelectedFragment.class);
        View row = waitRow(selected, "关注我" + author);
        // Before the tap the follow icon shows the add-follow drawable.
        assertEquals(R.drawable.wodeguanzhu_jiaguanzhu, background(row, R.id.img_attention));

        click(row.findViewById(R.id.img_attention));
        waitFor("followed icon", () -> background(waitRow(selected, "关注我" + author), R.id.img_attention)
                == R.drawable.wodeguanzhu_yiguanzhu);
        // The author must now be among the users me follows on the server.
        assertTrue(ids(post("myAttention", null, "userId", "" + me, "likeType", "like", "pageNum", "1")).contains(author));

        View attention = tab(community, "关注", AttentionFragment.class);
        waitRow(attention, "关注我" + author);
        // The 关注 tab shows the followed author's post with the list visible and the empty note
        // GONE.
        assertEquals(View.VISIBLE, list(attention).getVisibility());
        assertEquals(View.GONE, attention.findViewById(R.id.ll_frament).getVisibility());
    }

    @Test
    public void interactionMessages() throws Exception {
        int me = newUser(newPhone(), "123456");
        int post = publish(me, "有消息" + me);
        int fan = newUser(newPhone(), "123456");
        int talker = newUser(newPhone(), "123456");
        // A like, a follow and a comment give the author three new messages.
        post("clickThumbUp", null, "homePageRecordId", "" + post, "userId", "" + fan);
        post("addMyLike", null, "friendId", "" + me, "userId", "" + fan);
        post("discussInfo", null, "homePageRecordId", "" + post, "whoIsId", "" + talker, "text", "写得好" + talker);

        MyCommunityActivity community = community(me);
        View personal = tab(community, "个人", PersonalFragment.class);
        waitFor("message count", () -> "3条新消息".equals(text(personal, R.id.tv_msm_content)));
        click(personal.findViewById(R.id.ll_msg));
        NewsActivity news = (NewsActivity) next(community);
        RecyclerView rows = (RecyclerView) news.findViewById(R.id.rv_news);
        // Exactly three message rows are expected, one for each action above.
        waitFor("messages", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        String shown = texts(rows);
        assertTrue(shown, shown.contains(name(talker)) && shown.contains("写得好" + talker));
        assertTrue(shown, shown.contains(name(fan)) && shown.contains("关注了你"));
        // After the messages are opened, the server reports no unread messages on the personal
        // feed's head.
        assertEquals(0, feed(me, "1").getAsJsonObject("head").get("messageCount").getAsInt());
    }

    @Test
    public void followsFansAndFriends() throws Exception {
        int me = newUser(newPhone(), "123456");
        int friend = newUser(newPhone(), "123456");
        int followed = newUser(newPhone(), "123456");
        int fan = newUser(newPhone(), "123456");
        // me and friend follow each other, me follows followed, and fan follows me. So 关注 lists
        // friend and followed, 粉丝 lists friend and fan, and 朋友 lists only friend.
        follow(me, friend);
        follow(friend, me);
        follow(me, followed);
        follow(fan, me);

        signIn(me);
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.txt_me));
        click(main.findViewById(R.id.ll_my_follow));
        MyFollowActivity follows = (MyFollowActivity) next(main);
        assertNames(tab(follows, "关注", 0), friend, followed);
        View fans = tab(follows, "粉丝", 1);
        assertNames(fans, friend, fan);
        assertNames(tab(follows, "朋友", 2), friend);

        // a row's follow icon opens that user's details, with the follow button as it stands
        click(row(list(fans), name(fan)).findViewById(R.id.img_follow));
        PersonalDetailsActivity profile = (PersonalDetailsActivity) next(follows);
        // me does not follow fan, so the profile's button reads 关注.
        assertEquals(name(fan) + " 关注", text(profile, R.id.tv_user) + " " + text(profile, R.id.tv_join));
    }

    /** A new user follows nobody: the 关注 tab shows it is empty and pulls on it do not crash; after a follow, a pull shows the posts. */
    @Test
    public void emptyAttentionTabSurvivesPulls() throws Exception {
        int me = newUser(newPhone(), "123456");
        View attention = tab(community(me), "关注", AttentionFragment.class);
        // A user who follows nobody gets the visible empty note on the 关注 tab.
        waitFor("empty note", () -> attention.findViewById(R.id.ll_frament).getVisibility() == View.VISIBLE);
        pull(attention, 300);
        settle();
        pull(attention, -300);
        settle();
        // After a refresh and a load-more, the list is still empty and 暂无动态 still shows.
        assertEquals(0, list(attention).getAdapter().getItemCount());
        assertTrue(texts(attention).contains("暂无动态"));

        int author = newUser(newPhone(), "123456");
        publish(author, "新关注" + author);
        follow(me, author);
        pull(attention, 300);
        settle();
        // Once me follows the author, a refresh brings in the author's post and hides the empty
        // note.
        waitRow(attention, "新关注" + author);
        assertEquals(View.GONE, attention.findViewById(R.id.ll_frament).getVisibility());
    }

    /** A slow server: pulls on the tabs before their first page came, and leaving 主页 and 我的关注 before their lists came. */
    @Test
    public void pullsAndLeavingBeforeTheFirstPageCame() throws Exception {
        int me = newUser(newPhone(), "123456");
        int friend = newUser(newPhone(), "123456");
        publish(me, "慢" + me);
        follow(me, friend);
        MyCommunityActivity community;
        View follows;
        // Holds the lock while the screens start and all pulls are sent, so each request is still
        // waiting when its pull arrives.
        synchronized (server.Server.LOCK) {
            community = community(me);
            pull(page(community, SelectedFragment.class), 300);
            pull(page(community, AttentionFragment.class), 300);
            pull(page(community, PersonalFragment.class), -300);
            follows = page(open(MyFollowActivity.class, null), MyFollowFragment.class);
            pull(follows, 300);
        }
        settle();
        waitRow(page(community, SelectedFragment.class), "慢" + me);
        waitRow(page(community, PersonalFragment.class), "慢" + me);
        // Once the answers come, every page must still fill in.
        assertNames(follows, friend);

        synchronized (server.Server.LOCK) {
            // Screens are created and destroyed while their first answers are held back;
            // answered() then lets the late answers arrive at destroyed screens.
            Robolectric.buildActivity(MyCommunityActivity.class).setup().pause().stop().destroy();
            Robolectric.buildActivity(MyFollowActivity.class).setup().pause().stop().destroy();
        }
        answered();
    }

    // ---- shared steps ----

    /** Signs the user in and opens 我 › 主页 from the main screen. */
    static MyCommunityActivity community(int userId) throws Exception {
        signIn(userId);
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.txt_me));
        click(main.findViewById(R.id.ll_me_home_page));
        return (MyCommunityActivity) next(main);
    }

    /** Taps the tab title, lets the page load (it asks the server again when first shown) and returns it. */
    static View tab(FragmentActivity screen, String title, Class<? extends Fragment> cls) throws Exception {
        clickTitle(screen, title);
        // Waits for the tab's answer, because a tab asks the server again when first shown.
        answered();
        return page(screen, cls);
    }

    private static View tab(FragmentActivity screen, String title, int index) {
        clickTitle(screen, title);
        int n = 0;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Counts only MyFollowFragment instances in the manager's order, so index 0, 1, 2 pick
            // the three follow pages.
            if (f instanceof MyFollowFragment && n++ == index) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + title);
    }

    private static void clickTitle(FragmentActivity screen, String title) {
        ViewGroup titles = (ViewGroup) screen.findViewById(R.id.vp_title);
        for (int i = 0; i < titles.getChildCount(); i++) {
            // Expects every child of the title bar to be a TextView; the first title matching
            // exactly is clicked.
            if (((TextView) titles.getChildAt(i)).getText().toString().equals(title)) {
                click(titles.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    static View page(FragmentActivity screen, Class<? extends Fragment> cls) {
        // Returns the view of the first fragment of the class; the page must already be created.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    static RecyclerView list(View page) {
        return (RecyclerView) page.findViewById(R.id.rv_frament);
    }

    /** The row at the adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // Scrolls, then idles so the holder gets bound. Returns null if the position still has no
        // holder.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Waits until a row of the page's list shows the text; returns that row. */
    static View waitRow(View page, final String text) throws Exception {
        final View[] found = new View[1];
        // The one-element array carries the row out of the lambda, which cannot assign a local
        // variable.
        waitFor("a row with " + text, () -> (found[0] = row(list(page), text)) != null);
        return found[0];
    }

    static View row(RecyclerView list, String text) {
        // Visits positions in order, so the search also scrolls the list.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            View row = row(list, i);
            if (row != null && texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    /** A finger pulling the list of the page down (dy > 0, refresh) or up (dy < 0, load more). */
    static void pull(View page, float dy) {
        View layout = page.findViewById(R.id.smartRefreshLayout);
        int[] p = new int[2];
        int[] l = new int[2];
        page.getLocationInWindow(p);
        layout.getLocationInWindow(l);
        // Centres the gesture on the refresh layout, in coordinates relative to the page.
        float x = l[0] - p[0] + layout.getWidth() / 2f;
        // Starts half a pull before the centre. With dy 300 the finger goes from 150 above the
        // centre to 150 below it.
        float y = l[1] - p[1] + layout.getHeight() / 2f - dy / 2;
        long t = SystemClock.uptimeMillis();
        // Down, five moves 10 ms apart, and up at 60 ms.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** Lets the refresh layout finish its pull (it ends a refresh or load 2 s after it started). */
    static void settle() throws Exception {
        answered();
        // Three seconds covers the 2 s after which the layout ends a refresh or load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int background(View root, int id) {
        // Reads the drawable's source resource id through Robolectric's shadow.
        return shadowOf(root.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** A post published over HTTP as ReleaseActivity sends it (no pictures); its id. */
    static int publish(int userId, String title) throws Exception {
        return post("publishDynamic", null, "userId", "" + userId, "title", title, "text", title + "。",
                "tag", "生活").get("object").getAsInt();
    }

    static void follow(int userId, int friendId) throws Exception {
        post("addMyLike", null, "friendId", "" + friendId, "userId", "" + userId);
    }

    /** What the server shows the user on the first page of a tab (note 3 精选, 2 关注, 1 个人). */
    static JsonObject feed(int userId, String note) throws Exception {
        // Answers with the first page's object, holding head and body.
        return post("getDynamicState", null, "note", note, "userId", "" + userId, "pageNum", "1").getAsJsonObject("object");
    }

    /** The post as the tab shows it to the user, or null. */
    static JsonObject feedPost(int userId, String note, int postId) throws Exception {
        // Matches by homePageRecordId; null when the tab does not show the post.
        for (JsonElement e : feed(userId, note).getAsJsonArray("body")) {
            if (e.getAsJsonObject().get("homePageRecordId").getAsInt() == postId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String name(int userId) {
        // Reads the user's name from the server's account record through a Gson tree.
        return GSON.toJsonTree(server.Accounts.user(userId)).getAsJsonObject().get("userName").getAsString();
    }

    private static List<Integer> ids(JsonObject answer) {
        List<Integer> ids = new ArrayList<>();
        // Takes the userId of every entry in the answer's object body.
        for (JsonElement e : answer.getAsJsonObject("object").getAsJsonArray("body")) {
            ids.add(e.getAsJsonObject().get("userId").getAsInt());
        }
        return ids;
    }

    private static void assertNames(View page, int... users) throws Exception {
        RecyclerView list = list(page);
        // Waits for exactly as many rows as users, then requires each user's name among the texts.
        waitFor("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == users.length);
        String shown = texts(list);
        for (int user : users) {
            assertTrue(shown, shown.contains(name(user)));
        }
    }
}
