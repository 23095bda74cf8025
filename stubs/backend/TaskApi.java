/*
 * Part of the stand-in for the platform's API (see PlatformServer): the waybills (tasks) shippers publish and edit,
 * with their route nodes, the lists and details that show them, and each step of their life: the shipper cancels,
 * removes, accepts or rejects a dispatched carrier, signs, changes the price, pays and rates; carriers (users made
 * by addCarrier) take a waybill, assign a truck and driver, sign and answer a price change through the carrier-side
 * endpoints ConstantUrl names. A waybill is kept in the JSON shape of the task detail, which also serves as a list
 * item; its timeline is kept apart.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.PlatformServer.ok;
import static backend.PlatformServer.reply;

public class TaskApi {
    public static final int TYPE_DISPATCH = 0;
    public static final int TYPE_BIDDING = 1;
    public static final int TYPE_FIXED_PRICE = 2;

    private final PlatformServer server;
    /** Every waybill, oldest first. */
    public final List<JsonObject> tasks = new ArrayList<>();
    /** Each waybill's timeline by its id. */
    private final Map<Integer, JsonArray> actions = new HashMap<>();

    private TaskApi(PlatformServer server) {
        this.server = server;
    }

    static void install(PlatformServer server) {
        TaskApi api = new TaskApi(server);
        server.tasks = api;
        server.userRoute("POST", "/v1/app/task/task", r -> {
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
            api.log(task, r.user, "货主修改了运单");
            JsonArray data = new JsonArray();
            data.add(task);
            JsonObject reply = ok(data);
            reply.addProperty("message", "修改成功");
            return reply;
        });
        server.userRoute("GET", "/v1/app/task/task", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (int i = api.tasks.size() - 1; i >= 0; i--) {
                JsonObject task = api.tasks.get(i);
                if (api.owns(r.user, task) && inPhase(task, r.param("phase")) && matches(task, r.param("context"))) {
                    found.add(task);
                }
            }
            JsonObject data = server.page(found, r);
            data.addProperty("total", found.size());
            float total = 0;
            for (JsonObject task : found) {
                total += task.get("price").getAsFloat();
            }
            data.addProperty("total_price", total);
            return ok(data);
        });
        server.route("GET", "/app/task/task_act/task", r -> {
            JsonObject task = api.mine(r);
            return task == null ? reply(1, "运单不存在") : ok(task);
        });
        server.route("GET", "/app/task/task_act/task_action", r -> {
            JsonObject task = api.mine(r);
            if (task == null) {
                return reply(1, "运单不存在");
            }
            JsonObject data = new JsonObject();
            data.add("items", api.actions.get(task.get("id").getAsInt()));
            return ok(data);
        });
        api.shipperAct(server, "/app/task/task_act/cancel_task", "货主取消了运单", (task, r) -> {
            int status = task.get("status").getAsInt();
            if (status > 5 && status != 10) {
                return reply(1, "运单已开始运输，不能取消");
            }
            task.addProperty("status", 8);
            return reply(0, "运单已取消");
        });
        api.shipperAct(server, "/app/task/task_act/remove_task", "货主移除了运单", (task, r) -> {
            int status = task.get("status").getAsInt();
            if (status != 7 && status != 8 && status != 9 && status != 11) {
                return reply(1, "运单尚未结束，不能移除");
            }
            task.addProperty("removed", true);
            return reply(0, "运单已移除");
        });
        api.shipperAct(server, "/app/task/task_act/accept_task", "货主确认了承运方", (task, r) -> {
            if (task.get("status").getAsInt() != 3 || task.get("driver_admin_id").getAsInt() == 0) {
                return reply(1, "承运方尚未指派车辆及司机");
            }
            task.addProperty("status", 4);
            return reply(0, "已确认承运，请签署合同");
        });
        api.shipperAct(server, "/app/task/task_act/reject_task", "货主拒绝了承运方", (task, r) -> {
            if (task.get("status").getAsInt() != 3 || task.get("type").getAsInt() != TYPE_DISPATCH) {
                return reply(1, "当前不能拒绝承运");
            }
            for (String key : new String[]{"agent_admin_id", "driver_admin_id", "truck_id"}) {
                task.addProperty(key, 0);
            }
            for (String key : new String[]{"agent_admin", "driver_admin", "truck"}) {
                task.remove(key);
            }
            task.addProperty("status", 1);
            return reply(0, "已拒绝承运");
        });
        api.shipperAct(server, "/v1/app/task/task_act/change_task_price", "货主发起了价格确认", (task, r) -> {
            int status = task.get("status").getAsInt();
            if (task.get("type").getAsInt() == TYPE_DISPATCH || status != 11 && status != 17) {
                return reply(1, "当前不能发起价格确认");
            }
            JsonObject change = new JsonObject();
            change.addProperty("id", server.nextId());
            change.add("task_id", task.get("id"));
            change.add("admin_id", r.user.get("id"));
            change.addProperty("price", Float.parseFloat(r.param("price")));
            change.addProperty("note", r.param("note"));
            change.addProperty("status", 1);
            task.getAsJsonArray("task_price_logs").add(change);
            task.addProperty("status", 12);
            return reply(0, "已发起价格确认，等待承运方确认");
        });
        api.shipperAct(server, "/v1/app/task/task_act/send_pay_task", "货主支付了运费", (task, r) -> {
            int status = task.get("status").getAsInt();
            if (status != 13 && status != 15) {
                return reply(1, "当前不能支付");
            }
            String password = server.accounts.payPasswords.get(r.user.get("mobile").getAsString());
            if (password == null) {
                return reply(1, "请先设置支付密码");
            }
            if (!password.equals(r.param("pay_password"))) {
                return reply(1, "支付密码错误");
            }
            task.addProperty("status", 16);
            return reply(0, "支付成功");
        });
        api.shipperAct(server, "/app/task/task_act/task_appraise", "货主评价了承运方", (task, r) -> {
            int status = task.get("status").getAsInt();
            boolean agent = task.get("agent_admin_id").getAsInt() != 0;
            String field = agent ? "agent_admin_score" : "driver_admin_score";
            if (status != 16 && !(status == 7 && task.get("type").getAsInt() == TYPE_DISPATCH)
                    || task.has(field) && task.get(field).getAsInt() > 0) {
                return reply(1, "当前不能评价");
            }
            task.addProperty(field, Integer.parseInt(r.param("score")));
            return reply(0, "感谢您的评价");
        });
        server.route("POST", "/v1/app/resource/contract/doc_view", r -> {
            JsonObject task = api.mine(r);
            if (task == null || task.get("status").getAsInt() < 4) {
                return reply(1, "合同尚未生成");
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", "");
            JsonObject reply = ok(data);
            reply.addProperty("message", "运输合同");
            return reply;
        });
        server.route("POST", "/app/task/task_act/sign_task", r -> {
            JsonObject task = r.param("task_id") == null ? null : api.find(Integer.parseInt(r.param("task_id")));
            boolean owner = task != null && api.owns(r.user, task);
            if (task == null || !owner && (r.user == null || !r.user.get("id").equals(api.carrierId(task)))) {
                return reply(1, "运单不存在");
            }
            int status = task.get("status").getAsInt();
            if (status < 4 || status == 8 || status == 9) {
                return reply(1, "当前不能签署合同");
            }
            JsonObject contract = new JsonObject();
            contract.add("admin_id", api.carrierId(task));
            contract.add("owner_admin_id", task.get("owner_admin_id"));
            contract.addProperty("pic_id", Integer.parseInt(r.param("pic_id")));
            task.add(owner ? "owner_contract" : "trans_contract", contract);
            api.log(task, r.user, owner ? "货主签署了合同" : "承运方签署了合同");
            if (status == 4 && task.has("owner_contract") && task.has("trans_contract")) {
                task.addProperty("status", 5);
            }
            JsonObject reply = ok(new JsonObject());
            reply.addProperty("message", "合同签署成功");
            return reply;
        });
        api.carrierAct(server, "/app/task/task_act/apply_task", "承运方接单", (task, r) -> {
            if (task.get("status").getAsInt() != 2 || task.get("type").getAsInt() != TYPE_FIXED_PRICE) {
                return reply(1, "运单已被承运");
            }
            api.carry(task, r.user);
            return reply(0, "抢单成功");
        });
        api.carrierAct(server, "/app/task/task_act/assign_task", "承运方指派了车辆及司机", (task, r) -> {
            int status = task.get("status").getAsInt();
            JsonObject driver = api.userById(Integer.parseInt(r.param("driver_admin_id")));
            if (!r.user.has("agent") || driver == null || !driver.has("driver")
                    || driver.getAsJsonObject("driver").getAsJsonObject("truck").get("id").getAsInt()
                    != Integer.parseInt(r.param("truck_id"))) {
                return reply(1, "请选择本公司的车辆及司机");
            }
            if (task.get("type").getAsInt() == TYPE_DISPATCH && status == 1) {
                api.carry(task, r.user);
                api.carry(task, driver);
                task.addProperty("status", 3);
            } else if (status == 3 && r.user.get("id").equals(task.get("agent_admin_id"))) {
                api.carry(task, driver);
                task.addProperty("status", 4);
            } else {
                return reply(1, "当前不能指派");
            }
            return reply(0, "指派成功");
        });
        api.carrierAct(server, "/v1/app/task/task_act/confirm_task_price", "承运方答复了价格", (task, r) -> {
            if (task.get("status").getAsInt() != 12 || !r.user.get("id").equals(api.carrierId(task))) {
                return reply(1, "当前没有待确认的价格");
            }
            JsonArray logs = task.getAsJsonArray("task_price_logs");
            if ("0".equals(r.param("type"))) {
                task.add("price", logs.get(logs.size() - 1).getAsJsonObject().get("price"));
                task.addProperty("status", 13);
            } else {
                task.addProperty("status", 17);
            }
            return reply(0, "已答复");
        });
    }

    interface Act {
        JsonObject act(JsonObject task, PlatformServer.Request r);
    }

    /** A shipper's action on one of their waybills (body task_id), logged on its timeline when it succeeds. */
    private void shipperAct(PlatformServer server, String path, String action, Act act) {
        server.route("POST", path, r -> {
            JsonObject task = mine(r);
            if (task == null) {
                return reply(1, "运单不存在");
            }
            JsonObject reply = act.act(task, r);
            if (reply.get("code").getAsInt() == 0) {
                log(task, r.user, action);
            }
            return reply;
        });
    }

    /** A carrier's action on a waybill (body task_id), logged on its timeline when it succeeds. */
    private void carrierAct(PlatformServer server, String path, String action, Act act) {
        server.route("POST", path, r -> {
            JsonObject task = r.param("task_id") == null ? null : find(Integer.parseInt(r.param("task_id")));
            if (task == null || task.has("removed")) {
                return reply(1, "运单不存在");
            }
            if (r.user == null || !r.user.has("driver") && !r.user.has("agent")) {
                return reply(1, "请先完成承运方认证");
            }
            JsonObject reply = act.act(task, r);
            if (reply.get("code").getAsInt() == 0) {
                log(task, r.user, action);
            }
            return reply;
        });
    }

    /**
     * A carrier account for a registered or new mobile: a logistics company (agent) when company isn't null, else
     * a driver with a truck. Carriers bid, take waybills and assign drivers through the carrier-side endpoints.
     */
    public JsonObject addCarrier(String mobile, String name, String company) {
        JsonObject user = server.users.containsKey(mobile) ? server.users.get(mobile) : server.accounts.addUser(mobile);
        user.addProperty("name", name);
        user.addProperty("is_admin", 0);
        JsonObject carrier = new JsonObject();
        carrier.add("admin_id", user.get("id"));
        carrier.addProperty("name", name);
        carrier.addProperty("mobile", mobile);
        carrier.addProperty("score", 4.5);
        if (company != null) {
            carrier.addProperty("company_name", company);
            user.add("agent", carrier);
        } else {
            JsonObject truck = new JsonObject();
            truck.addProperty("id", server.nextId());
            truck.addProperty("number", "沪A" + (10000 + truck.get("id").getAsInt()));
            truck.addProperty("truck_type_id", 3);
            truck.add("truck_type", byId(server.dicts.data.getAsJsonArray("truck_types"), 3));
            carrier.add("truck", truck);
            user.add("driver", carrier);
        }
        return user;
    }

    /** A carrier takes a waybill: a company waits to assign a driver (status 3), a driver is ready to sign (4). */
    public void carry(JsonObject task, JsonObject carrier) {
        if (carrier.has("agent")) {
            task.add("agent_admin_id", carrier.get("id"));
            task.add("agent_admin", carrier.get("agent"));
            task.addProperty("status", 3);
        } else {
            JsonObject driver = carrier.getAsJsonObject("driver");
            task.add("driver_admin_id", carrier.get("id"));
            task.add("driver_admin", driver);
            task.add("truck_id", driver.getAsJsonObject("truck").get("id"));
            task.add("truck", driver.get("truck"));
            task.addProperty("status", 4);
        }
    }

    /** The carrier who signs for a waybill: its company, else its driver. */
    private JsonElement carrierId(JsonObject task) {
        return task.get("agent_admin_id").getAsInt() != 0 ? task.get("agent_admin_id") : task.get("driver_admin_id");
    }

    JsonObject userById(int id) {
        for (JsonObject user : server.users.values()) {
            if (user.get("id").getAsInt() == id) {
                return user;
            }
        }
        return null;
    }

    /** Appends an entry to a waybill's timeline. */
    void log(JsonObject task, JsonObject admin, String action) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", server.nextId());
        entry.add("task_id", task.get("id"));
        entry.add("admin_id", admin.get("id"));
        entry.addProperty("action", action);
        entry.addProperty("action_desc", action);
        entry.addProperty("content", action);
        entry.addProperty("ctime", now());
        actions.computeIfAbsent(task.get("id").getAsInt(), id -> new JsonArray()).add(entry);
    }

    /** Publishes a waybill for a user from the fields the app posts: type 0/1 wait in status 1/2. */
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
        log(task, owner, "货主发布了运单");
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

    boolean owns(JsonObject user, JsonObject task) {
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

    /**
     * Before transport: waiting for a carrier, a contract or departure; after: finished, cancelled, priced, paid;
     * cost statistics: the waybills a carrier took and that were not cancelled or terminated.
     */
    static boolean inPhase(JsonObject task, String phase) {
        int status = task.get("status").getAsInt();
        if ("before-trans".equals(phase)) {
            return status <= 5 || status == 10;
        } else if ("in-trans".equals(phase)) {
            return status == 6;
        } else if ("after-trans".equals(phase)) {
            return status >= 7 && status != 10;
        } else if ("cost-statistics".equals(phase)) {
            return status >= 4 && status != 8 && status != 9 && status != 10;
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
