/*
 * Holds schools, classes and the class feed in static collections seeded from classes.json, then
 * registers the class routes. New class ids and feed item ids come from one shared counter, seq,
 * which starts at the largest id in the seed. Each new feed item gets a millisecond timestamp that
 * is forced to be strictly greater than the last one, and lookClassDynamicDetail finds an item by
 * its note and that timestamp. A vote stores either an option index or -1 with the user's own
 * text; a user who has voted, or whose vote is past its deadline, gets the results (nextView "1").
 * createClass also adds the school to the city, district and stage tree, reading the city and
 * district from the last two words of the address.
 */
package server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Classes part of the server replacement (stands in for the app's unreachable server): schools per
 * city / district / stage, classes and their members, and each class's feed of homework, notices and
 * votes. State is seeded from stubs/server/classes.json; courses and checkpoints come from the learning
 * seed (Learning). Reply shapes follow the app's beans (MyClassContent, ClassSearchContent, ClassMember,
 * ClassDynamicContent, CoursesChapterBean, CheckPointBean, CheckPointPomeBean, VoteBean).
 */
public class Classes {

    static class Clazz {
        int classId;
        int founderId;
        int vipClassCode;
        long classCode;
        String className;
        String classMotto;
        String imageUrl;
        String schoolName;
        String studyStage;
        String schoolAddress;
        String createDate;
        List<Integer> members = new ArrayList<Integer>(); // founder first
    }

    static class Vote {
        int userId;
        int option; // index into options, -1 = own text
        String text;
    }

    /** One entry of a class feed: note "1" homework, "2" notice, "3" vote. */
    static class Item {
        int id;
        int classId;
        int userId;
        int chapterId;
        int checkPointId;
        String note;
        String title;
        String textContent;
        String imgUrl;
        String deadline;
        String createDate;
        String timestamp;
        String coursesType;
        String subject;
        String lesson;
        String chapter;
        String anonymous;
        List<String> options = new ArrayList<String>();
        List<Vote> votes = new ArrayList<Vote>();
    }

    static class Seed {
        Map<String, Map<String, Map<String, List<String>>>> schools; // city -> district -> state -> names
        List<Clazz> classes;
        List<Item> feed;
    }

    static Map<String, Map<String, Map<String, List<String>>>> schools;
    static List<Clazz> classes;
    static List<Item> feed;
    private static int seq;
    private static long lastStamp;

    public static void init() {
        Seed s = Server.seed("classes.json", new TypeToken<Seed>() { }.getType());
        schools = s.schools;
        classes = s.classes;
        feed = s.feed;
        for (Clazz c : classes) {
            c.imageUrl = Server.IMG + c.imageUrl;
            seq = Math.max(seq, c.classId);
        }
        for (Item i : feed) {
            if (i.imgUrl != null) i.imgUrl = Server.IMG + i.imgUrl;
            seq = Math.max(seq, i.id);
        }
        routes();
    }

    /**
     * The upload parts sent under one name. Server.Req keeps one file per part name; parts repeated
     * under the same name are read as name, name#2, name#3... once the core stores them that way.
     */
    static List<byte[]> files(Server.Req r, String name) {
        List<byte[]> out = new ArrayList<byte[]>();
        for (int n = 1; ; n++) {
            byte[] f = r.file(n == 1 ? name : name + "#" + n);
            if (f == null) return out;
            if (f.length > 0) out.add(f);
        }
    }

    static Clazz clazz(int id) {
        for (Clazz c : classes) if (c.classId == id) return c;
        return null;
    }

    static Map<String, Object> view(Clazz c, int me) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("classId", c.classId);
        m.put("className", c.className);
        m.put("founderId", c.founderId);
        m.put("createDate", c.createDate);
        m.put("studyStage", c.studyStage);
        m.put("schoolName", c.schoolName);
        m.put("schoolAddress", c.schoolAddress);
        m.put("imageUrl", c.imageUrl);
        m.put("classMotto", c.classMotto);
        m.put("vipClassCode", c.vipClassCode);
        m.put("classCode", c.classCode);
        m.put("joinState", c.members.contains(me) ? "0" : "1");
        return m;
    }

    static List<Map<String, Object>> views(List<Clazz> list, int me) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Clazz c : list) out.add(view(c, me));
        return out;
    }

    static Item item(Server.Req r, String note) {
        Item i = new Item();
        i.id = ++seq;
        i.classId = r.i("classId");
        i.userId = r.i("userId");
        i.note = note;
        i.createDate = Server.now();
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        i.timestamp = "" + lastStamp;
        feed.add(i);
        return i;
    }

    static Map<String, Object> view(Item i) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("postedInfoId", "" + i.id);
        m.put("classId", i.classId);
        m.put("note", i.note);
        m.put("userId", "" + i.userId);
        m.put("userName", Community.name(i.userId));
        m.put("userImg", Community.img(i.userId));
        m.put("title", i.title);
        m.put("textContent", i.textContent);
        m.put("imgUrl", i.imgUrl);
        m.put("deadline", i.deadline);
        m.put("createDate", i.createDate);
        m.put("timestamp", i.timestamp);
        m.put("coursesType", i.coursesType);
        m.put("subject", i.subject);
        m.put("lesson", i.lesson);
        m.put("chapter", i.chapter);
        m.put("chapterId", i.chapterId);
        m.put("checkPointId", i.checkPointId);
        return m;
    }

    /** Chapters of a course in grade order (Learning.PoemChapter or Learning.LessonChapter). */
    static List<Object> chapters(String course) {
        List<Object> out = new ArrayList<Object>();
        if ("poem".equals(course)) {
            for (Learning.PoemGrade g : Learning.poemGrades()) out.addAll(g.chapters);
        } else {
            for (Learning.LessonGrade g : Learning.lessonGrades()) if (g.lessonType.equals(course)) out.addAll(g.chapters);
        }
        return out;
    }

    /** The n-th (1-based) chapter of a course, as the homework screen numbers them, or null. */
    static Object chapter(String course, int n) {
        List<Object> all = chapters(course);
        return n >= 1 && n <= all.size() ? all.get(n - 1) : null;
    }

    static boolean expired(Item i) {
        return i.deadline != null && Server.now().substring(0, 16).compareTo(i.deadline) > 0;
    }

    static Vote voteOf(Item i, int userId) {
        for (Vote v : i.votes) if (v.userId == userId) return v;
        return null;
    }

    static Map<String, Object> voter(Vote v) {
        Map<String, Object> u = new LinkedHashMap<String, Object>();
        u.put("userName", Community.name(v.userId));
        u.put("userImg", Community.img(v.userId));
        u.put("userText", v.text);
        return u;
    }

    /** VoteBean.object: options with counts; otherOptions: one text row to fill in, or one per text answer. */
    static Map<String, Object> vote(Item i, boolean results) {
        List<Map<String, Object>> options = new ArrayList<Map<String, Object>>();
        for (int k = 0; k < i.options.size(); k++) {
            List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
            for (Vote v : i.votes) if (v.option == k) users.add(voter(v));
            Map<String, Object> o = new LinkedHashMap<String, Object>();
            o.put("index", "" + k);
            o.put("optionValue", i.options.get(k));
            o.put("count", "" + users.size());
            o.put("optionType", "1");
            o.put("userList", users);
            options.add(o);
        }
        List<Map<String, Object>> texts = new ArrayList<Map<String, Object>>();
        for (Vote v : i.votes) if (v.option < 0) texts.add(voter(v));
        List<Map<String, Object>> others = new ArrayList<Map<String, Object>>();
        for (int k = 0; k < (results ? texts.size() : 1); k++) {
            Map<String, Object> o = new LinkedHashMap<String, Object>();
            o.put("index", "" + i.options.size());
            o.put("optionType", "2");
            o.put("count", "" + texts.size());
            o.put("userList", texts);
            others.add(o);
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("classId", i.classId);
        m.put("voteId", i.id);
        m.put("voteTitle", i.title);
        m.put("voteText", i.textContent);
        m.put("deadline", i.deadline);
        m.put("createDate", i.createDate);
        m.put("userId", "" + i.userId);
        m.put("userName", Community.name(i.userId));
        m.put("userImg", Community.img(i.userId));
        m.put("timestamp", i.timestamp);
        m.put("options", options);
        m.put("otherOptions", others);
        return m;
    }

    private static void routes() {
        Server.route("createClass", new Server.Handler() {
            public Object handle(Server.Req r) {
                Clazz c = new Clazz();
                c.classId = ++seq;
                c.founderId = r.i("founderId");
                c.classCode = 100000 + c.classId;
                c.vipClassCode = c.classId;
                c.className = r.p("className");
                c.classMotto = r.p("classMotto");
                c.schoolName = r.p("schoolName");
                c.studyStage = r.p("studyStage");
                c.schoolAddress = r.p("schoolAddress");
                c.createDate = Server.now();
                byte[] badge = r.file("imageFile");
                c.imageUrl = badge != null && badge.length > 0 ? Server.saveImage(badge) : Server.IMG + "class_badge.png";
                c.members.add(c.founderId);
                classes.add(c);
                addSchool(c);
                return Server.ok(c.classId);
            }
        });
        Server.route("myClass", new Server.Handler() {
            public Object handle(Server.Req r) {
                int me = r.i("userId");
                List<Clazz> create = new ArrayList<Clazz>(), join = new ArrayList<Clazz>();
                for (Clazz c : classes) {
                    if (c.founderId == me) create.add(c);
                    else if (c.members.contains(me)) join.add(c);
                }
                Map<String, Object> o = new LinkedHashMap<String, Object>();
                o.put("create", views(create, me));
                o.put("join", views(join, me));
                return Server.ok(o);
            }
        });
        Server.route("querySchoolByCounty", new Server.Handler() {
            public Object handle(Server.Req r) {
                List<String> out = new ArrayList<String>();
                Map<String, Map<String, List<String>>> city = schools.get(r.p("cityName"));
                Map<String, List<String>> county = city == null ? null : city.get(r.p("countyName"));
                if (county != null && county.get(r.p("state")) != null) out.addAll(county.get(r.p("state")));
                return Server.ok(out);
            }
        });
        Server.route("hotClass", new Server.Handler() {
            public Object handle(Server.Req r) {
                List<Clazz> hot = new ArrayList<Clazz>(classes);
                Collections.sort(hot, new Comparator<Clazz>() {
                    public int compare(Clazz a, Clazz b) {
                        return b.members.size() - a.members.size();
                    }
                });
                return Server.ok(views(hot.subList(0, Math.min(10, hot.size())), r.i("userId")));
            }
        });
        Server.route("queryClassOrSchool", new Server.Handler() {
            public Object handle(Server.Req r) {
                String q = r.p("classInfo") == null ? "" : r.p("classInfo").trim();
                List<Clazz> found = new ArrayList<Clazz>();
                for (Clazz c : classes) {
                    if (!q.isEmpty() && (c.className.contains(q) || c.schoolName.contains(q)
                            || q.equals("" + c.classCode) || q.equals("" + c.vipClassCode))) found.add(c);
                }
                return found.isEmpty() ? Server.fail("无此班级") : Server.ok(views(found, r.i("userId")));
            }
        });
        Server.route("applyJoinClass", new Server.Handler() {
            public Object handle(Server.Req r) {
                Clazz c = clazz(r.i("classId"));
                int me = r.i("userId");
                if (c == null) return Server.fail("班级不存在");
                if (c.members.contains(me)) return Server.fail("已加入该班级");
                c.members.add(me);
                return Server.ok(c.classId);
            }
        });
        Server.route("classDetails", new Server.Handler() {
            public Object handle(Server.Req r) {
                Clazz c = clazz(r.i("classId"));
                int me = r.i("userId");
                if (c == null) return Server.fail("班级不存在");
                List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
                for (int id : c.members) {
                    Map<String, Object> m = Community.user(id, me);
                    // member lists read "0" as not followed
                    String rel = Community.follows(me, id) ? (String) m.get("relation") : "0";
                    m.put("relation", rel);
                    m.put("isFriend", rel);
                    out.add(m);
                }
                return Server.ok(out);
            }
        });
        Server.route("uploadClassImg", new Server.Handler() {
            public Object handle(Server.Req r) {
                Clazz c = clazz(r.i("classId"));
                byte[] f = r.file("imageFile");
                if (c == null || c.founderId != r.i("userId")) return Server.fail("只有班主任能修改");
                if (f == null || f.length == 0) return Server.fail("没有图片");
                c.imageUrl = Server.saveImage(f);
                return Server.ok(c.imageUrl);
            }
        });
        Server.route("amendClassInfo", new Server.Handler() {
            public Object handle(Server.Req r) {
                Clazz c = clazz(r.i("classId"));
                if (c == null || c.founderId != r.i("userId")) return Server.fail("只有班主任能修改");
                c.classMotto = r.p("classMotto");
                return Server.ok(c.classMotto);
            }
        });
        Server.route("exitClass", new Server.Handler() {
            public Object handle(Server.Req r) {
                Clazz c = clazz(r.i("classId"));
                Integer me = r.i("userId");
                if (c == null || !c.members.contains(me)) return Server.fail("不在该班级");
                if ("1".equals(r.p("state")) && c.founderId == me) {
                    classes.remove(c);
                    for (Iterator<Item> it = feed.iterator(); it.hasNext(); ) {
                        if (it.next().classId == c.classId) it.remove();
                    }
                } else if ("2".equals(r.p("state")) && c.founderId != me) {
                    c.members.remove(me);
                } else {
                    return Server.fail("班主任只能注销班级");
                }
                return Server.ok(c.classId);
            }
        });
        Server.route("lookClassDynamic", new Server.Handler() {
            public Object handle(Server.Req r) {
                int classId = r.i("classId");
                if (clazz(classId) == null) return Server.fail("班级不存在");
                List<Item> all = new ArrayList<Item>();
                for (Item i : feed) if (i.classId == classId) all.add(i);
                // page 1 = the newest ten, older pages before them; each page oldest first
                int page = Math.max(1, r.i("startNum"));
                int to = Math.max(0, all.size() - (page - 1) * 10);
                List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
                for (Item i : all.subList(Math.max(0, to - 10), to)) {
                    Map<String, Object> m = view(i);
                    m.put("startNum", page);
                    out.add(m);
                }
                return Server.ok(out);
            }
        });
        Server.route("addClassAnnouncement", new Server.Handler() {
            public Object handle(Server.Req r) {
                if (clazz(r.i("classId")) == null) return Server.fail("班级不存在");
                Item i = item(r, "2");
                i.title = r.p("announcementTitle");
                i.textContent = r.p("announcementText");
                byte[] f = r.file("imageFile");
                if (f != null && f.length > 0) i.imgUrl = Server.saveImage(f);
                return Server.ok(i.id);
            }
        });
        Server.route("coursesChapter", new Server.Handler() {
            public Object handle(Server.Req r) {
                String[][] courses = {{"诗词", "poem"}, {"算数", "math"}, {"英语", "english"}};
                List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
                for (String[] c : courses) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("coursesName", c[0]);
                    m.put("type", c[1]);
                    m.put("count", chapters(c[1]).size());
                    out.add(m);
                }
                return Server.ok(out);
            }
        });
        Server.route("checkpoint", new Server.Handler() {
            public Object handle(Server.Req r) {
                Object ch = chapter(r.p("courses"), r.i("chapterId"));
                List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
                if (ch instanceof Learning.PoemChapter) {
                    for (Learning.Poem p : ((Learning.PoemChapter) ch).poems) {
                        Map<String, Object> m = new LinkedHashMap<String, Object>();
                        m.put("lessonTitle", p.poemName.replace(" ", ""));
                        m.put("poemId", "" + p.id);
                        out.add(m);
                    }
                } else if (ch instanceof Learning.LessonChapter) {
                    Learning.LessonChapter lc = (Learning.LessonChapter) ch;
                    for (Learning.Lesson l : lc.lessons) {
                        // the study lesson "N", then its test "Np" (the feed opens a test when lesson has a "p")
                        for (int t = 0; t < 2; t++) {
                            Map<String, Object> m = new LinkedHashMap<String, Object>();
                            m.put("lesson", t == 0 ? l.lesson : l.lesson + "p");
                            m.put("chapter", lc.chapter);
                            m.put("lessonTitle", (t == 0 ? l.description : l.descriptionW).replace(" ", ""));
                            m.put("subject", l.subject);
                            out.add(m);
                        }
                    }
                }
                return Server.ok(out);
            }
        });
        Server.route("postedClassWork", new Server.Handler() {
            public Object handle(Server.Req r) {
                String course = r.p("coursesType");
                Object ch = chapter(course, r.i("chapterId"));
                if (clazz(r.i("classId")) == null || ch == null) return Server.fail("班级或章节不存在");
                Item i = item(r, "1");
                String[] href = r.p("hrefText").split(" ");
                i.title = href[0] + "作业";
                i.textContent = r.p("hrefText");
                i.deadline = r.p("deadline");
                i.coursesType = course;
                if (ch instanceof Learning.PoemChapter) {
                    i.chapterId = ((Learning.PoemChapter) ch).chapterId;
                    i.chapter = ((Learning.PoemChapter) ch).chapter;
                    i.checkPointId = r.i("checkPointId");
                } else {
                    i.chapterId = ((Learning.LessonChapter) ch).chapterId;
                    i.chapter = ((Learning.LessonChapter) ch).chapter;
                    i.subject = r.p("subject");
                    i.lesson = r.p("lesson");
                }
                return Server.ok(i.id);
            }
        });
        Server.route("classVote", new Server.Handler() {
            public Object handle(Server.Req r) {
                if (clazz(r.i("classId")) == null) return Server.fail("班级不存在");
                Item i = item(r, "3");
                i.title = r.p("voteTitle");
                i.textContent = r.p("voteText");
                i.deadline = r.p("deadline");
                i.anonymous = r.p("anonymous");
                for (String k : new String[]{"One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight"}) {
                    if (r.p("option" + k) != null) i.options.add(r.p("option" + k));
                }
                return Server.ok(i.id);
            }
        });
        Server.route("lookClassDynamicDetail", new Server.Handler() {
            public Object handle(Server.Req r) {
                for (Item i : feed) {
                    if (i.note.equals(r.p("note")) && i.timestamp.equals(r.p("timestamp"))) {
                        boolean done = voteOf(i, r.i("userId")) != null || expired(i);
                        Map<String, Object> reply = Server.ok(vote(i, done));
                        reply.put("nextView", done ? "1" : "0");
                        return reply;
                    }
                }
                return Server.fail("投票不存在");
            }
        });
        Server.route("userVote", new Server.Handler() {
            public Object handle(Server.Req r) {
                Item i = null;
                for (Item x : feed) if (x.id == r.i("voteId") && x.note.equals("3")) i = x;
                int me = r.i("userId");
                int k = r.i("selectNum");
                String text = r.p("selectText");
                if (i == null) return Server.fail("投票不存在");
                if (voteOf(i, me) != null) return Server.fail("已经投过票了");
                if (expired(i)) return Server.fail("投票已截止");
                if (k >= i.options.size() && (text == null || text.trim().isEmpty())) return Server.fail("请选择投票选项");
                Vote v = new Vote();
                v.userId = me;
                v.option = k < i.options.size() ? k : -1;
                v.text = v.option < 0 ? text : null;
                i.votes.add(v);
                return Server.ok(i.id);
            }
        });
    }

    /** A school named on createClass joins the list of its district and stage. */
    static void addSchool(Clazz c) {
        String[] at = c.schoolAddress == null ? new String[0] : c.schoolAddress.trim().split(" +");
        String stage = c.studyStage == null ? "" : c.studyStage.trim().split(" ")[0];
        String state = stage.equals("幼儿园") ? "1" : stage.equals("小学") ? "2" : stage.equals("初中") ? "3" : "4";
        if (at.length < 2 || c.schoolName == null || c.schoolName.isEmpty()) return;
        Map<String, Map<String, List<String>>> city = schools.get(at[at.length - 2]);
        if (city == null) schools.put(at[at.length - 2], city = new LinkedHashMap<String, Map<String, List<String>>>());
        Map<String, List<String>> county = city.get(at[at.length - 1]);
        if (county == null) city.put(at[at.length - 1], county = new LinkedHashMap<String, List<String>>());
        List<String> names = county.get(state);
        if (names == null) county.put(state, names = new ArrayList<String>());
        if (!names.contains(c.schoolName)) names.add(c.schoolName);
    }
}
