package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.Learning.Lesson;
import server.Learning.LessonChapter;
import server.Learning.LessonGrade;
import server.Learning.Poem;
import server.Learning.PoemChapter;
import server.Learning.PoemGrade;
import server.Learning.Progress;
import server.Learning.Word;

import static server.Learning.obj;

/** Learning endpoints of the server replacement (state and look-ups in Learning). */
class LearningRoutes {

    static void init() {
        Server.route("selectGradePage", new Server.Handler() {
            public Object handle(Server.Req r) {
                Progress p = Learning.progress(r.i("userId"));
                List<Object> out = new ArrayList<Object>();
                if ("poem".equals(r.p("select"))) {
                    for (PoemGrade g : Learning.poemGrades()) {
                        int all = 0, got = 0;
                        for (PoemChapter c : g.chapters) {
                            for (Poem m : c.poems) {
                                all += 3;
                                got += Learning.stars(p, "poem:" + m.id);
                            }
                        }
                        out.add(obj("gradeId", g.gradeId, "age", g.age, "grade", g.grade, "medalCount", "" + got,
                                "medalAllCount", "" + all, "fontColor", g.fontColor, "img", Server.IMG + g.img));
                    }
                } else {
                    for (LessonGrade g : Learning.lessonGrades()) {
                        if (!g.lessonType.equals(r.p("select"))) continue;
                        int passed = 0;
                        for (LessonChapter c : g.chapters) {
                            int[] n = Learning.lessonCounts(p, c);
                            if (n[0] > 0 && n[1] == n[0]) passed++;
                        }
                        out.add(obj("mathGrade", g.mathGrade, "mathGradeId", g.mathGradeId, "chapterSum", g.chapters.size(),
                                "passChapter", passed, "detail", g.detail, "dispark", g.chapters.isEmpty() ? "0" : "1",
                                "applyAge", g.applyAge, "bgImgUrl", Server.IMG + g.bgImgUrl, "lessonType", g.lessonType,
                                "fontColor", g.fontColor));
                    }
                }
                return Server.ok(out);
            }
        });

        Server.route("SelectCheckpointPageDate", new Server.Handler() {
            public Object handle(Server.Req r) {
                PoemGrade g = Learning.poemGrade(r.i("gradeId"));
                if (g == null) return Server.fail("无此等级");
                List<Object> list = new ArrayList<Object>();
                for (PoemChapter c : g.chapters) list.add(obj("chapter", c.chapter, "chapterId", c.chapterId));
                return Server.ok(obj("chapterList", list));
            }
        });

        Server.route("SelectChapter", new Server.Handler() {
            public Object handle(Server.Req r) {
                Progress p = Learning.progress(r.i("userId"));
                PoemChapter c = Learning.poemChapter(r.i("chapterId"));
                if (c == null) return Server.fail("无此章节");
                List<Object> list = new ArrayList<Object>();
                int passed = 0, got = 0;
                for (Poem m : c.poems) {
                    int s = Learning.stars(p, "poem:" + m.id);
                    if (s > 0) passed++;
                    got += s;
                    list.add(obj("id", m.id, "poemName", m.poemName, "bill", p.opened.contains(m.poemName) ? "1" : "0",
                            "onClick", 1, "author", m.author, "obtainStar", s));
                }
                int n = c.poems.size();
                return Server.ok(obj("poetryList", list, "checkpoint", obj("id", c.chapterId, "chapterId", c.chapterId,
                        "chapter", c.chapter, "checkpointNum", "" + n, "obtainCheckpointNum", "" + passed,
                        "starNum", "" + 3 * n, "obtainStarNum", "" + got, "progress", Learning.pct(passed, n))));
            }
        });

        Server.route("getMathChapterNum", new Server.Handler() {
            public Object handle(Server.Req r) {
                LessonGrade g = Learning.lessonGrade(r.i("mathGradeId"));
                if (g == null) return Server.fail("无此等级");
                List<Object> list = new ArrayList<Object>();
                for (LessonChapter c : g.chapters) list.add(obj("id", c.chapterId, "chapterId", c.chapterId, "chapter", c.chapter));
                return Server.ok(obj("studyChapter", g.chapters.size(), "chapterList", list));
            }
        });

        Server.route("getCheckpointInfo", new Server.Handler() {
            public Object handle(Server.Req r) {
                Progress p = Learning.progress(r.i("userId"));
                LessonChapter c = Learning.lessonChapter(r.p("chapter"));
                if (c == null) return Server.fail("无此章节");
                List<Object> study = new ArrayList<Object>(), test = new ArrayList<Object>();
                for (Lesson l : c.lessons) {
                    study.add(obj("chapter", "" + c.chapterId, "lesson", l.lesson, "description", l.description,
                            "descriptionW", l.descriptionW, "subject", l.subject, "click", "1", "bgImg", Server.IMG + l.bgImg,
                            "starNum", Learning.stars(p, c.chapterId + ":" + l.lesson + "p")));
                }
                for (Lesson l : c.tests) {
                    test.add(obj("chapter", "" + c.chapterId, "lesson", l.lesson, "description", l.description,
                            "subject", l.subject, "click", "1", "starNum", Learning.stars(p, c.chapterId + ":" + l.lesson)));
                }
                int[] n = Learning.lessonCounts(p, c);
                LessonGrade g = Learning.gradeOf(c);
                return Server.ok(obj("lession", obj("study", study, "test", test), "checkpoint", obj(
                        "checkpointSum", n[0], "checkpointNum", n[1], "acquireStart", n[2], "startSum", 3 * n[0],
                        "progress", Learning.pct(n[1], n[0]).replace('.', ','), "lessonType", g.lessonType,
                        "chapter", c.chapter, "mathId", g.mathGradeId)));
            }
        });

        Server.route("deductFruit", new Server.Handler() {
            public Object handle(Server.Req r) {
                if (Accounts.user(r.i("userId")) == null) return Server.fail("noUser");
                Progress p = Learning.progress(r.i("userId"));
                Map<String, Object> m = Server.ok(p.opened.contains(r.p("lessonTitle")) ? "1" : "0");
                return m;
            }
        });

        // message "success" = handled; success "0" = not enough fruit (the app then says 余额不足)
        Server.route("clickStudy", new Server.Handler() {
            public Object handle(Server.Req r) {
                LessonChapter c = Learning.lessonChapter(r.p("chapter"));
                Lesson l = Learning.lesson(c, r.p("lession"));
                if (l == null || Accounts.user(r.i("userId")) == null) return Server.fail("无此课程");
                Progress p = Learning.progress(r.i("userId"));
                String lesson = r.p("lession"), title = Learning.title(l, lesson);
                if (!Learning.open(p, title)) {
                    Map<String, Object> m = Server.ok(null);
                    m.put("success", "0");
                    return m;
                }
                LessonGrade g = Learning.gradeOf(c);
                Learning.recent(p, Learning.strings("title", title, "lessonType", g.lessonType, "chapter", "" + c.chapterId,
                        "subject", l.subject, "lession", lesson, "mathGradeId", "" + g.mathGradeId, "imgUrl", Server.IMG + l.bgImg));
                return Server.ok(obj("chapter", "" + c.chapterId, "lesson", lesson, "subject", l.subject,
                        "descriptionW", l.descriptionW, "mathGradeId", "" + g.mathGradeId, "scene", title));
            }
        });

        Server.route("scenes", new Server.Handler() {
            public Object handle(Server.Req r) {
                String lesson = r.p("lesson");
                Lesson l = Learning.lesson(Learning.lessonChapter(r.p("chapter")), lesson);
                if (l == null) return Server.fail("无此课程");
                List<Learning.Stage> stages = lesson.endsWith("p") || lesson.startsWith("test") ? l.test : l.study;
                Map<String, Object> m = Server.ok(null);
                m.remove("object");
                m.put("scenarios", obj("count", stages.size(), "scene", Learning.title(l, lesson), "stages", stages));
                return m;
            }
        });

        Server.route("sendMathStar", new Server.Handler() {
            public Object handle(Server.Req r) {
                LessonChapter c = Learning.lessonChapter(r.p("chapter"));
                String lesson = r.p("lession");
                Lesson l = Learning.lesson(c, lesson);
                int s = r.i("starNum");
                if (l == null || s < 1 || s > 3 || Accounts.user(r.i("userId")) == null) return Server.fail("参数错误");
                Progress p = Learning.progress(r.i("userId"));
                return Server.ok(Learning.star(p, c.chapterId + ":" + lesson, s, Learning.title(l, lesson)));
            }
        });

        Server.route("getPoem", new Server.Handler() {
            public Object handle(Server.Req r) {
                Poem m = Learning.poem(r.i("poemId"));
                if (m == null || Accounts.user(r.i("userId")) == null) return Server.fail("无此诗词");
                Progress p = Learning.progress(r.i("userId"));
                if (!Learning.open(p, m.poemName)) return Server.fail("余额不足");
                PoemChapter c = null;
                PoemGrade grade = null;
                for (PoemGrade g : Learning.poemGrades()) for (PoemChapter x : g.chapters) if (x.poems.contains(m)) {
                    c = x;
                    grade = g;
                }
                int i = c.poems.indexOf(m);
                Poem next = i + 1 < c.poems.size() ? c.poems.get(i + 1) : null;
                Learning.recent(p, Learning.strings("title", m.poemName, "lessonType", "poem", "chapter", "" + c.chapterId,
                        "subject", "poem", "poemId", "" + m.id, "imgUrl", Server.IMG + grade.img));
                return Server.ok(obj("id", m.id, "poemName", m.poemName, "author", m.author, "period", m.period,
                        "note", m.note, "text", m.text, "pinyin", m.pinyin, "chapterId", "" + c.chapterId,
                        "gradeId", "" + grade.gradeId, "obtainStar", Learning.stars(p, "poem:" + m.id), "onClick", 1,
                        "nextPoemId", next == null ? "0" : "" + next.id, "nextPoemName", next == null ? "" : next.poemName,
                        "bill", next != null && p.opened.contains(next.poemName) ? "1" : "0"));
            }
        });

        Server.route("sendStarNumber", new Server.Handler() {
            public Object handle(Server.Req r) {
                Poem m = Learning.poem(r.i("poemId"));
                int s = r.i("starNum");
                if (m == null || s < 1 || s > 3 || Accounts.user(r.i("userId")) == null) return Server.fail("参数错误");
                return Server.ok(Learning.star(Learning.progress(r.i("userId")), "poem:" + m.id, s, m.poemName));
            }
        });

        Server.route("getMainInfo", new Server.Handler() {
            public Object handle(Server.Req r) {
                Progress p = Learning.progress(r.i("userId"));
                List<Object> body = new ArrayList<Object>();
                for (Map<String, String> h : Learning.seed.home) {
                    List<Object> items = new ArrayList<Object>();
                    for (Map<String, String> it : p.recent) {
                        if (!it.get("lessonType").equals(h.get("lessonType")) || items.size() == 6) continue;
                        Map<String, Object> o = new java.util.LinkedHashMap<String, Object>(it);
                        String key = "poem".equals(it.get("lessonType")) ? "poem:" + it.get("poemId")
                                : it.get("chapter") + ":" + it.get("lession") + (it.get("lession").matches("\\d+") ? "p" : "");
                        int s = Learning.stars(p, key);
                        o.put("starNum", "" + s);
                        o.put("bill", "1");
                        o.put("goStudy", s == 0 ? "继续学习" : "已得" + s + "星");
                        items.add(o);
                    }
                    body.add(obj("titleName", h.get("titleName"), "studyInfo", items));
                }
                List<Object> banner = new ArrayList<Object>();
                for (Map<String, String> b : Learning.seed.banner) banner.add(obj("imgUrl", Server.IMG + b.get("imgUrl"), "href", b.get("href")));
                return Server.ok(obj("newMsg", 0, "body", body, "banner", banner));
            }
        });

        Server.route("myFruit", new Server.Handler() {
            public Object handle(Server.Req r) {
                if (Accounts.user(r.i("userId")) == null) return Server.fail("noUser");
                Progress p = Learning.progress(r.i("userId"));
                String ym = r.p("yearMonth") == null ? "" : r.p("yearMonth");
                ym = ym.length() >= 7 ? ym.substring(0, 7) : ym;
                List<Object> body = new ArrayList<Object>();
                for (Map<String, String> rec : p.records) if (rec.get("createDate").startsWith(ym)) body.add(rec);
                return Server.ok(obj("head", obj("fruitCount", "" + p.fruit, "maxFruitCount", "" + p.received), "body", body));
            }
        });

        Server.route("getInitData", new Server.Handler() {
            public Object handle(Server.Req r) {
                Map<String, String> line = Learning.seed.daily.get(Learning.dayIndex(Learning.seed.daily.size()));
                return Server.ok(obj("head", line, "body", Learning.wordsIn(line.get("english"))));
            }
        });

        Server.route("getEnTranslateInfo", new Server.Handler() {
            public Object handle(Server.Req r) {
                return Server.ok(Learning.wordsIn(r.p("english")));
            }
        });

        Server.route("translate", new Server.Handler() {
            public Object handle(Server.Req r) {
                String q = r.p("q") == null ? "" : r.p("q").trim();
                boolean toEn = "en".equals(r.p("to")) || (!"zh".equals(r.p("to")) && !q.matches(".*[a-zA-Z].*"));
                String out = translate(q, toEn);
                return out == null ? Server.fail("无法翻译：" + q) : Server.ok(out);
            }
        });
    }

    /** All Chinese/English pairs of the seed: phrases, daily lines, words. */
    static List<String[]> pairs() {
        List<String[]> out = new ArrayList<String[]>();
        for (Map<String, String> m : Learning.seed.phrases) out.add(new String[]{m.get("chinese"), m.get("english")});
        for (Map<String, String> m : Learning.seed.daily) out.add(new String[]{m.get("chinese"), m.get("english")});
        for (Word w : Learning.seed.words) out.add(new String[]{w.chinese, w.english});
        return out;
    }

    static String norm(String s) {
        return s.toLowerCase(Locale.US).replaceAll("[\\p{Punct}，。！？、；：“”‘’\\s]+", " ").trim();
    }

    /** Whole-text match first, then longest known pieces; null when nothing is known. */
    static String translate(String q, boolean toEn) {
        List<String[]> pairs = pairs();
        int from = toEn ? 0 : 1;
        String nq = norm(q);
        for (String[] p : pairs) if (norm(p[from]).equals(nq)) return p[1 - from];
        StringBuilder out = new StringBuilder();
        boolean any = false;
        if (toEn) {
            String s = nq.replace(" ", "");
            int i = 0;
            while (i < s.length()) {
                String best = null;
                int len = 0;
                for (String[] p : pairs) {
                    String k = norm(p[0]).replace(" ", "");
                    if (k.length() > len && s.startsWith(k, i)) {
                        best = p[1];
                        len = k.length();
                    }
                }
                if (best == null) {
                    len = 1;
                    best = s.substring(i, i + 1);
                } else {
                    any = true;
                }
                if (out.length() > 0) out.append(' ');
                out.append(best);
                i += len;
            }
        } else {
            String[] w = nq.split(" ");
            int i = 0;
            while (i < w.length) {
                String best = null;
                int len = 0;
                for (String[] p : pairs) {
                    String[] k = norm(p[1]).split(" ");
                    if (k.length > len && i + k.length <= w.length
                            && String.join(" ", java.util.Arrays.copyOfRange(w, i, i + k.length)).equals(norm(p[1]))) {
                        best = p[0];
                        len = k.length;
                    }
                }
                if (best == null) {
                    len = 1;
                    best = w[i];
                } else {
                    any = true;
                }
                out.append(best);
                i += len;
            }
        }
        return any ? out.toString() : null;
    }
}
