/*
 * Part of the backend stand-in (see BackendServer): odd jobs (ine/*). Notices of two kinds
 * (queryType "1" hiring, "0" job-seeking), sign-ups on hiring notices and invitations on
 * job-seeking ones (the records), and the area and position trees notices are filed under.
 */
package backend;

import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class OddJobRoutes {

    /** The fields a notice is published with (CreateWorkParam's, but for the poster's sfzh and xm). */
    private static final String[] FIELDS = {"positionCode", "sal", "accountMethod", "eatWay", "liveWay", "education",
            "isWorked", "years", "amounts", "areaCode", "area", "address", "tel", "workStartDate", "workEndDate",
            "workStartTime", "workEndTime", "remark"};

    /** Notices as stored: FIELDS plus ineCode, queryType, the poster's sfzh and xm, createTime, updateTime. */
    public final List<Map<String, Object>> posts = BackendServer.seedList("oddjobs-posts.json");
    /** Sign-ups and invitations: recordId, infoId, the applicant's sfzh, xm and tel, createTime. */
    public final List<Map<String, Object>> records = new ArrayList<>();
    private final List<Map<String, Object>> areas = BackendServer.seedList("oddjobs-areas.json");
    private final List<Map<String, Object>> positions = BackendServer.seedList("oddjobs-positions.json");
    /** Names of the option codes (the app's arrays), by field. */
    private final Map<String, Map<String, String>> names = BackendServer.seed("oddjobs-names.json",
            new TypeToken<Map<String, Map<String, String>>>() { }.getType());
    private int serial = 100;

    OddJobRoutes(BackendServer server) {
        server.route("ine/createWork", call -> {
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("ineCode", "INE" + (++serial));
            post.put("queryType", type(call));
            post.put("sfzh", call.need("sfzh"));
            post.put("xm", call.str("xm"));
            post.put("createTime", now());
            fill(post, call);
            posts.add(post);
            return post.get("ineCode");
        });
        server.route("ine/editIneInfo", call -> {
            Map<String, Object> post = post(call.need("ineCode"), type(call));
            if (!call.need("sfzh").equals(post.get("sfzh"))) {
                throw new BackendServer.Refused("只能修改自己发布的信息");
            }
            fill(post, call);
            return post.get("ineCode");
        });
        server.route("ine/getIneInfoList", call -> BackendServer.page(list(call), call));
        server.route("ine/getIneInfo", call -> view(post(call.need("infoId"), type(call)), call.str("sfzh")));
        server.route("ine/getPersonalList", call -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> post : newestFirst(posts, "updateTime")) {
                if (type(call).equals(post.get("queryType")) && call.need("sfzh").equals(post.get("sfzh"))) {
                    mine.add(view(post, call.str("sfzh")));
                }
            }
            return BackendServer.page(mine, call);
        });
        server.route("ine/getPersonalRecordList", call -> {
            // The caller's records: those they made, and those made on their notices.
            List<Map<String, Object>> mine = new ArrayList<>();
            String sfzh = call.need("sfzh");
            for (Map<String, Object> record : newestFirst(records, "createTime")) {
                Map<String, Object> post = find(posts, "ineCode", record.get("infoId"));
                if (type(call).equals(post.get("queryType"))
                        && (sfzh.equals(record.get("sfzh")) || sfzh.equals(post.get("sfzh")))) {
                    Map<String, Object> row = view(post, sfzh);
                    row.put("recordId", record.get("recordId"));
                    row.put("phone", record.get("tel"));
                    row.put("createTime", record.get("createTime"));
                    mine.add(row);
                }
            }
            return BackendServer.page(mine, call);
        });
        server.route("ine/prepareWork", call -> {
            String sfzh = call.need("sfzh");
            Map<String, Object> post = post(call.need("infoId"), type(call));
            String act = "1".equals(post.get("queryType")) ? "报名" : "邀请";
            if (sfzh.equals(post.get("sfzh"))) {
                throw new BackendServer.Refused("不能" + act + "自己发布的信息");
            }
            for (Map<String, Object> record : records) {
                if (post.get("ineCode").equals(record.get("infoId")) && sfzh.equals(record.get("sfzh"))) {
                    throw new BackendServer.Refused("您已" + act + "过，请勿重复" + act);
                }
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("recordId", "REC" + (++serial));
            record.put("infoId", post.get("ineCode"));
            record.put("sfzh", sfzh);
            record.put("xm", call.str("xm"));
            record.put("tel", call.str("tel"));
            record.put("createTime", now());
            records.add(record);
            return said(act + "成功，可直接拨打电话联系对方", record.get("recordId"));
        });
        server.route("ine/delPersonalRecord", call -> {
            records.remove(find(records, "recordId", call.need("recordId")));
            return said("删除成功", null);
        });
        server.route("ine/updateIneInfo", call -> {
            // Refreshing a notice moves it to the top of the lists, which are ordered by updateTime.
            post(call.need("infoId"), type(call)).put("updateTime", now());
            return said("刷新成功", null);
        });
        server.route("ine/deleteWork", call -> {
            Map<String, Object> post = post(call.need("infoId"), type(call));
            posts.remove(post);
            records.removeIf(record -> post.get("ineCode").equals(record.get("infoId")));
            return said("删除成功", null);
        });
        server.route("ine/getArea", call -> BackendServer.page(children(areas, "areaCode", call.str("areaCode")), call));
        server.route("ine/getPositionList", call -> BackendServer.page(children(positions, "pCode", call.str("pCode")), call));
    }

    private static String type(BackendServer.Call call) throws BackendServer.Refused {
        String type = call.need("queryType");
        if (!"0".equals(type) && !"1".equals(type)) {
            throw new BackendServer.Refused("信息类型错误");
        }
        return type;
    }

    /** Writes the published fields; the required ones and the codes are checked first. */
    private void fill(Map<String, Object> post, BackendServer.Call call) throws BackendServer.Refused {
        for (String key : new String[]{"sal", "tel", "areaCode"}) {
            call.need(key);
        }
        if (!names.get("accountMethod").containsKey(call.str("accountMethod"))) {
            throw new BackendServer.Refused("请选择结算方式");
        }
        List<String> codes = new ArrayList<>();
        for (String code : call.str("positionCode").split(",")) {
            if (!code.trim().isEmpty()) {
                codes.add(code.trim());
            }
        }
        if (codes.isEmpty() || positionName(String.join(",", codes)) == null) {
            throw new BackendServer.Refused("请选择岗位");
        }
        for (String key : FIELDS) {
            post.put(key, call.str(key));
        }
        post.put("positionCode", String.join(",", codes));
        post.put("updateTime", now());
    }

    /** The notices of one kind the list shows, filtered by area, positions, pay way and age in days. */
    private List<Map<String, Object>> list(BackendServer.Call call) throws BackendServer.Refused {
        List<Map<String, Object>> found = new ArrayList<>();
        String type = type(call);
        for (Map<String, Object> post : newestFirst(posts, "updateTime")) {
            if (type.equals(post.get("queryType"))
                    && String.valueOf(post.get("areaCode")).startsWith(call.str("areaCode"))
                    && (call.str("accountMethod").isEmpty() || call.str("accountMethod").equals(post.get("accountMethod")))
                    && (call.str("workDate").isEmpty() || daysOld(post) < call.num("workDate", 0))
                    && filedUnder(post, call.str("pCode"))) {
                found.add(view(post, call.str("sfzh")));
            }
        }
        return found;
    }

    /** A post matches codes "A, B" when one of its positions is one of them or lies under one. */
    private static boolean filedUnder(Map<String, Object> post, String codes) {
        if (codes.trim().isEmpty()) {
            return true;
        }
        for (String wanted : codes.split(",")) {
            for (String code : String.valueOf(post.get("positionCode")).split(",")) {
                if (!wanted.trim().isEmpty() && code.startsWith(wanted.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A notice as the app's GetIneInfoListBean reads it, seen by the person with the given sfzh. */
    private Map<String, Object> view(Map<String, Object> post, String sfzh) {
        Map<String, Object> row = new LinkedHashMap<>(post);
        row.remove("sfzh");
        row.put("positionName", positionName(String.valueOf(post.get("positionCode"))));
        for (String key : new String[]{"accountMethod", "eatWay", "liveWay", "education", "isWorked"}) {
            row.put(key + "Name", names.get(key).get(String.valueOf(post.get(key))));
        }
        row.put("salUnit", names.get("salUnit").getOrDefault(String.valueOf(post.get("accountMethod")), ""));
        String amounts = String.valueOf(post.getOrDefault("amounts", ""));
        row.put("amounts", amounts.isEmpty() || "null".equals(amounts) ? "" : amounts + "人");
        boolean mine = sfzh.equals(post.get("sfzh"));
        row.put("isOwn", mine ? "我的" : "");
        boolean done = false;
        for (Map<String, Object> record : records) {
            done |= post.get("ineCode").equals(record.get("infoId")) && sfzh.equals(record.get("sfzh"));
        }
        String act = "1".equals(post.get("queryType")) ? "报名" : "邀请";
        row.put("opType", done ? "已" + act : act);
        return row;
    }

    private String positionName(String codes) {
        List<String> found = new ArrayList<>();
        for (String code : codes.split(",")) {
            Map<String, Object> node = node(positions, "pCode", code);
            if (node == null) {
                return null;
            }
            found.add(String.valueOf(node.get("pName")));
        }
        return String.join("、", found);
    }

    private Map<String, Object> post(String id, String type) throws BackendServer.Refused {
        Map<String, Object> post = find(posts, "ineCode", id);
        if (!type.equals(post.get("queryType"))) {
            throw new BackendServer.Refused("信息不存在");
        }
        return post;
    }

    private static Map<String, Object> find(List<Map<String, Object>> all, String key, Object id)
            throws BackendServer.Refused {
        for (Map<String, Object> one : all) {
            if (String.valueOf(id).equals(one.get(key))) {
                return one;
            }
        }
        throw new BackendServer.Refused("信息不存在或已删除");
    }

    /** The children of the tree node with the given code (the top level for an empty code). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> children(List<Map<String, Object>> tree, String key, String code)
            throws BackendServer.Refused {
        Map<String, Object> node = code.isEmpty() ? null : node(tree, key, code);
        if (!code.isEmpty() && node == null) {
            throw new BackendServer.Refused("未找到编码" + code);
        }
        List<Map<String, Object>> level = node == null ? tree : (List<Map<String, Object>>) node.get("children");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> child : level == null ? new ArrayList<Map<String, Object>>() : level) {
            Map<String, Object> copy = new LinkedHashMap<>(child);
            copy.remove("children");
            found.add(copy);
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> node(List<Map<String, Object>> tree, String key, String code) {
        for (Map<String, Object> one : tree == null ? new ArrayList<Map<String, Object>>() : tree) {
            Map<String, Object> found = code.equals(one.get(key)) ? one
                    : node((List<Map<String, Object>>) one.get("children"), key, code);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A copy newest first by the given time; of equal times the later added comes first. */
    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> all, String time) {
        List<Map<String, Object>> sorted = new ArrayList<>(all);
        Collections.reverse(sorted);
        sorted.sort((a, b) -> String.valueOf(b.get(time)).compareTo(String.valueOf(a.get(time))));
        return sorted;
    }

    private static long daysOld(Map<String, Object> post) {
        try {
            Date updated = format().parse(String.valueOf(post.get("updateTime")));
            return (System.currentTimeMillis() - updated.getTime()) / (24L * 3600 * 1000);
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    private static String now() {
        return format().format(new Date());
    }

    /** A successful reply whose message the app shows (a toast or a dialog's text). */
    private static BackendServer.Raw said(String message, Object data) {
        Map<String, Object> reply = BackendServer.success(data);
        reply.put("message", message);
        return new BackendServer.Raw(BackendServer.GSON.toJson(reply), "application/json; charset=utf-8");
    }
}
