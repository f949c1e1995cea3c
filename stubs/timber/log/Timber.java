// Stand-in for the tree-based logger Timber: trees are
// planted once, and every log call is formatted and handed to each planted tree.
package timber.log;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Timber {
    private static final List<Tree> TREES = new CopyOnWriteArrayList<>();

    private Timber() {
    }

    /** Plants a tree: it receives every later log call. */
    public static void plant(Tree tree) {
        // No checks here; the library rejects a null tree and Timber itself.
        TREES.add(tree);
    }

    /** Verbose message; args fill the format's placeholders. */
    public static void v(String message, Object... args) {
        log(Log.VERBOSE, format(message, args));
    }

    /** Debug message. */
    public static void d(String message, Object... args) {
        log(Log.DEBUG, format(message, args));
    }

    /** Warning message. */
    public static void w(String message, Object... args) {
        log(Log.WARN, format(message, args));
    }

    /** Error: the throwable's stack trace is the message. */
    public static void e(Throwable t) {
        log(Log.ERROR, Log.getStackTraceString(t));
    }

    // A message without args is taken as is, so a '%' in it needs no escaping.
    private static String format(String message, Object[] args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    private static void log(int priority, String message) {
        for (Tree tree : TREES) {
            tree.log(priority, tree.getTag(), message);
        }
    }

    /** A tree: receives each message with its priority and tag. */
    public abstract static class Tree {
        protected abstract void log(int priority, String tag, String message);

        // Plain trees get no tag.
        String getTag() {
            return null;
        }
    }

    /** Debug tree: writes to android.util.Log, tagged with the calling class's simple name. */
    public static class DebugTree extends Tree {
        @Override
        protected void log(int priority, String tag, String message) {
            // Written in one call however long; the library splits messages over 4000 characters
            // into chunks.
            Log.println(priority, tag, message);
        }

        @Override
        String getTag() {
            // The first frame outside this logger is the caller, e.g. "com.x.MainActivity$1" gives
            // "MainActivity".
            for (StackTraceElement frame : new Throwable().getStackTrace()) {
                String name = frame.getClassName();
                if (!name.startsWith(Timber.class.getName())) {
                    // Everything after the first '$' is cut here, while the library strips only
                    // anonymous-class suffixes such as "$1", so "Outer$Inner" keeps its inner name
                    // there.
                    name = name.substring(name.lastIndexOf('.') + 1);
                    int nested = name.indexOf('$');
                    return nested > 0 ? name.substring(0, nested) : name;
                }
            }
            return "Timber";
        }
    }
}
