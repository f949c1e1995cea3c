// Stand-in for the JSON library's Gson, under the short name the app calls; it hands on to Gson.
package com.google.a;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.reflect.Type;

public final class e {
    private final Gson gson = new Gson();
    /** Whether readers are lenient; off, as in a default Gson. */
    public final boolean j_2 = false;

    public e() {
    }

    /** fromJson: reads the next value of the reader as the given type. */
    public <T> T a(com.google.a.d.a_2 reader, Type type) {
        reader.setLenient(reader.a);
        return gson.fromJson(reader, type);
    }

    /** Throws when a value was read but the reader holds more than the end of the document. */
    public static void a(Object obj, com.google.a.d.a_2 reader) {
        if (obj == null) {
            return;
        }
        try {
            JsonToken rest = reader.peek();
            if (rest != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Unread " + rest + " after the JSON value");
            }
        } catch (IOException ex) {
            throw ex instanceof MalformedJsonException ? new JsonSyntaxException(ex) : new JsonIOException(ex);
        }
    }
}
