package server.replacement;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * The forms the app posts (feedback, asking for a book, a typo report in a chapter): kept in
 * {@link State} under "forms:feedback", "forms:findBook" and "forms:correction", each entry the
 * form's fields with the sender and the time. A feedback or typo report sends its sender the
 * "received" notice of the message center. The network diagnosis fetches its check files here.
 */
public final class FormRoutes implements Routes {

    @Override
    public void register(ReplacementServer server) {
        server.act("feedback", r -> keep(r, "feedback", "message"));
        server.act("findBook", r -> keep(r, "findBook", "message"));
        server.on("/helpcenter/correction/submit", r -> keep(r, "correction", "revise_context"));
        // the network diagnosis' check files, which hold "ok"
        server.on("/check/network.txt", r -> Reply.file(Data.file("check/network.txt")));
        server.on("/diagnose/network.html", r -> Reply.file(Data.file("check/network.html")));
    }

    /** The forms of a kind that the server holds, oldest first. */
    public static List<JsonObject> forms(String kind) {
        return State.list("forms:" + kind);
    }

    private Reply keep(Request r, String kind, String required) {
        if (r.param(required, "").trim().isEmpty()) {
            return Reply.fail(1, "empty " + required);
        }
        JsonObject form = new JsonObject();
        for (Map.Entry<String, String> e : r.params().entrySet()) {
            form.addProperty(e.getKey(), e.getValue());
        }
        form.addProperty("user", r.user());
        form.addProperty("time", AccountRoutes.now());
        forms(kind).add(form);
        if (!"findBook".equals(kind) && AccountRoutes.account(r) != null) {
            MessageRoutes.send(r.user(), "user_feedback", "Reader team", "Feedback received", r.param(required));
        }
        return Reply.ok(AccountRoutes.obj("successful", true));
    }
}
