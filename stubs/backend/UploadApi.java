/*
 * Part of the stand-in for the platform's API (see PlatformServer): picture upload (backend.md F6). The app PUTs
 * the raw JPEG bytes; the stand-in keeps them under a new id and answers the picture with its relative url.
 */
package backend;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import static backend.PlatformServer.ok;
import static backend.PlatformServer.reply;

public class UploadApi {
    private final PlatformServer server;
    /** The pictures uploaded, by id, as the app refers to them later. */
    public final Map<Integer, JsonObject> pictures = new HashMap<>();
    /** The bytes of each picture, by id. */
    public final Map<Integer, byte[]> bytes = new HashMap<>();

    private UploadApi(PlatformServer server) {
        this.server = server;
    }

    static void install(PlatformServer server) {
        UploadApi api = new UploadApi(server);
        server.uploads = api;
        server.route("PUT", "/app/utils/upload_pic", r -> {
            if (r.user == null) {
                return reply(PlatformServer.CODE_SESSION_EXPIRED, "请先登录");
            }
            JsonObject picture = api.store(r.raw);
            if (picture == null) {
                return reply(1, "图片格式不正确");
            }
            JsonObject data = new JsonObject();
            data.add("picture", picture);
            return ok(data);
        });
    }

    /** Keeps an uploaded image and returns its picture object; null when the bytes are no image. */
    public JsonObject store(byte[] image) throws IOException {
        BufferedImage read = image.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(image));
        if (read == null) {
            return null;
        }
        int id = server.nextId();
        JsonObject picture = new JsonObject();
        picture.addProperty("id", id);
        picture.addProperty("filename", id + ".jpg");
        picture.addProperty("url", "/upload/" + id + ".jpg");
        picture.addProperty("type", "image/jpeg");
        picture.addProperty("width", read.getWidth());
        picture.addProperty("height", read.getHeight());
        picture.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        pictures.put(id, picture);
        bytes.put(id, image);
        return picture;
    }
}
