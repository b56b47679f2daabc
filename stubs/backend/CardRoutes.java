/*
 * Part of the backend stand-in (see BackendServer): applying for a social-security card - pictures
 * and their processing, ID card recognition, the applicant checks, service banks, branches by
 * distance, organisations and the applications themselves. The ID card recognition service (OCR)
 * is a plain stand-in: it tells the seed ID cards (data/apply-idcards.json) apart by the colour of
 * the card picture and answers what is printed on the recognised card.
 */
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class CardRoutes {

    final List<Map<String, Object>> idCards = BackendServer.seedList("apply-idcards.json");
    final List<Map<String, Object>> banks = BackendServer.seedList("apply-banks.json");
    final List<Map<String, Object>> branches = BackendServer.seedList("apply-branches.json");
    /** Uploaded pictures by picId: picType, picBase64, processed. */
    final Map<String, Map<String, Object>> pictures = new HashMap<>();
    /** Photos bound to an applicant (photoBuzId -> sfzh, xm, picId). */
    final Map<String, Map<String, Object>> photos = new HashMap<>();
    /** The stored card applications (the posted ApplyCardParam fields plus id, applytime, status). */
    public final List<Map<String, Object>> applications = new ArrayList<>();

    CardRoutes(BackendServer server) {
        server.route("comm/uploadPicture", call -> upload(call));
        server.route("cssp/uploadPicInfo", call -> bindPhoto(call));
        server.route("comm/ocrIdCard", call -> recognize(call));
        server.route("cssp/canApply", call -> canApply(call));
        server.route("cssp/checkCertValidity", call -> checkValidity(call));
        server.route("cssp/fastProcessPic", call -> process(call));
        server.route("cssp/getBank", call -> banks);
        server.route("comm/getBranch", call -> BackendServer.page(byDistance(call), call));
        server.route("sssmbus/getAllOrgInfo", call -> orgs());
        server.route("cssp/applyCard", call -> apply(call));
    }

    /** The application stored for an id number, or null. */
    public Map<String, Object> application(String sfzh) {
        for (Map<String, Object> a : applications) {
            if (sfzh != null && sfzh.equals(a.get("sfzh"))) {
                return a;
            }
        }
        return null;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private Map<String, Object> upload(BackendServer.Call call) throws BackendServer.Refused {
        Map<String, Object> pic = new HashMap<>();
        pic.put("picType", call.str("picType"));
        pic.put("picBase64", call.need("picBase64"));
        String id = newId();
        pictures.put(id, pic);
        return picId(id);
    }

    private static Map<String, Object> picId(String id) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("picId", id);
        return m;
    }

    private Map<String, Object> picture(String picId) throws BackendServer.Refused {
        Map<String, Object> pic = pictures.get(picId);
        if (pic == null) {
            throw new BackendServer.Refused("图片不存在，请重新上传");
        }
        return pic;
    }

    private static BufferedImage image(Map<String, Object> pic) {
        try {
            return ImageIO.read(new ByteArrayInputStream(
                    Base64.getMimeDecoder().decode((String) pic.get("picBase64"))));
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The seed ID card whose colour is nearest to the picture's mean colour, if near enough. */
    private Map<String, Object> recognize(BackendServer.Call call) throws BackendServer.Refused {
        Map<String, Object> pic = picture(call.need("picId"));
        if (!call.str("picType").equals(pic.get("picType"))) {
            throw new BackendServer.Refused("图片类型不符");
        }
        BufferedImage img = image(pic);
        if (img != null) {
            long r = 0, g = 0, b = 0;
            int n = img.getWidth() * img.getHeight();
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    int rgb = img.getRGB(x, y);
                    r += rgb >> 16 & 0xff;
                    g += rgb >> 8 & 0xff;
                    b += rgb & 0xff;
                }
            }
            for (Map<String, Object> card : idCards) {
                int c = Integer.parseInt(((String) card.get("colour")).substring(1), 16);
                if (Math.abs(r / n - (c >> 16 & 0xff)) + Math.abs(g / n - (c >> 8 & 0xff))
                        + Math.abs(b / n - (c & 0xff)) < 48) {
                    Map<String, Object> printed = new LinkedHashMap<>(card);
                    printed.remove("colour");
                    return printed;
                }
            }
        }
        throw new BackendServer.Refused("未能识别身份证，请重新拍摄");
    }

    private Map<String, Object> holder(BackendServer.Call call) throws BackendServer.Refused {
        String sfzh = call.need("sfzh");
        for (Map<String, Object> card : idCards) {
            if (sfzh.equals(card.get("idno"))) {
                if (!call.need("xm").equals(card.get("name"))) {
                    throw new BackendServer.Refused("姓名与身份证号不符");
                }
                return card;
            }
        }
        throw new BackendServer.Refused("查无此身份证信息");
    }

    private Object canApply(BackendServer.Call call) throws BackendServer.Refused {
        holder(call);
        if (application(call.str("sfzh")) != null) {
            throw new BackendServer.Refused("您已有在办的社保卡申领业务，不能重复申请");
        }
        return null;
    }

    /** The validity printed on the card ("2016.03.01-2036.03.01" or "...-长期") must not be past. */
    private Object checkValidity(BackendServer.Call call) throws BackendServer.Refused {
        String validity = (String) holder(call).get("validthru");
        String end = validity.substring(validity.indexOf('-') + 1);
        if (!end.equals("长期")) {
            try {
                if (new SimpleDateFormat("yyyy.MM.dd").parse(end).getTime() + 86400000L < System.currentTimeMillis()) {
                    throw new BackendServer.Refused("身份证已过有效期，请换领后再申请");
                }
            } catch (ParseException e) {
                throw new BackendServer.Refused("身份证有效期无法识别");
            }
        }
        return null;
    }

    private Object process(BackendServer.Call call) throws BackendServer.Refused {
        Map<String, Object> pic = picture(call.need("picId"));
        if (image(pic) == null) {
            throw new BackendServer.Refused("照片不符合要求，请重新拍摄");
        }
        pic.put("processed", true);
        return null;
    }

    private Map<String, Object> bindPhoto(BackendServer.Call call) throws BackendServer.Refused {
        String picId = call.need("picId");
        if (!Boolean.TRUE.equals(picture(picId).get("processed"))) {
            throw new BackendServer.Refused("照片未经处理");
        }
        holder(call);
        Map<String, Object> photo = new HashMap<>();
        photo.put("sfzh", call.str("sfzh"));
        photo.put("picId", picId);
        String id = newId();
        photos.put(id, photo);
        return picId(id);
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The branches, nearest first, each with its distance from the caller's latitude/longitude. */
    private List<Map<String, Object>> byDistance(BackendServer.Call call) {
        double lat = Double.parseDouble(call.str("latitude").isEmpty() ? "0" : call.str("latitude"));
        double lon = Double.parseDouble(call.str("longitude").isEmpty() ? "0" : call.str("longitude"));
        final Map<Map<String, Object>, Double> dist = new HashMap<>();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> b : branches) {
            Map<String, Object> branch = new LinkedHashMap<>(b);
            double d = km(lat, lon, Double.parseDouble((String) b.get("latitude")),
                    Double.parseDouble((String) b.get("longitude")));
            branch.put("distance", d < 1 ? Math.round(d * 1000) + "m" : String.format("%.1fkm", d));
            dist.put(branch, d);
            list.add(branch);
        }
        list.sort(Comparator.comparing(dist::get));
        return list;
    }

    private List<Map<String, Object>> orgs() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> b : branches) {
            Map<String, Object> org = new LinkedHashMap<>();
            org.put("orgName", b.get("name"));
            list.add(org);
        }
        return list;
    }

    private Map<String, Object> apply(BackendServer.Call call) throws BackendServer.Refused {
        holder(call);
        Map<String, Object> photo = photos.get(call.need("photoBuzId"));
        if (photo == null || !call.str("sfzh").equals(photo.get("sfzh"))) {
            throw new BackendServer.Refused("照片未上传，请重新上传照片");
        }
        if ("2".equals(call.str("addrType"))) {
            boolean known = false;
            for (Map<String, Object> b : branches) {
                known |= call.need("addrOrgCode").equals(b.get("id"));
            }
            if (!known) {
                throw new BackendServer.Refused("领卡网点不存在");
            }
        } else {
            call.need("cardAddress");
            call.need("addressee");
        }
        if (application(call.str("sfzh")) != null) {
            throw new BackendServer.Refused("您已有在办的社保卡申领业务，不能重复申请");
        }
        Map<String, Object> a = new LinkedHashMap<>();
        for (String key : call.body.keySet()) {
            a.put(key, call.str(key));
        }
        a.put("id", newId());
        a.put("applytime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        a.put("status", "1");
        applications.add(a);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("id", a.get("id"));
        return reply;
    }
}
