/*
 * Part of the stand-in for the platform's API (see PlatformServer): each user's notifications, unread until
 * read, and the messages the app is to speak aloud (POST /app/task/task_exception, which the app polls; each
 * announcement is handed out once).
 */
package backend;

import com.google.gson.Gson;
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
    /** Announcements not yet handed to the app to speak, each {msg, title, read, receiver_id}. */
    public final List<JsonObject> announcements = new ArrayList<>();

    private NotificationApi(PlatformServer server) {
        this.server = server;
    }

    static void install(PlatformServer server) {
        NotificationApi api = new NotificationApi(server);
        server.notifications = api;
        server.userRoute("GET", "/app/resource/notification", r -> {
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
        server.userRoute("POST", "/app/resource/notification/notification_all_read", r -> {
            for (JsonObject n : api.notifications) {
                if (n.get("receiver_id").getAsInt() == r.user.get("id").getAsInt()) {
                    n.addProperty("read", "1");
                }
            }
            return reply(0, "已全部标记为已读");
        });
        server.userRoute("POST", "/app/task/task_exception", r -> {
            List<JsonObject> mine = new ArrayList<>();
            api.announcements.removeIf(a -> a.get("receiver_id").getAsInt() == r.user.get("id").getAsInt() && mine.add(a));
            return ok(DictApi.items(new Gson().toJsonTree(mine).getAsJsonArray()));
        });
    }

    /** Has the app of a user speak a message (a new order, an exception) at its next poll. */
    public void announce(int receiverId, String title, String msg) {
        JsonObject a = new JsonObject();
        a.addProperty("title", title);
        a.addProperty("msg", msg);
        a.addProperty("read", "0");
        a.addProperty("receiver_id", receiverId);
        announcements.add(a);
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
