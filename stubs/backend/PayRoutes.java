/*
 * Part of the backend stand-in (see BackendServer): social-insurance payment. The bills still to
 * pay (per person and insurance type, with their grades) come from data/pay-bills.json; an order
 * (flow number) holds the records chosen; the payment order string for Alipay / WeChat is made here
 * unsigned, as no payment service is reachable; sbjf/feedback records each outcome on its order, and
 * a paid order's items are no longer listed as payable.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps payment state in memory: createFlowNum checks the chosen payIds against a seeded bill and
 * stores an unpaid order under a new flow number, which openPay and feedback then look up,
 * refusing an unknown one. A feedback with status 1 and a trade number marks the order paid and
 * adds its payIds to the set toPayList filters out, so a bill whose items are all paid is no
 * longer found.
 */
public final class PayRoutes {

    final List<Map<String, Object>> bills = BackendServer.seedList("pay-bills.json");
    /** Orders by flow number. */
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** payIds of the items of paid orders. */
    private final Set<String> paid = new HashSet<>();
    private int seq;

    PayRoutes(BackendServer server) {
        server.route("sbjf/getToPayList", this::toPayList);
        server.route("sbjf/createFlowNum", this::createFlowNum);
        server.route("sisp/adapter/alipay/openAlipay", this::openPay);
        server.route("sbjf/feedback", this::feedback);
    }

    /** An order (flowNum, sfzh, insureCode, payNum, allAmount, records, status, outcomes), or null. */
    public Map<String, Object> order(String flowNum) {
        return orders.get(flowNum);
    }

    /** By payment number, or by the person's id number; both for one insurance type. */
    private Object toPayList(BackendServer.Call call) throws BackendServer.Refused {
        String code = call.need("insureCode");
        String payNum = call.str("payNum").trim();
        String sfzh = payNum.isEmpty() ? call.need("sfzh") : null;
        for (Map<String, Object> bill : bills) {
            if (code.equals(bill.get("insureCode"))
                    && (sfzh == null ? payNum.equals(bill.get("payNum")) : sfzh.equals(bill.get("sfzh")))) {
                List<Map<String, Object>> due = new ArrayList<>();
                for (Map<String, Object> item : items(bill)) {
                    if (!paid.contains(item.get("payId"))) {
                        due.add(item);
                    }
                }
                if (!due.isEmpty()) {
                    Map<String, Object> page = BackendServer.page(due, call);
                    page.put("payNum", bill.get("payNum"));
                    return page;
                }
            }
        }
        throw new BackendServer.Refused("未查询到待缴费信息");
    }

    private Object createFlowNum(BackendServer.Call call) throws BackendServer.Refused {
        String payNum = call.need("payNum");
        List<Map<String, Object>> items = null;
        for (Map<String, Object> bill : bills) {
            if (payNum.equals(bill.get("payNum"))) {
                items = items(bill);
            }
        }
        if (items == null || !call.body.has("records") || call.body.getAsJsonArray("records").size() == 0) {
            throw new BackendServer.Refused("请选择缴费项目");
        }
        List<String> payIds = new ArrayList<>();
        for (JsonElement record : call.body.getAsJsonArray("records")) {
            String payId = record.getAsJsonObject().get("payId").getAsString();
            boolean listed = false;
            for (Map<String, Object> item : items) {
                listed |= payId.equals(item.get("payId"));
            }
            if (!listed || paid.contains(payId)) {
                throw new BackendServer.Refused("缴费项目不存在或已缴费：" + payId);
            }
            payIds.add(payId);
        }
        String flowNum = String.format("SBJF%s%06d", new SimpleDateFormat("yyyyMMdd").format(new Date()), ++seq);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("flowNum", flowNum);
        order.put("sfzh", call.str("sfzh"));
        order.put("insureCode", call.need("insureCode"));
        order.put("payNum", payNum);
        order.put("allAmount", call.need("allAmount"));
        order.put("records", BackendServer.GSON.fromJson(call.body.get("records"), List.class));
        order.put("payIds", payIds);
        order.put("status", "unpaid");
        order.put("outcomes", new ArrayList<Map<String, Object>>());
        orders.put(flowNum, order);
        return flowNum;
    }

    /** The order string for Alipay (biz_content with the flow number) or the WeChat pay request. */
    private Object openPay(BackendServer.Call call) throws BackendServer.Refused {
        String type = call.need("type");
        Map<String, Object> order = need("alipay".equals(type) ? call.need("outTradeNo") : call.need("orderNum"));
        if ("paid".equals(order.get("status"))) {
            throw new BackendServer.Refused("该订单已缴费");
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        if ("alipay".equals(type)) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", (String) order.get("flowNum"));
            biz.addProperty("total_amount", call.need("totalAmount"));
            biz.addProperty("subject", call.str("subject"));
            biz.addProperty("body", call.str("body"));
            biz.addProperty("product_code", call.str("productCode"));
            biz.addProperty("timeout_express", call.str("timeoutExpress"));
            reply.put("body", "method=alipay.trade.app.pay&charset=utf-8&version=1.0&timestamp=" + timestamp
                    + "&biz_content=" + URLEncoder.encode(biz.toString(), StandardCharsets.UTF_8));
        } else if ("wechat".equals(type)) {
            // Unlike WeChat Pay, where prepay_id comes from its unified order API, it is made here
            // from a random UUID. The sign below passes only the request fields to
            // AccountRoutes.md5, whereas WeChat Pay's MD5 sign also appends the merchant's API key
            // as &key= before hashing.
            String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
            String nonce = UUID.randomUUID().toString().replace("-", "");
            order.put("prepayId", prepayId);
            reply.put("appid", "YOUR_WECHAT_APP_ID");
            reply.put("mch_id", "YOUR_WECHAT_MCH_ID");
            reply.put("prepay_id", prepayId);
            reply.put("nonce_str", nonce);
            reply.put("timestamp", timestamp);
            reply.put("sign", AccountRoutes.md5("appid=YOUR_WECHAT_APP_ID&noncestr=" + nonce
                    + "&package=Sign=WXPay&partnerid=YOUR_WECHAT_MCH_ID&prepayid=" + prepayId
                    + "&timestamp=" + timestamp).toUpperCase());
        } else {
            throw new BackendServer.Refused("不支持的支付方式：" + type);
        }
        return reply;
    }

    /** Records the outcome; a paid one (status 1) needs the payment service's trade number. */
    @SuppressWarnings("unchecked")
    private Object feedback(BackendServer.Call call) throws BackendServer.Refused {
        Map<String, Object> order = need(call.need("flowNum"));
        Map<String, Object> outcome = new LinkedHashMap<>();
        for (String field : new String[]{"payType", "status", "message", "tranNum"}) {
            outcome.put(field, call.str(field));
        }
        ((List<Map<String, Object>>) order.get("outcomes")).add(outcome);
        if (call.num("status", 0) == 1) {
            if (call.str("tranNum").isEmpty()) {
                throw new BackendServer.Refused("未收到支付机构的交易流水号，缴费未确认");
            }
            if ("paid".equals(order.get("status"))) {
                throw new BackendServer.Refused("该订单已缴费");
            }
            order.put("status", "paid");
            order.put("tranNum", call.str("tranNum"));
            paid.addAll((List<String>) order.get("payIds"));
        }
        return null;
    }

    private Map<String, Object> need(String flowNum) throws BackendServer.Refused {
        Map<String, Object> order = orders.get(flowNum);
        if (order == null) {
            throw new BackendServer.Refused("订单不存在");
        }
        return order;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Map<String, Object> bill) {
        return (List<Map<String, Object>>) bill.get("items");
    }
}
