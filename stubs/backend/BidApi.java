/*
 * Part of the stand-in for the platform's API (see PlatformServer): bids on bidding waybills. Carriers
 * (TaskApi.addCarrier) bid through the carrier-side endpoint BID_TASK_URL; the shipper lists the bids, sees a
 * bidder's score and accepts one, which makes the bidder the waybill's carrier.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.PlatformServer.ok;
import static backend.PlatformServer.reply;

public class BidApi {
    /** Every bid, oldest first, in the shape of a bid record. */
    public final List<JsonObject> bids = new ArrayList<>();

    private BidApi() {
    }

    static void install(PlatformServer server) {
        BidApi api = new BidApi();
        server.bids = api;
        TaskApi tasks = server.tasks;
        server.route("POST", "/v1/app/task/task_act/bid_task", r -> {
            JsonObject task = r.param("task_id") == null ? null : tasks.find(Integer.parseInt(r.param("task_id")));
            if (r.user == null || !r.user.has("driver") && !r.user.has("agent")) {
                return reply(1, "请先完成承运方认证");
            }
            if (task == null || task.has("removed") || task.get("type").getAsInt() != TaskApi.TYPE_BIDDING
                    || task.get("status").getAsInt() != 2) {
                return reply(1, "运单不在竞价中");
            }
            float price = Float.parseFloat(r.param("price"));
            float max = task.get("max_price").getAsFloat();
            if (price <= 0 || max > 0 && price > max) {
                return reply(1, "出价须大于0且不高于最高报价");
            }
            JsonObject admin = new JsonObject();
            admin.add("id", r.user.get("id"));
            admin.add("name", r.user.get("name"));
            admin.add("mobile", r.user.get("mobile"));
            admin.add("agent", r.user.get("agent"));
            admin.add("driver", r.user.get("driver"));
            JsonObject bid = new JsonObject();
            bid.addProperty("id", server.nextId());
            bid.add("task_id", task.get("id"));
            bid.add("admin_id", r.user.get("id"));
            bid.add("admin", admin);
            bid.addProperty("price", price);
            bid.addProperty("unit_price", 0);
            bid.add("need_invoice", task.get("need_invoice"));
            bid.addProperty("status", 1);
            bid.addProperty("ctime", TaskApi.now());
            JsonObject need = new JsonObject();
            need.add("need_invoice", task.get("need_invoice"));
            bid.add("task", need);
            api.bids.add(bid);
            task.addProperty("bid_count", task.get("bid_count").getAsInt() + 1);
            task.add("latest_bid", bid);
            tasks.log(task, r.user, "承运方出价 " + price + " 元");
            return reply(0, "出价成功");
        });
        server.route("GET", "/app/task/bid_record", r -> {
            JsonObject task = tasks.mine(r);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject bid : api.bids) {
                if (task != null && bid.get("task_id").equals(task.get("id"))) {
                    found.add(bid);
                }
            }
            return ok(server.page(found, r));
        });
        server.route("GET", "/app/user/user_score/user_score_by_bid", r -> {
            JsonObject bid = api.find(Integer.parseInt(r.param("id")));
            if (bid == null) {
                return reply(1, "出价记录不存在");
            }
            JsonObject carrier = tasks.userById(bid.get("admin_id").getAsInt());
            JsonObject role = carrier.has("agent") ? carrier.getAsJsonObject("agent") : carrier.getAsJsonObject("driver");
            int carried = 0;
            for (JsonObject task : tasks.tasks) {
                if (carrier.get("id").equals(task.get("agent_admin_id")) || carrier.get("id").equals(task.get("driver_admin_id"))) {
                    carried++;
                }
            }
            JsonObject data = new JsonObject();
            data.add("name", carrier.has("agent") ? role.get("company_name") : role.get("name"));
            data.addProperty("avatar_url", "");
            data.add("score", role.get("score"));
            data.addProperty("total_task_count", carried);
            data.add("status", carrier.get("status"));
            return ok(data);
        });
        server.route("POST", "/app/task/task_act/bid_confirm_task", r -> {
            JsonObject task = tasks.mine(r);
            JsonObject bid = api.find(Integer.parseInt(r.param("task_bid_id")));
            if (task == null || bid == null || !bid.get("task_id").equals(task.get("id"))) {
                return reply(1, "出价记录不存在");
            }
            if (task.get("status").getAsInt() != 2) {
                return reply(1, "运单已选定承运方");
            }
            bid.addProperty("status", 2);
            task.add("price", bid.get("price"));
            tasks.carry(task, tasks.userById(bid.get("admin_id").getAsInt()));
            tasks.log(task, r.user, "货主接受了出价");
            return reply(0, "已接受出价");
        });
    }

    JsonObject find(int id) {
        for (JsonObject bid : bids) {
            if (bid.get("id").getAsInt() == id) {
                return bid;
            }
        }
        return null;
    }
}
