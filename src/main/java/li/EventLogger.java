/*
 * Holds a shared, thread-safe list of event strings and can append them, one per line, to a log
 * file in the work directory. The public log entry point checks that both arguments are non-null
 * and then stores nothing, so within this class the list is only read.
 */
package li;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import kotlin.jvm.internal.Intrinsics;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

public final class EventLogger {

    @NotNull
    public static final String LOG_FILE_NAME = "event.log";
    public static final int MAX_SIZE = 20;
    @NotNull
    public static final EventLogger INSTANCE = new EventLogger();

    /**
     * A CopyOnWriteArrayList, so the iteration in flush walks a snapshot and does not fail if
     * another thread adds entries during the walk.
     */
    @NotNull
    public static final CopyOnWriteArrayList<String> events = new CopyOnWriteArrayList<>();

    @NotNull
    public final CopyOnWriteArrayList<String> getEvents() {
        return events;
    }

    public final void log(@NotNull String event, @NotNull String json) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(json, "json");
        // 目前不记录任何内容
    }

    /**
     * Builds the whole text before touching the file, then opens the file once in append mode so
     * earlier contents stay; entries "a" and "b" append "a\nb\n".
     */
    private void flush() throws IOException {
        StringBuilder builder = new StringBuilder();


        Iterator<String> it = events.iterator();
        while (it.hasNext()) {
            String json = it.next();
            builder.append(json);
            builder.append("\n");
        }

        // Creates the file when it is missing, before the writer is opened.
        if (!FILE.isExist(Intrinsics.stringPlus(PATH.getWorkDir(), (Object) LOG_FILE_NAME))) {
            FILE.createEmptyFile(Intrinsics.stringPlus(PATH.getWorkDir(), (Object) LOG_FILE_NAME));
        }
        FileWriter writer = new FileWriter(Intrinsics.stringPlus(PATH.getWorkDir(), (Object) LOG_FILE_NAME), true);
        writer.write(builder.toString());
        writer.close();
    }

}
