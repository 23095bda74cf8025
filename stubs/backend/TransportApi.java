/*
 * Part of the stand-in for the platform's API (see PlatformServer): a waybill in transport on the waybills TaskApi
 * keeps: departure, nodes reached and arrival, the trace its driver reported (LocationApi), exception reports with
 * their photos and their list (TASK_EXCEPTION_LIST_URL), and the receipt photos uploaded for its nodes with their
 * list (UPLOAD_SIGN_WILL_URL: data.items of picture urls).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.PlatformServer.ok;
import static backend.PlatformServer.reply;

public class TransportApi {
    private final PlatformServer server;

    private TransportApi(PlatformServer server) {
        this.server = server;
    }

    static void install(PlatformServer server) {
        TransportApi api = new TransportApi(server);
        server.transport = api;
        server.route("GET", "/app/task/task_act/task_trace", r -> {
            JsonObject task = server.tasks.mine(r);
            if (task == null) {
                return reply(1, "运单不存在");
            }
            JsonObject data = new JsonObject();
            data.add("taskid", task.get("id"));
            JsonArray points = new JsonArray();
            JsonObject driver = task.getAsJsonObject("driver_admin");
            for (JsonObject point : driver == null ? new ArrayList<JsonObject>()
                    : server.locations.traces.getOrDefault(driver.get("mobile").getAsString(), new ArrayList<>())) {
                points.add(point);
            }
            data.add("points", points);
            return ok(data);
        });
        api.act("/app/task/task_act/start_task", (task, r) -> {
            if (task.get("status").getAsInt() != 5) {
                return reply(1, "当前不能起运");
            }
            task.addProperty("status", 6);
            task.addProperty("trans_start_time", PlatformServer.now());
            return reply(0, "已起运");
        });
        api.act("/app/task/task_act/node_act", (task, r) -> {
            JsonObject node = node(task, r.param("task_node_id"));
            if (task.get("status").getAsInt() != 6 || node == null || !node.get("action_time").isJsonNull()) {
                return reply(1, "当前不能到达此节点");
            }
            node.addProperty("action_time", PlatformServer.now());
            return reply(0, "已到达");
        });
        api.act("/app/task/task_act/end_task", (task, r) -> {
            if (task.get("status").getAsInt() != 6) {
                return reply(1, "运单不在运输途中");
            }
            task.addProperty("status", task.get("type").getAsInt() == TaskApi.TYPE_DISPATCH ? 7 : 11);
            task.addProperty("trans_end_time", PlatformServer.now());
            return reply(0, "运输完成");
        });
        api.act("/app/task/task_act/task_snapshot_by_node", (task, r) -> {
            JsonObject node = node(task, r.param("node_id"));
            if (node == null) {
                return reply(1, "节点不存在");
            }
            for (String key : new String[]{"picture1_id", "picture2_id"}) {
                if (server.pictures.get(r.param(key)) != null) {
                    node.addProperty(key, server.pictures.get(r.param(key)).get("id").getAsInt());
                }
            }
            return reply(0, "回单上传成功");
        });
        api.act("/app/task/task_act/exception_task", (task, r) -> {
            JsonObject type = null;
            for (JsonElement item : server.dicts.data.getAsJsonArray("exception_types")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(r.param("desc_type"))) {
                    type = item.getAsJsonObject();
                }
            }
            if (type == null) {
                return reply(1, "请选择异常类型");
            }
            JsonObject exception = api.report(task, r.user, type.get("id").getAsInt(), r.param("description"),
                    server.pictures.get(r.param("exception_picture1_id")), server.pictures.get(r.param("exception_picture2_id")));
            exception.addProperty("location", r.param("location"));
            exception.addProperty("lat", r.param("lat"));
            exception.addProperty("lng", r.param("lng"));
            return reply(0, "异常已上报");
        });
        server.route("GET", "/app/task/task_exception", r -> {
            JsonObject task = server.tasks.mine(r);
            if (task == null) {
                return reply(1, "运单不存在");
            }
            List<JsonObject> exceptions = new ArrayList<>();
            for (JsonElement exception : task.getAsJsonArray("exceptions")) {
                exceptions.add(0, exception.getAsJsonObject());
            }
            return ok(server.page(exceptions, r));
        });
        server.route("GET", "/app/task/task_act/task_snapshot", r -> {
            JsonObject task = server.tasks.mine(r);
            if (task == null) {
                return reply(1, "运单不存在");
            }
            JsonArray items = new JsonArray();
            for (JsonElement node : task.getAsJsonArray("task_nodes")) {
                for (String key : new String[]{"picture1_id", "picture2_id"}) {
                    JsonObject picture = server.pictures.get(node.getAsJsonObject().get(key).getAsString());
                    if (picture != null) {
                        items.add(picture.get("url"));
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            return ok(data);
        });
    }

    /** An exception of a type (exception_types id) reported on a waybill by a user, with up to two pictures. */
    public JsonObject report(JsonObject task, JsonObject user, int typeId, String description, JsonObject... pictures) {
        JsonObject exception = new JsonObject();
        exception.addProperty("id", server.nextId());
        exception.add("task_id", task.get("id"));
        exception.addProperty("status", 0);
        exception.addProperty("type", String.valueOf(typeId));
        for (JsonElement item : server.dicts.data.getAsJsonArray("exception_types")) {
            if (item.getAsJsonObject().get("id").getAsInt() == typeId) {
                exception.add("dict", item);
            }
        }
        exception.addProperty("description", description);
        exception.addProperty("ctime", PlatformServer.now());
        exception.add("admin_id", user.get("id"));
        JsonObject admin = new JsonObject();
        admin.add("id", user.get("id"));
        admin.add("name", user.get("name"));
        exception.add("admin", admin);
        for (int i = 0; i < 2; i++) {
            JsonObject picture = i < pictures.length ? pictures[i] : null;
            exception.addProperty("exception_picture" + (i + 1) + "_id", picture == null ? 0 : picture.get("id").getAsInt());
            if (picture != null) {
                exception.add("exception_picture" + (i + 1), picture);
            }
        }
        task.getAsJsonArray("exceptions").add(exception);
        return exception;
    }

    /** A shipper's step on one of their waybills (body task_id), logged on its timeline when it succeeds. */
    private void act(String path, TaskApi.Act act) {
        server.route("POST", path, r -> {
            JsonObject task = server.tasks.mine(r);
            if (task == null) {
                return reply(1, "运单不存在");
            }
            JsonObject reply = act.act(task, r);
            if (reply.get("code").getAsInt() == 0) {
                server.tasks.log(task, r.user, reply.get("message").getAsString());
            }
            return reply;
        });
    }

    private static JsonObject node(JsonObject task, String id) {
        for (JsonElement node : task.getAsJsonArray("task_nodes")) {
            if (node.getAsJsonObject().get("id").getAsString().equals(id)) {
                return node.getAsJsonObject();
            }
        }
        return null;
    }
}
