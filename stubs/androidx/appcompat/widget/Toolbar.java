/*
 * Stand-in for the appcompat Toolbar: the framework android.widget.Toolbar under the appcompat
 * name the layouts and code use.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Extends the framework Toolbar; appcompat's Toolbar is a ViewGroup of its own and does not extend
 * this class.
 */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
