package server.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The message center's server (/user/notice/*): an account's own notices (type 1), which the
 * other areas send it ({@link #send}: the welcome of a new mail account, a reply to or like of its
 * comment, the receipt of its feedback), and the system notices (type 0) of the data folder's
 * messages/system.json; both listed newest first a page at a time, and emptied one by one or all
 * at once. Kept in {@link State}: "notices" + user, and the system notices an account emptied.
 */
public final class MessageRoutes implements Routes {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    @Override
    public void register(ReplacementServer server) {
        server.on("/user/notice/get", this::get);
        server.on("/user/notice/single/empty", r -> empty(r, r.intParam("notice_id", -1)));
        server.on("/user/notice/empty", r -> empty(r, -1));
    }

    /** Sends the account a notice of its own (type 1). */
    public static void send(String user, String subType, String from, String title, String content) {
        JsonObject n = new JsonObject();
        n.addProperty("noticeId", NEXT_ID.getAndIncrement());
        // the comment notices are "remind" items, which the center shows with the sender
        n.addProperty("type", subType.startsWith("comment_") ? "remind" : "1");
        n.addProperty("subType", subType);
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("sendUserNick", from);
        n.addProperty("sendUserAvatar", "");
        n.addProperty("receiveUser", user);
        n.addProperty("startTime", AccountRoutes.now());
        n.addProperty("endTime", "");
        n.addProperty("url", "");
        n.addProperty("validDay", 30);
        State.<JsonObject>list("notices" + user).add(0, n);
    }

    /** The notices of a type that the account still has. */
    private static List<JsonObject> notices(String user, String type) {
        if ("1".equals(type)) {
            return new ArrayList<>(State.<JsonObject>list("notices" + user));
        }
        List<JsonObject> system = new ArrayList<>();
        List<Integer> emptied = State.list("emptied" + user);
        for (JsonObject n : Data.list("messages/system.json")) {
            if (!emptied.contains(n.get("noticeId").getAsInt())) {
                n.addProperty("type", "0");
                n.addProperty("receiveUser", user);
                system.add(0, n);
            }
        }
        return system;
    }

    private Reply get(Request r) {
        JsonObject account = AccountRoutes.account(r);
        if (account == null) {
            return Reply.fail(AccountRoutes.NOT_LOGGED_IN, "not logged in");
        }
        List<JsonObject> all = notices(r.user(), r.param("type", "1"));
        int size = r.intParam("page_size", 10);
        int page = r.intParam("current_page", 1);
        JsonObject p = new JsonObject();
        p.addProperty("current_page", page);
        p.addProperty("page_count", (all.size() + size - 1) / Math.max(size, 1));
        p.addProperty("total", all.size());
        JsonObject body = AccountRoutes.obj("datas", Data.array(Data.page(all, page, size)));
        body.add("page", p);
        return Reply.ok(body);
    }

    /** Empties one notice (id), or all of the type (id -1). */
    private Reply empty(Request r, int id) {
        if (AccountRoutes.account(r) == null) {
            return Reply.fail(AccountRoutes.NOT_LOGGED_IN, "not logged in");
        }
        String type = r.param("type", "1");
        if ("1".equals(type)) {
            State.<JsonObject>list("notices" + r.user()).removeIf(n -> id < 0 || n.get("noticeId").getAsInt() == id);
        } else {
            for (JsonObject n : notices(r.user(), type)) {
                if (id < 0 || n.get("noticeId").getAsInt() == id) {
                    State.<Integer>list("emptied" + r.user()).add(n.get("noticeId").getAsInt());
                }
            }
        }
        return Reply.ok(AccountRoutes.obj("successful", true));
    }
}
