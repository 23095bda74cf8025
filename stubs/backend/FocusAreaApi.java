/*
 * Part of the stand-in for the platform's API (see PlatformServer): the cities a user follows as places of
 * departure, kept in the user's focus_area with its count.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.PlatformServer.reply;

public class FocusAreaApi {
    private FocusAreaApi() {
    }

    static void install(PlatformServer server) {
        server.userRoute("POST", "/v1/app/resource/focus_area", r -> {
            JsonArray areas = r.user.getAsJsonArray("focus_area");
            JsonElement followed = null;
            for (JsonElement area : areas) {
                if (area.getAsJsonObject().get("province_name").getAsString().equals(r.param("province"))
                        && area.getAsJsonObject().get("city_name").getAsString().equals(r.param("city"))) {
                    followed = area;
                }
            }
            if ("save".equals(r.param("type"))) {
                if (followed != null) {
                    return reply(1, "已关注该城市");
                }
                JsonObject area = new JsonObject();
                area.addProperty("province_name", r.param("province"));
                area.addProperty("city_name", r.param("city"));
                areas.add(area);
            } else if ("del".equals(r.param("type"))) {
                if (followed == null) {
                    return reply(1, "未关注该城市");
                }
                areas.remove(followed);
            } else {
                return reply(1, "不支持的操作");
            }
            r.user.addProperty("focus_area_count", areas.size());
            return reply(0, "操作成功");
        });
    }
}
