package com.hikvision.hikconnect.axiom2.constant

import android.content.Context
import unnamed.AxiomStrings

/** The days of a push time plan as the panel numbers them: 0 every day, 1 Monday ... 7 Sunday. */
enum class WeekendEnum(val day: Int, val nameResId: Int) {
    EVERYDAY(0, AxiomStrings.ax2_everyday),
    MONDAY(1, AxiomStrings.ax2_monday),
    TUESDAY(2, AxiomStrings.ax2_tuesday),
    WEDNESDAY(3, AxiomStrings.ax2_wednesday),
    THURSDAY(4, AxiomStrings.ax2_thursday),
    FRIDAY(5, AxiomStrings.ax2_friday),
    SATURDAY(6, AxiomStrings.ax2_saturday),
    SUNDAY(7, AxiomStrings.ax2_sunday);

    companion object {
        /** The day's name; a number the panel does not use shows as the number. */
        fun getDisplayName(context: Context, day: Int): String =
            values().firstOrNull { it.day == day }?.let { context.getString(it.nameResId) } ?: day.toString()
    }
}
