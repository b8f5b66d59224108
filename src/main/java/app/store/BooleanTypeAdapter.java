/*
 * Lenient Boolean adapter for the JSON layer. read accepts JSON booleans, numbers, strings and
 * null, and write emits either a null value or a plain boolean.
 */
package app.store;

import adapter.JsonTypeAdapter;

import android.text.TextUtils;

import com.google.gson.JsonParseException;

import json.JsonInput;
import json.JsonOutput;
import json.JsonTokenKind;

import java.io.IOException;

public class BooleanTypeAdapter extends JsonTypeAdapter<Boolean> {
    public static boolean parseBoolean(String str) {
        // Null or empty gives false, and any other string except "0" gives true, so "false" and
        // "no" both read as true.
        return !TextUtils.isEmpty(str) && (str.equalsIgnoreCase("true") || !str.equals("0"));
    }

    @Override // adapter.JsonTypeAdapter
    public Boolean read(JsonInput reader) throws IOException {
        JsonTokenKind token = reader.peek();
        boolean nonZero = true;
        switch (token) {
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            case NUMBER:
                // Only an exact 0 reads as false; 2 or -1 reads as true.
                return reader.nextNumber() == 0 ? false : nonZero;
            case STRING:
                return parseBoolean(reader.nextString());
            default:
                // Any other token kind stops parsing with a JsonParseException.
                throw new JsonParseException("Expected BOOLEAN or NUMBER but was " + token);
        }
    }

    @Override // adapter.JsonTypeAdapter
    public void write(JsonOutput out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }
}
