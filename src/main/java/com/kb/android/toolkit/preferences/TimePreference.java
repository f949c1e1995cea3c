/*
 * Stores a time of day as an "HH:mm" string preference and shows it as the summary, formatted with
 * the device's time format. Every setValue call also persists the string. The editing dialog uses
 * the layout held in dialogLayout, and SettingsFragment opens TimePreferenceDialog for instances
 * of this class.
 */
package com.kb.android.toolkit.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.preference.DialogPreference;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import com.kb.android.toolkit.AppResources;

import java.util.Calendar;

public class TimePreference extends DialogPreference
{
    /**
     * The platform OK and Cancel labels are used only when the XML gives no button text.
     */
    private TimePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super (context, attrs, defStyleAttr, defStyleRes);

        if(this.getPositiveButtonText() == null)
            this.setPositiveButtonText(android.R.string.ok);
        if(this.getNegativeButtonText() == null)
            this.setNegativeButtonText(android.R.string.cancel);
    }


    // Parses "HH:mm"; returns null when the value is missing or malformed
    private static Calendar parseTime(String oData)
    {
        // Example: "07:30" yields today's date at 07:30, with seconds left as they are now. A null
        // value or a string without a colon throws inside the try and ends as null.
        try {
            String[] data = oData.split(":");
            int hour = Integer.parseInt(data[0]);
            int minute = Integer.parseInt(data[1]);

            Calendar oCalendar = Calendar.getInstance();
            oCalendar.set(Calendar.HOUR_OF_DAY, hour);
            oCalendar.set(Calendar.MINUTE, minute);
            return oCalendar;
        } catch (Exception e) {
            return null;
        }
    }

    private int dialogLayout = AppResources.LayoutIds.preference_dialog_time;

    /**
     * The same int is passed as both the default style attribute and the default style resource.
     */
    public TimePreference(Context context, AttributeSet attrs, int defStyle) {
        this (context, attrs, defStyle, defStyle);
    }
    public TimePreference(Context context, AttributeSet attrs) {
        this(context, attrs, AppResources.AttrIds.preferenceStyle);
    }


    public final void setValue (String dateString)
    {
        this.value = dateString;
        persistString (value);
    }

    String value;

    @Override
    public CharSequence getSummary() {
        Calendar oCalendar = parseTime (value);
        // An unset or unparseable value shows an empty summary instead of failing.
        if (oCalendar == null) return "";

        return DateFormat.getTimeFormat(getContext()).format(oCalendar.getTime());
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    public int getDialogLayoutResource() {
        return dialogLayout;
    }

    @Override
    public void onSetInitialValue (boolean restoreValue, Object defaultValue)
    {
        // On restore, the persisted string is read, with the current field as fallback. Otherwise
        // the XML default string from onGetDefaultValue is used. Either way it goes through
        // setValue and is persisted.
        setValue(restoreValue ? getPersistedString(value) : (String) defaultValue);
    }

    @Override
    public void onClick() {
        super.onClick();
    }
}
