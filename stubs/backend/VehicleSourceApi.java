/*
 * Part of the stand-in for the platform's API (see PlatformServer): the vehicle sources (truck trips) drivers
 * publish, listed newest first with the filters of the app's selector bar. A driver with a truck publishes one
 * with its route, times and price; tests also add sources through addSource.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.PlatformServer.ok;
import static backend.PlatformServer.reply;

public class VehicleSourceApi {
    private final PlatformServer server;
    public final List<JsonObject> sources = new ArrayList<>();

    private VehicleSourceApi(PlatformServer server) {
        this.server = server;
    }

    static void install(PlatformServer server) {
        VehicleSourceApi api = new VehicleSourceApi(server);
        server.vehicleSources = api;
        server.userRoute("GET", "/app/task/truck_trips", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject source : api.sources) {
                if ((r.param("truck_type") == null || r.param("truck_type").equals(source.get("truck_type_name").getAsString()))
                        && (r.param("length") == null
                        || Float.parseFloat(r.param("length")) == source.get("truck_type_length").getAsFloat())) {
                    found.add(source);
                }
            }
            return ok(server.page(found, r));
        });
        server.userRoute("POST", "/app/task/truck_trips", r -> {
            if (!r.user.has("truck")) {
                return reply(1, "您的名下没有车辆,无法发布车源信息");
            }
            JsonObject b = r.body;
            JsonObject type = r.user.getAsJsonObject("truck").getAsJsonObject("truck_type");
            JsonObject data = new JsonObject();
            data.add("item", api.addSource(r.user.get("name").getAsString(), r.user.get("mobile").getAsString(),
                    b.get("province_name").getAsString() + " " + b.get("city_name").getAsString() + " " + b.get("county_name").getAsString(),
                    b.get("province_name_end").getAsString() + " " + b.get("city_name_end").getAsString() + " " + b.get("county_name_end").getAsString(),
                    b.get("start_time").getAsString(), b.get("end_time").getAsString(),
                    type.get("type").getAsString(), type.get("length").getAsFloat(), b.get("price").getAsFloat()));
            return ok(data);
        });
    }

    /**
     * A trip a driver publishes: from and to as "province city county", times as yyyy-MM-dd HH:mm:ss, the truck
     * type and length of a type the platform knows, the price the driver asks.
     */
    public JsonObject addSource(String driverName, String driverMobile, String from, String to, String startTime,
                                String endTime, String truckType, float length, float price) {
        JsonObject source = new JsonObject();
        source.addProperty("id", server.nextId());
        String[] start = from.split(" ");
        String[] end = to.split(" ");
        source.addProperty("province_name", start[0]);
        source.addProperty("city_name", start[1]);
        source.addProperty("county_name", start.length > 2 ? start[2] : "");
        source.addProperty("province_name_end", end[0]);
        source.addProperty("city_name_end", end[1]);
        source.addProperty("county_name_end", end.length > 2 ? end[2] : "");
        source.addProperty("start_time", startTime);
        source.addProperty("end_time", endTime);
        source.addProperty("truck_type_name", truckType);
        source.addProperty("truck_type_length", length);
        source.addProperty("price", price);
        source.addProperty("driver_name", driverName);
        source.addProperty("driver_mobile", driverMobile);
        sources.add(0, source);
        return source;
    }
}
