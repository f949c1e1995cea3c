// Stand-in for the rate-dialog library's button listener, under the short name the app calls.
package a.a.a;

@FunctionalInterface
public interface d {
    /** A dialog button was pressed: DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL. */
    void a(int which);
}
