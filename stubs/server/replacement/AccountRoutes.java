package server.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The account server's part of the replacement: the device's visitor account (auto login), mail
 * registration with an activation code, mail login, binding a mail, the profile and the user info.
 * Accounts live in {@link State}: "accounts"
 * (name to record), "emails" (address to name), "devices" (device id to visitor name). The
 * activation mails go to the list "outbox" ({to, type, code}), where a reader of the mail finds the
 * code. Google, Facebook and LINE sign-in stay stand-ins (stubs/), so no token of theirs comes here.
 */
public final class AccountRoutes implements Routes {

    /** The login answer for an unknown address or a wrong password, and for a wrong code. */
    static final int WRONG_PASSWORD = 30002;
    static final int WRONG_CODE = 30003;
    static final int NOT_LOGGED_IN = 7;

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1000001);
    private static final Random RANDOM = new Random();

    @Override
    public void register(ReplacementServer server) {
        server.on("/user/login/auto", this::autoLogin);
        server.on("/user/smail/verify", r -> Reply.ok(obj("signed", emails().containsKey(email(r)))));
        server.on("/user/smail/activate", this::activate);
        server.on("/user/smail/password/forget", this::forget);
        server.on("/user/smail/login/pcode", r -> codeLogin(r, false));
        server.on("/user/smail/bind/pcode", r -> codeLogin(r, true));
        server.on("/user/login/emailV2", this::mailLogin);
        server.on("/user/slogin/email", this::mailLogin);
        server.on("/user/szyeid/get_on_empty_set", r -> withAccount(r, a -> obj("zyeid", a.get("zyeid").getAsString())));
        server.on("/user/info", r -> withAccount(r, this::info));
        server.on("/user/info/v2", r -> withAccount(r, this::info));
        server.on("/user/profile/get", r -> withAccount(r, this::profile));
        server.on("/user/profile/update", this::updateProfile);
    }

    /** The account record of the request's user ("usr"), or null when there is none. */
    public static JsonObject account(Request r) {
        return accounts().get(r.user());
    }

    /** The nick of an account (its name when it has none), for the other areas' lists. */
    public static String nick(String name) {
        JsonObject a = accounts().get(name);
        String nick = a == null ? "" : a.get("nick").getAsString();
        return nick.isEmpty() ? name : nick;
    }

    /** Answers body(account), or code 7 (log in first) when the request names no account. */
    static Reply withAccount(Request r, java.util.function.Function<JsonObject, Object> body) {
        JsonObject a = account(r);
        return a == null ? Reply.fail(NOT_LOGGED_IN, "not logged in") : Reply.ok(body.apply(a));
    }

    private static Map<String, JsonObject> accounts() {
        return State.map("accounts");
    }

    private static Map<String, String> emails() {
        return State.map("emails");
    }

    private static String email(Request r) {
        return r.param("email", "").trim().toLowerCase();
    }

    private static JsonObject newAccount(String regType, String email, String password) {
        JsonObject a = new JsonObject();
        a.addProperty("name", "i" + NEXT_ID.getAndIncrement());
        a.addProperty("reg_type", regType);
        // a mail account is first called by its address's name; a visitor has no nick
        a.addProperty("nick", email.contains("@") ? email.substring(0, email.indexOf('@')) : "");
        a.addProperty("avatar", "");
        a.addProperty("email", email);
        a.addProperty("password", password);
        a.addProperty("sex", "0");
        a.addProperty("birth", "");
        a.addProperty("zyeid", UUID.randomUUID().toString().replace("-", ""));
        a.addProperty("create_time", now());
        accounts().put(a.get("name").getAsString(), a);
        return a;
    }

    /** The login answer that the account requests read: a new token for the account each time. */
    private static Reply login(JsonObject a) {
        a.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject body = new JsonObject();
        for (String key : new String[]{"name", "reg_type", "token", "nick", "avatar", "zyeid"}) {
            body.add(key, a.get(key));
        }
        body.add("third_bind_email", a.get("email"));
        body.addProperty("is_newly_bind", false);
        body.addProperty("merged_flag", false);
        body.addProperty("amount", 0);
        return Reply.ok(body);
    }

    private Reply autoLogin(Request r) {
        JsonObject a = account(r);
        if (a == null) {
            String device = r.anyParam("device_id", "imei", "p7");
            Map<String, String> devices = State.map("devices");
            a = device == null ? null : accounts().get(devices.get(device));
            if (a == null) {
                a = newAccount("0", "", "");
                if (device != null) {
                    devices.put(device, a.get("name").getAsString());
                }
            }
        }
        return login(a);
    }

    /** Keeps an activation code for the address and "mails" it (the outbox). */
    private static void sendCode(String email, String type, String password, String user) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        JsonObject pending = obj("code", code);
        pending.addProperty("type", type);
        pending.addProperty("password", password);
        pending.addProperty("user", user);
        State.<String, JsonObject>map("pending").put(email, pending);
        JsonObject mail = obj("to", email);
        mail.addProperty("type", type);
        mail.addProperty("code", code);
        State.list("outbox").add(mail);
    }

    private Reply activate(Request r) {
        String email = email(r);
        String type = r.param("type", "login");
        if (email.isEmpty() || r.param("password", "").isEmpty()) {
            return Reply.fail(WRONG_PASSWORD, "mail and password needed");
        }
        if (emails().containsKey(email)) {
            return Reply.fail(30001, "the address is registered already");
        }
        sendCode(email, type, r.param("password"), r.param("user_name", r.user()));
        return Reply.ok(obj("successful", true));
    }

    private Reply forget(Request r) {
        String email = email(r);
        if (!emails().containsKey(email)) {
            return Reply.fail(WRONG_PASSWORD, "no account with this address");
        }
        sendCode(email, "forget", "", emails().get(email));
        return Reply.ok(obj("successful", true));
    }

    /** Registers (or binds) the address whose activation code the request gives. */
    private Reply codeLogin(Request r, boolean bind) {
        String email = email(r);
        JsonObject pending = State.<String, JsonObject>map("pending").get(email);
        if (pending == null || !pending.get("code").getAsString().equals(r.param("pcode", "").trim())) {
            return Reply.fail(WRONG_CODE, "wrong code");
        }
        State.map("pending").remove(email);
        JsonObject a = bind ? accounts().get(pending.get("user").getAsString()) : null;
        if (a == null) {
            a = newAccount("1", email, pending.get("password").getAsString());
            MessageRoutes.send(a.get("name").getAsString(), "user_welcome", "Reader team", "Welcome",
                    "Your account " + email + " is ready.");
        } else {
            a.addProperty("email", email);
            a.addProperty("password", pending.get("password").getAsString());
        }
        emails().put(email, a.get("name").getAsString());
        return login(a);
    }

    private Reply mailLogin(Request r) {
        String name = emails().get(email(r));
        JsonObject a = name == null ? null : accounts().get(name);
        if (a == null || !a.get("password").getAsString().equals(r.param("password"))) {
            return Reply.fail(WRONG_PASSWORD, "wrong mail or password");
        }
        return login(a);
    }

    private JsonObject info(JsonObject a) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"name", "nick", "avatar", "email", "reg_type", "create_time"}) {
            info.add(key, a.get(key));
        }
        info.add("third_bind_email", a.get("email"));
        info.addProperty("coin_amount", 0);
        info.addProperty("voucher_amount", a.has("voucher_amount") ? a.get("voucher_amount").getAsInt() : 0);
        info.addProperty("free_coins", 0);
        info.addProperty("recharge_voucher", 0);
        info.addProperty("coupon_total", 0);
        info.addProperty("coupon_expire", 0);
        info.addProperty("has_bindings", !a.get("email").getAsString().isEmpty());
        info.addProperty("status", "0");
        info.addProperty("cancelStatus", 0);
        info.add("vip_subscription_info", new JsonArray());
        return info;
    }

    private JsonObject profile(JsonObject a) {
        JsonObject p = new JsonObject();
        for (String key : new String[]{"name", "nick", "avatar", "sex", "birth"}) {
            p.add(key, a.get(key));
        }
        p.addProperty("is_vip", 0);
        p.add("third_bind_email", a.get("email"));
        return p;
    }

    /** Keeps the nick, sex and birthday of the form's "data" (a JSON object). */
    private Reply updateProfile(Request r) {
        JsonObject a = account(r);
        if (a == null) {
            return Reply.fail(NOT_LOGGED_IN, "not logged in");
        }
        JsonObject data = JsonParser.parseString(r.param("data", "{}")).getAsJsonObject();
        String nick = data.has("nick") && !data.get("nick").isJsonNull() ? data.get("nick").getAsString().trim() : "";
        if (nick.isEmpty() || nick.length() > 20) {
            return Reply.ok(obj("successful", false));
        }
        a.addProperty("nick", nick);
        for (String key : new String[]{"sex", "birth"}) {
            if (data.has(key) && !data.get(key).isJsonNull() && !"null".equals(data.get(key).getAsString())) {
                a.addProperty(key, data.get(key).getAsString());
            }
        }
        return Reply.ok(obj("successful", true));
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, Reply.GSON.toJsonTree(value));
        return o;
    }

    /** The activation mails sent to an address, latest last (what its reader finds). */
    public static List<JsonObject> mails() {
        return State.list("outbox");
    }
}
