/*
 * Shows OperationModeSelectDialog with one item per OperationMode in declaration order. It then
 * checks the check mark, the long-press toast and the pick callback.
 */
package com.hikvision.hikconnect.axiom2.widget

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.http.bean.constant.OperationMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.AxiomViewIds

/** The operation-mode bottom sheet marks the current mode and hands back the picked one. */
@RunWith(RobolectricTestRunner::class)
class OperationModeSelectDialogTest {

    @Test
    fun marksTheCurrentModeAndGivesThePickedOne() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picked = ArrayList<OperationMode>()
        val dialog = OperationModeSelectDialog(activity,
            OperationMode.values().map { OperationModeSelectDialog.OperationModeItem(it) }) { picked.add(it) }
        // Marking "simple" checks row 1 and not row 0. So in declaration order row 1 is
        // SIMPLE_MODE and row 0 is ANNOTATION_MODE, as the toast and the callback below confirm.
        dialog.setSelectedType("simple")
        dialog.show()
        val list = dialog.findViewById<RecyclerView>(AxiomViewIds.rv_list)
        // A measure spec of 0 is UNSPECIFIED, which lets the list size itself to all its rows
        // before layout binds them.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        ShadowLooper.idleMainLooper()
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals(View.GONE, row(0).findViewById<View>(AxiomViewIds.iv_checked).visibility)
        assertEquals(View.VISIBLE, row(1).findViewById<View>(AxiomViewIds.iv_checked).visibility)

        row(1).performLongClick()
        assertEquals(activity.getString(OperationMode.SIMPLE_MODE.resId), ShadowToast.getTextOfLatestToast())
        row(0).performClick()
        assertEquals(listOf(OperationMode.ANNOTATION_MODE), picked)
        // One tap both reports the mode once and closes the dialog.
        assertFalse(dialog.isShowing)
    }
}
