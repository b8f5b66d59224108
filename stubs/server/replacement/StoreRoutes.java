package server.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The book store's endpoints (/store/..., search, covers), answered from the data folder:
 * books.json (the books; their chapters in books/ID/N.txt, first line the title; their covers in
 * covers/ID.png), categories.json, rankings.json and store.json (the store's channels and sections,
 * naming books by id).
 */
public final class StoreRoutes implements Routes {

    /** Where the covers are served from: one of the app's image hosts, so the app's switch routes it. */
    static final String COVER_HOST = "https://book.img.bookservice.example";

    @Override
    public void register(ReplacementServer server) {
        server.on("/covers/*", r -> Reply.file(Data.file(r.path.substring(1))));
        server.on("/store/book/detail", r -> {
            JsonObject book = book(r.anyParam("book_id", "bookId", "bid", "id"));
            return book == null ? Reply.fail(404, "book not found") : Reply.ok(book);
        });
        server.on("/store/book/chapters", r -> {
            String id = r.anyParam("book_id", "bookId", "bid");
            JsonObject book = book(id);
            if (book == null) {
                return Reply.fail(404, "book not found");
            }
            List<JsonObject> chapters = chapters(id);
            return Reply.ok(paged(chapters, r.intParam("page", 1), r.intParam("size", chapters.size())));
        });
    }

    /** The books of books.json in the store's form. */
    static List<JsonObject> books() {
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject b : Data.list("books.json")) {
            books.add(storeBook(b));
        }
        return books;
    }

    static JsonObject book(String id) {
        JsonObject b = id == null ? null : Data.find("books.json", "id", id);
        return b == null ? null : storeBook(b);
    }

    /** A book of the data as the store's parsers read it. */
    static JsonObject storeBook(JsonObject b) {
        String id = b.get("id").getAsString();
        JsonObject book = b.deepCopy();
        book.addProperty("book_id", b.get("id").getAsInt());
        book.addProperty("description", b.get("intro").getAsString());
        book.addProperty("cover", COVER_HOST + "/covers/" + id + ".png");
        book.addProperty("pic", COVER_HOST + "/covers/" + id + ".png");
        book.addProperty("is_complete", b.get("complete").getAsBoolean());
        book.addProperty("completeState", b.get("complete").getAsBoolean() ? "Y" : "N");
        JsonObject category = Data.find("categories.json", "id", b.get("category").getAsString());
        book.addProperty("category_id", b.get("category").getAsInt());
        book.addProperty("category_name", category == null ? "" : category.get("name").getAsString());
        JsonArray authors = new JsonArray();
        JsonObject author = new JsonObject();
        author.addProperty("name", b.get("author").getAsString());
        author.addProperty("id", b.get("author").getAsString());
        authors.add(author);
        book.add("authors", authors);
        JsonArray tags = new JsonArray();
        for (com.google.gson.JsonElement t : b.getAsJsonArray("tags")) {
            JsonObject tag = new JsonObject();
            tag.addProperty("name", t.getAsString());
            tags.add(tag);
        }
        book.add("tags", tags);
        List<JsonObject> chapters = chapters(id);
        int words = 0;
        for (JsonObject c : chapters) {
            words += c.get("word_count").getAsInt();
        }
        book.addProperty("chapter_count", chapters.size());
        book.addProperty("word_count", words);
        book.addProperty("is_free", b.get("price").getAsInt() == 0);
        return book;
    }

    /** The chapters of a book: books/ID/1.txt, 2.txt, ... (first line the title). */
    static List<JsonObject> chapters(String id) {
        List<JsonObject> chapters = new ArrayList<>();
        for (int n = 1; Data.file("books/" + id + "/" + n + ".txt").isFile(); n++) {
            String text = Data.text("books/" + id + "/" + n + ".txt");
            JsonObject c = new JsonObject();
            c.addProperty("id", n);
            c.addProperty("chapter_id", n);
            c.addProperty("name", text.split("\n", 2)[0].trim());
            c.addProperty("word_count", text.length());
            c.addProperty("is_free", true);
            chapters.add(c);
        }
        return chapters;
    }

    /** {"data":[...],"page":{...}} for page {@code page} of {@code size} items. */
    static JsonObject paged(List<JsonObject> all, int page, int size) {
        JsonObject body = new JsonObject();
        List<JsonObject> items = Data.page(all, page, size);
        body.add("data", Data.array(items));
        JsonObject p = new JsonObject();
        p.addProperty("record_count", all.size());
        p.addProperty("current_page", page);
        p.addProperty("current_size", items.size());
        p.addProperty("page_count", size <= 0 ? 1 : (all.size() + size - 1) / size);
        body.add("page", p);
        return body;
    }
}
