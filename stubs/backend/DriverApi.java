/*
 * Part of the stand-in for the platform's API (see PlatformServer): the drivers registered on the platform (they
 * register in the driver app, so tests add them through addDriver) and each user's fleet of drivers: queried by
 * name and mobile, bound, pre-bound before they register, disabled and unbound.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.PlatformServer.ok;
import static backend.PlatformServer.reply;

public class DriverApi {
    public static final int CODE_NO_DRIVER = 316;
    public static final int CODE_NAME_MISMATCH = 365;
    public static final int VERIFIED = 2;
    public static final int NOT_REGISTERED = 10;
    public static final int DISABLED = 11;

    private final PlatformServer server;
    /** Drivers registered on the platform, by mobile. */
    public final Map<String, JsonObject> drivers = new LinkedHashMap<>();
    /** The drivers of each user's fleet (by the user's id), as its list shows them. */
    public final Map<Integer, List<JsonObject>> fleets = new LinkedHashMap<>();

    private DriverApi(PlatformServer server) {
        this.server = server;
    }

    static void install(PlatformServer server) {
        DriverApi api = new DriverApi(server);
        server.drivers = api;
        server.userRoute("GET", "/app/resource/driver_act/driver_list", r -> {
            String keyword = r.param("keyword");
            String status = r.param("status");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject driver : api.fleet(r.user)) {
                int state = driver.get("status").getAsInt();
                if (driver.get("type").getAsString().equals(r.param("type"))
                        && (keyword == null || driver.get("name").getAsString().contains(keyword)
                        || driver.get("mobile").getAsString().contains(keyword))
                        && (status == null || status.equals("passed") && state == VERIFIED
                        || status.equals("to-register") && state == NOT_REGISTERED
                        || status.equals("no-pass") && state != VERIFIED && state != NOT_REGISTERED)) {
                    found.add(driver);
                }
            }
            return ok(server.page(found, r));
        });
        server.userRoute("GET", "/app/resource/driver_act/driver", r -> {
            JsonObject driver = api.drivers.get(r.param("mobile"));
            if (driver == null) {
                return reply(CODE_NO_DRIVER, "该手机号尚未注册司机");
            }
            if (!driver.get("name").getAsString().equals(r.param("name"))) {
                return reply(CODE_NAME_MISMATCH, "司机姓名与手机号不匹配");
            }
            return ok(driver);
        });
        server.userRoute("POST", "/app/resource/driver_act/bind", r -> {
            JsonObject driver = null;
            for (JsonObject d : api.drivers.values()) {
                if (d.get("id").getAsString().equals(r.param("id"))) {
                    driver = d;
                }
            }
            if (driver == null) {
                return reply(CODE_NO_DRIVER, "司机不存在");
            }
            if (api.inFleet(r.user, driver.get("mobile").getAsString()) != null) {
                return reply(1, "该司机已在您的车队中");
            }
            api.fleet(r.user).add(api.member(driver.get("id").getAsInt(), driver.get("name").getAsString(),
                    driver.get("mobile").getAsString(), driver.get("status").getAsInt()));
            return reply(0, "添加成功");
        });
        server.userRoute("POST", "/app/resource/driver_act/add_driver", r -> {
            if (api.drivers.containsKey(r.param("mobile"))) {
                return reply(1, "该司机已注册，请直接添加");
            }
            if (api.inFleet(r.user, r.param("mobile")) != null) {
                return reply(1, "该司机已在您的车队中");
            }
            api.fleet(r.user).add(api.member(server.nextId(), r.param("name"), r.param("mobile"), NOT_REGISTERED));
            return reply(0, "添加成功，司机注册后生效");
        });
        server.userRoute("POST", "/app/resource/driver_act/unbind", r -> {
            if (r.param("id") == null) {
                JsonObject driver = api.inFleet(r.user, r.param("mobile"));
                if (driver == null) {
                    return reply(1, "司机不在您的车队中");
                }
                driver.addProperty("status", DISABLED);
                return reply(0, "已停用");
            }
            if (!api.fleet(r.user).removeIf(d -> d.get("id").getAsString().equals(r.param("id")))) {
                return reply(1, "司机不在您的车队中");
            }
            return reply(0, "已移除");
        });
    }

    /** A driver who registered and was verified on the platform. */
    public JsonObject addDriver(String name, String mobile) {
        JsonObject driver = new JsonObject();
        driver.addProperty("id", server.nextId());
        driver.addProperty("name", name);
        driver.addProperty("mobile", mobile);
        driver.addProperty("status", VERIFIED);
        driver.add("driver", new JsonObject());
        drivers.put(mobile, driver);
        return driver;
    }

    private List<JsonObject> fleet(JsonObject user) {
        return fleets.computeIfAbsent(user.get("id").getAsInt(), id -> new ArrayList<>());
    }

    private JsonObject inFleet(JsonObject user, String mobile) {
        for (JsonObject driver : fleet(user)) {
            if (driver.get("mobile").getAsString().equals(mobile)) {
                return driver;
            }
        }
        return null;
    }

    private JsonObject member(int id, String name, String mobile, int status) {
        JsonObject member = new JsonObject();
        member.addProperty("id", id);
        member.addProperty("name", name);
        member.addProperty("mobile", mobile);
        member.addProperty("status", status);
        member.addProperty("avatar_url", "");
        member.addProperty("type", "company");
        return member;
    }
}
