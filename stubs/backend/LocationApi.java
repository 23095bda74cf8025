/*
 * Part of the stand-in for the platform's API (see PlatformServer): the positions the app reports, kept per user
 * as a trace; a user whose reporting is switched off is answered 619, which tells the app to stop reporting.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.PlatformServer.ok;
import static backend.PlatformServer.reply;

public class LocationApi {
    public static final int CODE_STOP_REPORTING = 619;

    /** The points each mobile has reported, in the order received. */
    public final Map<String, List<JsonObject>> traces = new HashMap<>();
    /** Mobiles whose location reporting is switched off. */
    public final Set<String> switchedOff = new HashSet<>();

    private LocationApi() {
    }

    static void install(PlatformServer server) {
        LocationApi api = new LocationApi();
        server.locations = api;
        server.userRoute("POST", "/app/resource/driver_act/report_trace", r -> {
            String mobile = r.user.get("mobile").getAsString();
            if (api.switchedOff.contains(mobile)) {
                return reply(CODE_STOP_REPORTING, "无需上报位置");
            }
            List<JsonObject> trace = api.traces.computeIfAbsent(mobile, m -> new ArrayList<>());
            for (JsonElement point : r.body.getAsJsonArray("points")) {
                trace.add(point.getAsJsonObject());
            }
            return ok(new JsonObject());
        });
    }
}
