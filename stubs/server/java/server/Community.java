package server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Community part of the server replacement (stands in for the app's unreachable server): posts, likes,
 * follows, comments and replies, and the messages they leave for the post owner. State is seeded from
 * stubs/server/community.json; every answer is computed from it. Reply shapes follow the app's beans
 * (SelectedFragmentBean, ReleaseDetailsBean, NewsBean, MyMessageBean, MyFollowBean, ClickStudy).
 */
public class Community {

    static class Post {
        int id;
        int userId;
        String theme;
        String text;
        String tag;
        String time;
        int looked;
        int forward;
        List<String> imgUrl = new ArrayList<String>();
        Set<Integer> likes = new LinkedHashSet<Integer>();
    }

    static class Reply {
        int discussReplyId;
        int replyPeopleId;
        int toReplyPeopleId;
        String replyText;
        String time;
    }

    static class Comment {
        int discussId;
        int postId;
        int whoIsId;
        String text;
        String time;
        List<Reply> replies = new ArrayList<Reply>();
    }

    /** Something another user did to me: thumbUp, discuss, reply (on a post) or follow. */
    static class Msg {
        int toUser;
        int fromUser;
        int postId;
        String type;
        String text;
        String createDate;
        boolean seen;
    }

    static class Seed {
        Map<Integer, Set<Integer>> follows;
        List<Post> posts;
        List<Comment> comments;
        List<Msg> messages;
    }

    static final int PAGE = 10;
    /** Who follows whom: user id -> ids that user follows. */
    public static Map<Integer, Set<Integer>> follows;
    static List<Post> posts;
    static List<Comment> comments;
    static List<Msg> messages;
    private static int seq;

    public static void init() {
        Seed s = Server.seed("community.json", new TypeToken<Seed>() { }.getType());
        follows = s.follows;
        posts = s.posts;
        comments = s.comments;
        messages = s.messages;
        for (Post p : posts) {
            for (int i = 0; i < p.imgUrl.size(); i++) p.imgUrl.set(i, Server.IMG + p.imgUrl.get(i));
            seq = Math.max(seq, p.id);
        }
        for (Comment c : comments) {
            seq = Math.max(seq, c.discussId);
            for (Reply x : c.replies) seq = Math.max(seq, x.discussReplyId);
        }
        routes();
    }

    // ---- helpers shared with Classes ----

    public static String name(int id) {
        Accounts.User u = Accounts.user(id);
        return u == null ? "用户" + id : u.userName;
    }

    public static String img(int id) {
        Accounts.User u = Accounts.user(id);
        return u == null ? Server.IMG + "avatar.png" : u.userImg;
    }

    public static boolean follows(int a, int b) {
        Set<Integer> s = follows.get(a);
        return s != null && s.contains(b);
    }

    /** "1" friends (both follow), "2" I follow them, "3" I don't. */
    public static String relation(int me, int other) {
        return follows(me, other) ? (follows(other, me) ? "1" : "2") : "3";
    }

    static <T> List<T> page(List<T> all, int pageNum) {
        int from = Math.max(0, pageNum - 1) * PAGE;
        return new ArrayList<T>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
    }

    static Post post(int id) {
        for (Post p : posts) if (p.id == id) return p;
        return null;
    }

    static Comment comment(int id) {
        for (Comment c : comments) if (c.discussId == id) return c;
        return null;
    }

    static int discussCount(int postId) {
        int n = 0;
        for (Comment c : comments) if (c.postId == postId) n++;
        return n;
    }

    static void message(int to, int from, String type, int postId, String text) {
        if (to == from) return;
        Msg m = new Msg();
        m.toUser = to;
        m.fromUser = from;
        m.type = type;
        m.postId = postId;
        m.text = text;
        m.createDate = Server.now();
        messages.add(m);
    }

    /** Takes back what an undone like or follow left. */
    static void unmessage(int to, int from, String type, int postId) {
        for (Iterator<Msg> it = messages.iterator(); it.hasNext(); ) {
            Msg m = it.next();
            if (m.toUser == to && m.fromUser == from && m.type.equals(type) && m.postId == postId) it.remove();
        }
    }

    /** A post as the feed and detail beans read it. */
    static Map<String, Object> view(Post p, int me) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("homePageRecordId", p.id);
        m.put("userId", p.userId);
        m.put("noteName", name(p.userId));
        m.put("userImg", img(p.userId));
        m.put("theme", p.theme);
        m.put("text", p.text);
        m.put("tag", p.tag);
        m.put("imgUrl", p.imgUrl);
        m.put("time", p.time);
        m.put("lookedNum", "" + p.looked);
        m.put("forwardNum", "" + p.forward);
        m.put("thumbUpNum", "" + p.likes.size());
        m.put("discussNum", "" + discussCount(p.id));
        m.put("isLike", p.likes.contains(me) ? 1 : 0);
        // feed relation: 2 = my own post, 1 = I follow the author, 0 = I don't
        m.put("relation", p.userId == me ? 2 : follows(me, p.userId) ? 1 : 0);
        return m;
    }

    static Map<String, Object> head(int me) {
        int discuss = 0, likes = 0, forward = 0, unseen = 0;
        String msgImg = null;
        for (Post p : posts) {
            if (p.userId != me) continue;
            discuss += discussCount(p.id);
            likes += p.likes.size();
            forward += p.forward;
        }
        for (Msg m : messages) {
            if (m.toUser == me && !m.seen) {
                unseen++;
                msgImg = img(m.fromUser);
            }
        }
        Map<String, Object> h = new LinkedHashMap<String, Object>();
        h.put("userId", me);
        h.put("userName", name(me));
        h.put("userImg", img(me));
        h.put("discussNum", discuss);
        h.put("thumbUpNum", likes);
        h.put("forwardNum", forward);
        h.put("messageCount", unseen);
        h.put("msgImg", msgImg);
        return h;
    }

    static Map<String, Object> headBody(Object head, Object body) {
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        o.put("head", head);
        o.put("body", body);
        return o;
    }

    static Map<String, Object> user(int id, int me) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        Accounts.User u = Accounts.user(id);
        m.put("userId", id);
        m.put("userName", name(id));
        m.put("userImg", img(id));
        m.put("relation", relation(me, id));
        if (u != null) {
            m.put("introduction", u.introduction);
            m.put("userAdress", u.userAdress);
            m.put("userSex", u.userSex);
            m.put("birthDay", u.birthDay);
            if (u.birthDay != null && u.birthDay.length() >= 4) {
                int age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(u.birthDay.substring(0, 4));
                m.put("userAge", "" + age);
            }
        }
        return m;
    }

    private static void routes() {
        Server.route("publishDynamic", new Server.Handler() {
            public Object handle(Server.Req r) {
                Post p = new Post();
                p.id = ++seq;
                p.userId = r.i("userId");
                p.theme = r.p("title");
                p.text = r.p("text");
                p.tag = r.p("tag");
                p.time = Server.now();
                for (byte[] f : Classes.files(r, "imageFile")) p.imgUrl.add(Server.saveImage(f));
                posts.add(p);
                return Server.ok(p.id);
            }
        });
        Server.route("getDynamicState", new Server.Handler() {
            public Object handle(Server.Req r) {
                int me = r.i("userId");
                String note = r.p("note");
                List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
                for (int i = posts.size() - 1; i >= 0; i--) {
                    Post p = posts.get(i);
                    if ("3".equals(note) || "1".equals(note) && p.userId == me || "2".equals(note) && follows(me, p.userId)) {
                        all.add(view(p, me));
                    }
                }
                return Server.ok(headBody(head(me), page(all, r.i("pageNum"))));
            }
        });
        Server.route("clickThumbUp", new Server.Handler() {
            public Object handle(Server.Req r) {
                Post p = post(r.i("homePageRecordId"));
                int me = r.i("userId");
                if (p == null) return Server.fail("动态不存在");
                if (p.likes.remove(me)) {
                    unmessage(p.userId, me, "thumbUp", p.id);
                } else {
                    p.likes.add(me);
                    message(p.userId, me, "thumbUp", p.id, "");
                }
                return Server.ok(p.likes.contains(me) ? 1 : 0);
            }
        });
        Server.route("addMyLike", new Server.Handler() {
            public Object handle(Server.Req r) {
                int me = r.i("userId");
                int friend = r.i("friendId");
                if (me == friend) return Server.fail("不能关注自己");
                Set<Integer> s = follows.get(me);
                if (s == null) follows.put(me, s = new LinkedHashSet<Integer>());
                if (s.remove(friend)) {
                    unmessage(friend, me, "follow", 0);
                } else {
                    s.add(friend);
                    message(friend, me, "follow", 0, "关注了你");
                }
                return Server.ok(relation(me, friend));
            }
        });
        Server.route("deleteMyDynamic", new Server.Handler() {
            public Object handle(Server.Req r) {
                Post p = post(r.i("homePageRecordId"));
                if (p == null || p.userId != r.i("userId")) return Server.fail("只能删除自己的动态");
                posts.remove(p);
                for (Iterator<Comment> it = comments.iterator(); it.hasNext(); ) {
                    if (it.next().postId == p.id) it.remove();
                }
                return Server.ok(p.id);
            }
        });
        Server.route("getDiscussAndReply", new Server.Handler() {
            public Object handle(Server.Req r) {
                Post p = post(r.i("homePageRecordId"));
                int me = r.i("userId");
                if (p == null) return Server.fail("动态不存在");
                p.looked++;
                Map<String, Object> head = view(p, me);
                head.put("isRead", "已读");
                List<Map<String, Object>> body = new ArrayList<Map<String, Object>>();
                for (Comment c : comments) {
                    if (c.postId != p.id) continue;
                    Map<String, Object> d = new LinkedHashMap<String, Object>();
                    d.put("discussId", c.discussId);
                    d.put("homePageRecordId", p.id);
                    d.put("whoIsId", c.whoIsId);
                    d.put("userName", name(c.whoIsId));
                    d.put("userImg", img(c.whoIsId));
                    d.put("text", c.text);
                    d.put("time", c.time);
                    List<Map<String, Object>> replies = new ArrayList<Map<String, Object>>();
                    for (Reply x : c.replies) {
                        Map<String, Object> y = new LinkedHashMap<String, Object>();
                        y.put("discussReplyId", x.discussReplyId);
                        y.put("discussId", c.discussId);
                        y.put("replyPeopleId", x.replyPeopleId);
                        y.put("replyPeopleName", name(x.replyPeopleId));
                        y.put("toReplyPeopleId", x.toReplyPeopleId);
                        y.put("toReplyPeopleName", name(x.toReplyPeopleId));
                        y.put("replyText", x.replyText);
                        y.put("time", x.time);
                        replies.add(y);
                    }
                    Map<String, Object> b = new LinkedHashMap<String, Object>();
                    b.put("discussDetail", d);
                    b.put("discussReplyList", replies);
                    body.add(b);
                }
                return Server.ok(headBody(head, body));
            }
        });
        Server.route("discussInfo", new Server.Handler() {
            public Object handle(Server.Req r) {
                Post p = post(r.i("homePageRecordId"));
                if (p == null) return Server.fail("动态不存在");
                Comment c = new Comment();
                c.discussId = ++seq;
                c.postId = p.id;
                c.whoIsId = r.i("whoIsId");
                c.text = r.p("text");
                c.time = Server.now();
                comments.add(c);
                message(p.userId, c.whoIsId, "discuss", p.id, c.text);
                return Server.ok(c.discussId);
            }
        });
        Server.route("discussReply", new Server.Handler() {
            public Object handle(Server.Req r) {
                Comment c = comment(r.i("discussId"));
                if (c == null) return Server.fail("评论不存在");
                Reply x = new Reply();
                x.discussReplyId = ++seq;
                x.replyPeopleId = r.i("replyPeopleId");
                x.toReplyPeopleId = r.i("toReplyPeopleId");
                x.replyText = r.p("replyText");
                x.time = Server.now();
                c.replies.add(x);
                message(x.toReplyPeopleId, x.replyPeopleId, "reply", c.postId, x.replyText);
                return Server.ok(x.discussReplyId);
            }
        });
        Server.route("deleteDiscussOrReply", new Server.Handler() {
            public Object handle(Server.Req r) {
                int me = r.i("userId");
                int id = r.i("discussId");
                if ("1".equals(r.p("note"))) {
                    Comment c = comment(id);
                    if (c == null || c.whoIsId != me) return Server.fail("只能删除自己的评论");
                    comments.remove(c);
                    return Server.ok(id);
                }
                for (Comment c : comments) {
                    for (Reply x : c.replies) {
                        if (x.discussReplyId == id && x.replyPeopleId == me) {
                            c.replies.remove(x);
                            return Server.ok(id);
                        }
                    }
                }
                return Server.fail("只能删除自己的回复");
            }
        });
        Server.route("newMessage", new Server.Handler() {
            public Object handle(Server.Req r) {
                int me = r.i("userId");
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Msg m = messages.get(i);
                    if (m.toUser != me) continue;
                    m.seen = true;
                    Post p = post(m.postId);
                    Map<String, Object> o = new LinkedHashMap<String, Object>();
                    o.put("userId", "" + m.fromUser);
                    o.put("friendId", "" + m.fromUser);
                    o.put("userName", name(m.fromUser));
                    o.put("userImg", img(m.fromUser));
                    o.put("msgType", m.type);
                    o.put("inputText", m.text);
                    o.put("createDate", m.createDate);
                    o.put("homePageRecordId", "" + m.postId);
                    o.put("text", p == null ? "" : p.theme);
                    o.put("imgUrl", p == null || p.imgUrl.isEmpty() ? null : p.imgUrl.get(0));
                    list.add(o);
                }
                return Server.ok(list);
            }
        });
        Server.route("myMessage", new Server.Handler() {
            public Object handle(Server.Req r) {
                int me = r.i("userId");
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Msg m = messages.get(i);
                    if (m.toUser != me) continue;
                    Map<String, Object> o = new LinkedHashMap<String, Object>();
                    o.put("userMsgId", "" + (i + 1));
                    o.put("msgType", m.type.equals("follow") ? "1" : m.type.equals("discuss") ? "2" : m.type.equals("reply") ? "3" : "6");
                    o.put("userId", "" + m.fromUser);
                    o.put("userName", name(m.fromUser));
                    o.put("friendId", "" + me);
                    o.put("createDate", m.createDate.substring(5, 10));
                    o.put("introduction", m.type.equals("thumbUp") ? name(m.fromUser) + "给你点赞了" : m.text);
                    list.add(o);
                }
                return Server.ok(page(list, Math.max(1, r.i("pageNum"))));
            }
        });
        Server.route("myAttention", new Server.Handler() {
            public Object handle(Server.Req r) {
                int me = r.i("userId");
                String type = r.p("likeType");
                Set<Integer> ids = new LinkedHashSet<Integer>();
                for (Integer u : follows.keySet()) if (follows(u, me)) ids.add(u);
                if (follows.get(me) != null) ids.addAll(follows.get(me));
                int likes = 0, fans = 0, friends = 0;
                List<Map<String, Object>> body = new ArrayList<Map<String, Object>>();
                for (int id : ids) {
                    boolean like = follows(me, id), fan = follows(id, me);
                    if (like) likes++;
                    if (fan) fans++;
                    if (like && fan) friends++;
                    if ("like".equals(type) && like || "fans".equals(type) && fan || "friend".equals(type) && like && fan) {
                        body.add(user(id, me));
                    }
                }
                Map<String, Object> head = new LinkedHashMap<String, Object>();
                head.put("likeCount", likes);
                head.put("fansCount", fans);
                head.put("friendCount", friends);
                return Server.ok(headBody(head, page(body, r.i("pageNum"))));
            }
        });
    }
}
