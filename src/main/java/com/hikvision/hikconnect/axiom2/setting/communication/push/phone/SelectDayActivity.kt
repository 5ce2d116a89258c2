/*
 * Lets the user pick the days of a push time segment from a multi-choice list built from
 * WeekendEnum.values(). On open, the days passed in EXTRA_DAYS are checked. The click listener
 * keeps row 0 and the other rows mutually exclusive. Confirm returns the checked days in row order
 * with RESULT_OK, or shows a toast and stays open when nothing is checked.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone

import android.content.Intent
import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.WeekendEnum
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.AxiomLayouts
import unnamed.AxiomResourceIds
import unnamed.AxiomStrings
import unnamed.AxiomViewIds

/**
 * The push time segment's days: every day, or some of Monday to Sunday. Gets and answers the days
 * in EXTRA_DAYS; picking every day clears the single days and the other way round.
 */
class SelectDayActivity : BaseActivity() {

    /**
     * The row index is the index into this array, so the enum's order is the row order and the
     * mapping back to day values.
     */
    private val days = WeekendEnum.values()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AxiomLayouts.activity_select_day_axiom2_component)
        val list = findViewById<ListView>(AxiomViewIds.dayLv)
        list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, days.map { getString(it.nameResId) })
        // Incoming values that match no enum day give index -1 and are skipped.
        intent.getIntegerArrayListExtra(EXTRA_DAYS)?.forEach { day ->
            days.indexOfFirst { it.day == day }.takeIf { it >= 0 }?.let { list.setItemChecked(it, true) }
        }
        // Only checking a row clears others; unchecking changes nothing else. Example: checking
        // row 3 while row 0 is checked unchecks row 0.
        list.setOnItemClickListener { _, _, position, _ ->
            if (list.isItemChecked(position)) {
                if (position == 0) {
                    (1 until days.size).forEach { list.setItemChecked(it, false) }
                } else {
                    list.setItemChecked(0, false)
                }
            }
        }
        val titleBar = findViewById<TitleBar>(AxiomViewIds.title_bar)
        titleBar.setTitle(AxiomStrings.ax2_select_day)
        titleBar.addBackButton()
        titleBar.addRightButton(AxiomResourceIds.title_confirm, View.OnClickListener {
            val checked: SparseBooleanArray = list.checkedItemPositions
            // Example: rows 1 and 3 checked give [days[1].day, days[3].day].
            val picked = ArrayList(days.indices.filter { checked[it] }.map { days[it].day })
            if (picked.isEmpty()) {
                showToast(AxiomStrings.ax2_select_day)
                return@OnClickListener
            }
            setResult(RESULT_OK, Intent().putIntegerArrayListExtra(EXTRA_DAYS, picked))
            finish()
        })
    }

    companion object {
        const val EXTRA_DAYS = "day_of_week"
    }
}
