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

    /** Throws unless the reader has consumed the whole document after reading obj. */
    public static void a(Object obj, com.google.a.d.a_2 reader) {
        if (obj == null) {
            return;
        }
        try {
            reader.setLenient(reader.a);
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("JSON document was not fully consumed.");
            }
        } catch (MalformedJsonException ex) {
            throw new JsonSyntaxException(ex);
        } catch (IOException ex) {
            throw new JsonIOException(ex);
        }
    }
}
