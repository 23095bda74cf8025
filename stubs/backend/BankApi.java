/*
 * Part of the stand-in for the platform's API (see PlatformServer): the user's receiving bank account and the
 * search of bank branches it is opened at (SEARCH_ALL_BANK_INFO), from the branches in data.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.PlatformServer.ok;
import static backend.PlatformServer.reply;

public class BankApi {
    private BankApi() {
    }

    static void install(PlatformServer server) {
        server.route("POST", "/v1/app/resource/bank_info/search_all_bank_info", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement bank : server.dicts.data.getAsJsonArray("banks")) {
                if (bank.getAsJsonObject().get("name").getAsString().contains(r.param("keyword"))) {
                    items.add(bank);
                }
            }
            return ok(DictApi.items(items));
        });
        server.userRoute("POST", "/v1/app/resource/bank_info/update_bank_info", r -> {
            String number = r.param("bank_number");
            if (number == null || !number.matches("\\d{12,19}")) {
                return reply(1, "请输入正确的银行卡号");
            }
            JsonObject branch = null;
            for (JsonElement bank : server.dicts.data.getAsJsonArray("banks")) {
                if (bank.getAsJsonObject().get("opp_bank_code").getAsString().equals(r.param("opp_bank_code"))) {
                    branch = bank.getAsJsonObject();
                }
            }
            if (branch == null) {
                return reply(1, "请选择开户行");
            }
            JsonObject account = r.user.has("wl_company") ? r.user.getAsJsonObject("wl_company") : new JsonObject();
            if (!account.has("name")) {
                account.addProperty("name", r.user.has("bind_company_name")
                        ? r.user.get("bind_company_name").getAsString() : r.user.get("name").getAsString());
            }
            account.addProperty("bank", branch.get("name").getAsString());
            account.addProperty("bank_account", number);
            account.addProperty("bank_code", branch.get("opp_bank_code").getAsString());
            account.addProperty("bank_location_code", branch.get("opp_bank_location_code").getAsString());
            r.user.add("wl_company", account);
            return reply(0, "保存成功");
        });
    }
}
