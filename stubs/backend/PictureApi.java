/*
 * Part of the stand-in for the platform's API (see PlatformServer): the picture store. PUT /app/utils/upload_pic
 * takes the raw JPEG bytes, keeps them and serves them at the relative url it answers with; the picture ids it
 * hands out are what the other areas' requests refer to (get(id)).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static backend.PlatformServer.ok;
import static backend.PlatformServer.reply;

public class PictureApi {
    private final PlatformServer server;
    /** Pictures by id, in the JSON shape the app reads (UploadPicBean.data.picture). */
    public final Map<Integer, JsonObject> pictures = new HashMap<>();

    private PictureApi(PlatformServer server) {
        this.server = server;
    }

    static void install(PlatformServer server) {
        PictureApi api = new PictureApi(server);
        server.pictures = api;
        server.route("PUT", "/app/utils/upload_pic", r -> {
            if (r.raw.length == 0) {
                return reply(1, "请选择图片");
            }
            JsonObject data = new JsonObject();
            data.add("picture", api.store(r.raw));
            return ok(data);
        });
    }

    /** Keeps a picture's bytes, serves them at its url and returns the picture. */
    public JsonObject store(byte[] bytes) {
        int id = server.nextId();
        JsonObject picture = new JsonObject();
        picture.addProperty("id", id);
        picture.addProperty("url", "/upload/" + id + ".jpg");
        picture.addProperty("filename", id + ".jpg");
        picture.addProperty("create_time", PlatformServer.now());
        picture.addProperty("type", "image/jpeg");
        picture.addProperty("width", 0);
        picture.addProperty("height", 0);
        server.files.put("/upload/" + id + ".jpg", bytes);
        pictures.put(id, picture);
        return picture;
    }

    /** The picture of an id the app sends, as {id, url}; null for an unknown id. */
    public JsonObject get(String id) {
        JsonObject picture = id == null ? null : pictures.get((int) Double.parseDouble(id));
        if (picture == null) {
            return null;
        }
        JsonObject ref = new JsonObject();
        ref.add("id", picture.get("id"));
        ref.add("url", picture.get("url"));
        return ref;
    }
}
