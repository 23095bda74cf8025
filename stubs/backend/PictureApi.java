/*
 * Part of the stand-in for the platform's API (see PlatformServer): the generic picture upload (backend.md F6, PUT
 * /app/utils/upload_pic with the image's bytes as the body). It keeps each picture under a new id, which the app
 * then sends with other requests (e.g. the contract signature's pic_id).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static backend.PlatformServer.ok;
import static backend.PlatformServer.reply;

public class PictureApi {
    /** The uploaded pictures' bytes by id. */
    public final Map<Integer, byte[]> pictures = new HashMap<>();

    private PictureApi() {
    }

    static void install(PlatformServer server) {
        PictureApi api = new PictureApi();
        server.pictures = api;
        server.route("PUT", "/app/utils/upload_pic", r -> {
            if (r.user == null) {
                return reply(PlatformServer.CODE_SESSION_EXPIRED, "请先登录");
            }
            if (r.raw.length == 0) {
                return reply(1, "请选择图片");
            }
            int id = server.nextId();
            api.pictures.put(id, r.raw);
            JsonObject picture = new JsonObject();
            picture.addProperty("id", id);
            picture.addProperty("url", "/upload/" + id + ".jpg");
            picture.addProperty("filename", id + ".jpg");
            picture.addProperty("type", "image/jpeg");
            picture.addProperty("create_time", TaskApi.now());
            JsonObject data = new JsonObject();
            data.add("picture", picture);
            return ok(data);
        });
    }
}
