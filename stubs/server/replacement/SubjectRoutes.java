package server.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's subjects (reading lists that name books by id: store.json's "subjects"):
 * /store/subject/list (the subjects, those of a label when one is asked for, paged by current_page
 * and page_size), /store/subject/info (one subject's books as a store section, the form the store's
 * channel pages read) and /store/activity/list (the subjects as the topic list's entries, each
 * linking to its subject page).
 */
public final class SubjectRoutes implements Routes {

    @Override
    public void register(ReplacementServer server) {
        server.on("/store/subject/list", r -> {
            String label = r.param("label", "");
            JsonArray data = new JsonArray();
            for (JsonObject s : page(subjects(label), r)) {
                JsonObject o = new JsonObject();
                o.add("id", s.get("id"));
                o.add("title", s.get("name"));
                o.add("content", s.get("intro"));
                o.addProperty("banner_url", banner(s));
                o.addProperty("labels", s.has("labels") ? s.get("labels").getAsString() : "");
                data.add(o);
            }
            JsonObject body = new JsonObject();
            body.add("data", data);
            return Reply.ok(body);
        });
        server.on("/store/subject/info", r -> {
            JsonObject s = StoreRoutes.find("subjects", r.param("subject_id"));
            if (s == null) {
                return Reply.fail(404, "no such subject");
            }
            JsonArray items = new JsonArray();
            for (JsonObject b : StoreRoutes.byIds(s.getAsJsonArray("books"))) {
                items.add(StoreRoutes.item(b));
            }
            JsonObject d = new JsonObject();
            d.add("name", s.get("name"));
            d.addProperty("is_display_name", 1);
            d.addProperty("is_download", false);
            d.add("items", items);
            JsonObject section = new JsonObject();
            section.add("id", s.get("id"));
            section.add("name", s.get("name"));
            section.addProperty("type", "section");
            section.addProperty("style", "SECTION_STYLE_SINGLE_BOOK_HORIZON_ROW");
            section.add("data", d);
            JsonArray data = new JsonArray();
            data.add(section);
            JsonObject body = new JsonObject();
            body.add("data", data);
            return Reply.ok(body);
        });
        server.on("/store/activity/list", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject s : page(subjects(""), r)) {
                JsonObject link = new JsonObject();
                link.addProperty("value_type", "native");
                link.addProperty("value", "native://subjectdetail?id=" + s.get("id").getAsString());
                JsonObject o = new JsonObject();
                // "name##intro": the topic list shows the part after ## under the name
                o.addProperty("title", s.get("name").getAsString() + "##" + s.get("intro").getAsString());
                o.addProperty("banner_url", banner(s));
                o.add("link", link);
                data.add(o);
            }
            JsonObject body = new JsonObject();
            body.add("data", data);
            return Reply.ok(body);
        });
    }

    /** The subjects, or with a label those whose labels hold it. */
    static List<JsonObject> subjects(String label) {
        List<JsonObject> subjects = new ArrayList<>();
        for (JsonObject s : Data.list("store.json#subjects")) {
            if (label.isEmpty() || s.has("labels") && s.get("labels").getAsString().contains(label)) {
                subjects.add(s);
            }
        }
        return subjects;
    }

    static List<JsonObject> page(List<JsonObject> all, Request r) {
        return Data.page(all, r.intParam("current_page", 1), r.intParam("page_size", 20));
    }

    /** A subject's banner: the cover of its first book. */
    static String banner(JsonObject s) {
        return StoreRoutes.COVER_HOST + "/covers/" + s.getAsJsonArray("books").get(0).getAsString() + ".png";
    }
}
