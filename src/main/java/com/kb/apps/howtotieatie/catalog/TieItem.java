/*
 * Holds one tie parsed from a JSON object. Numeric fields are read from string values, icon and
 * intro drawable names are built from the ID and Icon, and names and texts are stored per
 * language. Each tie also keeps a value for every collar listed under a "Collar.<id>" key.
 * CatalogStore uses those values to link ties to collars and to order them. The favorite and
 * selected flags change at run time, set by the store and the adapter.
 */
package com.kb.apps.howtotieatie.catalog;

import android.util.SparseIntArray;

import androidx.databinding.BaseObservable;

import com.kb.apps.HowToTieATie.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class TieItem extends BaseObservable {
    /**
     * Three size drawables, exposed as a shared array.
     */
    public static final int[] sizeIcons;

    static {
        sizeIcons = new int[]{
                R.drawable.ic_size_1_16dp_666666,
                R.drawable.ic_size_2_16dp_666666,
                R.drawable.ic_size_3_16dp_666666};
    }

    public Integer tieId;
    public String iconName;
    public String introName;

    public Integer steps;
    public boolean selected;
    public boolean favorite = false;

    private Integer complication;
    public Integer size;
    private Integer symmetry;

    private final Map<String, String> names;
    public final Map<String, String> texts;
    /**
     * Collar ID → value. A value of 0 or more links the tie to that collar; 1 and 0 decide the
     * order in sortByCollar.
     */
    final SparseIntArray collarValues;

    TieItem(JSONObject object) {
        this.names = new HashMap<>();
        this.texts = new HashMap<>();

        this.collarValues = new SparseIntArray();

        try {
            this.tieId = Integer.valueOf(object.getString("ID"));
            // E.g. ID 5 and Icon "a" give "item_05_icon_a_x96"; the ID is padded to at least two
            // digits.
            this.iconName = String.format(Locale.US,"item_%02d_icon_%s_x96", this.tieId, object.getString("Icon"));
            this.introName = String.format(Locale.US,"item_%02d_intro_%s_x380", this.tieId, object.getString("Icon"));
            this.steps = Integer.valueOf(object.getString("Steps"));
            this.complication = Integer.valueOf(object.getString("Complication"));
            this.size = Integer.valueOf(object.getString("Size"));
            this.symmetry = Integer.valueOf(object.getString("Symmetry"));

            Iterator iterator = object.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // Only keys that end with ".name" or ".text" are stored, under the text before the
                // first dot, so "en.name" is stored under "en".
                if (key.endsWith(".name")) {
                    this.names.put(key.split("\\.")[0], object.getString(key));
                }

                if (key.endsWith(".text")) {
                    this.texts.put(key.split("\\.")[0], object.getString(key));
                }

                if (key.startsWith("Collar.")) {
                    // "Collar.3": 1 stores 3 → 1; the collar ID is the second dot-separated part
                    // of the key.
                    this.collarValues.put(Integer.parseInt(key.split("\\.")[1]), object.getInt(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final String getName() {
        String lang = Locale.getDefault().getLanguage();
        if (this.names.containsKey(lang) && !this.names.get(lang).equals("-")) {
            return this.names.get(lang);
        }
        // Same fallback as for collars: Russian for uk and be, otherwise English, and null if that
        // entry is missing too.
        return lang.equals("uk") || lang.equals("be")
                ? this.names.get("ru")
                : this.names.get("en");
    }

    public final boolean isSymmetric() {
        // True only when Symmetry was parsed as 1.
        return this.symmetry == 1;
    }

}
