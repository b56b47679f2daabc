/*
 * Part of the backend stand-in (see BackendServer): job fairs, their companies and positions, the
 * job search with its filters, applications and collected positions of each person, the city and
 * position-type lists, and one resume per id number (sfzh) with its sections.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class JobRoutes {

    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    final List<Map<String, Object>> fairs = BackendServer.seedList("jobs-fairs.json");
    final List<Map<String, Object>> companies = BackendServer.seedList("jobs-companies.json");
    final List<Map<String, Object>> positions = BackendServer.seedList("jobs-positions.json");
    final List<Map<String, Object>> positionTypes = BackendServer.seedList("jobs-position-types.json");
    final List<Map<String, Object>> cities = BackendServer.seedList("jobs-cities.json");
    final Map<String, Map<String, Object>> dictionary = BackendServer.seed("jobs-dictionary.json",
            new TypeToken<Map<String, Map<String, Object>>>() { }.getType());

    /** Resumes by id number. */
    public final Map<String, Map<String, Object>> resumes = new LinkedHashMap<>();
    /** Applications: sfzh, jobId, applyTime. */
    public final List<Map<String, Object>> applications = new ArrayList<>();
    /** Collected positions: id, sfzh, jobId, collectTime. */
    public final List<Map<String, Object>> collections = new ArrayList<>();
    private int lastId;

    JobRoutes(BackendServer server) {
        // Fair dates and position update times are kept in the data files as days from today.
        LocalDate today = LocalDate.now();
        for (Map<String, Object> f : fairs) {
            LocalDateTime begin = today.plusDays(((Number) f.get("beginDay")).longValue()).atTime(9, 0);
            LocalDateTime end = today.plusDays(((Number) f.get("endDay")).longValue()).atTime(17, 0);
            f.put("beginTime", begin.format(MINUTE));
            f.put("endTime", end.format(MINUTE));
        }
        for (Map<String, Object> p : positions) {
            p.put("updateTime", today.minusDays(((Number) p.get("daysAgo")).longValue()).toString());
        }
        positions.sort(Comparator.comparing(p -> String.valueOf(p.get("updateTime")), Comparator.reverseOrder()));

        server.route("fairJob/getJobFairList", call -> paged(fairRows(), call));
        server.route("fairJob/getJobCoList", call -> paged(companyRows(call.need("id")), call));
        server.route("fairJob/getCoDetail", call -> pick(find(companies, call.need("id"), "公司不存在"), "name", "summary"));
        server.route("fairJob/getCoPosList", call -> paged(fairPositions(call.need("id")), call));
        server.route("fairJob/getFairJobDetail", call -> detail(job(call.need("id")), call.str("sfzh")));
        server.route("fairJob/getJobDetail", call -> detail(job(call.need("id")), call.str("sfzh")));
        server.route("fairJob/getJobVOList", call -> paged(search(call), call));
        server.route("fairJob/applyJob", this::apply);
        server.route("fairJob/collectJob", this::collect);
        server.route("fairJob/delCollectJob", this::uncollect);
        server.route("fairJob/getApplyJobList", call -> paged(applied(call.need("sfzh")), call));
        server.route("fairJob/getCollectJobList", call -> paged(collected(call.need("sfzh")), call));
        server.route("fairJob/getPositionList", call -> BackendServer.page(types(call.str("pCode")), call));
        server.route("fairJob/getCity", call -> cityLists());

        server.route("resume/getResume", call -> resumeOf(call.need("sfzh")));
        server.route("resume/updateBasicMsg", this::updateBasic);
        server.route("resume/updateSumMsg", call -> setText(call, "summary"));
        server.route("resume/updateSkillMsg", call -> setText(call, "skill"));
        server.route("resume/updatePrizesMsg", call -> setText(call, "prizes"));
        server.route("resume/updateExpMsg", this::updateExpect);
        server.route("resume/addEduMsg", call -> addEntry(call, "eduExpBeanList", "E"));
        server.route("resume/updateEduMsg", call -> updateEntry(call, "eduExpBeanList"));
        server.route("resume/delEduMsg", call -> deleteEntry(call, "eduExpBeanList"));
        server.route("resume/addWorkMsg", call -> addEntry(call, "workExpBeanList", "W"));
        server.route("resume/updateWorkMsg", call -> updateEntry(call, "workExpBeanList"));
        server.route("resume/delWorkMsg", call -> deleteEntry(call, "workExpBeanList"));
        server.route("resume/addProMsg", call -> addEntry(call, "proExpBeanList", "X"));
        server.route("resume/updateProMsg", call -> updateEntry(call, "proExpBeanList"));
        server.route("resume/delProMsg", call -> deleteEntry(call, "proExpBeanList"));
    }

    /** A page of the list; the app leaves pagesize 0 where it wants the server's own size of ten. */
    private static Map<String, Object> paged(List<?> all, BackendServer.Call call) {
        if (call.num("pagesize", 0) <= 0) {
            call.body.addProperty("pagesize", 10);
        }
        return BackendServer.page(all, call);
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String id, String missing)
            throws BackendServer.Refused {
        for (Map<String, Object> m : list) {
            if (id.equals(m.get("id"))) {
                return m;
            }
        }
        throw new BackendServer.Refused(missing);
    }

    private Map<String, Object> job(String id) throws BackendServer.Refused {
        return find(positions, id, "职位不存在");
    }

    private String name(String table, Object code) {
        Object v = dictionary.get(table).get(String.valueOf(code));
        return v == null ? null : String.valueOf(v);
    }

    private static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, from.get(k));
        }
        return m;
    }

    // ---- job fairs ----

    private List<Map<String, Object>> fairRows() {
        LocalDateTime now = LocalDateTime.now();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : fairs) {
            Map<String, Object> row = pick(f, "id", "name", "address", "tel", "beginTime", "endTime");
            LocalDateTime begin = LocalDateTime.parse((String) f.get("beginTime"), MINUTE);
            LocalDateTime end = LocalDateTime.parse((String) f.get("endTime"), MINUTE);
            row.put("status", now.isBefore(begin) ? "未开始" : now.isAfter(end) ? "已结束" : "进行中");
            rows.add(row);
        }
        return rows;
    }

    private List<Map<String, Object>> companyRows(String fairId) throws BackendServer.Refused {
        find(fairs, fairId, "招聘会不存在");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : companies) {
            if (fairId.equals(c.get("fairId"))) {
                Map<String, Object> row = pick(c, "id", "name");
                row.put("fairPositionVos", fairPositions((String) c.get("id")));
                rows.add(row);
            }
        }
        return rows;
    }

    private List<Map<String, Object>> fairPositions(String coId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : positions) {
            if (coId.equals(p.get("coId"))) {
                rows.add(pick(p, "id", "name", "hireNum", "address", "salaryMin", "salaryMax"));
            }
        }
        return rows;
    }

    // ---- positions ----

    private boolean hasApplied(String sfzh, Object jobId) {
        return record(applications, sfzh, jobId) != null;
    }

    private static Map<String, Object> record(List<Map<String, Object>> list, String sfzh, Object jobId) {
        for (Map<String, Object> r : list) {
            if (r.get("sfzh").equals(sfzh) && r.get("jobId").equals(jobId)) {
                return r;
            }
        }
        return null;
    }

    /** A position as the list rows read it (GetJobListBean). */
    private Map<String, Object> row(Map<String, Object> p, String sfzh) throws BackendServer.Refused {
        Map<String, Object> row = pick(p, "id", "name", "salaryMin", "salaryMax", "updateTime");
        row.put("coName", find(companies, (String) p.get("coId"), "公司不存在").get("name"));
        row.put("jobProperty", name("nature", p.get("nature")));
        row.put("areaIdName", "" + p.get("city") + p.get("area"));
        row.put("educationName", name("education", p.get("education")));
        row.put("workingSeniorityName", name("experience", p.get("workingSeniority")));
        row.put("applyType", hasApplied(sfzh, p.get("id")) ? "已申请" : "申请");
        return row;
    }

    /** A position with its company and the caller's applied / collected state (GetJobDetailBean). */
    private Map<String, Object> detail(Map<String, Object> p, String sfzh) throws BackendServer.Refused {
        Map<String, Object> co = find(companies, (String) p.get("coId"), "公司不存在");
        Map<String, Object> d = row(p, sfzh);
        d.putAll(pick(p, "summary", "duty", "welfareName", "hireNum", "city", "area", "address", "contact", "phone",
                "tel", "language", "certificate"));
        d.put("coSummary", co.get("summary"));
        d.put("url", "http://127.0.0.1:" + BackendServer.PORT + "/sisp/share/job?id=" + p.get("id"));
        d.put("collectType", record(collections, sfzh, p.get("id")) != null ? "已收藏" : "收藏");
        return d;
    }

    private static List<String> list(BackendServer.Call call, String key) {
        List<String> codes = new ArrayList<>();
        JsonElement e = call.body.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement c : (JsonArray) e) {
                codes.add(c.getAsString());
            }
        }
        return codes;
    }

    /** No codes, or the "0" (不限) code, lets every value pass. */
    private static boolean anyOf(List<String> codes, Object value) {
        return codes.isEmpty() || codes.contains("0") || codes.contains(String.valueOf(value));
    }

    private List<Map<String, Object>> search(BackendServer.Call call) throws BackendServer.Refused {
        String keyword = call.str("name").trim();
        String area = call.str("areaId");
        List<String> industries = list(call, "industryList");
        List<String> salaries = list(call, "salary");
        String days = call.str("updateTime");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : positions) {
            String coName = (String) find(companies, (String) p.get("coId"), "公司不存在").get("name");
            boolean industry = industries.isEmpty();
            for (String code : industries) {
                industry |= ((String) p.get("industry")).startsWith(code);
            }
            boolean salary = anyOf(salaries, null);
            for (String code : salaries) {
                Object band = dictionary.get("salaryBand").get(code);
                if (band != null) {
                    List<?> b = (List<?>) band;
                    salary |= Double.parseDouble((String) p.get("salaryMin")) < ((Number) b.get(1)).doubleValue()
                            && Double.parseDouble((String) p.get("salaryMax")) > ((Number) b.get(0)).doubleValue();
                }
            }
            boolean recent = days.isEmpty() || "0".equals(days) || LocalDate.parse((String) p.get("updateTime"))
                    .isAfter(LocalDate.now().minusDays(Integer.parseInt(days)));
            if ((keyword.isEmpty() || ((String) p.get("name")).contains(keyword) || coName.contains(keyword))
                    && (area.isEmpty() || area.equals(p.get("areaId"))) && industry && salary && recent
                    && anyOf(list(call, "educationList"), p.get("education"))
                    && anyOf(list(call, "workingSeniorityList"), p.get("workingSeniority"))
                    && anyOf(list(call, "jobPropertyList"), p.get("nature"))) {
                rows.add(row(p, call.str("sfzh")));
            }
        }
        return rows;
    }

    private Object apply(BackendServer.Call call) throws BackendServer.Refused {
        String sfzh = call.need("sfzh");
        Map<String, Object> p = job(call.need("jobId"));
        Map<String, Object> resume = resumes.get(sfzh);
        if (resume == null) {
            throw new BackendServer.Refused("简历未创建");
        }
        if (((Map<?, ?>) resume.get("basicMsgVo")).get("name") == null) {
            throw new BackendServer.Refused("简历未完善");
        }
        if (hasApplied(sfzh, p.get("id"))) {
            throw new BackendServer.Refused("您已申请过该职位");
        }
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("sfzh", sfzh);
        a.put("jobId", p.get("id"));
        a.put("applyTime", LocalDateTime.now().format(MINUTE));
        applications.add(0, a);
        return null;
    }

    private Object collect(BackendServer.Call call) throws BackendServer.Refused {
        String sfzh = call.need("sfzh");
        Map<String, Object> p = job(call.need("jobId"));
        if (record(collections, sfzh, p.get("id")) != null) {
            throw new BackendServer.Refused("您已收藏该职位");
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", "K" + (++lastId));
        c.put("sfzh", sfzh);
        c.put("jobId", p.get("id"));
        c.put("collectTime", LocalDateTime.now().format(MINUTE));
        collections.add(0, c);
        return null;
    }

    private Object uncollect(BackendServer.Call call) throws BackendServer.Refused {
        Map<String, Object> c = record(collections, call.need("sfzh"), call.need("jobId"));
        if (c == null) {
            throw new BackendServer.Refused("未收藏该职位");
        }
        collections.remove(c);
        return null;
    }

    private List<Map<String, Object>> applied(String sfzh) throws BackendServer.Refused {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : applications) {
            if (sfzh.equals(a.get("sfzh"))) {
                Map<String, Object> row = row(job((String) a.get("jobId")), sfzh);
                row.put("applyTime", a.get("applyTime"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** Collected rows carry the record's own id and the position's id as jobId. */
    private List<Map<String, Object>> collected(String sfzh) throws BackendServer.Refused {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : collections) {
            if (sfzh.equals(c.get("sfzh"))) {
                Map<String, Object> row = row(job((String) c.get("jobId")), sfzh);
                row.put("id", c.get("id"));
                row.put("jobId", c.get("jobId"));
                row.put("collectTime", c.get("collectTime"));
                row.put("isCollect", true);
                rows.add(row);
            }
        }
        return rows;
    }

    /** First-level types for no pCode, else the types one level under it. */
    private List<Map<String, Object>> types(String pCode) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : positionTypes) {
            String code = (String) t.get("pCode");
            if (code.length() == pCode.length() + 2 && code.startsWith(pCode)) {
                rows.add(t);
            }
        }
        return rows;
    }

    private Map<String, Object> cityLists() {
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map<String, Object>> hot = new ArrayList<>();
        for (Map<String, Object> c : cities) {
            all.add(pick(c, "code", "name"));
            if (Boolean.TRUE.equals(c.get("hot"))) {
                hot.add(pick(c, "code", "name"));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("allCitys", all);
        m.put("redCityVo", hot);
        return m;
    }

    // ---- the resume ----

    /** The person's resume, made empty on the first look. */
    private Map<String, Object> resumeOf(String sfzh) {
        Map<String, Object> r = resumes.get(sfzh);
        if (r == null) {
            r = new LinkedHashMap<>();
            r.put("id", "R" + (++lastId));
            r.put("basicMsgVo", new LinkedHashMap<String, Object>());
            r.put("exceptJobVo", new LinkedHashMap<String, Object>());
            r.put("eduExpBeanList", new ArrayList<Map<String, Object>>());
            r.put("workExpBeanList", new ArrayList<Map<String, Object>>());
            r.put("proExpBeanList", new ArrayList<Map<String, Object>>());
            r.put("summary", null);
            r.put("skill", null);
            r.put("prizes", null);
            resumes.put(sfzh, r);
        }
        return r;
    }

    private Map<String, Object> resumeById(String id) throws BackendServer.Refused {
        return find(new ArrayList<>(resumes.values()), id, "简历不存在");
    }

    /** Copies the fields the call carries (absent ones stay as they were). */
    private static void copy(BackendServer.Call call, Map<String, Object> to, String... keys) {
        for (String k : keys) {
            if (call.body.has(k) && !call.body.get(k).isJsonNull()) {
                to.put(k, call.str(k));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Object updateBasic(BackendServer.Call call) throws BackendServer.Refused {
        Map<String, Object> basic = (Map<String, Object>) resumeById(call.need("id")).get("basicMsgVo");
        copy(call, basic, "name", "sex", "education", "workingSeniority", "phone", "email", "address", "picture");
        basic.put("educationName", name("education", basic.get("education")));
        basic.put("workingSeniorityName", name("workingSeniority", basic.get("workingSeniority")));
        return null;
    }

    private Object setText(BackendServer.Call call, String key) throws BackendServer.Refused {
        resumeById(call.need("id")).put(key, call.need(key));
        return null;
    }

    @SuppressWarnings("unchecked")
    private Object updateExpect(BackendServer.Call call) throws BackendServer.Refused {
        Map<String, Object> resume = resumes.get(call.need("sfzh"));
        if (resume == null) {
            throw new BackendServer.Refused("简历未创建");
        }
        Map<String, Object> exp = (Map<String, Object>) resume.get("exceptJobVo");
        copy(call, exp, "jobName", "address", "salary", "types", "style", "summary");
        exp.put("salaryName", name("salary", exp.get("salary")));
        exp.put("typesName", name("types", exp.get("types")));
        exp.put("styleName", name("style", exp.get("style")));
        return null;
    }

    private static final List<String> ENTRY_FIELDS = Arrays.asList("name", "major", "education", "graduateTime",
            "position", "beginTime", "endTime", "proSummary");

    /** Adds an education / work / project entry to the resume it names; the reply is the new id. */
    @SuppressWarnings("unchecked")
    private Object addEntry(BackendServer.Call call, String listKey, String prefix) throws BackendServer.Refused {
        Map<String, Object> resume = resumeById(call.need("resumeId"));
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", prefix + (++lastId));
        e.put("resumeId", resume.get("id"));
        call.need("name");
        copy(call, e, ENTRY_FIELDS.toArray(new String[0]));
        ((List<Map<String, Object>>) resume.get(listKey)).add(0, e);
        return e.get("id");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> entry(String id, String listKey, boolean remove) throws BackendServer.Refused {
        for (Map<String, Object> resume : resumes.values()) {
            List<Map<String, Object>> entries = (List<Map<String, Object>>) resume.get(listKey);
            for (Map<String, Object> e : entries) {
                if (id.equals(e.get("id"))) {
                    if (remove) {
                        entries.remove(e);
                    }
                    return e;
                }
            }
        }
        throw new BackendServer.Refused("记录不存在");
    }

    private Object updateEntry(BackendServer.Call call, String listKey) throws BackendServer.Refused {
        copy(call, entry(call.need("id"), listKey, false), ENTRY_FIELDS.toArray(new String[0]));
        return null;
    }

    private Object deleteEntry(BackendServer.Call call, String listKey) throws BackendServer.Refused {
        entry(call.need("id"), listKey, true);
        return null;
    }
}
