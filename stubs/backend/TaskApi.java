/*
 * Part of the stand-in for the platform's API (see PlatformServer): the waybills (tasks) shippers publish and edit,
 * with their route nodes, and the lists and details that show them (backend.md areas C and D1). A waybill is kept
 * in the JSON shape of the task detail, which also serves as a list item.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static backend.PlatformServer.ok;
import static backend.PlatformServer.reply;

public class TaskApi {
    public static final int TYPE_DISPATCH = 0;
    public static final int TYPE_BIDDING = 1;
    public static final int TYPE_FIXED_PRICE = 2;

    private final PlatformServer server;
    /** Every waybill, oldest first. */
    public final List<JsonObject> tasks = new ArrayList<>();

    private TaskApi(PlatformServer server) {
        this.server = server;
    }

    static void install(PlatformServer server) {
        TaskApi api = new TaskApi(server);
        server.tasks = api;
        server.route("POST", "/v1/app/task/task", r -> {
            if (r.user == null) {
                return reply(PlatformServer.CODE_SESSION_EXPIRED, "请先登录");
            }
            if (!r.body.has("id")) {
                JsonArray data = new JsonArray();
                data.add(api.publish(r.user, r.body));
                JsonObject reply = ok(data);
                reply.addProperty("message", "发布成功");
                return reply;
            }
            JsonObject task = api.mine(r);
            if (task == null) {
                return reply(1, "运单不存在");
            }
            if (task.get("status").getAsInt() > 2 || task.get("bid_count").getAsInt() > 0) {
                return reply(1, "运单已有承运方出价或承运，不能修改");
            }
            api.fill(task, r.body);
            JsonArray data = new JsonArray();
            data.add(task);
            JsonObject reply = ok(data);
            reply.addProperty("message", "修改成功");
            return reply;
        });
        server.route("GET", "/v1/app/task/task", r -> {
            if (r.user == null) {
                return reply(PlatformServer.CODE_SESSION_EXPIRED, "请先登录");
            }
            List<JsonObject> found = new ArrayList<>();
            for (int i = api.tasks.size() - 1; i >= 0; i--) {
                JsonObject task = api.tasks.get(i);
                if (api.owns(r.user, task) && inPhase(task, r.param("phase")) && matches(task, r.param("context"))) {
                    found.add(task);
                }
            }
            return ok(server.page(found, r));
        });
        server.route("GET", "/app/task/task_act/task", r -> {
            JsonObject task = api.mine(r);
            return task == null ? reply(1, "运单不存在") : ok(task);
        });
    }

    /** Publishes a waybill for a user from the fields the app posts (backend.md C1): type 0/1 wait in status 1/2. */
    public JsonObject publish(JsonObject owner, JsonObject body) {
        JsonObject task = new JsonObject();
        int id = server.nextId();
        task.addProperty("id", id);
        task.addProperty("task_id", "YD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id));
        task.addProperty("status", body.get("type").getAsInt() == TYPE_DISPATCH ? 1 : 2);
        task.addProperty("ctime", now());
        task.addProperty("owner_admin_id", owner.get("id").getAsInt());
        JsonObject admin = new JsonObject();
        admin.addProperty("admin_id", owner.get("id").getAsInt());
        admin.add("name", owner.get("name"));
        admin.add("mobile", owner.get("mobile"));
        admin.add("company_name", owner.get("bind_company_name"));
        task.add("owner_admin", admin);
        task.add("is_nh", owner.get("is_nh"));
        task.addProperty("bid_count", 0);
        task.addProperty("agent_admin_id", 0);
        task.addProperty("driver_admin_id", 0);
        task.addProperty("truck_id", 0);
        task.addProperty("commision", 0);
        task.addProperty("unit_price", 0);
        task.addProperty("task_desc", "");
        task.add("task_price_logs", new JsonArray());
        task.add("exceptions", new JsonArray());
        fill(task, body);
        tasks.add(task);
        return task;
    }

    /**
     * A waybill of a type (TYPE_*) published by a registered mobile from Shanghai to Hangzhou, put in a status, as
     * tests need it.
     */
    public JsonObject add(String mobile, int type, int status) {
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("cargo_name", "冻肉");
        body.addProperty("cargo_type", "1");
        body.addProperty("cargo_weight", 10);
        body.addProperty("cargo_volume", 20);
        body.addProperty("truck_type_id", "3");
        body.addProperty("ni_flag", 1);
        body.addProperty("nr_flag", 0);
        body.addProperty("temperature_controller", 1);
        body.addProperty("erp_no", "ERP" + server.nextId());
        body.addProperty("price", type == TYPE_FIXED_PRICE ? "3000" : "0");
        body.addProperty("max_price", type == TYPE_BIDDING ? 5000 : 0);
        if (type == TYPE_BIDDING) {
            body.addProperty("bid_price_end_time", "2099-12-31 18:00:00");
        }
        JsonArray nodes = new JsonArray();
        nodes.add(node(0, "上海市", "上海市", "浦东新区", 0));
        nodes.add(node(1, "浙江省", "杭州市", "西湖区", 173));
        body.add("node_list", nodes);
        JsonObject task = publish(server.users.get(mobile), body);
        task.addProperty("status", status);
        return task;
    }

    public JsonObject find(int id) {
        for (JsonObject task : tasks) {
            if (task.get("id").getAsInt() == id) {
                return task;
            }
        }
        return null;
    }

    /** The waybill a request names by id or task_id, if the requesting user published it. */
    JsonObject mine(PlatformServer.Request r) {
        String id = r.param("id") != null ? r.param("id") : r.param("task_id");
        JsonObject task = id == null ? null : find(Integer.parseInt(id));
        return task != null && owns(r.user, task) ? task : null;
    }

    private boolean owns(JsonObject user, JsonObject task) {
        return user != null && task.get("owner_admin_id").getAsInt() == user.get("id").getAsInt()
                && !task.has("removed");
    }

    private void fill(JsonObject task, JsonObject body) {
        int type = body.get("type").getAsInt();
        task.addProperty("type", type);
        task.add("cargo_name", body.get("cargo_name"));
        int cargoType = Integer.parseInt(body.get("cargo_type").getAsString());
        task.addProperty("cargo_type_id", cargoType);
        task.add("cargo_type", byId(server.dicts.data.getAsJsonArray("cargo_types"), cargoType));
        task.add("cargo_weight", body.get("cargo_weight"));
        task.add("cargo_volume", body.get("cargo_volume"));
        task.addProperty("memo", body.has("memo") ? body.get("memo").getAsString() : "");
        int truckType = Integer.parseInt(body.get("truck_type_id").getAsString());
        task.addProperty("plan_truck_type_id", truckType);
        task.add("plan_truck_type", byId(server.dicts.data.getAsJsonArray("truck_types"), truckType));
        task.add("need_invoice", body.get("ni_flag"));
        task.add("need_reply", body.get("nr_flag"));
        task.add("nr_flag", body.get("nr_flag"));
        task.addProperty("price", type == TYPE_FIXED_PRICE ? Float.parseFloat(body.get("price").getAsString()) : 0);
        task.addProperty("bid_type", body.has("bid_type") ? body.get("bid_type").getAsInt() : 0);
        task.addProperty("max_price", body.has("max_price") ? body.get("max_price").getAsFloat() : 0);
        task.addProperty("price_reduction", body.has("price_reduction") ? body.get("price_reduction").getAsFloat() : 0);
        task.add("bid_price_end_time", body.has("bid_price_end_time") ? body.get("bid_price_end_time") : JsonNull.INSTANCE);
        task.addProperty("oil", body.has("oil") ? body.get("oil").getAsString() : "");
        task.add("erp_no", body.get("erp_no"));
        task.add("delivery_number", body.get("erp_no"));
        task.addProperty("temperature_controller",
                body.has("temperature_controller") ? body.get("temperature_controller").getAsInt() : 0);
        JsonArray nodes = new JsonArray();
        StringBuilder line = new StringBuilder();
        int distance = 0;
        for (JsonElement element : body.getAsJsonArray("node_list")) {
            JsonObject node = element.getAsJsonObject().deepCopy();
            node.addProperty("id", server.nextId());
            node.add("task_id", task.get("id"));
            node.add("action_time", JsonNull.INSTANCE);
            node.addProperty("picture1_id", 0);
            node.addProperty("picture2_id", 0);
            distance += node.get("distance").getAsInt();
            line.append(line.length() == 0 ? "" : "/-/").append(node.get("city_name").getAsString());
            nodes.add(node);
        }
        JsonObject last = nodes.get(nodes.size() - 1).getAsJsonObject();
        task.add("task_nodes", nodes);
        task.addProperty("node_line", line.toString());
        task.add("plan_time", nodes.get(0).getAsJsonObject().get("plan_time"));
        task.addProperty("distance", distance);
        task.add("province_name", last.get("province_name"));
        task.add("city_name", last.get("city_name"));
        task.add("source", last.get("address"));
        task.addProperty("mtime", now());
    }

    private static JsonObject node(int action, String province, String city, String county, int distance) {
        JsonObject node = new JsonObject();
        node.addProperty("action", action);
        node.addProperty("province_name", province);
        node.addProperty("city_name", city);
        node.addProperty("county_name", county);
        node.addProperty("address", "1号");
        node.addProperty("contactor", "李四");
        node.addProperty("contact_phone", "13900000000");
        node.addProperty("weight", action == 0 ? 10 : 0);
        node.addProperty("volume", action == 0 ? 20 : 0);
        node.addProperty("plan_time", "2099-12-31 08:00:00");
        node.addProperty("distance", distance);
        return node;
    }

    private static JsonElement byId(JsonArray items, int id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsInt() == id) {
                return item;
            }
        }
        return JsonNull.INSTANCE;
    }

    /** Before transport: waiting for a carrier, a contract or departure; after: finished, cancelled, priced, paid. */
    static boolean inPhase(JsonObject task, String phase) {
        int status = task.get("status").getAsInt();
        if ("before-trans".equals(phase)) {
            return status <= 5 || status == 10;
        } else if ("in-trans".equals(phase)) {
            return status == 6;
        } else if ("after-trans".equals(phase)) {
            return status >= 7 && status != 10;
        }
        return true;
    }

    /** A search keyword matches the waybill number, the cargo or a place on the route. */
    static boolean matches(JsonObject task, String keyword) {
        if (keyword == null || keyword.isEmpty()) {
            return true;
        }
        return task.get("task_id").getAsString().contains(keyword) || task.get("cargo_name").getAsString().contains(keyword)
                || task.get("node_line").getAsString().contains(keyword) || task.get("task_nodes").toString().contains(keyword);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
