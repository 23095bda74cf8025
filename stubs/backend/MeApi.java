/*
 * Part of the stand-in for the platform's API (see PlatformServer): the user's own data and profile: personal
 * real-name verification, the shipper company (apply, bind by name, re-submit), the verification history with the
 * reviewers' remarks, data-collection authorisation, avatar, logout and account deletion. What is submitted waits
 * for review (status 1) until reviewCompany or LoginApi.verify decides it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.PlatformServer.ok;
import static backend.PlatformServer.reply;

public class MeApi {
    /** Where the platform sends a company to authorise data collection (an e-sign page outside the app). */
    public static final String AUTH_COLLECTION_URL = "https://esign.freight.example/auth_collection?company_id=";
    private static final String[] COMPANY_FIELDS = {"name", "tax_number", "bank", "bank_account", "legal_person",
            "legal_person_id_number", "operator_name", "operator_id_number", "manager_phone", "contactor",
            "contact_phone", "address"};

    private final PlatformServer server;
    /** Every shipper company, to bind users to by name. */
    public final List<JsonObject> companies = new ArrayList<>();
    /** Each mobile's verification history, newest first. */
    public final Map<String, List<JsonObject>> history = new HashMap<>();

    private MeApi(PlatformServer server) {
        this.server = server;
    }

    static void install(PlatformServer server) {
        MeApi api = new MeApi(server);
        server.me = api;
        server.userRoute("POST", "/app/resource/owner", r -> {
            r.user.addProperty("name", r.param("name"));
            r.user.addProperty("id_number", r.param("id_number"));
            r.user.addProperty("status", 1);
            api.record(r.user, 1, "");
            JsonObject data = new JsonObject();
            data.addProperty("token", r.token);
            data.add("user", r.user);
            return ok(data);
        });
        server.userRoute("GET", "/app/resource/user/admin_verify_his", r -> {
            JsonArray items = new JsonArray();
            api.history.getOrDefault(r.user.get("mobile").getAsString(), new ArrayList<>()).forEach(items::add);
            JsonObject inner = new JsonObject();
            inner.add("items", items);
            JsonObject data = new JsonObject();
            data.add("data", inner);
            return ok(data);
        });
        server.userRoute("POST", "/app/resource/bind_owner_company", r -> {
            JsonObject company = null;
            if ("name".equals(r.param("type"))) {
                for (JsonObject c : api.companies) {
                    if (c.get("name").getAsString().equals(r.param("hz_company_name"))) {
                        company = c;
                    }
                }
                if (company == null) {
                    return reply(1, "没有找到该公司");
                }
            } else {
                company = api.newCompany();
                api.fill(company, r);
            }
            api.join(r.user, company);
            return ok(new JsonObject());
        });
        server.userRoute("POST", "/app/resource/owner_company", r -> {
            JsonObject company = r.user.has("hz_company") ? r.user.getAsJsonObject("hz_company") : api.newCompany();
            api.fill(company, r);
            company.addProperty("is_super_company", r.param("is_super_company") == null ? 0
                    : (int) Double.parseDouble(r.param("is_super_company")));
            api.join(r.user, company);
            JsonObject reply = reply(0, "提交成功");
            reply.add("data", new JsonObject());
            return reply;
        });
        server.userRoute("POST", "/v1/app/resource/company/auth_collection", r -> {
            JsonObject company = r.user.getAsJsonObject("hz_company");
            if (company == null || company.get("id").getAsInt() != (int) Double.parseDouble(r.param("company_id"))) {
                return reply(1, "请先进行公司信息认证");
            }
            company.addProperty("auth_status", 1);
            JsonObject data = new JsonObject();
            data.addProperty("url", AUTH_COLLECTION_URL + company.get("id").getAsInt());
            return ok(data);
        });
        server.userRoute("PUT", "/app/user/avatar", r -> {
            JsonObject picture = server.pictures.store(r.raw);
            r.user.add("avatar_url", picture.get("url"));
            JsonObject data = new JsonObject();
            data.add("picture", picture);
            return ok(data);
        });
        server.userRoute("POST", "/app/system/logout", r -> {
            server.tokens.remove(r.token);
            return reply(0, "已退出登录");
        });
        server.userRoute("GET", "/api/user/off", r -> {
            String mobile = r.user.get("mobile").getAsString();
            server.users.remove(mobile);
            server.tokens.values().removeIf(mobile::equals);
            return reply(0, "账户已注销");
        });
    }

    /** The platform's review of a user's company: passed (status 2) or rejected (3) with the reviewer's remark. */
    public void reviewCompany(String mobile, boolean passed, String remark) {
        JsonObject user = server.users.get(mobile);
        user.getAsJsonObject("hz_company").addProperty("status", passed ? 2 : 3);
        record(user, passed ? 2 : 3, remark);
    }

    private JsonObject newCompany() {
        JsonObject company = new JsonObject();
        company.addProperty("id", server.nextId());
        company.addProperty("auth_status", 0);
        company.addProperty("is_super_company", 0);
        companies.add(company);
        return company;
    }

    /** Takes a company's fields and photos from an application; it waits for review again. */
    private void fill(JsonObject company, PlatformServer.Request r) {
        for (String field : COMPANY_FIELDS) {
            if (r.param(field) != null) {
                company.addProperty(field, r.param(field));
            }
        }
        company.addProperty("province_name", r.param("provinceName"));
        company.addProperty("city_name", r.param("cityName"));
        company.addProperty("county_name", r.param("countyName"));
        company.add("cert_pic", server.pictures.get(r.param("pic_company_cert")));
        company.add("pic_card1", server.pictures.get(r.param("pic_card_id1")));
        company.add("pic_card2", server.pictures.get(r.param("pic_card_id2")));
        company.addProperty("status", 1);
    }

    private void join(JsonObject user, JsonObject company) {
        user.add("hz_company", company);
        user.add("hz_company_id", company.get("id"));
        user.add("bind_company_name", company.get("name"));
        record(user, company.get("status").getAsInt(), "");
    }

    private void record(JsonObject user, int status, String remark) {
        JsonObject item = new JsonObject();
        item.addProperty("id", server.nextId());
        item.addProperty("status", status);
        item.addProperty("verify_text", remark);
        item.add("name", user.get("name"));
        item.add("mobile", user.get("mobile"));
        item.addProperty("ctime", PlatformServer.now());
        history.computeIfAbsent(user.get("mobile").getAsString(), m -> new ArrayList<>()).add(0, item);
    }
}
