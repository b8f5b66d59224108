package server.replacement;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The invitation's part of the replacement: the Welfare tab's entry (/activity/invitation/entry),
 * which lets an account invite others for welfare/invitation.json's prize (sharing its book_id and
 * the invitation page, a stand-in page of {@link HelpRoutes}); the Mine tab's entry
 * (/activity/invitation/entryV2), which names an account made within welfare/invitation.json's new_user_days a new user (the tab
 * then offers the code page), and the code page's submission (/user/invitation/inviteV2). An
 * account's code is its number in base 36 (i1000001: LFLT); an account takes one code of another
 * account, which gives it the prize in vouchers. The code each account took is kept in
 * {@link State} ("invitations": account name to the inviter's name). Refusals carry the codes that
 * the page reads: -2001 no such code, -2002 a code taken already, -2009 the account's own code.
 */
public final class InvitationRoutes implements Routes {

    @Override
    public void register(ReplacementServer server) {
        server.on("/activity/invitation/entry", r -> AccountRoutes.withAccount(r, this::inviterEntry));
        server.on("/activity/invitation/entryV2", r -> AccountRoutes.withAccount(r, this::entry));
        server.on("/user/invitation/inviteV2", this::invite);
    }

    static JsonObject rules() {
        return Data.json("welfare/invitation.json").getAsJsonObject();
    }

    private static Map<String, String> taken() {
        return State.map("invitations");
    }

    static String code(JsonObject account) {
        return Long.toString(Long.parseLong(account.get("name").getAsString().substring(1)), 36).toUpperCase();
    }

    /** Whether the account was made within new_user_days (the Mine tab's invitation row, the welfare page's new-user tab). */
    static boolean isNew(JsonObject account) {
        long since = System.currentTimeMillis() - rules().get("new_user_days").getAsInt() * 86400000L;
        return account.get("create_time").getAsString()
                .compareTo(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(since))) > 0;
    }

    /** Whether the account took another's code. */
    static boolean invited(JsonObject account) {
        return taken().containsKey(account.get("name").getAsString());
    }

    /** The account's side as an invitee: the prize, and the inviter once a code is taken. */
    private static JsonObject invitees(JsonObject account) {
        String inviter = taken().get(account.get("name").getAsString());
        JsonObject o = AccountRoutes.obj("user", inviter == null ? "" : AccountRoutes.nick(inviter));
        o.add("prizeAmount", rules().get("prize"));
        o.addProperty("invitedAmount", inviter == null ? 0 : rules().get("prize").getAsInt());
        o.addProperty("isCompleteInvitation", inviter == null ? 0 : 1);
        o.addProperty("isCompleteRecharge", 0);
        o.addProperty("countDown", 0);
        o.addProperty("rechargeAmount", "0");
        o.add("actId", rules().get("act_id"));
        o.addProperty("isNewUser", isNew(account));
        o.addProperty("type", 0);
        return o;
    }

    /** The Mine tab's entry: the invitee side only (inviting others goes through a web page, not served). */
    private JsonObject entry(JsonObject account) {
        JsonObject body = AccountRoutes.obj("invitees", invitees(account));
        body.add("actId", rules().get("act_id"));
        body.addProperty("type", 0);
        return body;
    }

    /** The Welfare tab's entry: the inviter side (its code on the invitation page) with the invitee side. */
    private JsonObject inviterEntry(JsonObject account) {
        JsonObject book = StoreRoutes.book(rules().get("book_id").getAsString());
        JsonObject inviter = AccountRoutes.obj("canInvite", true);
        inviter.add("prizeAmount", rules().get("prize"));
        inviter.addProperty("bookId", book.get("id").getAsString());
        inviter.addProperty("bookName", book.get("name").getAsString());
        inviter.addProperty("picUrl", book.get("cover").getAsString());
        inviter.addProperty("linkUrl", HelpRoutes.PAGE_HOST + "/invitation/invite.html?code=" + code(account));
        inviter.addProperty("deepRead", false);
        JsonObject body = entry(account);
        body.add("inviter", inviter);
        return body;
    }

    private Reply invite(Request r) {
        JsonObject account = AccountRoutes.account(r);
        if (account == null) {
            return Reply.fail(AccountRoutes.NOT_LOGGED_IN, "not logged in");
        }
        String code = r.param("invitation_code", "").trim().toUpperCase();
        JsonObject inviter = null;
        Map<String, JsonObject> accounts = State.map("accounts");
        synchronized (accounts) {
            for (JsonObject a : accounts.values()) {
                inviter = code(a).equals(code) ? a : inviter;
            }
        }
        if (inviter == null) {
            return Reply.fail(-2001, "no such invitation code");
        } else if (inviter == account) {
            return Reply.fail(-2009, "an account can't take its own code");
        } else if (taken().putIfAbsent(account.get("name").getAsString(), inviter.get("name").getAsString()) != null) {
            return Reply.fail(-2002, "an invitation code was taken already");
        }
        AccountRoutes.giveVoucher(account, rules().get("prize").getAsInt(), rules().get("expire_days").getAsInt());
        JsonObject body = invitees(account);
        body.addProperty("invCode", code);
        return Reply.ok(body);
    }
}
