/*
 * Part of the stand-in for the platform's API (see PlatformServer): each shipper company's address book,
 * listed, added, edited and deleted on one path; the company's users see its size in address_count.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.PlatformServer.ok;
import static backend.PlatformServer.reply;

public class AddressApi {
    private static final String PATH = "/app/resource/owner_company_address";

    private final PlatformServer server;
    /** Every company's addresses, oldest first, in the JSON shape the app reads. */
    public final List<JsonObject> addresses = new ArrayList<>();

    private AddressApi(PlatformServer server) {
        this.server = server;
    }

    static void install(PlatformServer server) {
        AddressApi api = new AddressApi(server);
        server.addresses = api;
        server.userRoute("GET", PATH, r -> ok(server.page(api.of(Integer.parseInt(r.param("owner_company_id"))), r)));
        server.userRoute("POST", PATH, r -> {
            JsonObject address = api.find(r.param("id"));
            if (address == null) {
                address = new JsonObject();
                address.addProperty("id", server.nextId());
                api.addresses.add(address);
            }
            address.addProperty("hz_company_id", Integer.parseInt(r.param("hz_company_id")));
            address.addProperty("province_name", r.param("provinceName"));
            address.addProperty("city_name", r.param("cityName"));
            address.addProperty("county_name", r.param("countyName"));
            address.addProperty("address", r.param("address"));
            address.addProperty("contactor", r.param("contactor"));
            address.addProperty("contact_phone", r.param("contact_phone"));
            address.addProperty("memo", r.param("memo"));
            api.count(address.get("hz_company_id").getAsInt());
            return ok(address);
        });
        server.userRoute("DELETE", PATH, r -> {
            JsonObject address = api.find(r.param("id"));
            if (address == null) {
                return reply(1, "地址不存在");
            }
            api.addresses.remove(address);
            api.count(address.get("hz_company_id").getAsInt());
            return reply(0, "删除成功");
        });
    }

    private List<JsonObject> of(int companyId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject address : addresses) {
            if (address.get("hz_company_id").getAsInt() == companyId) {
                mine.add(address);
            }
        }
        return mine;
    }

    private JsonObject find(String id) {
        for (JsonObject address : addresses) {
            if (address.get("id").getAsString().equals(id)) {
                return address;
            }
        }
        return null;
    }

    private void count(int companyId) {
        for (JsonObject user : server.users.values()) {
            if (user.get("hz_company_id").getAsInt() == companyId) {
                user.addProperty("address_count", of(companyId).size());
            }
        }
    }
}
