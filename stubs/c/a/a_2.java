// Stand-in for the tree-based logger (Timber), under the short name the app calls: trees are
// planted once, and every log call is formatted and handed to each planted tree.
package c.a;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class a_2 {
    private static final List<b_2> TREES = new CopyOnWriteArrayList<>();

    private a_2() {
    }

    /** Plants a tree: it receives every later log call. */
    public static void a(b_2 tree) {
        TREES.add(tree);
    }

    /** Verbose message; args fill the format's placeholders. */
    public static void a(String message, Object... args) {
        log(Log.VERBOSE, format(message, args));
    }

    /** Debug message. */
    public static void b(String message, Object... args) {
        log(Log.DEBUG, format(message, args));
    }

    /** Warning message. */
    public static void c(String message, Object... args) {
        log(Log.WARN, format(message, args));
    }

    /** Error: the throwable's stack trace is the message. */
    public static void a(Throwable t) {
        log(Log.ERROR, Log.getStackTraceString(t));
    }

    // A message without args is taken as is, so a '%' in it needs no escaping.
    private static String format(String message, Object[] args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    private static void log(int priority, String message) {
        for (b_2 tree : TREES) {
            tree.a(priority, tree.tag(), message);
        }
    }

    /** A tree: receives each message with its priority and tag. */
    public abstract static class b_2 {
        protected abstract void a(int priority, String tag, String message);

        // Plain trees get no tag.
        String tag() {
            return null;
        }
    }

    /** Debug tree: writes to android.util.Log, tagged with the calling class's simple name. */
    public static class a_3 extends b_2 {
        @Override
        protected void a(int priority, String tag, String message) {
            Log.println(priority, tag, message);
        }

        @Override
        String tag() {
            // The first frame outside this logger is the caller, e.g. "com.x.MainActivity$1" gives
            // "MainActivity".
            for (StackTraceElement frame : new Throwable().getStackTrace()) {
                String name = frame.getClassName();
                if (!name.startsWith(a_2.class.getName())) {
                    name = name.substring(name.lastIndexOf('.') + 1);
                    int nested = name.indexOf('$');
                    return nested > 0 ? name.substring(0, nested) : name;
                }
            }
            return "a_2";
        }
    }
}
