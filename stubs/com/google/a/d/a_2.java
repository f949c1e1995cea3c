// Stand-in for the JSON library's JsonReader, under the short name the app calls; it is Gson's own
// JsonReader with the lenient flag as a field.
package com.google.a.d;

import com.google.gson.stream.JsonReader;

import java.io.Reader;

public class a_2 extends JsonReader {
    /** Whether malformed JSON is accepted; applied when the reader is read through com.google.a.e. */
    public boolean a;

    public a_2(Reader in) {
        super(in);
    }
}
