/*
 * Tests deleting, reading, commenting on, replying to and publishing community posts by driving
 * MyCommunityActivity and its detail, release and preview screens. Every check is then repeated
 * against the server's own records. The setup posts and the tab, row and feed helpers come from
 * CommunityJobsTest. The helpers here open a post, wait for a comment row, send comment text and
 * read a post's discussion back. Titles and texts carry the user id, so rows left by other tests
 * or users never match.
 */
package com.dalsanor.at;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.dalsanor.at.Activity.ImagePreviewActivity;
import com.dalsanor.at.Activity.MyCommunityActivity;
import com.dalsanor.at.Activity.ReleaseActivity;
import com.dalsanor.at.Activity.ReleaseDetailsActivity;
import com.dalsanor.at.fragment.AttentionFragment;
import com.dalsanor.at.fragment.PersonalFragment;
import com.dalsanor.at.fragment.SelectedFragment;
import com.foamtrace.photopicker.PhotoPickerActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;

import static com.dalsanor.at.CommunityJobsTest.community;
import static com.dalsanor.at.CommunityJobsTest.feedPost;
import static com.dalsanor.at.CommunityJobsTest.follow;
import static com.dalsanor.at.CommunityJobsTest.list;
import static com.dalsanor.at.CommunityJobsTest.name;
import static com.dalsanor.at.CommunityJobsTest.page;
import static com.dalsanor.at.CommunityJobsTest.publish;
import static com.dalsanor.at.CommunityJobsTest.pull;
import static com.dalsanor.at.CommunityJobsTest.row;
import static com.dalsanor.at.CommunityJobsTest.tab;
import static com.dalsanor.at.CommunityJobsTest.waitRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 35-40: delete my post, read a post with its comments and pictures, comment, reply, delete my comment, publish. */
public class PostJobsTest extends AppTest {

    @Test
    public void deleteMyPost() throws Exception {
        int me = newUser(newPhone(), "123456");
        int kept = publish(me, "留着" + me);
        int gone = publish(me, "删掉" + me);
        MyCommunityActivity community = community(me);
        View personal = tab(community, "个人", PersonalFragment.class);
        click(waitRow(personal, "删掉" + me).findViewById(R.id.tv_del));
        // Waits until the row is gone from the list, then checks that the other row stayed and
        // that the server's feed agrees for both posts.
        waitFor("row removed", () -> row(list(personal), "删掉" + me) == null);
        assertNotNull(row(list(personal), "留着" + me));
        assertNull(feedPost(me, "1", gone));
        assertNotNull(feedPost(me, "1", kept));

        // 动态详情 deletes it too, and closes
        click(row(list(personal), "留着" + me).findViewById(R.id.tv_title));
        ReleaseDetailsActivity detail = (ReleaseDetailsActivity) next(community);
        // Delete is offered only once the detail has loaded and shows it. Pressing it must delete
        // the post and close the screen.
        waitFor("delete offered", () -> detail.findViewById(R.id.tv_del).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.tv_del));
        waitFor("detail closed", finishing(detail));
        assertNull(feedPost(me, "1", kept));
    }

    /** The list offers no delete on another's post, and the server refuses it. */
    @Test
    public void anothersPostIsNotDeleted() throws Exception {
        int author = newUser(newPhone(), "123456");
        int post = publish(author, "别删" + author);
        int me = newUser(newPhone(), "123456");
        View row = waitRow(page(community(me), SelectedFragment.class), "别删" + author);
        // Another user's row hides the delete button.
        assertEquals(View.GONE, row.findViewById(R.id.tv_del).getVisibility());
        JsonObject answer = post("deleteMyDynamic", null, "homePageRecordId", "" + post, "userId", "" + me);
        // Calling the server directly must also be refused (`success` "0") and leave the post in
        // the author's feed.
        assertEquals("0", answer.get("success").getAsString());
        assertNotNull(feedPost(author, "1", post));
    }

    @Test
    public void readAPostItsCommentsAndAPicture() throws Exception {
        int me = newUser(newPhone(), "123456");
        // Following user 2 is what brings that user's post into the 关注 tab.
        follow(me, 2);
        int talker = newUser(newPhone(), "123456");
        // The comment is added to record 1, and the test expects record 1 to be the post titled
        // 春天来了 opened below.
        post("discussInfo", null, "homePageRecordId", "1", "whoIsId", "" + talker, "text", "好看" + talker);
        MyCommunityActivity community = community(me);
        click(waitRow(tab(community, "关注", AttentionFragment.class), "春天来了").findViewById(R.id.tv_title));
        ReleaseDetailsActivity detail = (ReleaseDetailsActivity) next(community);
        View comment = waitComment(detail, "好看" + talker);
        assertTrue(texts(comment).contains(name(talker)));
        assertTrue(texts(detail.findViewById(R.id.ll_item)).contains("今天和妈妈去公园放风筝，看到好多花开了！"));

        // Two pictures in the grid. Tapping the second must open the preview on page 1 of 2, so
        // the tapped position carries over.
        ViewGroup pictures = (ViewGroup) detail.findViewById(R.id.layout_nine_grid);
        assertEquals(2, pictures.getChildCount());
        click(pictures.getChildAt(1));
        ImagePreviewActivity preview = (ImagePreviewActivity) next(detail);
        ViewPager pager = (ViewPager) preview.findViewById(R.id.vp_image_preview);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void comment() throws Exception {
        int author = newUser(newPhone(), "123456");
        int post = publish(author, "评论我" + author);
        int me = newUser(newPhone(), "123456");
        ReleaseDetailsActivity detail = openPost(me, "评论我" + author);
        send(detail, "我也喜欢" + me);
        assertTrue(texts(waitComment(detail, "我也喜欢" + me)).contains(name(me)));
        // The server must record the commenter as `whoIsId`.
        assertEquals(me, comment(post, "我也喜欢" + me).get("whoIsId").getAsInt());
    }

    @Test
    public void replyToAComment() throws Exception {
        int author = newUser(newPhone(), "123456");
        int post = publish(author, "回复我" + author);
        int talker = newUser(newPhone(), "123456");
        post("discussInfo", null, "homePageRecordId", "" + post, "whoIsId", "" + talker, "text", "沙发" + talker);
        int me = newUser(newPhone(), "123456");
        ReleaseDetailsActivity detail = openPost(me, "回复我" + author);
        click(waitComment(detail, "沙发" + talker));
        // Tapping someone's comment switches the input to a reply, named in the hint.
        assertEquals("回复:" + name(talker), ((EditText) detail.findViewById(R.id.et_comment)).getHint().toString());
        send(detail, "同意" + me);
        answered();
        JsonObject reply = null;
        // Finds the reply under the talker's comment. If the talker had several comments, the last
        // one scanned wins.
        for (JsonElement e : discussion(post)) {
            if (e.getAsJsonObject().getAsJsonObject("discussDetail").get("whoIsId").getAsInt() == talker) {
                reply = e.getAsJsonObject().getAsJsonArray("discussReplyList").get(0).getAsJsonObject();
            }
        }
        assertEquals("同意" + me, reply.get("replyText").getAsString());
        assertEquals(me, reply.get("replyPeopleId").getAsInt());
        assertEquals(talker, reply.get("toReplyPeopleId").getAsInt());
        // The reply also shows under that comment in the list once the detail refreshes.
        waitFor("reply shown", () -> texts(waitComment(detail, "沙发" + talker)).contains("同意" + me));
        // Tapping the comment icon returns the input to commenting on the post, so the next send
        // is stored as its own comment.
        click(detail.findViewById(R.id.img_discussNum)); // then a comment on the post itself
        send(detail, "再说一句" + me);
        answered();
        assertNotNull(comment(post, "再说一句" + me));
    }

    @Test
    public void deleteMyComment() throws Exception {
        int author = newUser(newPhone(), "123456");
        int post = publish(author, "删评论" + author);
        int me = newUser(newPhone(), "123456");
        post("discussInfo", null, "homePageRecordId", "" + post, "whoIsId", "" + me, "text", "删我" + me);
        post("discussInfo", null, "homePageRecordId", "" + post, "whoIsId", "" + author, "text", "留我" + author);
        ReleaseDetailsActivity detail = openPost(me, "删评论" + author);
        // Tapping your own comment asks to delete it. Only that comment goes, on screen and on the
        // server, and the author's stays.
        click(waitComment(detail, "删我" + me));
        click(dialog().findViewById(R.id.yes));
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.rv_comment);
        waitFor("comment removed", () -> row(comments, "删我" + me) == null);
        assertNotNull(row(comments, "留我" + author));
        assertNull(comment(post, "删我" + me));
        assertNotNull(comment(post, "留我" + author));
    }

    @Test
    public void publishAPost() throws Exception {
        int me = newUser(newPhone(), "123456");
        MyCommunityActivity community = community(me);
        click(community.findViewById(R.id.img_release));
        ReleaseActivity release = (ReleaseActivity) next(community);
        ((EditText) release.findViewById(R.id.et_title)).setText("我的小猫" + me);
        ((EditText) release.findViewById(R.id.et_text)).setText("它今天学会了握手。");
        ((EditText) release.findViewById(R.id.et_tag)).setText("生活");
        GridView grid = (GridView) release.findViewById(R.id.gridView);
        // The first grid cell opens the photo picker for a result. The test answers it with one
        // picture from the server's files.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(release).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(new File(server.Server.dir(), "img/cat.png").getAbsolutePath());
        shadowOf(release).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPickerActivity.EXTRA_RESULT, picked));
        // After one picture is picked, the grid holds two items.
        assertEquals(2, grid.getAdapter().getCount());
        click(release.findViewById(R.id.ll_class));
        // The post is published once the release screen finishes.
        waitFor("published", release::isFinishing);

        // Reads the first entry of the user's feed as the new post and checks title, text, tag and
        // one image.
        JsonObject held = CommunityJobsTest.feed(me, "1").getAsJsonArray("body").get(0).getAsJsonObject();
        assertEquals("我的小猫" + me, held.get("theme").getAsString());
        assertEquals("它今天学会了握手。", held.get("text").getAsString());
        assertEquals("生活", held.get("tag").getAsString());
        assertEquals(1, held.getAsJsonArray("imgUrl").size());
        View selected = page(community, SelectedFragment.class);
        // Pulls to refresh, so the new post shows in both the 精选 and 个人 lists.
        pull(selected, 300);
        waitRow(selected, "我的小猫" + me);
        View personal = tab(community, "个人", PersonalFragment.class);
        pull(personal, 300);
        waitRow(personal, "我的小猫" + me);
    }

    // ---- shared steps ----

    /** Opens the post from its row in the 精选 tab. */
    private static ReleaseDetailsActivity openPost(int userId, String title) throws Exception {
        MyCommunityActivity community = community(userId);
        click(waitRow(page(community, SelectedFragment.class), title).findViewById(R.id.tv_title));
        return (ReleaseDetailsActivity) next(community);
    }

    private static View waitComment(ReleaseDetailsActivity detail, String text) throws Exception {
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.rv_comment);
        View[] found = new View[1];
        // The assignment inside the lambda hands the found row out through the array, since a
        // lambda can only capture final locals.
        waitFor("a comment " + text, () -> (found[0] = row(comments, text)) != null);
        return found[0];
    }

    private static void send(ReleaseDetailsActivity detail, String text) {
        ((EditText) detail.findViewById(R.id.et_comment)).setText(text);
        click(detail.findViewById(R.id.bt_send));
    }

    private static Iterable<JsonElement> discussion(int post) throws Exception {
        // Reads the post's comments with their reply lists, as user 0.
        return post("getDiscussAndReply", null, "homePageRecordId", "" + post, "userId", "0")
                .getAsJsonObject("object").getAsJsonArray("body");
    }

    /** The comment on the post with that text as the server holds it, or null. */
    private static JsonObject comment(int post, String text) throws Exception {
        for (JsonElement e : discussion(post)) {
            JsonObject detail = e.getAsJsonObject().getAsJsonObject("discussDetail");
            // Matches the exact text and returns the comment's `discussDetail`. Null means none,
            // so the same helper checks both presence and deletion.
            if (detail.get("text").getAsString().equals(text)) {
                return detail;
            }
        }
        return null;
    }
}
