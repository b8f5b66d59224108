package server.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The download endpoints of the app's servers (online books): the trial, chapter, batch and book
 * download posts with their download_info, the PHP order info, the book file (/r/download), the DRM
 * stamps and grants (a book's, a chapter range's, a comic chapter's), and the files that those
 * answers name. Books are served in the app's online format, a
 * book file (.ebk3: its head, the book's name, author and catalog as text) with one chapter file
 * (.chap2, the chapter's text) each; the native layout core that would lay them out is a stand-in.
 * A chapter listed in a book's "paid_chapters" (books.json) is not handed out: its answers carry
 * the fee, against the user's coins and vouchers (the account's voucher_amount), and the recharge
 * page (/account/charge/v2, the coin packs of charges.json) sells through the billing stand-in,
 * which ends unpaid. /download/chapter buys it with vouchers first, then coins, when they cover the
 * price: the chapter is then the user's ("bought:" + user, book/chapter), its book in the user's
 * consume history (the account's "assets"), and handed out. A book sold whole (fee unit 10) has
 * its fee (/download/fee_tpl/book) and its buy (/download/book) as the sum of its paid chapters
 * not yet the user's, which the buy makes the user's as above.
 */
public final class DownloadRoutes implements Routes {

    /** The download host: one of the app's hosts, so the app's switch routes it here. */
    static final String FILE_HOST = "https://d.bookservice.example";

    @Override
    public void register(ReplacementServer server) {
        server.on("/download/trial", DownloadRoutes::trial);
        server.on("/download/chapter", DownloadRoutes::buyChapter);
        server.on("/download/files/chapter", r -> {
            String text = Data.text("books/" + r.param("bid") + "/" + r.intParam("cid", 0) + ".txt");
            return text == null || locked(r, r.param("bid"), r.intParam("cid", 0)) ? Reply.status(404) : Reply.text(text);
        });
        server.on("/download/fee_tpl/chapter", DownloadRoutes::chapterFee);
        server.on("/download/chapter/new", DownloadRoutes::download);
        server.act("getOrderTmpInfo", DownloadRoutes::orderInfo);
        server.on("/download/fee_tpl/chapter/discrete", DownloadRoutes::chaptersFee);
        server.on("/download/batch_options", DownloadRoutes::batchOptions);
        server.on("/download/fee_tpl/chapter/batch", r -> batch(r, true));
        server.on("/download/chapter/batch", r -> batch(r, false));
        server.on("/download/files/pack", DownloadRoutes::pack);
        server.on("/download/fee_tpl/book", DownloadRoutes::bookFee);
        server.on("/download/book", r -> {
            String id = r.anyParam("book_id", "bid");
            String head = head(id);
            if (head == null) {
                return Reply.fail(404, "book not found");
            }
            List<Integer> locked = locked(r, id);
            if (!locked.isEmpty() && !buy(r, id, locked)) {
                return Reply.fail(20301, "book needs to be bought");
            }
            return Reply.ok(bookInfo(id, head));
        });
        server.on("/account/charge/v2", r -> {
            JsonObject body = new JsonObject();
            body.add("items", Data.array(Data.list("charges.json")));
            return Reply.ok(body);
        });
        server.on("/download/drm/timestamp", r -> Reply.ok(stamp()));
        server.on("/download/drm/auth", r -> token(r, r.param("bookId"), "book"));
        server.on("/download/drm/cartoon", r -> token(r, r.param("bookId"), r.param("chapterId")));
        server.on("/download/drm/dalbeto", DownloadRoutes::drmRange);
        server.on("/r/download", r -> {
            String head = head(r.anyParam("bid", "book_id"));
            return head == null ? Reply.status(404) : Reply.text(head);
        });
    }

    static JsonObject stamp() {
        JsonObject body = new JsonObject();
        body.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return body;
    }

    /**
     * A DRM grant for the user on a book (or one comic chapter): a token kept in the state, the
     * same on each renewal; none for a book that the data lacks.
     */
    static Reply token(Request r, String bookId, String what) {
        if (bookId == null || Data.find("books.json", "id", bookId) == null) {
            return Reply.fail(404, "book not found");
        }
        java.util.Map<String, String> grants = State.map("drm:" + r.user());
        String token = grants.computeIfAbsent(bookId + "/" + what, k -> java.util.UUID.randomUUID().toString().replace("-", ""));
        JsonObject body = stamp();
        body.addProperty("token", token);
        return Reply.ok(body);
    }

    /**
     * The DRM grant of a book's chapters from startChapter to endChapter (to its last when not
     * given), as a batch or a whole book queues it: the book's token, as /download/drm/auth gives
     * it, unless a paid chapter not yet the user's lies in the range.
     */
    static Reply drmRange(Request r) {
        String id = r.param("bookId");
        if (id != null && Data.find("books.json", "id", id) != null) {
            int end = r.intParam("endChapter", StoreRoutes.chapters(id).size());
            for (int chapter = r.intParam("startChapter", 1); chapter <= end; chapter++) {
                if (locked(r, id, chapter)) {
                    return Reply.fail(20301, "chapter needs to be bought");
                }
            }
        }
        return token(r, id, "book");
    }

    /** The download_info of one chapter of a book, or the fee when it is a paid one. */
    static Reply chapterInfo(Request r, int chapter) {
        String id = r.anyParam("book_id", "bid");
        JsonObject book = id == null ? null : Data.find("books.json", "id", id);
        String text = book == null ? null : Data.text("books/" + id + "/" + chapter + ".txt");
        if (text == null) {
            return Reply.fail(404, "chapter not found");
        }
        if (locked(r, id, chapter)) {
            return Reply.fail(20301, "chapter needs to be bought");
        }
        return Reply.ok(downloadInfo(r, id, chapter, text));
    }

    /**
     * A book's trial: its first chapter's download_info, with its free chapters (those before its
     * first paid one) as one pack (batch_url, start_chapter_id, end_chapter_id), as its detail gives them.
     */
    static Reply trial(Request r) {
        String id = r.anyParam("book_id", "bid");
        JsonObject book = StoreRoutes.book(id);
        String text = book == null ? null : Data.text("books/" + id + "/1.txt");
        if (text == null || locked(r, id, 1)) {
            return chapterInfo(r, 1); // chapter 1's refusal: not found, or to be bought
        }
        JsonObject info = downloadInfo(r, id, 1, text);
        JsonObject pack = StoreRoutes.concise(book).getAsJsonObject("download_info");
        info.add("batch_url", pack.get("batch_url"));
        info.add("end_chapter_id", pack.get("end_chapter_id"));
        return Reply.ok(info);
    }

    /**
     * The fee window's buy of chapter_id: a paid chapter that the user's vouchers and coins cover
     * is paid, vouchers first (the oldest usable ones), and becomes the user's; then, or when it is
     * free or bought, its download_info.
     */
    static Reply buyChapter(Request r) {
        String id = r.anyParam("book_id", "bid");
        int chapter = r.intParam("chapter_id", 1);
        if (locked(r, id, chapter) && Data.text("books/" + id + "/" + chapter + ".txt") != null) {
            buy(r, id, java.util.Collections.singletonList(chapter));
        }
        return chapterInfo(r, chapter);
    }

    /**
     * Buys chapters of a book (chapter_price each) when the user's vouchers and coins cover them,
     * vouchers first (the oldest usable ones): they become the user's ("bought:" + user, one
     * book/chapter each) and the book's consume record adds what was paid; false when not covered.
     */
    static boolean buy(Request r, String id, List<Integer> chapters) {
        JsonObject account = AccountRoutes.account(r);
        if (account != null) {
            int price = Data.find("books.json", "id", id).get("chapter_price").getAsInt() * chapters.size();
            Integer coins = State.get("coins:" + r.user());
            int vouchers = vouchers(account);
            if (price <= vouchers + (coins == null ? 0 : coins)) {
                int fromVouchers = Math.min(price, vouchers);
                account.addProperty("voucher_amount", vouchers - fromVouchers);
                State.put("coins:" + r.user(), (coins == null ? 0 : coins) - (price - fromVouchers));
                for (JsonObject v : AccountRoutes.records(account, "vouchers")) {
                    int use = Math.min(fromVouchers, v.get("coupon").getAsInt() - v.get("use_amount").getAsInt());
                    if (v.get("use_status").getAsInt() == 0 && use > 0) {
                        fromVouchers -= use;
                        v.addProperty("use_amount", v.get("use_amount").getAsInt() + use);
                        v.addProperty("use_status", v.get("use_amount").getAsInt() == v.get("coupon").getAsInt() ? 1 : 0);
                    }
                }
                for (int chapter : chapters) {
                    State.list("bought:" + r.user()).add(id + "/" + chapter);
                }
                asset(account, id, price - Math.min(price, vouchers), Math.min(price, vouchers), chapters.stream().mapToInt(Integer::intValue).toArray());
                return true;
            }
        }
        return false;
    }

    /**
     * The consume history's record of a book bought from (the account's "assets", which
     * /account/asset/list pages): its coins and vouchers spent, summed ("coin", "coupon", and as
     * the app's money, 600 coins to 1, "price" and "couPrice"), and the last buy's time; the book
     * bought from last comes first. A buy of chapters is kept too, as the book's records list it
     * ("consumes": its first chapter, count, coins, vouchers and time; "chapters": each chapter's
     * name and price, under the buy's row_key).
     */
    static void asset(JsonObject account, String id, int coins, int vouchers, int... chapters) {
        List<JsonObject> buys = AccountRoutes.records(account, "consumes");
        for (int chapter : chapters) {
            JsonObject bought = StoreRoutes.chapters(id).get(chapter - 1);
            bought.addProperty("row_key", id + "/" + buys.size());
            AccountRoutes.records(account, "chapters").add(bought);
        }
        if (chapters.length > 0) {
            JsonObject buy = AccountRoutes.obj("book_id", id);
            buy.addProperty("row_key", id + "/" + buys.size());
            buy.addProperty("chapter_id", chapters[0]);
            buy.addProperty("display_name", StoreRoutes.chapters(id).get(chapters[0] - 1).get("name").getAsString());
            buy.addProperty("count", chapters.length);
            buy.addProperty("coin", coins);
            buy.addProperty("coupon", vouchers);
            buy.addProperty("create_time", AccountRoutes.now());
            buys.add(buy);
        }
        List<JsonObject> assets = AccountRoutes.records(account, "assets");
        JsonObject asset = new JsonObject();
        for (JsonObject a : assets) {
            asset = a.get("bookId").getAsString().equals(id) ? a : asset;
        }
        assets.remove(asset);
        JsonObject book = StoreRoutes.book(id);
        asset.addProperty("bookId", id);
        asset.addProperty("bookName", book.get("name").getAsString());
        asset.addProperty("bookAuthor", book.get("author").getAsString());
        asset.addProperty("bookType", book.get("type").getAsString());
        asset.addProperty("picUrl", book.get("cover").getAsString());
        asset.addProperty("completeState", book.get("completeState").getAsString());
        asset.addProperty("feeUnit", book.get("fee_unit").getAsInt());
        asset.addProperty("coin", (asset.has("coin") ? asset.get("coin").getAsInt() : 0) + coins);
        asset.addProperty("coupon", (asset.has("coupon") ? asset.get("coupon").getAsInt() : 0) + vouchers);
        asset.addProperty("price", money(asset.get("coin").getAsInt()));
        asset.addProperty("couPrice", money(asset.get("coupon").getAsInt()));
        asset.addProperty("lastDownTime", AccountRoutes.now());
        assets.add(asset);
    }

    /**
     * The consume history's download of a book's chapter_id, free or the user's (0: the book
     * file), as the order info hands it; 20301 for a paid chapter not bought.
     */
    static Reply download(Request r) {
        String id = r.param("book_id");
        int chapter = r.intParam("chapter_id", 0);
        JsonObject order = orderData(id, Math.max(chapter, 1));
        if (order == null || locked(r, id, chapter)) {
            return order == null ? Reply.fail(404, "chapter not found") : Reply.fail(20301, "chapter needs to be bought");
        }
        JsonObject file = order.getAsJsonObject("DownloadInfo");
        JsonObject book = StoreRoutes.book(id);
        String text = Data.text("books/" + id + "/" + Math.max(chapter, 1) + ".txt");
        JsonObject body = AccountRoutes.obj("book_type", book.get("type").getAsInt());
        body.addProperty("chapter_id", chapter);
        body.add("fee_unit", book.get("fee_unit"));
        body.addProperty("download_type", chapter == 0 ? 1 : 2);
        body.add("file_id", file.get("FileId"));
        body.add("file_name", file.get("FileName"));
        body.addProperty("file_size", (chapter == 0 ? head(id) : text).getBytes(StandardCharsets.UTF_8).length);
        body.addProperty("download_url", chapter == 0 ? bookInfo(id, head(id)).get("url").getAsString()
                : book.get("type").getAsInt() == 2 ? file.get("DownloadUrl").getAsString() : downloadInfo(r, id, chapter, text).get("url").getAsString());
        return Reply.ok(body);
    }

    /** Coins as the app's money (600 coins to 1), rounded up at the sixth place, so the app's float gives the coins back. */
    static String money(int coins) {
        return new java.math.BigDecimal(coins).divide(new java.math.BigDecimal(600), 6, java.math.RoundingMode.UP).toPlainString();
    }

    /** A chapter's download_info (a comic's: its head); a bought chapter's file URL names its buyer, whom the file route checks. */
    static JsonObject downloadInfo(Request r, String id, int chapter, String text) {
        JsonObject info = new JsonObject();
        boolean comic = Data.find("books.json", "id", id).get("type").getAsInt() == 2;
        info.addProperty("url", (comic ? ComicRoutes.headUrl(id, chapter) : chapterUrl(id, chapter)) + (paid(id, chapter) ? "&usr=" + r.user() : ""));
        info.addProperty("is_need_drm", false);
        info.addProperty("drm_version", 0);
        info.addProperty("file_size", text.getBytes(StandardCharsets.UTF_8).length);
        info.addProperty("batch_url", "");
        info.addProperty("start_chapter_id", chapter);
        info.addProperty("end_chapter_id", chapter);
        return info;
    }

    /**
     * The fee of one chapter: a free one is "downloaded" with its download_info; a paid one has
     * its price against the user's coins (none, unless bought: the billing stand-in sells none).
     */
    static Reply chapterFee(Request r) {
        return chapterFee(r, r.anyParam("book_id", "bid"), r.intParam("chapter_id", 1));
    }

    static Reply chapterFee(Request r, String id, int chapter) {
        JsonObject book = id == null ? null : Data.find("books.json", "id", id);
        String text = book == null ? null : Data.text("books/" + id + "/" + chapter + ".txt");
        if (text == null) {
            return Reply.fail(404, "chapter not found");
        }
        JsonObject fee = new JsonObject();
        fee.addProperty("is_download", !locked(r, id, chapter));
        fee.addProperty("button_show", 0);
        fee.add("voucher_list", new JsonArray());
        if (!locked(r, id, chapter)) {
            fee.add("download_info", downloadInfo(r, id, chapter, text));
            return Reply.ok(fee);
        }
        JsonObject info = feeInfo(r, book, 1);
        info.addProperty("book_id", id);
        info.addProperty("book_name", book.get("name").getAsString());
        info.addProperty("author", book.get("author").getAsString());
        info.addProperty("chapter_name", text.split("\n", 2)[0].trim());
        info.addProperty("start_chapter_id", chapter);
        info.addProperty("end_chapter_id", chapter);
        info.addProperty("price_per_unit", info.get("price").getAsString());
        info.addProperty("fee_unit", 0);
        fee.add("fee_info", info);
        return Reply.ok(fee);
    }

    /**
     * The fee of a whole book (fee unit 10): with no paid chapter left to the user it is
     * "downloaded" with the book file's download_info; else its price, the paid chapters not yet
     * the user's at chapter_price each, against the user's coins and vouchers.
     */
    static Reply bookFee(Request r) {
        String id = r.anyParam("book_id", "bid");
        String head = head(id);
        if (head == null) {
            return Reply.fail(404, "book not found");
        }
        List<Integer> locked = locked(r, id);
        JsonObject fee = new JsonObject();
        fee.addProperty("is_download", locked.isEmpty());
        fee.addProperty("button_show", 0);
        fee.add("voucher_list", new JsonArray());
        if (locked.isEmpty()) {
            fee.add("download_info", bookInfo(id, head));
            return Reply.ok(fee);
        }
        JsonObject book = Data.find("books.json", "id", id);
        JsonObject info = feeInfo(r, book, locked.size());
        info.addProperty("book_id", id);
        info.addProperty("book_name", book.get("name").getAsString());
        info.addProperty("author", book.get("author").getAsString());
        info.addProperty("fee_unit", 10);
        fee.add("fee_info", info);
        return Reply.ok(fee);
    }

    /** A fee_info's price part: count chapters at the book's chapter_price, against the user's coins and vouchers. */
    static JsonObject feeInfo(Request r, JsonObject book, int count) {
        Integer coins = State.get("coins:" + r.user());
        int balance = coins == null ? 0 : coins;
        int vouchers = vouchers(AccountRoutes.account(r));
        int price = book.get("chapter_price").getAsInt() * count;
        JsonObject info = new JsonObject();
        info.addProperty("fee_chapter_count", count);
        info.addProperty("price", price);
        info.addProperty("original_price", price);
        info.addProperty("discount", 1);
        info.addProperty("coin_balance", balance);
        info.addProperty("vouchers_balance", vouchers);
        info.addProperty("is_vouchers_allowed", true);
        info.addProperty("is_recharging_needed", price > vouchers + balance);
        info.addProperty("book_type", book.get("type").getAsInt());
        return info;
    }

    /** The book file's download_info. */
    static JsonObject bookInfo(String id, String head) {
        JsonObject info = new JsonObject();
        info.addProperty("url", FILE_HOST + "/r/download?type=3&bid=" + id);
        info.addProperty("is_need_drm", false);
        info.addProperty("drm_version", 0);
        info.addProperty("file_size", head.getBytes(StandardCharsets.UTF_8).length);
        return info;
    }

    /**
     * The fee of several chapters (chapter_ids, comma separated): free ones are "downloaded", with
     * their files in download_info.chapters; a paid one among them makes it the fee of that one.
     */
    static Reply chaptersFee(Request r) {
        String id = r.anyParam("book_id", "bid");
        JsonObject book = id == null ? null : Data.find("books.json", "id", id);
        if (book == null) {
            return Reply.fail(404, "book not found");
        }
        JsonArray chapters = new JsonArray();
        for (String c : r.param("chapter_ids", "").split(",")) {
            int chapter = Integer.parseInt(c.trim());
            if (paid(id, chapter)) {
                return chapterFee(r, id, chapter);
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", chapter);
            item.addProperty("url", book.get("type").getAsInt() == 2 ? ComicRoutes.chapterUrl(id, chapter) : chapterUrl(id, chapter));
            chapters.add(item);
        }
        JsonObject info = new JsonObject();
        info.add("chapters", chapters);
        JsonObject fee = new JsonObject();
        fee.addProperty("is_download", true);
        fee.add("download_info", info);
        return Reply.ok(fee);
    }

    /**
     * The batch options of a book: the chapter counts that it offers (1, 10, 20, 50, 100 below
     * its number of chapters), the last one all of them.
     */
    static Reply batchOptions(Request r) {
        String id = r.anyParam("book_id", "bid");
        if (id == null || Data.find("books.json", "id", id) == null) {
            return Reply.fail(404, "book not found");
        }
        int count = StoreRoutes.chapters(id).size();
        JsonArray options = new JsonArray();
        for (int value : new int[] {1, 10, 20, 50, 100, count}) {
            if (value < count || value == count && count > 0) {
                JsonObject option = new JsonObject();
                option.addProperty("id", options.size() + 1);
                option.addProperty("value", value);
                option.addProperty("discount", 1);
                options.add(option);
            }
        }
        JsonObject body = new JsonObject();
        body.add("options", options);
        return Reply.ok(body);
    }

    /**
     * The fee (fee) or the download_info of chapter_count chapters from start_chapter_id (the
     * first when not given): its paid ones not yet the user's give their fee, which the download
     * buys as the fee window's buy does; then they are "downloaded" as one pack of their files
     * (a comic's as its chapters, one zip each).
     */
    static Reply batch(Request r, boolean fee) {
        String id = r.anyParam("book_id", "bid");
        JsonObject book = id == null ? null : Data.find("books.json", "id", id);
        int start = r.intParam("start_chapter_id", 1);
        int end = Math.min(StoreRoutes.chapters(id).size(), start + Math.max(1, r.intParam("chapter_count", 1)) - 1);
        if (book == null || end < start) {
            return Reply.fail(404, "chapters not found");
        }
        boolean comic = book.get("type").getAsInt() == 2;
        JsonObject info = new JsonObject();
        JsonArray chapters = new JsonArray();
        List<Integer> locked = new java.util.ArrayList<>();
        int size = 0;
        for (int chapter = start; chapter <= end; chapter++) {
            if (locked(r, id, chapter)) {
                locked.add(chapter);
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", chapter);
            item.addProperty("url", (comic ? ComicRoutes.chapterUrl(id, chapter) : chapterUrl(id, chapter)) + (paid(id, chapter) ? "&usr=" + r.user() : ""));
            chapters.add(item);
            size += Data.text("books/" + id + "/" + chapter + ".txt").getBytes(StandardCharsets.UTF_8).length;
        }
        info.addProperty("url", FILE_HOST + "/download/files/pack?bid=" + id + "&usr=" + r.user());
        info.addProperty("is_need_drm", false);
        info.addProperty("drm_version", 0);
        info.addProperty("file_size", size);
        info.addProperty("is_chapter_divided", comic);
        info.add("chapters", chapters);
        info.addProperty("start_chapter_id", start);
        info.addProperty("end_chapter_id", end);
        info.addProperty("batch_url", "");
        if (!locked.isEmpty() && (fee || !buy(r, id, locked))) {
            return fee ? batchFee(r, book, start, end, locked.size()) : Reply.fail(20301, "chapters need to be bought");
        }
        if (!fee) {
            return Reply.ok(info);
        }
        JsonObject body = new JsonObject();
        body.addProperty("is_download", true);
        body.addProperty("button_show", 0);
        body.add("voucher_list", new JsonArray());
        body.add("download_info", info);
        return Reply.ok(body);
    }

    /**
     * The fee of a batch from start to end whose paid chapters not yet the user's are count, at
     * chapter_price each, against the user's coins and vouchers.
     */
    static Reply batchFee(Request r, JsonObject book, int start, int end, int count) {
        JsonObject info = feeInfo(r, book, count);
        info.addProperty("start_chapter_id", start);
        info.addProperty("end_chapter_id", end);
        info.add("fee_unit", book.get("fee_unit"));
        JsonObject fee = new JsonObject();
        fee.addProperty("is_download", false);
        fee.add("fee_info", info);
        return Reply.ok(fee);
    }

    /**
     * The pack of a batch: the chapters free or the user's from startChapID to endChapID (from 1)
     * of book bookId, each as ID_N.cap (its text), and "end", as the pack task unzips them.
     */
    static Reply pack(Request r) throws java.io.IOException {
        String id = r.anyParam("bookId", "bid");
        int end = Math.min(r.intParam("endChapID", 0), StoreRoutes.chapters(id).size());
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            for (int chapter = r.intParam("startChapID", 1); chapter <= end; chapter++) {
                if (!locked(r, id, chapter)) {
                    zip.putNextEntry(new java.util.zip.ZipEntry(id + "_" + chapter + ".cap"));
                    zip.write(Data.text("books/" + id + "/" + chapter + ".txt").getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
            }
            zip.putNextEntry(new java.util.zip.ZipEntry("end"));
            zip.closeEntry();
        }
        return Reply.bytes(out.toByteArray(), "application/zip");
    }

    /**
     * order.php?Act=getOrderTmpInfo: the charging of chapter cp (from 1) of book bid, free (-1) or
     * paid (1, with the fee's url to follow), and its download info: the chapter file, or a comic
     * chapter's head.
     */
    static Reply orderInfo(Request r) {
        JsonObject data = orderData(r.anyParam("bid", "book_id"), r.intParam("cp", 1));
        return data == null ? Reply.php(0, null) : Reply.php(1, data);
    }

    /** {Charging, DownloadInfo} of chapter (from 1) of book id, or null without that chapter. */
    static JsonObject orderData(String id, int chapter) {
        JsonObject book = id == null ? null : Data.find("books.json", "id", id);
        if (book == null || !Data.file("books/" + id + "/" + chapter + ".txt").isFile()) {
            return null;
        }
        boolean comic = book.get("type").getAsInt() == 2;
        boolean paid = paid(id, chapter);
        JsonObject charging = new JsonObject();
        charging.addProperty("FeeType", paid ? 1 : -1);
        charging.addProperty("Price", paid ? book.get("chapter_price").getAsString() : "0");
        charging.addProperty("OrderUrl", paid ? FILE_HOST + "/download/fee_tpl/chapter?book_id=" + id + "&chapter_id=" + chapter : "");
        JsonObject download = new JsonObject();
        download.addProperty("FileId", book.get("id").getAsInt());
        download.addProperty("FileName", book.get("full_name").getAsString() + (comic ? "" : ".ebk3"));
        download.addProperty("DownloadUrl", comic ? ComicRoutes.headUrl(id, chapter) : chapterUrl(id, chapter));
        download.addProperty("Type", 2);
        download.addProperty("ChapterId", chapter);
        download.addProperty("Version", 1);
        JsonObject data = new JsonObject();
        data.add("Charging", charging);
        data.add("DownloadInfo", download);
        return data;
    }

    static String chapterUrl(String id, int chapter) {
        return FILE_HOST + "/download/files/chapter?bid=" + id + "&cid=" + chapter;
    }

    /** The account's vouchers (voucher_amount), 0 without an account. */
    static int vouchers(JsonObject account) {
        return account != null && account.has("voucher_amount") ? account.get("voucher_amount").getAsInt() : 0;
    }

    /** Whether the chapter is a paid one that the request's user has not bought. */
    static boolean locked(Request r, String id, int chapter) {
        return paid(id, chapter) && !State.list("bought:" + r.user()).contains(id + "/" + chapter);
    }

    /** The book's paid chapters that the request's user has not bought. */
    static List<Integer> locked(Request r, String id) {
        List<Integer> locked = new java.util.ArrayList<>();
        for (int chapter = 1; chapter <= StoreRoutes.chapters(id).size(); chapter++) {
            if (locked(r, id, chapter)) {
                locked.add(chapter);
            }
        }
        return locked;
    }

    /** Whether books.json lists the chapter among the book's paid ones. */
    static boolean paid(String id, int chapter) {
        JsonObject book = id == null ? null : Data.find("books.json", "id", id);
        JsonArray paid = book == null ? null : book.getAsJsonArray("paid_chapters");
        if (paid != null) {
            for (int i = 0; i < paid.size(); i++) {
                if (paid.get(i).getAsInt() == chapter) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The book file's head: name, author and the catalog, one chapter name a line. */
    static String head(String id) {
        JsonObject book = id == null ? null : Data.find("books.json", "id", id);
        if (book == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(book.get("name").getAsString()).append('\n')
                .append(book.get("author").getAsString()).append('\n');
        List<JsonObject> chapters = StoreRoutes.chapters(id);
        for (JsonObject c : chapters) {
            sb.append(c.get("id").getAsInt()).append(' ').append(c.get("name").getAsString()).append('\n');
        }
        return sb.toString();
    }
}
