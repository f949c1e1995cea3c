/*
 * Loads the tie and collar catalog from two bundled JSON assets into one shared, lazily created
 * instance, and hands out ordered views of it. Ties load first and must, because each collar is
 * then linked to every tie that lists a non-negative value for that collar's ID. Each tie's
 * favorite flag comes from shared preferences under "favorites" plus its ID. sortByCollar reuses
 * the same TieItem objects held in the ties map and sets their selected flag. Any JSON error stops
 * loading, and whatever was added to the maps up to that point is kept.
 */
package com.kb.apps.howtotieatie.catalog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.crashlytics.android.Crashlytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public final class CatalogStore {
    @SuppressLint("StaticFieldLeak") private static CatalogStore instance;

    public final LinkedHashMap<Integer, TieItem> ties;
    public final LinkedHashMap<Integer, CollarItem> collars;
    /**
     * Package-visible so the tie adapter can write favorites under the same keys this class reads
     * at load.
     */
    final SharedPreferences prefs;

    private CatalogStore(Context context) {
        this.prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        this.ties = new LinkedHashMap<>();
        this.collars = new LinkedHashMap<>();

        try {
            JSONArray jsonArray = new JSONArray(readAsset(context, "databases/database_tie.json"));

            for (int i = 0; i < jsonArray.length(); ++i) {
                // Entries whose Icon is "-" are never added, so they are also left out of every
                // collar link and every sortByCollar result.
                if (!jsonArray.getJSONObject(i).get("Icon").equals("-")) {
                    TieItem tie = new TieItem(jsonArray.getJSONObject(i));
                    tie.favorite = prefs.getBoolean("favorites" + tie.tieId, false);
                    this.ties.put(tie.tieId, tie);
                }
            }

            jsonArray = new JSONArray(readAsset(context, "databases/database_collar.json"));
            for (int i = 0; i < jsonArray.length(); ++i) {
                CollarItem collar = new CollarItem(jsonArray.getJSONObject(i));

                for (Map.Entry<Integer, TieItem> entry : this.ties.entrySet()) {
                    // A default of -1 means ties with no entry for this collar are skipped; e.g. a
                    // tie 3 with "Collar.2": 1 gives collar 2 the entry 3 → 1.
                    if (entry.getValue().collarValues.get(collar.collarId, -1) >= 0) {
                        collar.tieValues.put(entry.getKey(), entry.getValue().collarValues.get(collar.collarId));
                    }
                }

                this.collars.put(collar.collarId, collar);
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Lines are joined with no separator. After an IO error the text read so far, possibly empty,
     * is returned, and an empty string makes the JSONArray constructor throw JSONException.
     */
    private static String readAsset(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        BufferedReader inputReader = null;
        try {
            inputReader = new BufferedReader(
                    new InputStreamReader((context.getAssets().open(fileName)))
            );

            String strLine;
            while ((strLine = inputReader.readLine()) != null) {
                builder.append(strLine);
            }
        } catch (IOException e) {
            Crashlytics.logException(e);
        } finally {
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
            }
        }

        return builder.toString();
    }

    /**
     * Synchronized so two threads calling this at the same time still create only one instance.
     */
    public static synchronized CatalogStore getInstance(Context context) {
        if (instance == null) {
            // Only the application context is passed, so the singleton does not keep an Activity
            // alive.
            instance = new CatalogStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Two passes over the ties in map order: value 1 first, then value 0. Ties with no value or
     * any other value are left out. E.g. values {1:1, 2:0, 3:none, 4:1} give [1, 4, 2], with 1 and
     * 4 selected.
     */
    public final Collection<TieItem> sortByCollar(int collarId) {
        Collection<TieItem> result = new ArrayList<>();

        for (TieItem tie : this.ties.values()) {
            if (tie.collarValues.get(collarId, -1) == 1) {
                tie.selected = true;
                result.add(tie);
            }
        }

        for (TieItem tie : this.ties.values()) {
            if (tie.collarValues.get(collarId, -1) == 0) {
                tie.selected = false;
                result.add(tie);
            }
        }

        return result;
    }
}
