/*
 * Stand-in for the preference library's PreferenceManager: holds the screen, inflates it from
 * XML and gives the default shared preferences.
 */
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

/**
 * Keeps one screen and calls onChange whenever a preference or the tree changes; inflation builds
 * classes by reflection and attaches the whole tree once parsing ends.
 */
public class PreferenceManager {
    /** The preference screen. */
    public PreferenceScreen mPreferenceScreen;
    /** Run when a preference under this manager changes or the tree does (set by the fragment). */
    public Runnable onChange;

    final Context context;

    public PreferenceManager(Context context) {
        this.context = context;
    }

    /** The framework's default preferences of the package. */
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }

    void changed() {
        if (onChange != null) {
            onChange.run();
        }
    }

    /**
     * Builds the preferences of the XML resource (tags are class names,
     * plain ones in androidx.preference) into root, or into the XML's own screen when root is
     * null, and attaches them to this manager.
     */
    public PreferenceScreen inflateFromResource(Context context, int resId, PreferenceScreen root) {
        XmlResourceParser parser = context.getResources().getXml(resId);
        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.START_TAG
                    && type != XmlPullParser.END_DOCUMENT) {
                // skip to the root element
            }
            if (root == null) {
                root = (PreferenceScreen) create(context, parser);
            }
            addChildren(context, parser, root);
        } catch (Exception e) {
            // Any failure is wrapped in a plain RuntimeException here, while the library's
            // inflater reports such failures as InflateException.
            throw new RuntimeException("Cannot inflate preferences " + parser.getPositionDescription(), e);
        } finally {
            parser.close();
        }
        root.attach(this);
        return root;
    }

    private void addChildren(Context context, XmlResourceParser parser, PreferenceGroup parent)
            throws Exception {
        int depth = parser.getDepth();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() > depth)) {
            if (type != XmlPullParser.START_TAG || parser.getDepth() != depth + 1) {
                continue;
            }
            Preference child = create(context, parser);
            parent.addPreference(child);
            if (child instanceof PreferenceGroup) {
                addChildren(context, parser, (PreferenceGroup) child);
            }
        }
    }

    private static Preference create(Context context, XmlResourceParser parser) throws Exception {
        String name = parser.getName();
        String className = name.contains(".") ? name : "androidx.preference." + name;
        return (Preference) Class.forName(className, true, context.getClassLoader())
                .getConstructor(Context.class, AttributeSet.class)
                .newInstance(context, Xml.asAttributeSet(parser));
    }
}
