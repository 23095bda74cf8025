/*
 * Part of the stand-in for the platform's API (see PlatformServer): areas, cargo and truck types, the freight
 * table, dictionaries, exception types and the app version, from the data it ships in data.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import static backend.PlatformServer.ok;

public class DictApi {
    /** What the platform ships: areas, types, tariffs, dictionaries; app_version may be changed to offer an update. */
    public final JsonObject data;

    private DictApi() {
        data = JsonParser.parseReader(new InputStreamReader(
                DictApi.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static void install(PlatformServer server) {
        DictApi api = new DictApi();
        server.dicts = api;
        server.route("GET", "/admin_api/utils/location/all_area", r -> ok(api.data.get("areas")));
        server.route("GET", "/v1/admin_api/utils/cargo_type", r -> ok(items(api.data.getAsJsonArray("cargo_types"))));
        server.route("GET", "/admin_api/utils/truck/truck_type", r -> ok(items(api.data.getAsJsonArray("truck_types"))));
        server.route("GET", "/app/task/truck_freight_dict", r -> ok(items(api.data.getAsJsonArray("truck_freight"))));
        server.route("GET", "/app/dict/dict/desc_type", r -> ok(items(api.data.getAsJsonArray("exception_types"))));
        server.route("GET", "/v1/app/system/app_version", r -> ok(api.data.get("app_version")));
        server.route("GET", "/app/config/dict/cfg", r -> {
            JsonObject dicts = new JsonObject();
            for (String key : r.param("keys").split(",")) {
                if (api.data.getAsJsonObject("dicts").has(key)) {
                    dicts.add(key, api.data.getAsJsonObject("dicts").get(key));
                }
            }
            return ok(dicts);
        });
    }

    static JsonObject items(JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("items", items);
        return data;
    }
}
