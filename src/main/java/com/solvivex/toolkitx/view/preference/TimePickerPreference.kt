package com.solvivex.toolkitx.view.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.DialogPreference
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/* Class to handle Custom Time preference to use time picker*/
class TimePickerPreference constructor(context: Context, attrs: AttributeSet?) :
    DialogPreference(context, attrs) {

    companion object {
        /**
         * The stored form is 24-hour and zero-padded, e.g. "07:05".
         */
        val defaultFormatterStore = DateTimeFormatter.ofPattern("HH:mm")
        /**
         * The display follows the device locale, so 14:30 may show as "2:30 PM".
         */
        val defaultFormatterLocal = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    }

    override fun getSummary(): CharSequence {
        // Whatever getPersistedString returns must match HH:mm, or parse throws DateTimeParseException.
        val time = LocalTime.parse(getPersistedString("10:00"), defaultFormatterStore)

        return defaultFormatterLocal.format(time)
    }

    override fun onSetInitialValue(value: Any?) {
        // Parsing and reformatting fails fast if the value is not a valid stored time; the
        // default is stored as the first value
        value?.let {
            val time = defaultFormatterStore.parse(it as String)
            persistString(defaultFormatterStore.format(time))
        }

    }
}
