/*
 * Holds one collar record parsed from a JSON object: its ID, a linked tie ID, and per-language
 * names and texts. Drawable names are built from the ID. getName and getText choose the device
 * language; for Ukrainian and Belarusian they fall back to Russian, and for every other language
 * to English. A value of "-" counts as a missing translation. CatalogStore fills tieValues after
 * construction.
 */
package com.kb.apps.howtotieatie.catalog;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.databinding.BaseObservable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CollarItem extends BaseObservable {
    public Integer collarId;
    public Integer tieId;
    public String imageName;

    /**
     * Maps a tie ID to that tie's value for this collar; only non-negative values are stored.
     */
    final SparseIntArray tieValues;

    private final Map<String, String> names;
    private final Map<String, String> texts;
    private String thumbName;

    public CollarItem(JSONObject object) {
        this.names = new HashMap<>();
        this.texts = new HashMap<>();

        this.tieValues = new SparseIntArray();

        try {
            this.collarId = Integer.valueOf(object.getString("ID"));
            // The ID is padded to two digits: 7 gives "collar_07_96x96", and 123 stays
            // "collar_123_96x96".
            this.thumbName = String.format(Locale.US,"collar_%02d_96x96", this.collarId);
            this.imageName = String.format(Locale.US,"collar_%02d_380x380", this.collarId);
            this.tieId = Integer.valueOf(object.getString("Tie"));

            Iterator iterator = object.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // Matches ".name" anywhere in the key, and uses the text before the first dot as
                // the language, so "de.name" is stored under "de".
                if (key.contains(".name")) {
                    this.names.put(key.split("\\.")[0], object.getString(key));
                }

                if (key.contains(".text")) {
                    this.texts.put(key.split("\\.")[0], object.getString(key));
                }
            }
        } catch (JSONException e) {
            // A JSON error keeps the fields set so far; fields after the failing step stay null.
            e.printStackTrace();
        }
    }

    public final String getName() {
        String lang = Locale.getDefault().getLanguage();
        if (this.names.containsKey(lang) && !this.names.get(lang).equals("-")) {
            return this.names.get(lang);
        }
        // Returns null when the fallback language is also absent.
        return lang.equals("uk") || lang.equals("be")
                ? this.names.get("ru")
                : this.names.get("en");
    }

    public final String getText() {
        String lang = Locale.getDefault().getLanguage();
        if (this.texts.containsKey(lang) && !this.texts.get(lang).equals("-")) {
            return this.texts.get(lang);
        }
        return lang.equals("uk") || lang.equals("be")
                ? this.texts.get("ru")
                : this.texts.get("en");
    }

    public final int getThumbResId(Context c) {
        // getIdentifier returns 0 when no drawable has that name.
        return c.getResources().getIdentifier(this.thumbName, "drawable", c.getPackageName());
    }
}
