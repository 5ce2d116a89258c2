/*
 * Lets the user choose the important event types from those passed in. The screen builds a
 * checklist from the "key_all_events" and "key_selected_events" string list extras and shows it
 * through ImportantPushAdapter in a RecyclerView. When the user confirms, it returns RESULT_OK
 * with the enum names of the shown items whose temp flag is set. Every item starts with temp equal
 * to checked, and saving reads temp, not checked.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.cloud

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemTypeEnum
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.AxiomLayouts
import unnamed.AxiomResourceIds
import unnamed.AxiomStrings
import unnamed.AxiomViewIds
import unnamed.ImportantPushAdapter
import unnamed.OnItemClickListener

class ImportantPushActivity : BaseActivity() {

    private var adapter: ImportantPushAdapter? = null
    private val pushItemList: MutableList<PushItemInfo> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AxiomLayouts.activity_important_push_axiom2_component)

        // A missing all-events extra leaves the list empty.
        val allFlags = intent.getStringArrayListExtra("key_all_events")
        val checkedFlags = intent.getStringArrayListExtra("key_selected_events")
        allFlags?.forEach {
            // valueOf throws for any string that is not a PushItemTypeEnum constant name, so every
            // entry must match one exactly.
            val eventType = PushItemTypeEnum.valueOf(it)
            // A missing selected-events extra means no item starts checked.
            val checked = checkedFlags?.contains(it) ?: false
            pushItemList.add(PushItemInfo(pushType = eventType, checked = checked, temp = checked, isImportant = true, isShow = true))
        }

        findViewById<TitleBar>(AxiomViewIds.title_bar).setTitle(AxiomStrings.ax2_alarm_tamper_mark)
        findViewById<TitleBar>(AxiomViewIds.title_bar).addBackButton()
        findViewById<TitleBar>(AxiomViewIds.title_bar).addRightButton(AxiomResourceIds.title_confirm, View.OnClickListener { saveImportant() })
        findViewById<RecyclerView>(AxiomViewIds.recycler_view).layoutManager = LinearLayoutManager(this)
        adapter = ImportantPushAdapter(this, pushItemList)
        adapter?.resetChoices()
        adapter?.itemClickListener = object : OnItemClickListener{
            override fun onItemClick(view: View?, x: Int, y: Int, position: Int) {
                // A click outside the list range is ignored, and a valid one redraws the whole
                // list.
                if (position < pushItemList.size) {
                    adapter?.notifyDataSetChanged()
                }
            }

        }
        findViewById<RecyclerView>(AxiomViewIds.recycler_view).adapter = adapter
    }

    private fun saveImportant() {
        // If the adapter is null or reports no change, the confirm button does nothing and the
        // screen stays open.
        if (adapter?.changed == true) { // 需要保存重要事件
            val checkedList = ArrayList<String>()
            pushItemList.forEach {
                if (it.isShow && it.temp) {
                    // pushType is always set in onCreate, so the non-null assertion holds for
                    // items built here.
                    checkedList.add(it.pushType?.name!!)
                }
            }
            val intent = Intent()
            intent.putStringArrayListExtra("key_selected_events", checkedList)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
