/*
 * Part of the stand-in for the platform's API (see PlatformServer): login, registration, SMS codes, passwords
 * and the current user (/v1/app/user/me).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static backend.PlatformServer.ok;
import static backend.PlatformServer.reply;

public class LoginApi {
    public static final int CODE_REGISTERED = 230;

    private final PlatformServer server;
    private final Random random = new Random();
    /** Login and pay passwords by mobile. */
    public final Map<String, String> passwords = new HashMap<>();
    public final Map<String, String> payPasswords = new HashMap<>();
    /** The last SMS code sent to each mobile. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Tokens that /app/sms/verify handed out, to the mobile they verified. */
    private final Map<String, String> verified = new HashMap<>();

    private LoginApi(PlatformServer server) {
        this.server = server;
    }

    static void install(PlatformServer server) {
        LoginApi api = new LoginApi(server);
        server.accounts = api;
        server.route("POST", "/app/user/mobile_available", r -> {
            String mobile = r.param("mobile");
            if (!server.users.containsKey(mobile)) {
                return ok(new JsonObject());
            }
            JsonObject data = new JsonObject();
            data.addProperty("default_login", api.passwords.containsKey(mobile) ? "password" : "sms");
            JsonObject reply = reply(CODE_REGISTERED, "该手机号已注册");
            reply.add("data", data);
            return reply;
        });
        server.route("POST", "/app/sms/send", r -> {
            api.smsCodes.put(r.param("mobile"), api.newCode());
            return ok(new JsonObject());
        });
        server.route("GET", "/app/sms/code", r -> {
            String code = api.smsCodes.get(r.param("mobile"));
            if (code == null) {
                return reply(1, "请先获取验证码");
            }
            JsonObject item = new JsonObject();
            item.addProperty("code", Integer.parseInt(code));
            item.addProperty("mobile", r.param("mobile"));
            item.addProperty("time", 1);
            item.addProperty("count", 1);
            JsonArray data = new JsonArray();
            data.add(item);
            return ok(data);
        });
        server.route("POST", "/app/sms/verify", r -> {
            String mobile = r.param("mobile");
            if (!r.param("code").equals(api.smsCodes.get(mobile))) {
                return reply(1, "验证码错误");
            }
            api.smsCodes.remove(mobile);
            String token = "v-" + server.nextId();
            api.verified.put(token, mobile);
            JsonObject data = new JsonObject();
            data.addProperty("mobile", mobile);
            data.addProperty("expire", 600);
            data.addProperty("token", token);
            return ok(data);
        });
        server.route("POST", "/app/system/login_code", r -> {
            String mobile = r.param("mobile");
            if (!mobile.equals(api.verified.remove(r.param("token")))) {
                return reply(1, "验证码已失效");
            }
            if (!server.users.containsKey(mobile)) {
                return reply(1, "该手机号未注册");
            }
            return api.userInfo(mobile, server.login(mobile));
        });
        server.route("POST", "/app/user/reg/owner", r -> {
            String mobile = r.param("mobile");
            if (!mobile.equals(api.verified.remove(r.param("token")))) {
                return reply(1, "验证码已失效");
            }
            if (server.users.containsKey(mobile)) {
                return reply(CODE_REGISTERED, "该手机号已注册");
            }
            api.addUser(mobile);
            return api.userInfo(mobile, server.login(mobile));
        });
        server.route("POST", "/app/system/login", r -> {
            String mobile = r.param("mobile");
            String password = api.passwords.get(mobile);
            if (password == null || !password.equals(r.param("password"))) {
                return reply(1, "手机号或密码错误");
            }
            return api.userInfo(mobile, server.login(mobile));
        });
        server.userRoute("GET", "/v1/app/user/me", r -> {
            return api.userInfo(r.user.get("mobile").getAsString(), r.token);
        });
        server.route("POST", "/app/system/admin_act/set_password", r -> api.setPassword(r, api.passwords));
        server.route("POST", "/app/system/admin_act/set_pay_password", r -> api.setPassword(r, api.payPasswords));
        server.userRoute("GET", "/api/user/sendSms", r -> {
            api.smsCodes.put(r.user.get("mobile").getAsString(), api.newCode());
            return ok(new JsonObject());
        });
        server.userRoute("POST", "/api/user/mdypwd", r -> {
            String mobile = r.user.get("mobile").getAsString();
            if (!r.param("code").equals(api.smsCodes.get(mobile))) {
                return reply(1, "验证码错误");
            }
            api.smsCodes.remove(mobile);
            api.passwords.put(mobile, r.param("password"));
            server.expiredPasswords.remove(mobile);
            return reply(0, "密码修改成功");
        });
    }

    private String newCode() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    /** Creates the owner account of a mobile, as registration does. */
    public JsonObject addUser(String mobile) {
        JsonObject user = new JsonObject();
        user.addProperty("id", server.nextId());
        user.addProperty("name", "");
        user.addProperty("mobile", mobile);
        user.addProperty("status", 0);
        user.addProperty("is_admin", 1);
        user.addProperty("hz_company_id", 0);
        user.addProperty("wl_company_id", "0");
        user.addProperty("company_count", 0);
        user.addProperty("focus_area_count", 0);
        user.addProperty("address_count", 0);
        user.add("focus_area", new JsonArray());
        user.addProperty("vir_price", 0);
        user.addProperty("transportation_expenses_paid", 0);
        user.addProperty("freeze_balance", 0);
        user.addProperty("is_nh", 0);
        server.users.put(mobile, user);
        return user;
    }

    /** Marks a user verified in person and company, with the data collection authorised, as review would. */
    public JsonObject verify(String mobile) {
        JsonObject user = server.users.get(mobile);
        user.addProperty("status", 2);
        user.addProperty("name", "张三");
        user.addProperty("id_number", "110101199001011234");
        JsonObject company = new JsonObject();
        company.addProperty("id", server.nextId());
        company.addProperty("name", "示例冷链");
        company.addProperty("status", 2);
        company.addProperty("auth_status", 1);
        company.addProperty("is_super_company", 1);
        user.add("hz_company", company);
        user.addProperty("hz_company_id", company.get("id").getAsInt());
        user.addProperty("bind_company_name", "示例冷链");
        return user;
    }

    private JsonObject userInfo(String mobile, String token) {
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("user", server.users.get(mobile));
        return ok(data);
    }

    private JsonObject setPassword(PlatformServer.Request r, Map<String, String> store) {
        if (r.user == null) {
            return reply(PlatformServer.CODE_SESSION_EXPIRED, "请先登录");
        }
        store.put(r.user.get("mobile").getAsString(), r.param("password"));
        return reply(0, "设置成功");
    }
}
