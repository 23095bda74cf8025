/*
 * Part of the stand-in for the platform's API (see PlatformServer): the vehicle licence recognition service. It
 * can't recognise printed text. What it can read is a strip of grey blocks: the image's 8x8 blocks, row by row,
 * each block's grey level / 17 one half of a byte (high half first), the bytes UTF-8 lines "field=value" ended by
 * a 0 byte. It answers the licence fields it reads there (a photo that holds none gets no recognition result), and
 * keeps the image as an upload.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static backend.PlatformServer.ok;
import static backend.PlatformServer.reply;

public class OcrApi {
    private static final List<String> FRONT = Arrays.asList("number", "vin", "issuing_organizations", "vehicle_type",
            "issue_date", "register_date", "owner", "use_character", "address", "brand_model", "engine_number");
    private static final List<String> BACK = Arrays.asList("check_expire", "gross_mass", "vehicle_tonnage",
            "vehicle_energy_type");

    private OcrApi() {
    }

    static void install(PlatformServer server) {
        server.route("PUT", "/api/ocr/vehicle_license", r -> recognise(server, r, FRONT));
        server.route("PUT", "/api/ocr/vehicle_license_back", r -> recognise(server, r, BACK));
    }

    private static JsonObject recognise(PlatformServer server, PlatformServer.Request r, List<String> fields)
            throws IOException {
        if (r.user == null) {
            return reply(PlatformServer.CODE_SESSION_EXPIRED, "请先登录");
        }
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(r.raw));
        if (image == null) {
            return reply(1, "图片格式不正确");
        }
        JsonObject picture = server.pictures.store(r.raw);
        JsonObject found = new JsonObject();
        for (String line : read(image).split("\n")) {
            int eq = line.indexOf('=');
            if (eq > 0 && fields.contains(line.substring(0, eq))) {
                String key = line.substring(0, eq);
                String text = line.substring(eq + 1);
                JsonObject item = new JsonObject();
                item.addProperty("label", key);
                item.addProperty("val", key.equals("vehicle_type") ? dictValue(server, "vehicleType", text)
                        : key.equals("vehicle_energy_type") ? dictValue(server, "energyType", text) : text);
                item.addProperty("oval", text);
                found.add(key, item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", picture.get("id").getAsInt());
        data.addProperty("filename", picture.get("filename").getAsString());
        data.addProperty("url", picture.get("url").getAsString());
        if (found.size() > 0) {
            JsonObject result = new JsonObject();
            result.add("data", found);
            data.add("ocr_result", result);
        }
        return ok(data);
    }

    /** The text held by the image's grey blocks. */
    private static String read(BufferedImage image) {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        int columns = image.getWidth() / 8;
        int blocks = columns * (image.getHeight() / 8);
        for (int b = 0; b + 1 < blocks; b += 2) {
            int value = nibble(image, b, columns) << 4 | nibble(image, b + 1, columns);
            if (value == 0) {
                break;
            }
            text.write(value);
        }
        return new String(text.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int nibble(BufferedImage image, int block, int columns) {
        int sum = 0;
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                int rgb = image.getRGB(block % columns * 8 + x, block / columns * 8 + y);
                sum += ((rgb >> 16 & 0xff) + (rgb >> 8 & 0xff) + (rgb & 0xff)) / 3;
            }
        }
        return Math.min(15, Math.round(sum / 64f / 17));
    }

    /** The dictionary value whose label the licence prints, or the printed text when none has it. */
    private static String dictValue(PlatformServer server, String dict, String label) {
        for (JsonElement item : server.dicts.data.getAsJsonObject("dicts").getAsJsonArray(dict)) {
            if (item.getAsJsonObject().get("label").getAsString().equals(label)) {
                return item.getAsJsonObject().get("value").getAsString();
            }
        }
        return label;
    }
}
