/*
 * Part of the backend stand-in (see BackendServer): the persons of the treatment register (the seed
 * accounts), the biometrics collected for them, and their certifications (verify records) with the
 * steps of each: the new record, the face check, the liveness result and the final result. A face
 * check compares the uploaded picture (comm/uploadPicture) with the person's latest collected face
 * by the face server's picture features.
 */
package backend;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CertRoutes {

    final List<Map<String, Object>> persons = BackendServer.seedList("accounts.json");
    /** Collections (sfzh, xm, type 01 face / 03 fingerprint / 04 finger vein, collecttime, picId), oldest first. */
    public final List<Map<String, Object>> collections = BackendServer.seedList("cert-collections.json");
    /** Verify records (verifyId, sfzh, xm, verifyType, verifyTime, channel, verifyResult 01/1 passed, ...). */
    public final List<Map<String, Object>> verifies = BackendServer.seedList("cert-verifies.json");

    private final BackendServer server;

    CertRoutes(BackendServer server) {
        this.server = server;
        server.route("treatment/getTreatPersonInfo", call -> BackendServer.page(Collections.singletonList(info(person(call))), call));
        server.route("treatment/getCollection", call -> BackendServer.page(collected(person(call), ""), call));
        server.route("treatment/queryCollectInfo", call -> {
            List<Map<String, Object>> list = collected(person(call), call.str("colType"));
            if (list.isEmpty()) {
                throw new BackendServer.Refused("该人员未采集信息");
            }
            Collections.reverse(list);
            return BackendServer.page(list, call);
        });
        server.route("face/faceCollection", call -> {
            Map<String, Object> p = person(call);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("sfzh", p.get("sfzh"));
            c.put("xm", p.get("accountName"));
            c.put("type", call.need("colType"));
            c.put("collecttime", call.str("colTime").isEmpty() ? now() : call.str("colTime"));
            c.put("picId", call.need("colData"));
            c.put("channel", call.str("colChannel"));
            collections.add(c);
            return null;
        });
        server.route("treatment/isVerification", call -> {
            face(person(call));
            return null;
        });
        server.route("treatment/insertVerifyResult", call -> {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("verifyId", String.format("V%06d", verifies.size() + 1));
            v.put("channel", call.str("channelcode"));
            v.put("verifyTime", now());
            verifies.add(v);
            return Collections.singletonMap("verifyId", v.get("verifyId"));
        });
        server.route("face/faceVerification", call -> {
            Map<String, Object> v = verify(call);
            Map<String, Object> p = person(call);
            sameFace(p, call.need("verifyData"));
            v.put("facePicId", face(p).get("picId"));
            v.put("sfzh", p.get("sfzh"));
            v.put("xm", p.get("accountName"));
            v.put("verifyType", call.need("verifyType"));
            v.put("verifyData", call.need("verifyData"));
            v.put("verifyBus", call.str("verifyBus"));
            return new LinkedHashMap<>();
        });
        server.route("face/uploadLiveDetectResult", call -> {
            Map<String, Object> v = verify(call);
            v.put("liveResult", call.need("verifyResult"));
            v.put("failReason", call.str("failReason"));
            return null;
        });
        server.route("treatment/saveVerifyResult", call -> {
            Map<String, Object> v = verify(call);
            v.put("verifyResult", call.need("verifyResult"));
            v.put("failReason", call.str("failReason"));
            return null;
        });
        server.route("comm/comparePhoto", call -> {
            Map<String, Object> p = person(call);
            sameFace(p, call.need("verifyData"));
            if (!call.str("comparisonData").isEmpty()) {
                sameFace(p, call.str("comparisonData"));
            }
            Map<String, Object> bean = new LinkedHashMap<>(p);
            bean.remove("password");
            return bean;
        });
        server.route("treatment/getVerifyRecord", call -> {
            String sfzh = (String) person(call).get("sfzh");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> v : verifies) {
                String time = String.valueOf(v.get("verifyTime")).substring(0, 10);
                if (sfzh.equals(v.get("sfzh")) && v.get("verifyResult") != null
                        && (call.str("type").isEmpty() || call.str("type").equals(v.get("verifyType")))
                        && (call.str("verifyResult").isEmpty() || passed(v) == (Integer.parseInt(call.str("verifyResult")) == 1))
                        && (call.str("beginTime").isEmpty() || time.compareTo(call.str("beginTime")) >= 0)
                        && (call.str("endTime").isEmpty() || time.compareTo(call.str("endTime")) <= 0)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("verifyTypeName", "01".equals(v.get("verifyType")) ? "人脸认证" : v.get("verifyType"));
                    row.put("verifyResult", passed(v) ? "成功" : "失败");
                    row.put("verifyTime", v.get("verifyTime"));
                    row.put("channel", v.get("channel"));
                    rows.add(0, row);
                }
            }
            if (rows.isEmpty()) {
                throw new BackendServer.Refused("暂无认证记录");
            }
            return BackendServer.page(rows, call);
        });
    }

    /** The person of the call's sfzh; a name, when given, has to be theirs. */
    private Map<String, Object> person(BackendServer.Call call) throws BackendServer.Refused {
        String sfzh = call.need("sfzh");
        for (Map<String, Object> p : persons) {
            if (sfzh.equals(p.get("sfzh"))) {
                if (!call.str("xm").isEmpty() && !call.str("xm").equals(p.get("accountName"))) {
                    throw new BackendServer.Refused("姓名与身份证号不符");
                }
                return p;
            }
        }
        throw new BackendServer.Refused("未查询到该人员信息");
    }

    private Map<String, Object> info(Map<String, Object> p) {
        Map<String, Object> face = null;
        for (Map<String, Object> c : collected(p, "01")) {
            face = c;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("xm", p.get("accountName"));
        for (String key : new String[]{"sfzh", "sex", "phone", "address", "company"}) {
            m.put(key, p.get(key));
        }
        m.put("personPicId", face == null ? "" : face.get("picId"));
        m.put("personPicPhoto", "");
        return m;
    }

    /** The person's collections of one type ("" for all), oldest first. */
    private List<Map<String, Object>> collected(Map<String, Object> p, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : collections) {
            if (p.get("sfzh").equals(c.get("sfzh")) && (type.isEmpty() || type.equals(c.get("type")))) {
                list.add(c);
            }
        }
        return list;
    }

    /** The person's latest collected face, which certification is checked against. */
    private Map<String, Object> face(Map<String, Object> p) throws BackendServer.Refused {
        List<Map<String, Object>> faces = collected(p, "01");
        if (faces.isEmpty()) {
            throw new BackendServer.Refused("您尚未采集人脸信息，请先到社保经办窗口采集");
        }
        return faces.get(faces.size() - 1);
    }

    /** The uploaded picture has to show the person's collected face (a face kept by picture). */
    private void sameFace(Map<String, Object> p, String picId) throws BackendServer.Refused {
        double[] kept = feature(face(p).get("picId"));
        double[] seen = feature(picId);
        if (kept == null || seen == null || FaceServer.match(kept, seen) < FaceServer.SAME) {
            throw new BackendServer.Refused("人脸比对不通过");
        }
    }

    /** The face server's feature of an uploaded picture, or null when no such picture is held. */
    private double[] feature(Object picId) {
        Map<String, Object> pic = server.part(CardRoutes.class).pictures.get(picId);
        try {
            return pic == null ? null : FaceServer.feature(Base64.getMimeDecoder().decode((String) pic.get("picBase64")));
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private Map<String, Object> verify(BackendServer.Call call) throws BackendServer.Refused {
        String id = call.need("verifyId");
        for (Map<String, Object> v : verifies) {
            if (id.equals(v.get("verifyId"))) {
                return v;
            }
        }
        throw new BackendServer.Refused("认证记录不存在");
    }

    private static boolean passed(Map<String, Object> v) {
        return Integer.parseInt(String.valueOf(v.get("verifyResult"))) == 1;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
