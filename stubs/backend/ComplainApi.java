/*
 * Part of the stand-in for the platform's API (see PlatformServer): each user's complaints, filed with the
 * complainType dictionary's id and an optional picture, listed by handling state and creation date, and shown one
 * by one. A new complaint waits to be handled (handle_status "0").
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.PlatformServer.ok;
import static backend.PlatformServer.reply;

public class ComplainApi {
    private static final String[] OBJECTS = {"", "货主", "司机", "经纪人"};

    private final PlatformServer server;
    /** Every complaint, newest first, in the JSON shape the app reads (ComplainItem), with its filer's id. */
    public final List<JsonObject> complaints = new ArrayList<>();

    private ComplainApi(PlatformServer server) {
        this.server = server;
    }

    static void install(PlatformServer server) {
        ComplainApi api = new ComplainApi(server);
        server.complaints = api;
        server.userRoute("GET", "/app/system/complain/getList", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : api.complaints) {
                String day = c.get("created_at").getAsString().substring(0, 10);
                if (c.get("admin_id").getAsInt() == r.user.get("id").getAsInt()
                        && (r.param("handleStatus") == null || r.param("handleStatus").equals(c.get("handle_status").getAsString()))
                        && (r.param("gt_ctime") == null || day.compareTo(r.param("gt_ctime")) >= 0)
                        && (r.param("lt_ctime") == null || day.compareTo(r.param("lt_ctime")) <= 0)) {
                    mine.add(c);
                }
            }
            r.query.put("curPage", r.param("pageNo"));
            return ok(server.page(mine, r));
        });
        server.userRoute("POST", "/app/system/complain/add", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("id", server.nextId());
            c.add("admin_id", r.user.get("id"));
            c.addProperty("type_cn", api.typeName(r.param("type")));
            c.addProperty("obj_cn", OBJECTS[Integer.parseInt(r.param("obj"))]);
            for (String field : new String[]{"setting", "complain_at", "task_no", "contract_name", "contract_phone"}) {
                c.addProperty(field, r.param(field));
            }
            JsonObject picture = server.pictures.get(r.param("file"));
            c.add("url", picture == null ? null : picture.get("url"));
            c.addProperty("created_at", PlatformServer.now());
            c.addProperty("handle_status", "0");
            c.addProperty("handle_status_cn", "待处理");
            api.complaints.add(0, c);
            return reply(0, "提交成功");
        });
        server.userRoute("GET", "/app/system/complain/getById", r -> {
            for (JsonObject c : api.complaints) {
                if (c.get("id").getAsString().equals(r.param("id"))) {
                    return ok(c);
                }
            }
            return reply(1, "投诉不存在");
        });
    }

    private String typeName(String id) {
        for (JsonElement item : server.dicts.data.getAsJsonObject("dicts").getAsJsonArray("complainType")) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject().get("label").getAsString();
            }
        }
        return "";
    }
}
