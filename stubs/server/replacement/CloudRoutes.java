package server.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipInputStream;

/**
 * The cloud backup of notes and bookmarks (/cloud/storage2/*), in the app's own form: a gzipped
 * JSON body both ways (the delete request's body is a zip of one entry), answered
 * {"status":"0","msg":"","res":...}. What a user uploads ({usr, rgt, books:[{bookbase,
 * bookmarks, booknotes, delList}]}) is merged into that user's books in {@link State}
 * ("cloud" + user), a mark or note by its uniquecheck, and comes back to that user: the whole
 * book (downloadData by bookid), what a restore lacks (downloadData by versionlist: the entries
 * newer than the versions that the device sends), the versions (getUserDataVer), the books with
 * notes (getUserNotebooks), and the cloud shelf, the books whose key is a store book id
 * (getCloudBookList(V2), getCloudBookInfoV2). delMarkOrNote and delBooks remove them again.
 */
public final class CloudRoutes implements Routes {

    /** One backed-up book: its bookbase, its marks and notes by uniquecheck, the deleted keys. */
    static final class Book {
        JsonObject base = new JsonObject();
        final Map<String, JsonObject> marks = new LinkedHashMap<>();
        final Map<String, JsonObject> notes = new LinkedHashMap<>();
        final LinkedHashSet<String> deleted = new LinkedHashSet<>();
        long updated;
    }

    private static final int PAGE_SIZE = 20;

    @Override
    public void register(ReplacementServer server) {
        server.on("/cloud/storage2/uploadData", this::upload);
        server.on("/cloud/storage2/downloadData", this::download);
        server.on("/cloud/storage2/getUserDataVer", this::versions);
        server.on("/cloud/storage2/getUserNotebooks", this::notebooks);
        server.on("/cloud/storage2/getCloudBookList", this::shelf);
        server.on("/cloud/storage2/getCloudBookListV2", this::shelf);
        server.on("/cloud/storage2/getCloudBookInfoV2", this::bookInfo);
        server.on("/cloud/storage2/delMarkOrNote", this::deleteNotes);
        server.on("/cloud/storage2/delBooks", this::deleteBooks);
    }

    private Reply upload(Request r) throws IOException {
        JsonObject body = body(r);
        Map<String, Book> books = books(user(r, body));
        JsonArray list = body.has("books") ? body.getAsJsonArray("books") : new JsonArray();
        for (JsonElement e : list) {
            JsonObject in = e.getAsJsonObject();
            JsonObject base = in.getAsJsonObject("bookbase");
            String id = base == null ? "" : text(base, "bookid");
            if (id.isEmpty()) {
                continue;
            }
            synchronized (books) {
                Book book = books.computeIfAbsent(id, k -> new Book());
                book.base = base;
                book.updated = System.currentTimeMillis();
                merge(book.marks, in.getAsJsonArray("bookmarks"), book.deleted);
                merge(book.notes, in.getAsJsonArray("booknotes"), book.deleted);
                for (String key : strings(in.getAsJsonArray("delList"))) {
                    book.marks.remove(key);
                    book.notes.remove(key);
                    book.deleted.add(key);
                }
            }
        }
        return answer("0", "", new JsonArray());
    }

    private Reply download(Request r) throws IOException {
        JsonObject body = body(r);
        Map<String, Book> books = books(user(r, body));
        JsonArray res = new JsonArray();
        synchronized (books) {
            if (body.has("bookid")) {
                Book book = books.get(text(body, "bookid"));
                if (book == null) {
                    return answer("1", "no notes of this book", res);
                }
                res.add(whole(book, null, null));
            } else if (body.has("versionlist")) {
                for (JsonElement e : body.getAsJsonArray("versionlist")) {
                    JsonObject held = e.getAsJsonObject();
                    Book book = books.get(text(held, "bookid"));
                    if (book != null) {
                        res.add(whole(book, versions(held.getAsJsonArray("bookmarksVerList")),
                                versions(held.getAsJsonArray("booknotesVerList"))));
                    }
                }
            }
        }
        return answer("0", "", res);
    }

    private Reply versions(Request r) throws IOException {
        Map<String, Book> books = books(user(r, body(r)));
        JsonArray res = new JsonArray();
        synchronized (books) {
            for (String id : r.param("bookids", "").split(",")) {
                Book book = books.get(id);
                if (book != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("bookid", id);
                    o.add("bookmarksVerList", versionList(book.marks));
                    o.add("booknotesVerList", versionList(book.notes));
                    res.add(o);
                }
            }
        }
        return answer("0", "", res);
    }

    private Reply notebooks(Request r) throws IOException {
        Map<String, Book> books = books(user(r, body(r)));
        JsonArray res = new JsonArray();
        synchronized (books) {
            for (Book book : books.values()) {
                if (!book.notes.isEmpty() || !book.marks.isEmpty()) {
                    // dated by its last upload, in ms as NoteBook.parse and the list's date read it
                    JsonObject o = base(book);
                    o.addProperty("updatetime", book.updated);
                    res.add(o);
                }
            }
        }
        return answer("0", "", res);
    }

    /** The cloud shelf: the user's backed-up store books changed after updateTime, a page at a time. */
    private Reply shelf(Request r) throws IOException {
        Map<String, Book> books = books(user(r, body(r)));
        long after = Long.parseLong(r.param("updateTime", "0"));
        List<JsonObject> shelf = new ArrayList<>();
        synchronized (books) {
            for (Map.Entry<String, Book> e : books.entrySet()) {
                if (e.getKey().matches("\\d+") && e.getValue().updated > after) {
                    shelf.add(info(e.getKey(), e.getValue()));
                }
            }
        }
        int pages = Math.max(1, (shelf.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonObject res = new JsonObject();
        res.addProperty("totalPages", pages);
        res.addProperty("total", shelf.size());
        res.add("bookList", Data.array(Data.page(shelf, r.intParam("pageIndex", 1), PAGE_SIZE)));
        return answer("0", "", res);
    }

    /** A cloud shelf book's info and where its file downloads from (read as plain JSON). */
    private Reply bookInfo(Request r) throws IOException {
        Map<String, Book> books = books(user(r, body(r)));
        String id = r.param("bookId", "");
        Book book;
        synchronized (books) {
            book = books.get(id);
        }
        if (book == null) {
            return Reply.json(status("1", "not in the cloud"));
        }
        JsonObject info = info(id, book);
        info.addProperty("downloadUrl", DownloadRoutes.FILE_HOST + "/r/download?type=3&bid=" + id);
        JsonObject res = new JsonObject();
        res.addProperty("bookInfo", info.toString());
        JsonObject o = status("0", "");
        o.add("res", res);
        return Reply.json(o);
    }

    /** {usr, rgt, delItems:[{type (1 marks, 2 notes), bookid, uniquecheks:[...]}]}, zipped. */
    private Reply deleteNotes(Request r) throws IOException {
        JsonObject body = body(r);
        Map<String, Book> books = books(user(r, body));
        JsonArray items = body.has("delItems") ? body.getAsJsonArray("delItems") : new JsonArray();
        synchronized (books) {
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                Book book = books.get(text(item, "bookid"));
                if (book == null) {
                    continue;
                }
                for (String key : strings(item.getAsJsonArray("uniquecheks"))) {
                    (item.get("type").getAsInt() == 1 ? book.marks : book.notes).remove(key);
                    book.deleted.add(key);
                }
            }
        }
        return Reply.json(status("0", ""));
    }

    private Reply deleteBooks(Request r) throws IOException {
        Map<String, Book> books = books(user(r, body(r)));
        synchronized (books) {
            for (String id : r.param("bookIds", "").split(",")) {
                books.remove(id);
            }
        }
        return Reply.json(status("0", ""));
    }

    private static Map<String, Book> books(String user) {
        return State.map("cloud" + user);
    }

    private static String user(Request r, JsonObject body) {
        String usr = text(body, "usr");
        return usr.isEmpty() ? r.user() : usr;
    }

    /** The request body: gzip (uploads, downloads), a zip of one entry (deletes), or plain. */
    private static JsonObject body(Request r) throws IOException {
        byte[] data = r.body;
        if (data.length > 1 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b) {
            data = Reply.gunzip(data);
        } else if (data.length > 1 && data[0] == 'P' && data[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                zip.getNextEntry();
                data = zip.readAllBytes();
            }
        }
        String text = new String(data, StandardCharsets.UTF_8).trim();
        return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
    }

    /** {"status":status,"msg":msg,"res":res}, gzipped as the cloud tasks read it. */
    private static Reply answer(String status, String msg, JsonElement res) throws IOException {
        JsonObject o = status(status, msg);
        o.add("res", res);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(Reply.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
        return Reply.bytes(out.toByteArray(), "application/octet-stream");
    }

    private static JsonObject status(String status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    private static void merge(Map<String, JsonObject> into, JsonArray entries, LinkedHashSet<String> deleted) {
        if (entries == null) {
            return;
        }
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            String key = text(entry, "uniquecheck");
            if (!key.isEmpty()) {
                into.put(key, entry);
                deleted.remove(key);
            }
        }
    }

    /** The book with the marks and notes that are newer than the given versions (null: all). */
    private static JsonObject whole(Book book, Map<String, Long> markVersions, Map<String, Long> noteVersions) {
        JsonObject o = new JsonObject();
        o.add("bookbase", base(book));
        o.add("bookmarks", newer(book.marks, markVersions));
        o.add("booknotes", newer(book.notes, noteVersions));
        JsonArray deleted = new JsonArray();
        book.deleted.forEach(deleted::add);
        o.add("delList", deleted);
        return o;
    }

    private static JsonArray newer(Map<String, JsonObject> entries, Map<String, Long> held) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> e : entries.entrySet()) {
            Long version = held == null ? null : held.get(e.getKey());
            if (version == null || version < time(e.getValue())) {
                list.add(e.getValue());
            }
        }
        return list;
    }

    private static JsonObject base(Book book) {
        JsonObject base = book.base.deepCopy();
        base.addProperty("marknum", book.marks.size());
        base.addProperty("notenum", book.notes.size());
        return base;
    }

    /** A cloud shelf entry as CloudSyncUtil.parseBookInfo reads it. */
    private static JsonObject info(String id, Book book) {
        JsonObject store = Data.find("books.json", "id", id);
        JsonObject o = new JsonObject();
        o.addProperty("bookid", Integer.parseInt(id));
        o.addProperty("name", text(book.base, "name"));
        o.addProperty("type", book.base.has("type") ? book.base.get("type").getAsInt() : 0);
        o.addProperty("author", store == null || !store.has("author") ? "" : store.get("author").getAsString());
        o.addProperty("suffix", "ebk3");
        o.addProperty("noteCount", book.notes.size());
        o.addProperty("chapterId", 1);
        o.addProperty("updatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(book.updated)));
        return o;
    }

    private static JsonArray versionList(Map<String, JsonObject> entries) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> e : entries.entrySet()) {
            JsonObject v = new JsonObject();
            v.addProperty("uniquecheck", e.getKey());
            v.addProperty("marktime", time(e.getValue()));
            list.add(v);
        }
        return list;
    }

    private static Map<String, Long> versions(JsonArray list) {
        Map<String, Long> versions = new LinkedHashMap<>();
        if (list != null) {
            for (JsonElement e : list) {
                versions.put(text(e.getAsJsonObject(), "uniquecheck"), time(e.getAsJsonObject()));
            }
        }
        return versions;
    }

    private static long time(JsonObject entry) {
        return entry.has("marktime") ? entry.get("marktime").getAsLong() : 0;
    }

    private static List<String> strings(JsonArray list) {
        List<String> strings = new ArrayList<>();
        if (list != null) {
            list.forEach(e -> strings.add(e.getAsString()));
        }
        return strings;
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
