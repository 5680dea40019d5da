/*
 * Checks the server's refusals for class membership, deleting posts and comments, and voting,
 * posting forms through AccountsAndFruitTest.post without a cookie and reading replies with the
 * app's beans. Each test first builds its own starting point, such as leaving class 2 or creating
 * a vote with a unique title, so test order and earlier runs do not change the outcome.
 */
package server;

import com.dalsanor.at.Bean.ClassDynamicContent;
import com.dalsanor.at.Bean.ClickStudy;
import com.dalsanor.at.Bean.ReleaseDetailsBean;
import com.dalsanor.at.Bean.VoteBean;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The refusals the class and community jobs rest on, through HTTP as the app sends them (form posts,
 * replies read with the app's beans). Seed: class 2 is founded by user 3; post 1 and its comment 12
 * belong to users 2 and 3; user 1 is a member of class 1.
 */
public class ClassesAndCommunityTest {

    private static final Gson GSON = new Gson();

    @BeforeClass
    public static void start() {
        Main.ensureRunning();
    }

    private static String post(String endpoint, String... kv) throws Exception {
        return AccountsAndFruitTest.post(endpoint, null, kv);
    }

    /**
     * Returns only the success field, "1" for accepted and "0" for refused in these tests.
     */
    private static String success(String endpoint, String... kv) throws Exception {
        return GSON.fromJson(post(endpoint, kv), ClickStudy.class).success;
    }

    @Test
    public void joiningAClassTwiceIsRefused() throws Exception {
        post("exitClass", "state", "2", "classId", "2", "userId", "1"); // out of class 2, whatever ran before
        assertEquals("1", success("applyJoinClass", "classId", "2", "userId", "1"));
        assertEquals("0", success("applyJoinClass", "classId", "2", "userId", "1"));
    }

    @Test
    public void deletingAnothersPostOrCommentIsRefused() throws Exception {
        // User 1 owns neither post 1 nor comment 12, so both deletes must be refused.
        assertEquals("0", success("deleteMyDynamic", "homePageRecordId", "1", "userId", "1"));
        assertEquals("0", success("deleteDiscussOrReply", "note", "1", "userId", "1", "discussId", "12"));
        // A unique text lets the new comment be found among the post's comments.
        String text = "test " + System.nanoTime();
        post("discussInfo", "homePageRecordId", "1", "text", text, "whoIsId", "1");
        ReleaseDetailsBean d = GSON.fromJson(post("getDiscussAndReply", "homePageRecordId", "1", "userId", "1"), ReleaseDetailsBean.class);
        assertEquals(2, d.object.head.userId);
        int mine = 0;
        boolean others = false;
        for (ReleaseDetailsBean.ObjectBean.BodyBean b : d.object.body) {
            if (b.discussDetail.text.equals(text)) mine = b.discussDetail.discussId;
            // Confirms comment 12 is still there after the refused delete.
            others |= b.discussDetail.discussId == 12;
        }
        assertEquals(true, others);
        // User 1 can delete their own comment, so the refusals above rest on ownership.
        assertEquals("1", success("deleteDiscussOrReply", "note", "1", "userId", "1", "discussId", "" + mine));
    }

    @Test
    public void votingTwiceIsRefused() throws Exception {
        // A unique title picks this vote out of the class feed.
        String title = "vote" + System.nanoTime();
        post("classVote", "classId", "2", "userId", "3", "userName", "x", "deadline", "2099-01-01 10:00", "anonymous", "1",
                "voteTitle", title, "voteText", "which?", "optionOne", "A", "optionTwo", "B");
        String stamp = null;
        ClassDynamicContent feed = GSON.fromJson(post("lookClassDynamic", "classId", "2", "userId", "2", "startNum", "1"), ClassDynamicContent.class);
        // The feed entry's timestamp is the handle the detail call takes.
        for (ClassDynamicContent.ObjectBean o : feed.object) if (title.equals(o.title)) stamp = o.timestamp;
        assertNotNull(stamp);
        VoteBean v = GSON.fromJson(post("lookClassDynamicDetail", "userId", "2", "note", "3", "timestamp", stamp), VoteBean.class);
        // nextView is 0 before user 2 votes and 1 after.
        assertEquals("0", v.nextView);
        assertEquals("1", success("userVote", "voteId", "" + v.object.voteId, "selectNum", "1", "userId", "2"));
        // A second vote, even for another option, must be refused.
        assertEquals("0", success("userVote", "voteId", "" + v.object.voteId, "selectNum", "0", "userId", "2"));
        v = GSON.fromJson(post("lookClassDynamicDetail", "userId", "2", "note", "3", "timestamp", stamp), VoteBean.class);
        assertEquals("1", v.nextView);
        // Option 1, the one chosen, has exactly one vote, so the refused second vote was not
        // counted.
        assertEquals("1", v.object.options.get(1).count);
    }
}
