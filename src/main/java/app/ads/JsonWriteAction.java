/*
 * Callback that writes its content to a given JsonWriter, passing any IOException on to the
 * caller.
 */
package app.ads;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonWriteAction {

    void writeTo(JsonWriter jsonWriter) throws IOException;
}
