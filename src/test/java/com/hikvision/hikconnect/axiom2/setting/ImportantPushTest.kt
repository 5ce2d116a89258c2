/*
 * Checks the important-push event picker. It receives every event name and the already selected
 * ones as string-list extras, and returns the new selection in the same selected-events extra with
 * RESULT_OK. Confirming without a change keeps the screen open. After changes, the result lists
 * the selected events in the order of the full list.
 */
package com.hikvision.hikconnect.axiom2.setting

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.setting.communication.push.cloud.ImportantPushActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AxiomResourceIds
import unnamed.AxiomViewIds

/** The important push events are picked from the channel's events and handed back. */
@RunWith(RobolectricTestRunner::class)
class ImportantPushTest {

    /**
     * Returns the activity controller, and callers call get to obtain the activity.
     */
    private fun open(all: List<String>, selected: List<String>) = Robolectric.buildActivity(ImportantPushActivity::class.java,
        Intent().putStringArrayListExtra("key_all_events", ArrayList(all))
            .putStringArrayListExtra("key_selected_events", ArrayList(selected))).setup()

    @Test
    fun toggledEventsAreHandedBackInListOrder() {
        val activity = open(listOf("FIRE_ALARM", "GAS_ALARM", "MEDICAL_ALARM"), listOf("GAS_ALARM")).get()
        val list = activity.findViewById<RecyclerView>(AxiomViewIds.recycler_view)
        // Before each click the helper idles, then measures and lays out the list at a fixed size,
        // so holders are bound for the current rows.
        fun click(i: Int) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 2000)
            list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        }
        assertEquals(3, list.adapter!!.itemCount)
        activity.findViewById<android.view.View>(AxiomResourceIds.title_confirm).performClick()
        assertFalse("nothing changed: the screen stays", activity.isFinishing)

        // Toggling all three turns FIRE_ALARM on, GAS_ALARM off and MEDICAL_ALARM on, so the
        // expected result is FIRE_ALARM followed by MEDICAL_ALARM.
        click(0)
        click(1)
        click(2)
        activity.findViewById<android.view.View>(AxiomResourceIds.title_confirm).performClick()
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(listOf("FIRE_ALARM", "MEDICAL_ALARM"), result.resultIntent.getStringArrayListExtra("key_selected_events"))
    }
}
