/*
 * Part of the backend stand-in (see BackendServer): vocational training courses (the list with its
 * filter conditions, a course's detail, signing up and the caller's sign-ups), seeded from
 * data/training-courses.json, and a plain stand-in for the intelligent question-answering service:
 * a typed question's words are matched against the questions of data/training-qa.json, answering
 * with the best one or offering the nearest questions to pick from by number. It does no speech
 * recognition.
 */
package backend;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TrainingRoutes {

    static final String[] LIST_FIELDS = {"trainId", "profession", "grade", "pubDate", "classTime", "periods", "organName"};
    /** The question the app sends when the Q&A screen opens, answered with the greeting. */
    static final String GUIDE = "智能客服引导";
    /** Share of an entry's words a question must contain to be answered with it. */
    static final double GOOD_MATCH = 0.75;
    static final int VAGUE_SIZE = 5;

    final List<Map<String, Object>> courses = BackendServer.seedList("training-courses.json");
    final Qa qa = BackendServer.seed("training-qa.json", Qa.class);
    /** Sign-ups, newest first: the course's list fields with applyTime, xm, sfzh and phone. */
    public final List<Map<String, Object>> applies = new ArrayList<>();
    /** The questions last offered to each Q&A user (userId), which a reply by number picks from. */
    final Map<String, List<Qa.Entry>> offered = new HashMap<>();

    static final class Qa {
        String greeting;
        String prompt;
        String hotline;
        List<Entry> entries;

        static final class Entry {
            String question;
            List<String> words;
            String answer;
        }
    }

    TrainingRoutes(BackendServer server) {
        server.route("train/selectCondition", call -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("profession", distinct("profession", 100));
            m.put("date", distinct("classTime", 7));
            m.put("grade", distinct("grade", 100));
            return m;
        });
        // A non-empty filter list (profession, grade, date = the month of classTime) keeps the
        // courses whose value it holds.
        server.route("train/selectMessageList", call -> {
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> c : courses) {
                if (in(call, "profession", c.get("profession")) && in(call, "grade", c.get("grade"))
                        && in(call, "date", ((String) c.get("classTime")).substring(0, 7))) {
                    Map<String, Object> row = row(c, LIST_FIELDS);
                    row.put("isApply", isApply(call.str("sfzh"), c));
                    hits.add(row);
                }
            }
            return BackendServer.page(hits, call);
        });
        server.route("train/selectMessageDetail", call -> {
            Map<String, Object> c = course(call.need("trainId"));
            Map<String, Object> detail = row(c, c.keySet().toArray(new String[0]));
            detail.put("isApply", isApply(call.str("sfzh"), c));
            return detail;
        });
        server.route("train/addApply", call -> {
            String sfzh = call.need("sfzh");
            Map<String, Object> c = course(call.need("trainId"));
            String phone = call.need("phone");
            if (applyOf(sfzh, c) != null) {
                throw new BackendServer.Refused("您已报名该培训，请勿重复报名");
            }
            Map<String, Object> apply = row(c, LIST_FIELDS);
            apply.put("isApply", "已报名");
            apply.put("applyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            apply.put("xm", call.str("xm"));
            apply.put("sfzh", sfzh);
            apply.put("phone", phone);
            applies.add(0, apply);
            return null;
        });
        server.route("train/selectApply", call -> {
            String sfzh = call.need("sfzh");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> a : applies) {
                if (sfzh.equals(a.get("sfzh"))) {
                    mine.add(a);
                }
            }
            return BackendServer.page(mine, call);
        });
        server.route("intell/answerQuestions", call -> {
            if (!"text".equals(call.str("type"))) {
                throw new BackendServer.Refused("暂不能识别语音，请输入文字提问");
            }
            return answer(call.str("userId"), call.need("question").trim());
        });
    }

    /** The greeting, the best-matching answer, or the nearest questions to pick from by number. */
    private Map<String, Object> answer(String user, String question) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("questionMsg", question);
        reply.put("score", 0);
        List<Qa.Entry> vague = new ArrayList<>();
        if (GUIDE.equals(question)) {
            reply.put("answerMsg", qa.greeting);
            // Greeting and prompt, which the app splits at the double colon.
            reply.put("promptVagueMsg", qa.greeting + "：：" + qa.prompt);
        } else {
            List<Qa.Entry> before = offered.get(user);
            if (question.matches("[1-9]\\d{0,2}") && before != null && Integer.parseInt(question) <= before.size()) {
                return answered(reply, before.get(Integer.parseInt(question) - 1), 1);
            }
            // Score of an entry: the share of its words found in the question.
            final Map<Qa.Entry, Double> scores = new HashMap<>();
            for (Qa.Entry e : qa.entries) {
                int found = 0;
                for (String w : e.words) {
                    found += question.contains(w) ? 1 : 0;
                }
                if (found > 0) {
                    scores.put(e, (double) found / e.words.size());
                    vague.add(e);
                }
            }
            vague.sort((a, b) -> Double.compare(scores.get(b), scores.get(a)));
            if (!vague.isEmpty()) {
                if (scores.get(vague.get(0)) >= GOOD_MATCH) {
                    return answered(reply, vague.get(0), scores.get(vague.get(0)));
                }
                reply.put("score", scores.get(vague.get(0)));
            }
            reply.put("promptVagueMsg", qa.prompt);
        }
        // Nothing matched at all: the first questions of the file are offered.
        if (vague.isEmpty()) {
            vague = qa.entries;
        }
        vague = new ArrayList<>(vague.subList(0, Math.min(VAGUE_SIZE, vague.size())));
        offered.put(user, vague);
        List<String> questions = new ArrayList<>();
        for (Qa.Entry e : vague) {
            questions.add(e.question);
        }
        reply.put("vagueMsgList", questions);
        reply.put("endVagueMsg", qa.hotline);
        return reply;
    }

    private static Map<String, Object> answered(Map<String, Object> reply, Qa.Entry entry, double score) {
        reply.put("questionMsg", entry.question);
        reply.put("answerMsg", entry.answer);
        reply.put("score", score);
        return reply;
    }

    /** Distinct values of a course field (its first length characters), in seed order. */
    private List<String> distinct(String field, int length) {
        Set<String> values = new LinkedHashSet<>();
        for (Map<String, Object> c : courses) {
            String v = (String) c.get(field);
            values.add(v.substring(0, Math.min(length, v.length())));
        }
        return new ArrayList<>(values);
    }

    /** Whether a filter list of the request is absent or empty, or holds the value. */
    private static boolean in(BackendServer.Call call, String key, Object value) {
        JsonElement e = call.body.get(key);
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) {
            return true;
        }
        for (JsonElement v : e.getAsJsonArray()) {
            if (v.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> course(String trainId) throws BackendServer.Refused {
        for (Map<String, Object> c : courses) {
            if (String.valueOf(id(c)).equals(trainId.trim())) {
                return c;
            }
        }
        throw new BackendServer.Refused("培训信息不存在");
    }

    private static long id(Map<String, Object> course) {
        return ((Number) course.get("trainId")).longValue();
    }

    private static Map<String, Object> row(Map<String, Object> course, String[] fields) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String f : fields) {
            row.put(f, course.get(f));
        }
        row.put("trainId", id(course));
        return row;
    }

    private Map<String, Object> applyOf(String sfzh, Map<String, Object> course) {
        for (Map<String, Object> a : applies) {
            if (sfzh.equals(a.get("sfzh")) && id(course) == (Long) a.get("trainId")) {
                return a;
            }
        }
        return null;
    }

    private String isApply(String sfzh, Map<String, Object> course) {
        return applyOf(sfzh, course) == null ? "报名" : "已报名";
    }
}
