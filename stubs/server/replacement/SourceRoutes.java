package server.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

/**
 * The app's resource lists (fonts, skins, plugins): {@code api.php?Act=getSource&type=} answers
 * {"Result":[...]} with the entries of sources.json of that type (a font entry, which has none,
 * stands for every font type, the one asked for), and the files they name are served from sources/ with their size
 * and CRC computed from the file.
 */
public final class SourceRoutes implements Routes {

    /** The font types (the reading languages' font groups). */
    static final List<Integer> FONT_TYPES = Arrays.asList(1, 7, 8, 9, 10, 12, 13);

    @Override
    public void register(ReplacementServer server) {
        server.act("getSource", r -> {
            int type = r.intParam("type", 0);
            JsonArray result = new JsonArray();
            for (JsonObject s : Data.list("sources.json")) {
                boolean match = s.has("Type") ? s.get("Type").getAsInt() == type : FONT_TYPES.contains(type);
                if (match) {
                    result.add(entry(s, type));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("Result", result);
            return Reply.json(answer);
        });
        server.on("/sources/*", r -> Reply.file(Data.file(r.path.substring(1))));
    }

    static JsonObject entry(JsonObject s, int type) throws Exception {
        File file = Data.file("sources/" + s.get("FileName").getAsString());
        byte[] bytes = Files.readAllBytes(file.toPath());
        CRC32 crc = new CRC32();
        crc.update(bytes);
        JsonObject e = s.deepCopy();
        e.addProperty("Type", type);
        e.addProperty("Hidden", 0);
        e.addProperty("DownloadUrl", DownloadRoutes.FILE_HOST + "/sources/" + file.getName());
        e.addProperty("ImageUrl", "");
        e.addProperty("Crc", Long.toHexString(crc.getValue()));
        e.addProperty("LowLimitVersion", "");
        e.addProperty("Size", String.valueOf(bytes.length));
        return e;
    }
}
