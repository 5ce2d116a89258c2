/*
 * Shows a list of ShareAccountSelectInfo received under "account_info" through
 * ShareAccountAdapter, which is built over accountList. On confirm it returns accountList under
 * the same key with RESULT_OK. The result carries whatever selection state the items hold at that
 * moment. Leaving by back sets no result.
 */
package com.hikvision.hikconnect.convergence.page.detail.share

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.sdk.app.BaseActivity

import unnamed.ConvergenceIdRes
import unnamed.ConvergenceLayoutRes
import unnamed.ShareAccountAdapter

class MultiShareActivity : BaseActivity() {

    private val accountList = ArrayList<ShareAccountSelectInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ConvergenceLayoutRes.activity_multi_share)

        intent.getParcelableArrayListExtra<ShareAccountSelectInfo>("account_info")?.let {
            // A missing or empty extra leaves accountList empty, so the list shows no rows and
            // confirm returns an empty list.
            if(it.isNotEmpty()){
                accountList.clear()
                accountList.addAll(it)
            }
        }

        val shareAccountAdapter = ShareAccountAdapter(accountList)

        findViewById<RecyclerView>(ConvergenceIdRes.rl_share_account_list).adapter = shareAccountAdapter
        findViewById<RecyclerView>(ConvergenceIdRes.rl_share_account_list).layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL, false)

        findViewById<TextView>(ConvergenceIdRes.tv_confirm).setOnClickListener {
            // This local intent shadows the activity's intent and only carries the result.
            val intent = Intent().also {
                it.putParcelableArrayListExtra("account_info", accountList)
            }
            setResult(RESULT_OK, intent)
            finish()
        }

    }

    companion object{
        const val DEFAULT_CODE = 0
    }

}
