/*
 * Part of the backend stand-in (see BackendServer): the accounts (seeded from data/accounts.json,
 * whose passwords are plain; the app sends them as MD5), their login, registration, SMS captchas,
 * passwords and account info. The SMS gateway is a device not rebuilt here: each code is kept per
 * phone and SMS type, printed to the console, and readable with code(phone, smsType).
 */
package backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class AccountRoutes {

    /** What UserInfoBean reads (the login reply). */
    private static final String[] USER = {"accountId", "accountName", "sfzh", "sex", "phone", "address",
            "company", "pic", "roleCode", "status"};
    /** What AccountInfoBean reads (getAccountInfo). */
    private static final String[] INFO = {"accountName", "sfzh", "sex", "nation", "phone", "address", "company", "pic"};

    final List<Map<String, Object>> accounts = BackendServer.seedList("accounts.json");
    /** Captchas sent, by phone + "/" + smsType. */
    private final Map<String, String> codes = new HashMap<>();
    /** Checks passed and not yet used: phone + "/" + smsType, or "pwd/" + accountId. */
    private final Set<String> passed = new HashSet<>();
    private final Random random = new Random();

    AccountRoutes(BackendServer server) {
        for (Map<String, Object> a : accounts) {
            a.put("password", md5(String.valueOf(a.get("password"))));
        }
        server.route("account/accountLogin", call -> {
            Map<String, Object> a = find("accountId", call.need("accountId"));
            if (a == null || !a.get("password").equals(call.need("accountPwd"))) {
                throw new BackendServer.Refused("账号或密码错误");
            }
            return view(a, USER);
        });
        server.route("account/registerAccount", this::register);
        server.route("account/sendCaptcha", this::sendCaptcha);
        server.route("account/checkCaptcha", call -> {
            String key = call.need("phone") + "/" + call.need("smsType");
            String code = codes.get(key);
            if (code == null) {
                throw new BackendServer.Refused("请先获取验证码");
            }
            if (!code.equals(call.need("captcha").trim())) {
                throw new BackendServer.Refused("验证码错误");
            }
            codes.remove(key);
            passed.add(key);
            return null;
        });
        server.route("account/checkAccountPwd", call -> {
            Map<String, Object> a = find("accountId", call.need("accountId"));
            if (a == null || !a.get("password").equals(call.need("accountPwd"))) {
                throw new BackendServer.Refused("原密码错误");
            }
            passed.add("pwd/" + a.get("accountId"));
            return null;
        });
        server.route("account/resetAccountPwd", this::resetPwd);
        server.route("account/getAccountInfo", call ->
                BackendServer.page(Collections.singletonList(view(need(call.need("accountId")), INFO)), call));
        server.route("account/saveAccountInfo", this::saveInfo);
    }

    /** The last captcha sent to a phone for an SMS type and not yet checked, or null. */
    public String code(String phone, String smsType) {
        return codes.get(phone + "/" + smsType);
    }

    /** A stored account (password as MD5), or null. */
    public Map<String, Object> account(String accountId) {
        return find("accountId", accountId);
    }

    private Object register(BackendServer.Call call) throws BackendServer.Refused {
        String id = call.need("accountId");
        String pwd = call.need("accountPwd");
        if (!pwd.equals(call.str("reAccountPwd"))) {
            throw new BackendServer.Refused("两次密码输入不一致");
        }
        if (find("accountId", id) != null) {
            throw new BackendServer.Refused("该账号已注册，请直接登录");
        }
        String phone = call.need("phone");
        String sfzh = call.need("sfzh");
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("accountId", id);
        a.put("accountName", call.need("accountName"));
        a.put("sfzh", sfzh);
        a.put("sex", sfzh.length() == 18 ? ((sfzh.charAt(16) - '0') % 2 == 1 ? "男" : "女") : "");
        a.put("phone", phone);
        a.put("password", pwd);
        a.put("roleCode", call.need("roleCode"));
        a.put("status", "1");
        use(phone + "/1");
        accounts.add(a);
        return null;
    }

    private Object sendCaptcha(BackendServer.Call call) throws BackendServer.Refused {
        String phone = call.need("phone");
        String type = call.need("smsType");
        if ("2".equals(type) && find("phone", phone) == null) {
            throw new BackendServer.Refused("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "/" + type, code);
        System.out.println("[短信] 发往 " + phone + " 的验证码（类型 " + type + "）：" + code);
        return new LinkedHashMap<String, Object>();
    }

    /** A new password, after the old one (by accountId) or the phone's captcha (type 2) was checked. */
    private Object resetPwd(BackendServer.Call call) throws BackendServer.Refused {
        String pwd = call.need("accountPwd");
        if (!pwd.equals(call.str("reAccountPwd"))) {
            throw new BackendServer.Refused("两次密码输入不一致");
        }
        Map<String, Object> a;
        if (!call.str("accountId").isEmpty()) {
            a = need(call.str("accountId"));
            use("pwd/" + a.get("accountId"));
        } else {
            a = find("phone", call.need("phone"));
            if (a == null) {
                throw new BackendServer.Refused("该手机号未注册");
            }
            use(a.get("phone") + "/2");
        }
        a.put("password", pwd);
        return null;
    }

    /** Stores the fields sent; a new phone needs its captcha (type 3) checked first. */
    private Object saveInfo(BackendServer.Call call) throws BackendServer.Refused {
        Map<String, Object> a = need(call.need("accountId"));
        if (!call.str("phone").isEmpty()) {
            use(call.str("phone") + "/3");
        }
        for (String field : new String[]{"phone", "address", "company", "pic"}) {
            if (!call.str(field).isEmpty()) {
                a.put(field, call.str(field));
            }
        }
        return null;
    }

    private void use(String check) throws BackendServer.Refused {
        if (!passed.remove(check)) {
            throw new BackendServer.Refused(check.startsWith("pwd/") ? "请先验证原密码" : "请先验证手机号");
        }
    }

    private Map<String, Object> need(String accountId) throws BackendServer.Refused {
        Map<String, Object> a = find("accountId", accountId);
        if (a == null) {
            throw new BackendServer.Refused("账户不存在");
        }
        return a;
    }

    private Map<String, Object> find(String field, String value) {
        for (Map<String, Object> a : accounts) {
            if (value.equals(a.get(field))) {
                return a;
            }
        }
        return null;
    }

    private static Map<String, Object> view(Map<String, Object> a, String[] fields) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : fields) {
            m.put(f, a.get(f));
        }
        return m;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
