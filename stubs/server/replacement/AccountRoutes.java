package server.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
 * The account pages' records are State lists per account ("vouchers:" + name, given by the daily
 * sign; "assets:", the books whose chapters DownloadRoutes sold, "consumes:" and "chapters:", those buys and their chapters; "others:", "charges:", "coupons:", "topup_cards:",
 * "subscriptions:", which only a purchase would fill, and billing sells nothing); a cancellation asked for is the account's "cancel_date".
 * Phone codes go to the list "sms_outbox" ({to, trans_mode, code, date}; "to" is country code and number)
 * and are kept in "sms_pending" until used; "phones" maps a number to its account. An account's
 * uploaded avatars are the map "avatars" (path to JPEG bytes), served under /avatars/.
 * The Recharge page (kt/topup) reads its pay ways and their coin packs (charges.json) from
 * /account/charge/pageV3; the account page's ActivityCharge reads the packs from /account/charge/v2.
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
        server.on("/user/info", r -> withAccount(r, AccountRoutes::info));
        server.on("/user/info/v2", r -> withAccount(r, AccountRoutes::info));
        server.on("/user/profile/get", r -> withAccount(r, this::profile));
        server.on("/user/profile/update", this::updateProfile);
        server.on("/account/asset/list", r -> withAccount(r, a -> page(r, records(a, "assets"))));
        server.on("/account/chapters/list", r -> withAccount(r, a -> page(r, where(records(a, "consumes"), "book_id", r.param("book_id")))));
        server.on("/account/single_chapter/list", r -> withAccount(r, a -> page(r, where(records(a, "chapters"), "row_key", r.param("row_key")))));
        server.on("/account/others_recharge/list", r -> withAccount(r, a -> page(r, records(a, "others"))));
        server.on("/account/recharge/list", r -> withAccount(r, a -> obj("data", records(a, "charges"))));
        server.on("/account/coupon/info", r -> withAccount(r, a -> r.param("sort_type") != null ? vouchers(r, a) : page(r, withStatus(r, records(a, "coupons")))));
        server.on("/user/recharge_voucher/list", r -> withAccount(r, a -> page(r, withStatus(r, records(a, "topup_cards")))));
        server.on("/account/charge/vip/subscription", r -> withAccount(r, this::subscription));
        // no membership is sold (billing answers unpaid): nothing received, nothing to make good
        server.on("/account/charge/vip/received", r -> account(r) == null ? Reply.fail(NOT_LOGGED_IN, "not logged in") : Reply.fail(1, "not a member"));
        server.on("/account/vip/checkVipInfo", r -> withAccount(r, a -> null));
        server.on("/user/cancellation/add", this::cancel);
        server.on("/user/cancellation/del", this::stopCancel);
        server.on("/user/spcode/send", this::sendPhoneCode);
        server.on("/user/slogin/phone", r -> phoneLogin(r, false));
        server.on("/user/sbind/phone", r -> phoneLogin(r, true));
        server.on("/user/bind/list", r -> withAccount(r, this::bindList));
        server.act("userUploadPhoto", this::uploadAvatar);
        server.on("/avatars/*", r -> {
            byte[] jpeg = State.<String, byte[]>map("avatars").get(r.path);
            return jpeg == null ? Reply.status(404) : Reply.bytes(jpeg, "image/jpeg");
        });
        server.on("/user/scomm/user_info", r -> withAccount(r, a -> {
            JsonObject info = new JsonObject();
            for (String key : new String[]{"nick", "avatar", "phone", "sex"}) {
                info.add(key, a.get(key));
            }
            return info;
        }));
        server.on("/account/charge/pageV3", r -> Reply.ok(rechargePage()));
    }

    /** The account record of the request's user ("usr", or the form's user_name), or null when there is none. */
    public static JsonObject account(Request r) {
        return accounts().get(r.user().isEmpty() ? r.param("user_name", "") : r.user());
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
        a.addProperty("phone", "");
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

    static JsonObject info(JsonObject a) {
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
        info.addProperty("has_bindings", !a.get("email").getAsString().isEmpty() || !a.get("phone").getAsString().isEmpty());
        info.addProperty("status", "0");
        info.addProperty("cancelStatus", a.has("cancel_date") ? 1 : 0);
        info.addProperty("cancelCountDown", a.has("cancel_date") ? cancelCountDown(a) : 0);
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

    /** An account's records of a kind (assets, others, charges, coupons, topup_cards, vouchers), oldest first. */
    static List<JsonObject> records(JsonObject account, String kind) {
        return State.list(kind + ":" + account.get("name").getAsString());
    }

    /** The records whose key holds value. */
    private static List<JsonObject> where(List<JsonObject> records, String key, String value) {
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject o : records) {
            if (o.get(key).getAsString().equals(value)) {
                found.add(o);
            }
        }
        return found;
    }

    /** A page of records, newest first, by current_page and page_size: {page:{page_count, current_page}, data}. */
    private static JsonObject page(Request r, List<JsonObject> records) {
        List<JsonObject> all = new java.util.ArrayList<>(records);
        java.util.Collections.reverse(all);
        int size = r.intParam("page_size", 10);
        int current = r.intParam("current_page", 1);
        JsonObject page = obj("page_count", Math.max(1, (all.size() + size - 1) / size));
        page.addProperty("current_page", current);
        JsonObject body = obj("page", page);
        body.add("data", Data.array(Data.page(all, current, size)));
        return body;
    }

    /**
     * Gives the account vouchers (a sign's gift): the amount on its balance and a voucher record
     * that expires after days.
     */
    public static void giveVoucher(JsonObject account, int amount, int days) {
        int now = account.has("voucher_amount") ? account.get("voucher_amount").getAsInt() : 0;
        account.addProperty("voucher_amount", now + amount);
        JsonObject voucher = obj("coupon", amount);
        voucher.addProperty("gift_date", now());
        voucher.addProperty("expiration_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() + days * 86400000L)));
        voucher.addProperty("gift_type", 1);
        voucher.addProperty("use_status", 0);
        voucher.addProperty("use_amount", 0);
        records(account, "vouchers").add(voucher);
    }

    /**
     * The voucher page (sort_type 1: usable, 2: used up or expired): the vouchers of the page,
     * grouped by the day they were given ({coupon_details:[...]}).
     */
    private static JsonObject vouchers(Request r, JsonObject account) {
        List<JsonObject> chosen = new java.util.ArrayList<>();
        for (JsonObject v : records(account, "vouchers")) {
            boolean usable = v.get("use_status").getAsInt() == 0 && v.get("expiration_time").getAsString().compareTo(now()) > 0;
            if (usable == (r.intParam("sort_type", 1) == 1)) {
                chosen.add(v);
            }
        }
        java.util.Map<String, JsonArray> days = new java.util.LinkedHashMap<>();
        for (JsonElement v : page(r, chosen).getAsJsonArray("data")) {
            days.computeIfAbsent(v.getAsJsonObject().get("gift_date").getAsString().substring(0, 10), d -> new JsonArray()).add(v);
        }
        JsonArray data = new JsonArray();
        days.values().forEach(d -> data.add(obj("coupon_details", d)));
        return obj("data", data);
    }

    /** The discount coupons or top-up cards of the request's use_status (their "status": 0 unused, 1 used, 3 expired). */
    private static List<JsonObject> withStatus(Request r, List<JsonObject> records) {
        List<JsonObject> chosen = new java.util.ArrayList<>();
        for (JsonObject c : records) {
            if (c.get("status").getAsInt() == r.intParam("use_status", 0)) {
                chosen.add(c);
            }
        }
        return chosen;
    }

    /** The VIP subscription page: the account's subscriptions (none: no membership is sold) and no products. */
    private JsonObject subscription(JsonObject account) {
        JsonObject products = obj("list", new JsonArray());
        products.add("tip", null);
        JsonObject body = obj("vip_product_cashier_list", products);
        body.add("vip_subscription_info", Data.array(records(account, "subscriptions")));
        JsonObject recommend = obj("id", 0);
        recommend.addProperty("name", "");
        recommend.addProperty("sectionIds", "");
        recommend.add("sectionList", new JsonArray());
        recommend.addProperty("uvCountLimit", 0);
        body.add("operation_rec_position", recommend);
        return body;
    }

    /** The days between a cancellation's request and its taking effect. */
    static final int CANCEL_DAYS = 7;

    private static int cancelCountDown(JsonObject account) {
        long end = java.time.LocalDate.parse(account.get("cancel_date").getAsString()).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        return (int) Math.max(0, end - System.currentTimeMillis() / 1000);
    }

    /** Asks for the account's cancellation: it takes effect CANCEL_DAYS later (cancelDate) unless stopped. */
    private Reply cancel(Request r) {
        JsonObject a = account(r);
        if (a == null) {
            return Reply.fail(NOT_LOGGED_IN, "not logged in");
        }
        if (!a.has("cancel_date")) {
            a.addProperty("cancel_date", java.time.LocalDate.now().plusDays(CANCEL_DAYS).toString());
        }
        return Reply.ok(obj("cancelDate", a.get("cancel_date").getAsString()));
    }

    /** Stops a pending cancellation; 10005 when none is pending. */
    private Reply stopCancel(Request r) {
        JsonObject a = account(r);
        if (a == null) {
            return Reply.fail(NOT_LOGGED_IN, "not logged in");
        }
        if (a.remove("cancel_date") == null) {
            return Reply.fail(10005, "no cancellation pending");
        }
        return Reply.ok("");
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, Reply.GSON.toJsonTree(value));
        return o;
    }

    /** The codes a phone may be sent a day. */
    static final int SMS_PER_DAY = 10;

    /** Keeps a code for the number (country_code and phone) and "sends" it (the sms outbox). */
    private Reply sendPhoneCode(Request r) {
        String phone = r.param("phone", "").trim();
        if (!phone.matches("\\d+")) {
            return Reply.fail(WRONG_CODE, "no phone number");
        }
        String to = r.param("country_code", "") + phone;
        int sent = 0;
        for (JsonObject sms : phoneCodes()) {
            sent += sms.get("to").getAsString().equals(to) && sms.get("date").getAsString().equals(now().substring(0, 10)) ? 1 : 0;
        }
        if (sent >= SMS_PER_DAY) {
            return Reply.fail(30005, "too many codes today");
        }
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        State.<String, String>map("sms_pending").put(to, code);
        JsonObject sms = obj("to", to);
        sms.addProperty("trans_mode", r.intParam("trans_mode", 0));
        sms.addProperty("code", code);
        sms.addProperty("date", now().substring(0, 10));
        phoneCodes().add(sms);
        JsonObject body = obj("interval", 60);
        body.addProperty("remains", SMS_PER_DAY - sent - 1);
        return Reply.ok(body);
    }

    /**
     * Signs in by the code sent to the number (a new account for a new number), or binds the
     * number to the form's account; both answer the login body, which the app's login parser reads.
     */
    private Reply phoneLogin(Request r, boolean bind) {
        String to = r.param("country_code", "") + r.param("phone", "").trim();
        String code = State.<String, String>map("sms_pending").get(to);
        if (code == null || !code.equals(r.param("pcode", "").trim())) {
            return Reply.fail(WRONG_CODE, "wrong code");
        }
        Map<String, String> phones = State.map("phones");
        JsonObject a = bind ? account(r) : accounts().get(phones.get(to));
        if (bind && (a == null || phones.containsKey(to))) {
            return a == null ? Reply.fail(NOT_LOGGED_IN, "not logged in") : Reply.fail(30004, "the number is bound already");
        }
        State.map("sms_pending").remove(to);
        if (a == null) {
            a = newAccount("2", "", "");
        }
        a.addProperty("phone", to);
        phones.put(to, a.get("name").getAsString());
        return login(a);
    }

    /** The account's bound phone and mail; no platform is bound (their sign-ins are stand-ins). */
    private JsonObject bindList(JsonObject a) {
        JsonObject body = obj("phone", a.get("phone").getAsString());
        body.add("email", a.get("email"));
        body.add("bind_list", new JsonArray());
        return body;
    }

    /** Keeps the multipart "upfile" as the account's avatar, at a new url each time (the app caches by url). */
    private Reply uploadAvatar(Request r) {
        JsonObject a = account(r);
        String type = r.header("content-type");
        if (a == null || type == null || !type.contains("boundary=")) {
            return a == null ? Reply.fail(NOT_LOGGED_IN, "not logged in") : Reply.fail(1, "no file");
        }
        byte[] jpeg = part(r.body, type.substring(type.indexOf("boundary=") + 9), "upfile");
        if (jpeg == null) {
            return Reply.fail(1, "no file");
        }
        Map<String, byte[]> avatars = State.map("avatars");
        String path = "/avatars/" + a.get("name").getAsString() + "/" + (avatars.size() + 1) + ".jpg";
        avatars.put(path, jpeg);
        a.addProperty("avatar", StoreRoutes.COVER_HOST + path);
        return Reply.ok(obj("avatar", a.get("avatar").getAsString()));
    }

    /** The bytes of a multipart body's part of that name, or null. */
    private static byte[] part(byte[] body, String boundary, String name) {
        String text = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
        int head = text.indexOf("name=\"" + name + "\"");
        int start = head < 0 ? -1 : text.indexOf("\r\n\r\n", head);
        int end = start < 0 ? -1 : text.indexOf("\r\n--" + boundary, start);
        return end < 0 ? null : java.util.Arrays.copyOfRange(body, start + 4, end);
    }

    /** The Recharge page's pay way (Google Play, the billing stand-in) with the coin packs of charges.json. */
    private static JsonObject rechargePage() {
        JsonObject way = obj("weight", 0);
        way.addProperty("id", 36);
        way.addProperty("name", "GooglePay");
        way.addProperty("is_hot", 0);
        way.addProperty("content", "");
        way.addProperty("jump_url", "");
        way.add("items", Data.array(Data.list("charges.json")));
        way.addProperty("is_recharge", false);
        JsonObject cashier = obj("list", new JsonArray());
        cashier.add("tip", null);
        way.add("vip_product_cashier_list", cashier);
        JsonArray ways = new JsonArray();
        ways.add(way);
        JsonObject body = obj("show_type", 3);
        body.add("recharge_list", ways);
        body.add("paymentTokenID", new JsonArray());
        body.addProperty("doubleFold", 0);
        return body;
    }

    /** The codes sent to phones, latest last (what the phone's owner reads). */
    public static List<JsonObject> phoneCodes() {
        return State.list("sms_outbox");
    }

    /** The activation mails sent to an address, latest last (what its reader finds). */
    public static List<JsonObject> mails() {
        return State.list("outbox");
    }
}
