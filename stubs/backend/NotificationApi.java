/*
 * Part of the stand-in for the platform's API (see PlatformServer): each user's notifications, unread until
 * read (backend.md area L).
 */
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static backend.PlatformServer.ok;
import static backend.PlatformServer.reply;

public class NotificationApi {
    private final PlatformServer server;
    public final List<JsonObject> notifications = new ArrayList<>();

    private NotificationApi(PlatformServer server) {
        this.server = server;
    }

    static void install(PlatformServer server) {
        NotificationApi api = new NotificationApi(server);
        server.notifications = api;
        server.route("GET", "/app/resource/notification", r -> {
            if (r.user == null) {
                return reply(PlatformServer.CODE_SESSION_EXPIRED, "请先登录");
            }
            String read = "read".equals(r.param("type")) ? "1" : "0";
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject n : api.notifications) {
                if (n.get("receiver_id").getAsInt() == r.user.get("id").getAsInt() && n.get("read").getAsString().equals(read)) {
                    mine.add(n);
                }
            }
            return ok(server.page(mine, r));
        });
        server.route("POST", "/app/resource/notification/notification_read", r -> {
            for (JsonObject n : api.notifications) {
                if (n.get("id").getAsString().equals(r.param("id"))) {
                    n.addProperty("read", "1");
                }
            }
            return reply(0, "ok");
        });
    }

    /** Sends a user a notification, about a task when taskId isn't 0. */
    public JsonObject notify(int receiverId, String title, String msg, int taskId) {
        JsonObject n = new JsonObject();
        n.addProperty("id", server.nextId());
        n.addProperty("title", title);
        n.addProperty("msg", msg);
        n.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        n.addProperty("read", "0");
        n.addProperty("status", 0);
        n.addProperty("type", 0);
        n.addProperty("task_id", taskId);
        n.addProperty("receiver_id", receiverId);
        notifications.add(n);
        return n;
    }
}
