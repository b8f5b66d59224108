package server.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Random;

/**
 * The welfare server's part of the replacement: the daily sign of the current week (Sunday first, as the app labels it),
 * as the sign page (/activity/sign/*) and the welfare tab (/itask/utask/detail_list_new_v2 and
 * /activity/sign/new/*) read it. The rules (the gifts of the draw, each day's gift, the make-up
 * signs a week allows, the activity's texts) come from the data folder's welfare/sign.json; the
 * signed days, draws and make-up signs of each account are kept in {@link State} ("sign" + user),
 * and what a sign earns is added to the account's vouchers. The welfare page (/store/welfare/*,
 * /itask/utask/list) shows the same sign, and the invitation code of {@link InvitationRoutes}, as tasks,
 * whose gift (their vouchers, /itask/ugift/list) is received once (/itask/utask/reward, kept in "task_gifts"
 * + user); the Welfare tab's task cards and Mine's Earn rewards (/store/welfare/page) list the same tasks.
 */
public final class WelfareRoutes implements Routes {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final Random RANDOM = new Random();
    /** The task types and the voucher gift of the welfare page's task list (MissionRewardTaskBean). */
    private static final int MISSION_DAILY = 263;
    private static final int MISSION_NEW_USER = 261;
    private static final int VOUCHER = 9047;
    /** The ids of the account's tasks, and of a task's one gift (its vouchers). */
    private static final int TASK_SIGN = 1;
    private static final int TASK_INVITE = 2;
    private static final int GIFT = 1;

    @Override
    public void register(ReplacementServer server) {
        server.on("/activity/sign/info", r -> AccountRoutes.withAccount(r, this::info));
        server.on("/activity/sign/gift", r -> AccountRoutes.withAccount(r, a -> sign(a, today(), false)));
        server.on("/activity/sign/resign", r -> AccountRoutes.withAccount(r, a -> sign(a, r.param("rev_sign_date", ""), true)));
        server.on("/activity/sign/get_gift", r -> AccountRoutes.withAccount(r, this::takeGift));
        server.on("/itask/utask/detail_list_new_v2", r -> AccountRoutes.withAccount(r, this::welfare));
        server.on("/activity/sign/new/signing", r -> newSign(r, false));
        server.on("/activity/sign/new/resign", r -> newSign(r, true));
        server.on("/store/welfare/init", r -> AccountRoutes.withAccount(r, a -> AccountRoutes.obj("isnew", InvitationRoutes.isNew(a))));
        server.on("/store/welfare/list", r -> Reply.ok(welfareTab(r.param("tab_id", ""))));
        server.on("/itask/utask/list", r -> AccountRoutes.withAccount(r, this::tasks));
        server.on("/itask/utask/info", r -> AccountRoutes.withAccount(r, a -> missionTask(find(a, r.param("task_id", "")))));
        server.on("/itask/ugift/list", r -> AccountRoutes.withAccount(r, a -> AccountRoutes.obj("gift_list", gifts(find(a, r.param("task_id", ""))))));
        server.on("/itask/utask/reward", r -> AccountRoutes.withAccount(r, a -> AccountRoutes.obj("code", draw(a, r.param("task_id", ""), r.param("gift_id", "")) ? 0 : 1)));
        server.on("/itask/utask/draw_all", r -> AccountRoutes.withAccount(r, a -> AccountRoutes.obj("successful", draw(a, r.param("task_id", ""), String.valueOf(GIFT)) ? 1 : 0)));
        server.on("/store/welfare/page", r -> AccountRoutes.withAccount(r, this::welfarePage));
    }

    private static JsonObject rules() {
        return Data.json("welfare/sign.json").getAsJsonObject();
    }

    private static String today() {
        return LocalDate.now().format(DAY);
    }

    /** The seven days of this week, Sunday first, as the sign page and the welfare tab label them (R.array.sign_days). */
    private static String[] week() {
        LocalDate sunday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() % 7);
        String[] days = new String[7];
        for (int i = 0; i < 7; i++) {
            days[i] = sunday.plusDays(i).format(DAY);
        }
        return days;
    }

    /** The account's sign record: signed days, draws left, the gift of the open draw, make-up signs used per week. */
    private static JsonObject record(JsonObject account) {
        return State.<String, JsonObject>map("sign").computeIfAbsent(account.get("name").getAsString(), k -> {
            JsonObject o = new JsonObject();
            o.add("days", new JsonArray());
            o.addProperty("draws", 0);
            o.addProperty("current", 0);
            o.add("resigned", new JsonObject());
            return o;
        });
    }

    private static boolean signed(JsonObject record, String day) {
        return record.getAsJsonArray("days").contains(new com.google.gson.JsonPrimitive(day));
    }

    private static int resignsLeft(JsonObject record) {
        JsonObject used = record.getAsJsonObject("resigned");
        String week = week()[0];
        return rules().get("resign_times").getAsInt() - (used.has(week) ? used.get(week).getAsInt() : 0);
    }

    /** The sign page: the week's states (1 signed, 5 today, 3 missed, 0 to come) and books to read. */
    private JsonObject info(JsonObject account) {
        JsonObject record = record(account);
        JsonArray weekRecords = new JsonArray();
        for (String day : week()) {
            int state = signed(record, day) ? 1 : day.equals(today()) ? 5 : day.compareTo(today()) < 0 ? 3 : 0;
            JsonObject o = AccountRoutes.obj("date", day);
            o.addProperty("state", state);
            weekRecords.add(o);
        }
        JsonObject body = new JsonObject();
        body.addProperty("is_signed", signed(record, today()));
        body.add("draw_times", record.get("draws"));
        body.addProperty("resign_times", resignsLeft(record));
        body.addProperty("today", today());
        body.add("week_records", weekRecords);
        JsonArray books = new JsonArray();
        for (JsonElement id : rules().getAsJsonArray("books")) {
            JsonObject book = StoreRoutes.book(id.getAsString());
            if (book != null) {
                JsonObject b = new JsonObject();
                for (String key : new String[]{"id", "name", "author", "cover", "description"}) {
                    b.add(key, book.get(key));
                }
                books.add(b);
            }
        }
        body.add("books", AccountRoutes.obj("data", books));
        return body;
    }

    /**
     * Signs a day (today, or a missed day of this week as a make-up sign), which earns a draw; with
     * today signed already, the tap opens a draw left. The draw's gift is chosen here and given by
     * get_gift.
     */
    private JsonObject sign(JsonObject account, String day, boolean makeUp) {
        JsonObject record = record(account);
        boolean ok;
        if (makeUp) {
            ok = day.compareTo(week()[0]) >= 0 && day.compareTo(today()) < 0 && !signed(record, day) && resignsLeft(record) > 0;
            if (ok) {
                JsonObject used = record.getAsJsonObject("resigned");
                used.addProperty(week()[0], (used.has(week()[0]) ? used.get(week()[0]).getAsInt() : 0) + 1);
            }
        } else {
            ok = !signed(record, day) || record.get("draws").getAsInt() > 0;
        }
        if (!ok) {
            return AccountRoutes.obj("successful", false);
        }
        if (!signed(record, day)) {
            record.getAsJsonArray("days").add(day);
            record.addProperty("draws", record.get("draws").getAsInt() + 1);
        }
        JsonArray gifts = rules().getAsJsonArray("gifts");
        int current = gifts.get(RANDOM.nextInt(gifts.size())).getAsInt();
        record.addProperty("current", current);
        JsonObject giftInfo = AccountRoutes.obj("json_item_detail", gifts);
        giftInfo.addProperty("current_gift", current);
        JsonObject body = AccountRoutes.obj("successful", true);
        body.add("gift_info", giftInfo);
        return body;
    }

    /** The card picked: the open draw's gift goes to the account's vouchers. */
    private JsonObject takeGift(JsonObject account) {
        JsonObject record = record(account);
        int draws = record.get("draws").getAsInt();
        if (draws <= 0) {
            return AccountRoutes.obj("successful", false);
        }
        record.addProperty("draws", draws - 1);
        addVouchers(account, record.get("current").getAsInt());
        JsonObject body = AccountRoutes.obj("successful", true);
        body.add("gift", record.get("current"));
        return body;
    }

    private static void addVouchers(JsonObject account, int amount) {
        AccountRoutes.giveVoucher(account, amount, rules().get("expire_days").getAsInt());
    }

    /** The welfare tab: the week's sign days (2 signed, 3 today, 1 missed, 4 to come) and the activity. */
    private JsonObject welfare(JsonObject account) {
        JsonObject record = record(account);
        JsonArray days = new JsonArray();
        String[] week = week();
        for (int i = 0; i < 7; i++) {
            String day = week[i];
            JsonObject o = new JsonObject();
            o.addProperty("signStatus", signed(record, day) ? 2 : day.equals(today()) ? 3 : day.compareTo(today()) < 0 ? 1 : 4);
            o.addProperty("currentGift", rules().getAsJsonArray("days").get(i).getAsString());
            o.addProperty("isToday", day.equals(today()) ? 1 : 0);
            o.addProperty("signDate", day);
            days.add(o);
        }
        JsonObject activity = rules().getAsJsonObject("activity");
        activity.addProperty("reSignNum", resignsLeft(record));
        JsonObject signInfo = AccountRoutes.obj("signActivity", activity);
        signInfo.add("signDateList", days);
        JsonObject body = AccountRoutes.obj("sign_info", signInfo);
        JsonArray cards = new JsonArray();
        for (JsonObject task : accountTasks(account)) {
            cards.add(card(task));
        }
        JsonObject cell = AccountRoutes.obj("main_task_type", 2);
        cell.add("content", cards);
        cell.add("ext_content", AccountRoutes.obj("user_curr_min", 0));
        JsonArray cells = new JsonArray();
        cells.add(cell);
        body.add("task_info", cells);
        body.add("read_task_info", AccountRoutes.obj("readList", new JsonArray())); // the data hold no reading tasks
        return body;
    }

    /**
     * A tab of the welfare page (ActivityUserWelfare): the new user's (1) heads with the invitation's
     * offer to a new account, the daily one (2) with the sign's activity; the data hold no campaigns.
     */
    private static JsonObject welfareTab(String tab) {
        JsonObject activity = rules().getAsJsonObject("activity");
        JsonObject invitation = InvitationRoutes.rules();
        JsonObject info = AccountRoutes.obj("title", tab.equals("1") ? invitation.get("name") : activity.get("actName"));
        info.add("desc", tab.equals("1") ? invitation.get("description") : activity.get("subtitle"));
        info.addProperty("pic", "");
        JsonObject body = AccountRoutes.obj("info", info);
        body.add("campaign_list", new JsonArray());
        return body;
    }

    /**
     * The welfare page's task tab: today's sign (the day's vouchers, done once today is signed) and,
     * for a new account, the invitation code (its prize, done once a code is taken). No task gives
     * experience, so the level is the first of welfare/levels.json (the experience each level starts at).
     */
    private JsonObject tasks(JsonObject account) {
        JsonArray list = new JsonArray();
        for (JsonObject task : accountTasks(account)) {
            list.add(missionTask(task));
        }
        JsonArray levels = Data.json("welfare/levels.json").getAsJsonArray();
        JsonObject next = AccountRoutes.obj("level", 2);
        next.addProperty("exp_range", levels.get(1).getAsInt() + "-" + levels.get(2).getAsInt());
        JsonObject level = AccountRoutes.obj("level", 1);
        level.addProperty("exp", 0);
        level.add("next_exp", next);
        JsonObject body = AccountRoutes.obj("level", level);
        body.add("list", AccountRoutes.obj("task_list", list));
        return body;
    }

    /**
     * The account's tasks: today's sign and, for a new account, the invitation code, each with its id, the type
     * the welfare page groups it by, its vouchers, done, and drawn once its gift was received (the sign's each day).
     */
    private static java.util.List<JsonObject> accountTasks(JsonObject account) {
        JsonObject activity = rules().getAsJsonObject("activity");
        int today = rules().getAsJsonArray("days").get(java.util.Arrays.asList(week()).indexOf(today())).getAsInt();
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        list.add(task(account, TASK_SIGN, MISSION_DAILY, activity.get("actName"), activity.get("subtitle"), today, signed(record(account), today())));
        if (InvitationRoutes.isNew(account)) {
            JsonObject invitation = InvitationRoutes.rules();
            list.add(task(account, TASK_INVITE, MISSION_NEW_USER, invitation.get("name"), invitation.get("description"),
                    invitation.get("prize").getAsInt(), InvitationRoutes.invited(account)));
        }
        return list;
    }

    private static JsonObject task(JsonObject account, int id, int type, JsonElement name, JsonElement description, int vouchers, boolean done) {
        JsonObject task = AccountRoutes.obj("id", id);
        task.addProperty("type_id", type);
        task.add("name", name);
        task.add("description", description);
        task.addProperty("vouchers", vouchers);
        task.addProperty("done", done);
        task.addProperty("drawn", drawn(account).containsKey(drawKey(id)));
        return task;
    }

    /** The account's received gifts, by task (the sign's by day). */
    private static java.util.Map<String, Boolean> drawn(JsonObject account) {
        return State.map("task_gifts" + account.get("name").getAsString());
    }

    private static String drawKey(int id) {
        return id == TASK_SIGN ? id + ":" + today() : String.valueOf(id);
    }

    /** The account's task of the id asked for, or null. */
    private static JsonObject find(JsonObject account, String id) {
        for (JsonObject task : accountTasks(account)) {
            if (task.get("id").getAsString().equals(id)) {
                return task;
            }
        }
        return null;
    }

    /** A task's gift received: its vouchers added to the account once, when the task is done. */
    private static boolean draw(JsonObject account, String id, String gift) {
        JsonObject task = find(account, id);
        if (task == null || !gift.equals(String.valueOf(GIFT)) || !task.get("done").getAsBoolean()
                || drawn(account).putIfAbsent(drawKey(task.get("id").getAsInt()), true) != null) {
            return false;
        }
        addVouchers(account, task.get("vouchers").getAsInt());
        return true;
    }

    /** A task as the welfare page lists it and its detail page shows it (MissionRewardTaskBean), its gift in vouchers. */
    private static JsonObject missionTask(JsonObject task) {
        if (task == null) {
            return null;
        }
        JsonObject gift = AccountRoutes.obj("type_id", VOUCHER);
        gift.add("value", AccountRoutes.obj("amount", task.get("vouchers")));
        JsonArray gifts = new JsonArray();
        gifts.add(gift);
        JsonObject status = AccountRoutes.obj("is_finished", task.get("done"));
        status.add("can_draw", task.get("done"));
        status.add("is_drawed", task.get("drawn"));
        JsonObject bean = AccountRoutes.obj("id", task.get("id"));
        bean.add("type_id", task.get("type_id"));
        bean.add("name", task.get("name"));
        bean.add("display_name", task.get("name"));
        bean.add("description", task.get("description"));
        bean.add("gift_list", gifts);
        bean.add("status", status);
        return bean;
    }

    /** A task's gifts as its detail page lists them (MissionDetailBean): its vouchers, drawable once done. */
    private static JsonArray gifts(JsonObject task) {
        JsonArray gifts = new JsonArray();
        if (task != null) {
            JsonObject gift = AccountRoutes.obj("id", GIFT);
            gift.addProperty("type_id", VOUCHER);
            gift.addProperty("quota", 1);
            gift.addProperty("current", task.get("done").getAsBoolean() ? 1 : 0);
            gift.add("can_draw", task.get("done"));
            gift.addProperty("is_drawed", task.get("drawn").getAsBoolean() ? 1 : 0);
            gift.add("value", AccountRoutes.obj("amount", task.get("vouchers")));
            gifts.add(gift);
        }
        return gifts;
    }

    /** A task as the Welfare tab's task cards show it (TaskItemBean): status 0 to do, 1 to receive, 2 received. */
    private static JsonObject card(JsonObject task) {
        JsonObject gift = AccountRoutes.obj("amount", task.get("vouchers").getAsString());
        gift.addProperty("gift_id", GIFT);
        gift.addProperty("type_id", VOUCHER);
        JsonArray gifts = new JsonArray();
        gifts.add(gift);
        int done = task.get("done").getAsBoolean() ? 1 : 0;
        JsonObject target = AccountRoutes.obj("current", done);
        target.addProperty("quota", 1);
        target.add("target_id", task.get("id"));
        target.add("name", task.get("name"));
        JsonObject card = AccountRoutes.obj("id", task.get("id").getAsString());
        card.add("display_name", task.get("name"));
        card.add("description", task.get("description"));
        card.add("gift_list", gifts);
        card.add("status", AccountRoutes.obj("id", task.get("drawn").getAsBoolean() ? 2 : done));
        card.add("target_info", target);
        return card;
    }

    /** Mine's Earn rewards page: the account's balance, and its tasks as rows that open their detail. */
    private JsonObject welfarePage(JsonObject account) {
        JsonArray rows = new JsonArray();
        for (JsonObject task : accountTasks(account)) {
            JsonObject row = AccountRoutes.obj("id", task.get("id"));
            row.add("name", task.get("name"));
            row.add("content", task.get("name"));
            row.addProperty("jump_url", "native://welfaretaskdetail?id=" + task.get("id").getAsInt());
            row.addProperty("pic_url", "");
            row.addProperty("activity_type", 0);
            rows.add(row);
        }
        JsonObject group = AccountRoutes.obj("group_id", 1);
        group.addProperty("group_type", 1);
        group.add("item_list", rows);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject user = AccountRoutes.info(account);
        user.addProperty("ad_remain_count", 0);
        JsonObject body = AccountRoutes.obj("user_info", user);
        body.add("welfare_list", groups);
        return body;
    }

    /** The welfare tab's sign of today, or make-up sign of a missed day: the day's gift as vouchers. */
    private Reply newSign(Request r, boolean makeUp) {
        JsonObject account = AccountRoutes.account(r);
        if (account == null) {
            return Reply.fail(AccountRoutes.NOT_LOGGED_IN, "not logged in");
        }
        JsonObject record = record(account);
        String day = r.param("signDate", "");
        int index = java.util.Arrays.asList(week()).indexOf(day);
        boolean ok = index >= 0 && !signed(record, day) && (makeUp ? day.compareTo(today()) < 0 && resignsLeft(record) > 0 : day.equals(today()));
        if (!ok) {
            return Reply.fail(1, makeUp ? "this day can't be made up" : "only today can be signed");
        }
        if (makeUp) {
            JsonObject used = record.getAsJsonObject("resigned");
            used.addProperty(week()[0], (used.has(week()[0]) ? used.get(week()[0]).getAsInt() : 0) + 1);
        }
        record.getAsJsonArray("days").add(day);
        int prize = rules().getAsJsonArray("days").get(index).getAsInt();
        addVouchers(account, prize);
        int left = 0;
        for (String d : week()) {
            left += signed(record, d) || d.compareTo(today()) < 0 ? 0 : 1;
        }
        JsonObject body = new JsonObject();
        body.addProperty("expireTime", rules().get("expire_days").getAsInt());
        body.addProperty("prizeAmount", String.valueOf(prize));
        body.addProperty("expireDateUnit", 1);
        body.addProperty("multiple", 1);
        body.addProperty("surplusDays", left);
        return Reply.ok(body);
    }
}
