package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Learning content of the server replacement (seed: learning.json): poem grades / chapters / poems,
 * maths and English grades / chapters / lessons with their stage scripts, home page, daily lines and
 * words, translation look-up; per-user wisdom fruit, opened lessons and best stars.
 *
 * Stage defaults (filled at start, so the seed lists only what differs): stage = its 1-based index;
 * a stage with an input_frame waits (auto_play "0"), true_next_stage = the next stage ("-1" after the
 * last), false_next_stage = itself, expression "question"; a stage without input_frame plays on
 * (auto_play = next stage, "-1" after the last), expression "statement"; actors "speak".
 */
public class Learning {

    public static class Poem {
        public int id;
        public String poemName, author, period, note, text, pinyin;
    }

    public static class PoemChapter {
        public int chapterId;
        public String chapter;
        public List<Poem> poems;
    }

    public static class PoemGrade {
        public int gradeId;
        public String grade, age, fontColor, img;
        public List<PoemChapter> chapters;
    }

    public static class Stage {
        public String stage, speech_text, formal_text, input_frame, default_perception, image, expression,
                true_action, false_action, true_actor, false_actor, true_next_stage, false_next_stage, auto_play, speech;
    }

    /** A study lesson (lesson "N", test "Np" = test) or a chapter test (lesson "testN", stages in test). */
    public static class Lesson {
        public String lesson, description, descriptionW, bgImg, subject;
        public List<Stage> study, test;
    }

    public static class LessonChapter {
        public int chapterId;
        public String chapter;
        public List<Lesson> lessons;
        public List<Lesson> tests = new ArrayList<Lesson>();
    }

    public static class LessonGrade {
        public int mathGradeId;
        public String lessonType, mathGrade, detail, applyAge, fontColor, bgImgUrl;
        public List<LessonChapter> chapters;
    }

    public static class Word {
        public int enTranslateId;
        public String chinese, pinyin, english, phoneticSymbol, imageUrl, introduction;
    }

    static class Seed {
        int startFruit;
        List<PoemGrade> poemGrades;
        List<LessonGrade> lessonGrades;
        List<Map<String, String>> home, banner, daily, phrases;
        List<Word> words;
    }

    /** One user's fruit, opened titles, best stars and recent lessons. */
    static class Progress {
        int fruit, received;
        List<Map<String, String>> records = new ArrayList<Map<String, String>>();
        Set<String> opened = new HashSet<String>();
        Map<String, Integer> stars = new HashMap<String, Integer>();
        List<Map<String, String>> recent = new ArrayList<Map<String, String>>();
    }

    public static Seed seed;
    static final Map<Integer, Progress> progress = new HashMap<Integer, Progress>();

    public static List<PoemGrade> poemGrades() {
        return seed.poemGrades;
    }

    public static List<LessonGrade> lessonGrades() {
        return seed.lessonGrades;
    }

    static Progress progress(int userId) {
        Progress p = progress.get(userId);
        if (p == null) {
            p = new Progress();
            progress.put(userId, p);
            fruit(p, seed.startFruit, "新用户奖励");
        }
        return p;
    }

    static void fruit(Progress p, int n, String title) {
        p.fruit += n;
        if (n > 0) p.received += n;
        Map<String, String> r = new LinkedHashMap<String, String>();
        r.put("createDate", Server.now());
        r.put("imgUrl", Server.IMG + "fruit.png");
        r.put("record", (n > 0 ? "+" : "") + n);
        r.put("title", title);
        p.records.add(0, r);
    }

    /** Keeps the best stars of key; each new star earns one fruit. */
    static int star(Progress p, String key, int stars, String title) {
        Integer old = p.stars.get(key);
        int o = old == null ? 0 : old;
        if (stars > o) {
            p.stars.put(key, stars);
            fruit(p, stars - o, title);
            return stars;
        }
        return o;
    }

    static int stars(Progress p, String key) {
        Integer s = p.stars.get(key);
        return s == null ? 0 : s;
    }

    /** Opens title, charging one fruit the first time; false when the balance is zero. */
    static boolean open(Progress p, String title) {
        if (p.opened.contains(title)) return true;
        if (p.fruit <= 0) return false;
        p.opened.add(title);
        fruit(p, -1, title);
        return true;
    }

    static void recent(Progress p, Map<String, String> item) {
        for (int i = p.recent.size() - 1; i >= 0; i--) {
            if (p.recent.get(i).get("title").equals(item.get("title"))) p.recent.remove(i);
        }
        p.recent.add(0, item);
    }

    // ---- look-ups

    static Poem poem(int id) {
        for (PoemGrade g : seed.poemGrades) for (PoemChapter c : g.chapters) for (Poem p : c.poems) if (p.id == id) return p;
        return null;
    }

    public static PoemChapter poemChapter(int chapterId) {
        for (PoemGrade g : seed.poemGrades) for (PoemChapter c : g.chapters) if (c.chapterId == chapterId) return c;
        return null;
    }

    static PoemGrade poemGrade(int gradeId) {
        for (PoemGrade g : seed.poemGrades) if (g.gradeId == gradeId) return g;
        return null;
    }

    static LessonGrade lessonGrade(int id) {
        for (LessonGrade g : seed.lessonGrades) if (g.mathGradeId == id) return g;
        return null;
    }

    public static LessonChapter lessonChapter(String chapterId) {
        for (LessonGrade g : seed.lessonGrades) for (LessonChapter c : g.chapters) if (String.valueOf(c.chapterId).equals(chapterId)) return c;
        return null;
    }

    static LessonGrade gradeOf(LessonChapter ch) {
        for (LessonGrade g : seed.lessonGrades) if (g.chapters.contains(ch)) return g;
        return null;
    }

    /** The lesson named lesson ("N", "Np" or "testN") in chapter. */
    static Lesson lesson(LessonChapter ch, String lesson) {
        if (ch == null || lesson == null) return null;
        String id = lesson.endsWith("p") ? lesson.substring(0, lesson.length() - 1) : lesson;
        for (Lesson l : ch.lessons) if (l.lesson.equals(id)) return l;
        for (Lesson l : ch.tests) if (l.lesson.equals(id)) return l;
        return null;
    }

    static String title(Lesson l, String lesson) {
        return lesson.endsWith("p") ? l.descriptionW : l.description;
    }

    /** Counts in a chapter: [lessons+tests, with stars, stars]. */
    static int[] lessonCounts(Progress p, LessonChapter ch) {
        int[] n = new int[3];
        List<String> keys = new ArrayList<String>();
        for (Lesson l : ch.lessons) keys.add(ch.chapterId + ":" + l.lesson + "p");
        for (Lesson l : ch.tests) keys.add(ch.chapterId + ":" + l.lesson);
        for (String k : keys) {
            int s = stars(p, k);
            n[0]++;
            if (s > 0) n[1]++;
            n[2] += s;
        }
        return n;
    }

    static String pct(int a, int b) {
        return b == 0 ? "0" : String.format(Locale.US, "%.1f", 100.0 * a / b);
    }

    static void fill(List<Stage> stages) {
        if (stages == null) return;
        int n = stages.size();
        for (int i = 0; i < n; i++) {
            Stage s = stages.get(i);
            String self = String.valueOf(i + 1), next = i + 1 < n ? String.valueOf(i + 2) : "-1";
            boolean asks = s.input_frame != null;
            if (s.stage == null) s.stage = self;
            if (s.auto_play == null) s.auto_play = asks ? "0" : next;
            if (s.true_next_stage == null) s.true_next_stage = next;
            if (s.false_next_stage == null) s.false_next_stage = asks ? self : next;
            if (s.expression == null) s.expression = asks ? "question" : "statement";
            if (s.true_actor == null) s.true_actor = "speak";
            if (s.false_actor == null) s.false_actor = "speak";
            if (s.formal_text == null) s.formal_text = "";
            if (s.default_perception == null) s.default_perception = "";
            if (s.true_action == null) s.true_action = "答对了真棒";
            if (s.false_action == null) s.false_action = "不对哦再想一想";
        }
    }

    /** Words of the seed whose English occurs (as a word) in text. */
    static List<Word> wordsIn(String text) {
        List<Word> out = new ArrayList<Word>();
        String t = " " + (text == null ? "" : text.toLowerCase(Locale.US).replaceAll("[^a-z']+", " ")) + " ";
        for (Word w : seed.words) if (t.contains(" " + w.english.toLowerCase(Locale.US) + " ")) out.add(w);
        return out;
    }

    static Map<String, String> strings(String... kv) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static void init() {
        seed = Server.seed("learning.json", Seed.class);
        for (LessonGrade g : seed.lessonGrades) {
            for (LessonChapter c : g.chapters) {
                if (c.tests == null) c.tests = new ArrayList<Lesson>();
                for (Lesson l : c.lessons) {
                    fill(l.study);
                    fill(l.test);
                }
                for (Lesson l : c.tests) fill(l.test);
            }
        }
        LearningRoutes.init();
    }

    static int dayIndex(int n) {
        return n == 0 ? 0 : Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % n;
    }
}
