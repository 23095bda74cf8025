/*
 * Part of the stand-in for the platform's API (see PlatformServer): each company's invoice title and mailing
 * address, one record per company and type that both saves fill in.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static backend.PlatformServer.ok;
import static backend.PlatformServer.reply;

public class InvoiceApi {
    private static final String[] TITLE = {"loop_name", "ident_no", "loop_address", "loop_phone", "loop_bank", "loop_account"};
    private static final String[] MAIL = {"mail_address", "mail_full_address", "mail_name", "mail_phone", "mail"};

    /** Invoice details by "company_id/type". */
    public final Map<String, JsonObject> details = new HashMap<>();

    static void install(PlatformServer server) {
        InvoiceApi api = new InvoiceApi();
        server.invoices = api;
        server.userRoute("GET", "/app/dict/invoice/getByCompanyId", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("company_id", r.param("company_id"));
            data.addProperty("type", r.param("type"));
            data.add("detail", api.details.get(r.param("company_id") + "/" + r.param("type")));
            return ok(data);
        });
        server.userRoute("POST", "/app/dict/invoice/addBasic", r -> api.save(r, TITLE));
        server.userRoute("POST", "/app/dict/invoice/addEmail", r -> api.save(r, MAIL));
    }

    private JsonObject save(PlatformServer.Request r, String[] fields) {
        JsonObject detail = details.computeIfAbsent(r.param("company_id") + "/" + r.param("type"), k -> new JsonObject());
        for (String field : fields) {
            detail.addProperty(field, r.param(field));
        }
        return reply(0, "保存成功");
    }
}
