package server.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The comics: {@code api.php?Act=ComicChapter} answers a comic's catalog (attr, freecp, chapters
 * from the asked one on), the chapter head lists its pages (pageList: index, url, width, height,
 * size), and each page is a plain placeholder image of its size, drawn when asked; a chapter to
 * keep is its pages in a zip. A comic is a
 * book of type 2 in books.json; its chapters are books/ID/N.txt, the title on the first line and
 * one page a line after it, as WIDTHxHEIGHT. A chapter in "paid_chapters" is not free: its head
 * and its zip are served to the user who bought it.
 */
public final class ComicRoutes implements Routes {

    @Override
    public void register(ReplacementServer server) {
        server.act("ComicChapter", r -> {
            String id = r.anyParam("bid", "bookId");
            JsonObject book = id == null ? null : Data.find("books.json", "id", id);
            if (book == null || book.get("type").getAsInt() != 2) {
                return Reply.php(0, null);
            }
            List<JsonObject> chapters = chapters(id);
            JsonObject attr = new JsonObject();
            attr.addProperty("bookId", id);
            attr.addProperty("bookName", book.get("name").getAsString());
            attr.addProperty("displayName", book.get("name").getAsString());
            attr.addProperty("totalcp", chapters.size());
            attr.addProperty("author", book.get("author").getAsString());
            attr.addProperty("cs", book.get("complete").getAsBoolean() ? 1 : 0);
            attr.addProperty("version", 1);
            JsonArray free = new JsonArray();
            JsonArray list = new JsonArray();
            int since = r.intParam("vs", 0) == 1 ? r.intParam("sid", 1) : 1;
            for (JsonObject c : chapters) {
                int n = c.get("id").getAsInt();
                if (!DownloadRoutes.paid(id, n)) {
                    free.add(n);
                }
                if (n >= since) {
                    list.add(c);
                }
            }
            JsonObject catalog = new JsonObject();
            catalog.add("attr", attr);
            catalog.add("freecp", free);
            catalog.add("chapters", list);
            return Reply.json(catalog);
        });
        server.on("/comic/head", r -> {
            String id = r.param("bid");
            int chapter = r.intParam("cid", 0);
            JsonObject book = id == null ? null : Data.find("books.json", "id", id);
            String text = book == null ? null : Data.text("books/" + id + "/" + chapter + ".txt");
            if (text == null || DownloadRoutes.locked(r, id, chapter)) {
                return Reply.status(404);
            }
            String[] lines = text.trim().split("\n");
            JsonObject head = new JsonObject();
            head.addProperty("bookID", id);
            head.addProperty("bookName", book.get("name").getAsString());
            head.addProperty("chapID", chapter);
            head.addProperty("chapName", lines[0].trim());
            JsonArray pages = new JsonArray();
            for (int p = 1; p < lines.length; p++) {
                String[] size = lines[p].trim().split("x");
                JsonObject page = new JsonObject();
                page.addProperty("index", p);
                page.addProperty("type", lines[0].trim());
                page.addProperty("url", DownloadRoutes.FILE_HOST + "/comic/page?bid=" + id + "&cid=" + chapter
                        + "&p=" + p + "&w=" + size[0] + "&h=" + size[1]);
                page.addProperty("width", Integer.parseInt(size[0]));
                page.addProperty("height", Integer.parseInt(size[1]));
                page.addProperty("size", page(Integer.parseInt(size[0]), Integer.parseInt(size[1]), p).length);
                pages.add(page);
            }
            head.add("pageList", pages);
            return Reply.json(head);
        });
        server.on("/comic/chapter", r -> {
            String id = r.param("bid");
            int chapter = r.intParam("cid", 0);
            String text = id == null ? null : Data.text("books/" + id + "/" + chapter + ".txt");
            if (text == null || DownloadRoutes.locked(r, id, chapter)) {
                return Reply.status(404);
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
                String[] lines = text.trim().split("\n");
                for (int p = 1; p < lines.length; p++) {
                    String[] size = lines[p].trim().split("x");
                    zip.putNextEntry(new java.util.zip.ZipEntry(p + ".png"));
                    zip.write(page(Integer.parseInt(size[0]), Integer.parseInt(size[1]), p));
                    zip.closeEntry();
                }
            }
            return Reply.bytes(out.toByteArray(), "application/zip");
        });
        server.on("/comic/page", r -> Reply.bytes(page(r.intParam("w", 640), r.intParam("h", 900), r.intParam("p", 1)), "image/png"));
    }

    /** The comic's chapters as its catalog lists them: id, chapterName, size (its page count). */
    static List<JsonObject> chapters(String id) {
        List<JsonObject> chapters = new ArrayList<>();
        for (int n = 1; Data.file("books/" + id + "/" + n + ".txt").isFile(); n++) {
            String[] lines = Data.text("books/" + id + "/" + n + ".txt").trim().split("\n");
            JsonObject c = new JsonObject();
            c.addProperty("id", n);
            c.addProperty("chapterName", lines[0].trim());
            c.addProperty("size", lines.length - 1);
            chapters.add(c);
        }
        return chapters;
    }

    /** A whole chapter to keep: its pages, one image each, in a zip. */
    static String chapterUrl(String id, int chapter) {
        return DownloadRoutes.FILE_HOST + "/comic/chapter?bid=" + id + "&cid=" + chapter;
    }

    static String headUrl(String id, int chapter) {
        return DownloadRoutes.FILE_HOST + "/comic/head?bid=" + id + "&cid=" + chapter;
    }

    /** A placeholder page: one solid colour, a shade for each page number. */
    static byte[] page(int width, int height, int number) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((number % 6) / 6f, 0.35f, 0.9f));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
