/*
 * Part of the backend stand-in (see BackendServer): social-security card services (card progress,
 * loss report and its cancelling) and the insured-info queries with the pages insurance rows link
 * to. Insured persons, their cards, card progress and insurance records come from
 * data/cardservice-insured.json, keyed by id number; which cards are lost is kept in memory.
 */
package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CardServiceRoutes {

    /** Rows of an insurance-list page when the app sends no pagesize. */
    static final int PAGE_SIZE = 5;

    final List<Map<String, Object>> persons = BackendServer.seedList("cardservice-insured.json");
    /** Card numbers (sbkh) reported lost. */
    public final Set<String> lost = new HashSet<>();

    @SuppressWarnings("unchecked")
    CardServiceRoutes(BackendServer server) {
        // Seed progress per id number; no application yet answers no data.
        server.route("card/getCardProgress", call -> {
            Map<String, Object> person = find(call.need("sfzh"));
            Object progress = person == null ? null : person.get("progress");
            // An application stored by cssp/applyCard gives the apply time; later stages as the data holds them.
            Map<String, Object> applied = server.part(CardRoutes.class).application(call.str("sfzh"));
            if (applied == null) {
                return progress;
            }
            Map<String, Object> joined = new LinkedHashMap<>();
            if (progress != null) {
                joined.putAll((Map<String, Object>) progress);
            }
            joined.put("applytime", applied.get("applytime"));
            return joined;
        });
        server.route("card/setLoss", call -> {
            String card = (String) insured(call.need("sfzh")).get("sbkh");
            if (!lost.add(card)) {
                throw new BackendServer.Refused("该社保卡已挂失，不能重复挂失");
            }
            return done("临时挂失");
        });
        server.route("card/setHanging", call -> {
            String card = (String) insured(call.need("sfzh")).get("sbkh");
            if (!card.equals(call.need("sbkh"))) {
                throw new BackendServer.Refused("社保卡号与身份证号不符");
            }
            if (!lost.remove(card)) {
                throw new BackendServer.Refused("该社保卡未挂失，无需解挂");
            }
            return done("正常");
        });
        server.route("rest/getBasicInsuredInfo", call -> {
            Map<String, Object> person = insured(call.need("sfzh"));
            Map<String, Object> info = new LinkedHashMap<>();
            for (String key : new String[]{"xm", "sfzh", "sbkh", "cbdw", "cbsj", "cbzt"}) {
                info.put(key, person.get(key));
            }
            return info;
        });
        server.route("rest/getUserCBInfoForApp", call -> {
            if (call.str("pagesize").isEmpty()) {
                call.body.addProperty("pagesize", PAGE_SIZE);
            }
            return BackendServer.page(records(call), call);
        });
        server.route("rest/getIncureTypeList", call -> BackendServer.page(records(call), call));
        // Called by the insurance page through the app's bridge (postUrl) with the page's
        // HangingParam (name / idCardNo) and the record id.
        server.route("rest/getInsuredDetail", call -> {
            String id = call.need("id");
            for (Object r : (List<?>) insured(call.need("idCardNo")).get("insurances")) {
                if (id.equals(((Map<?, ?>) r).get("id"))) {
                    return r;
                }
            }
            throw new BackendServer.Refused("未查询到该险种信息");
        });
        server.route("page/insured", call -> page(call.query.get("id")));
    }

    private Map<String, Object> find(String sfzh) {
        for (Map<String, Object> p : persons) {
            if (sfzh.equals(p.get("sfzh"))) {
                return p;
            }
        }
        return null;
    }

    private Map<String, Object> insured(String sfzh) throws BackendServer.Refused {
        Map<String, Object> person = find(sfzh);
        if (person == null) {
            throw new BackendServer.Refused("未查询到参保信息");
        }
        return person;
    }

    /** The person's insurance rows as IncureTypeListBean reads them, each linking to its page. */
    private List<Map<String, Object>> records(BackendServer.Call call) throws BackendServer.Refused {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object o : (List<?>) insured(call.need("sfzh")).get("insurances")) {
            Map<?, ?> r = (Map<?, ?>) o;
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : new String[]{"title", "cbzt", "cbxz", "cbsj"}) {
                row.put(key, r.get(key));
            }
            row.put("url", "http://127.0.0.1:" + BackendServer.PORT + BackendServer.PREFIX
                    + "page/insured?id=" + r.get("id") + "&tokenid=" + call.token);
            rows.add(row);
        }
        return rows;
    }

    /** A success reply whose message is the card's new status, which the result pages show. */
    private static BackendServer.Raw done(String status) {
        Map<String, Object> m = BackendServer.success(null);
        m.put("message", status);
        return new BackendServer.Raw(BackendServer.GSON.toJson(m), "application/json; charset=utf-8");
    }

    /** The page of one insurance record: it asks the app's bridge for the record and shows it. */
    private BackendServer.Raw page(String id) throws BackendServer.Refused {
        for (Map<String, Object> p : persons) {
            for (Object r : (List<?>) p.get("insurances")) {
                if (((Map<?, ?>) r).get("id").equals(id)) {
                    return new BackendServer.Raw(String.format(PAGE, ((Map<?, ?>) r).get("title"), id),
                            "text/html; charset=utf-8");
                }
            }
        }
        throw new BackendServer.Refused("未查询到该险种信息");
    }

    private static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>"
            + "<h3>%1$s</h3><p id=\"info\">查询中…</p><button onclick=\"demo.finish()\">返回</button>\n<script>\n"
            + "function getListInfo(text) {\n"
            + "  var r = JSON.parse(text), d = r.data;\n"
            + "  document.getElementById('info').innerHTML = !r.success ? r.message : '参保险种：' + d.cbxz\n"
            + "    + '<br>参保状态：' + d.cbzt + '<br>参保时间：' + d.cbsj + '<br>缴费基数：' + d.jfjs\n"
            + "    + '<br>累计缴费月数：' + d.ljys;\n"
            + "}\n"
            + "var p = JSON.parse(demo.getCardInfoMation());\n"
            + "p.id = '%2$s';\n"
            + "demo.getInfor(JSON.stringify(p), 'sisp/iface/rest/getInsuredDetail', 'POST');\n"
            + "</script></body></html>";
}
