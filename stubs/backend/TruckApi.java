/*
 * Part of the stand-in for the platform's API (see PlatformServer): the trucks a user manages: listed with the
 * app's filters, added and edited (pending review again), deactivated, unbound, and reviewed by the platform with
 * a history of its verdicts.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.PlatformServer.ok;
import static backend.PlatformServer.reply;

public class TruckApi {
    public static final int PENDING = 1;
    public static final int APPROVED = 0;
    public static final int REJECTED = 2;
    public static final int DISABLED = 11;

    private static final String[] FIELDS = {"number", "model", "vehicle_type", "vehicle_plate_color_code",
            "vehicle_energy_type", "issuing_organizations", "register_date", "issue_date", "vehicle_tonnage",
            "gross_mass", "vin", "owner", "road_transport_certificate_number", "vehicle_license_no",
            "trailer_vehicle_plate_number", "overall_sizes", "use_character", "check_expire", "permit_expire"};

    private final PlatformServer server;
    /** Every truck, with the id of the user who manages it (admin_id) and its tab (categary: company or bind). */
    public final List<JsonObject> trucks = new ArrayList<>();

    private TruckApi(PlatformServer server) {
        this.server = server;
    }

    static void install(PlatformServer server) {
        TruckApi api = new TruckApi(server);
        server.trucks = api;
        server.userRoute("GET", "/app/resource/truck", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject truck : api.trucks) {
                JsonObject type = truck.getAsJsonObject("truck_type");
                if (truck.get("admin_id").getAsInt() == r.user.get("id").getAsInt()
                        && truck.get("categary").getAsString().equals(r.param("categary"))
                        && (r.param("truck_type") == null || r.param("truck_type").equals(type.get("type").getAsString()))
                        && (r.param("length") == null || Float.parseFloat(r.param("length")) == type.get("length").getAsFloat())
                        && (r.param("status") == null || r.param("status").equals(truck.get("status").getAsString()))
                        && (r.param("truck_prefix") == null || truck.get("number").getAsString().startsWith(r.param("truck_prefix")))) {
                    mine.add(truck);
                }
            }
            return ok(server.page(mine, r));
        });
        server.userRoute("POST", "/app/resource/truck", r -> {
            JsonObject truck = r.param("id") == null ? null : api.find(r.param("id"), r.user);
            if (r.param("id") != null && truck == null) {
                return reply(1, "车辆不存在");
            }
            for (JsonObject other : api.trucks) {
                if (other != truck && other.get("number").getAsString().equals(r.param("number"))) {
                    return reply(1, "该车牌号已被添加");
                }
            }
            JsonObject type = api.truckType(r.param("type_id"));
            if (type == null) {
                return reply(1, "请选择车辆类型");
            }
            if (truck == null) {
                truck = new JsonObject();
                truck.addProperty("id", server.nextId());
                truck.addProperty("admin_id", r.user.get("id").getAsInt());
                truck.addProperty("categary", "company");
                truck.addProperty("wl_company_id", 0);
                truck.add("truck_verify_hiss", new JsonArray());
                api.trucks.add(0, truck);
            }
            for (String field : FIELDS) {
                truck.addProperty(field, r.param(field));
            }
            truck.add("truck_type", type);
            truck.addProperty("truck_type_id", type.get("id").getAsInt());
            truck.add("pic_license1", api.picture(r.param("pic_license1")));
            truck.add("pic_license2", api.picture(r.param("pic_license2")));
            truck.add("pic_permit", api.picture(r.param("pic_permit")));
            truck.addProperty("pic_license_id1", truck.getAsJsonObject("pic_license1").get("id").getAsInt());
            truck.addProperty("pic_license_id2", truck.getAsJsonObject("pic_license2").get("id").getAsInt());
            truck.addProperty("pic_permit_id", truck.getAsJsonObject("pic_permit").get("id").getAsInt());
            truck.addProperty("status", PENDING);
            JsonArray data = new JsonArray();
            data.add(truck);
            JsonObject reply = reply(0, "提交成功，等待审核");
            reply.add("data", data);
            return reply;
        });
        server.userRoute("POST", "/app/resource/truck_act", r -> {
            JsonObject truck = api.find(r.param("id"), r.user);
            if (truck == null) {
                return reply(1, "车辆不存在");
            }
            if ("unbind".equals(r.param("action"))) {
                api.trucks.remove(truck);
            } else if ("deactive".equals(r.param("action"))) {
                truck.addProperty("status", DISABLED);
            } else {
                return reply(1, "不支持的操作");
            }
            JsonArray data = new JsonArray();
            data.add(truck);
            JsonObject reply = reply(0, "操作成功");
            reply.add("data", data);
            return reply;
        });
        server.userRoute("GET", "/app/resource/truck_verify_hiss", r -> {
            JsonObject truck = api.find(r.param("truck_id"), r.user);
            if (truck == null) {
                return reply(1, "车辆不存在");
            }
            JsonArray history = truck.getAsJsonArray("truck_verify_hiss");
            if (history.size() == 0) {
                return reply(1, "尚无审核记录");
            }
            return ok(history.get(history.size() - 1));
        });
    }

    /** The platform's review of a truck: approved, or rejected with the reason, kept in its history. */
    public void review(int truckId, boolean approved, String text) {
        for (JsonObject truck : trucks) {
            if (truck.get("id").getAsInt() == truckId) {
                JsonObject verdict = new JsonObject();
                verdict.addProperty("id", server.nextId());
                verdict.addProperty("status", approved ? APPROVED : REJECTED);
                verdict.addProperty("verify_text", text);
                truck.getAsJsonArray("truck_verify_hiss").add(verdict);
                truck.addProperty("status", approved ? APPROVED : REJECTED);
                truck.addProperty("reason", text);
            }
        }
    }

    private JsonObject find(String id, JsonObject user) {
        for (JsonObject truck : trucks) {
            if (truck.get("id").getAsString().equals(id) && truck.get("admin_id").getAsInt() == user.get("id").getAsInt()) {
                return truck;
            }
        }
        return null;
    }

    private JsonObject truckType(String id) {
        for (JsonElement type : server.dicts.data.getAsJsonArray("truck_types")) {
            if (type.getAsJsonObject().get("id").getAsString().equals(id)) {
                return type.getAsJsonObject();
            }
        }
        return null;
    }

    /** The uploaded picture an id names; an empty picture for none (the app reads id and url of each). */
    private JsonObject picture(String id) {
        JsonObject picture = id == null ? null : server.pictures.pictures.get(Integer.parseInt(id));
        if (picture == null) {
            picture = new JsonObject();
            picture.addProperty("id", 0);
            picture.addProperty("url", "");
        }
        return picture;
    }
}
