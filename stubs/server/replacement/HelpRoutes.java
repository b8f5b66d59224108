package server.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Help. The help centre (Mine → Help on a Thai phone, feedback.ActivityFeedBack): the messages an
 * account sends (/helpcenter/feedback/submit: content, pic_list) are kept in {@link State}
 * ("helpcenter:" + user) and listed newest first by /helpcenter/feedback/list (current_page,
 * page_size); /helpcenter/feedback/info (fb_id) gives a message with the message itself first in its
 * reply_list, as the detail page lists it, and /helpcenter/feedback/reply (record_id, content,
 * pic_list) keeps a reply under it; a picture sent before (/helpcenter/feedback/image/upload, the JPEG as the body) is
 * kept ("helpcenter:images") and served at the image_url the upload answers.
 * <p>
 * The web pages of the in-app browser (ActivityOnline): Help's page elsewhere (feedback.php) is a
 * plain form whose message is kept as the help centre keeps one; the pages that the rows of the
 * settings and account pages open (and the invitation's page) are plain pages naming what they
 * stand for (help/pages.json): stand-ins for the site's content; a book's page (book.php) shows the
 * data's book.
 */
public final class HelpRoutes implements Routes {

    /** The host of the pages that the replacement's answers name (the invitation page, the pictures). */
    static final String PAGE_HOST = "https://act.bookapp-web.example";

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    @Override
    public void register(ReplacementServer server) {
        server.on("/helpcenter/feedback/list", r -> AccountRoutes.withAccount(r, a -> list(r)));
        server.on("/helpcenter/feedback/submit", r -> keep(r, JsonParser.parseString(r.param("pic_list", "[]")).getAsJsonArray()));
        server.on("/helpcenter/feedback/info", this::info);
        server.on("/helpcenter/feedback/reply", this::reply);
        server.on("/helpcenter/feedback/image/upload", this::upload);
        server.on("/helpcenter/feedback/image/*", r -> images().containsKey(r.path)
                ? Reply.bytes(images().get(r.path), "image/jpeg") : Reply.status(404));
        for (String path : new String[] {"/zyhw/u/p/feedback.php", "/u/p/feedback.php", "/feedback.php"}) {
            server.on(path, this::form);
        }
        for (JsonObject page : Data.list("help/pages.json")) {
            server.on(page.get("path").getAsString(), this::page);
        }
        server.on("/zyhw/u/p/book.php", this::book);
    }

    /** A book's page (key "17B" and the book's id), which the book lists' rows open: its name, author and intro. */
    private Reply book(Request r) {
        JsonObject book = Data.find("books.json", "id", r.param("key", "").replaceFirst("^17B", ""));
        return book == null ? Reply.status(404) : html(escape(book.get("name").getAsString()), "<p>"
                + escape(book.get("author").getAsString()) + "</p><p>" + escape(book.get("intro").getAsString()) + "</p>");
    }

    /** The help centre's messages of a user, oldest first. */
    public static List<JsonObject> messages(String user) {
        return State.list("helpcenter:" + user);
    }

    private static Map<String, byte[]> images() {
        return State.map("helpcenter:images");
    }

    private Reply keep(Request r, JsonArray pictures) {
        if (AccountRoutes.account(r) == null) {
            return Reply.fail(AccountRoutes.NOT_LOGGED_IN, "not logged in");
        } else if (r.param("content", "").trim().isEmpty()) {
            return Reply.fail(1, "empty content");
        }
        JsonObject message = AccountRoutes.obj("fb_id", NEXT_ID.getAndIncrement());
        message.addProperty("content", r.param("content").trim());
        message.addProperty("status", 0);
        message.addProperty("create_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        message.add("pic_list", pictures);
        message.add("reply_list", new JsonArray());
        messages(r.user()).add(message);
        return Reply.ok(AccountRoutes.obj("successful", true));
    }

    /** The user's message of the id in param, or null. */
    private static JsonObject message(Request r, String param) {
        return messages(r.user()).stream().filter(m -> m.get("fb_id").getAsInt() == r.intParam(param, 0)).findFirst().orElse(null);
    }

    /** A message of the user (fb_id) as its detail reads it: its replies after the message itself, the user's (type 0). */
    private Reply info(Request r) {
        JsonObject message = message(r, "fb_id");
        if (message == null) {
            return Reply.fail(1, "no such message");
        }
        JsonObject first = AccountRoutes.obj("reply_id", 0);
        first.addProperty("type", 0);
        first.add("content", message.get("content"));
        first.add("create_time", message.get("create_date"));
        first.add("pic_list", message.get("pic_list"));
        JsonArray replies = new JsonArray();
        replies.add(first);
        replies.addAll(message.getAsJsonArray("reply_list"));
        JsonObject info = message.deepCopy();
        info.add("reply_list", replies);
        return Reply.ok(info);
    }

    /** A reply of the user to a message (record_id, content, pic_list), kept under the message. */
    private Reply reply(Request r) {
        JsonObject message = message(r, "record_id");
        if (message == null) {
            return Reply.fail(1, "no such message");
        } else if (r.param("content", "").trim().isEmpty()) {
            return Reply.fail(1, "empty content");
        }
        JsonObject reply = AccountRoutes.obj("reply_id", NEXT_ID.getAndIncrement());
        reply.addProperty("type", 0);
        reply.addProperty("content", r.param("content").trim());
        reply.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        reply.add("pic_list", JsonParser.parseString(r.param("pic_list", "[]")).getAsJsonArray());
        message.getAsJsonArray("reply_list").add(reply);
        return Reply.ok(AccountRoutes.obj("successful", true));
    }

    /** A page of the user's messages, newest first: {page:{current_page, page_count}, data}. */
    private static JsonObject list(Request r) {
        List<JsonObject> all = new ArrayList<>(messages(r.user()));
        Collections.reverse(all);
        int size = r.intParam("page_size", 10);
        int current = r.intParam("current_page", 1);
        JsonObject page = AccountRoutes.obj("current_page", current);
        page.addProperty("page_count", Math.max(1, (all.size() + size - 1) / size));
        JsonObject body = AccountRoutes.obj("page", page);
        body.add("data", Data.array(Data.page(all, current, size)));
        return body;
    }

    private Reply upload(Request r) {
        if (r.body.length == 0) {
            return Reply.fail(1, "no picture");
        }
        String path = "/helpcenter/feedback/image/" + NEXT_ID.getAndIncrement() + ".jpg";
        images().put(path, r.body);
        JsonObject body = AccountRoutes.obj("image_url", PAGE_HOST + path);
        body.addProperty("user", r.user());
        return Reply.ok(body);
    }

    /** Help's page: a form that posts its message to itself (with the page's query, its user among it). */
    private Reply form(Request r) {
        String query = r.params().entrySet().stream().filter(e -> !"content".equals(e.getKey()))
                .map(e -> e.getKey() + "=" + java.net.URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                .reduce((a, b) -> a + "&" + b).orElse("");
        String text = "<form method=\"post\" action=\"" + r.path + "?" + escape(query) + "\">"
                + "<textarea name=\"content\"></textarea><button type=\"submit\">Send</button></form>";
        if ("POST".equals(r.method)) {
            boolean sent = AccountRoutes.account(r) != null && !r.param("content", "").trim().isEmpty();
            text = sent ? "<p>Received: " + escape(r.param("content").trim()) + "</p>" : "<p>Not sent: sign in and write a message</p>" + text;
            keep(r, new JsonArray());
        }
        return html("Help", text);
    }

    /** A stand-in for a page of the site: its title and what it stands for. */
    private Reply page(Request r) {
        for (JsonObject p : Data.list("help/pages.json")) {
            String[] query = p.has("query") ? p.get("query").getAsString().split("=") : null;
            if (p.get("path").getAsString().equals(r.path) && (query == null || query[1].equals(r.param(query[0])))) {
                return html(p.get("title").getAsString(), "<p>A stand-in for the site's page \""
                        + p.get("title").getAsString() + "\", which the replacement doesn't have.</p>");
            }
        }
        return Reply.status(404);
    }

    static Reply html(String title, String body) {
        return Reply.bytes(("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
