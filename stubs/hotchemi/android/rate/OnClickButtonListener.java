// Stand-in for the rate-dialog library's OnClickButtonListener.
package hotchemi.android.rate;

@FunctionalInterface
public interface OnClickButtonListener {
    /** A dialog button was pressed: DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL. */
    void onClickButton(int which);
}
