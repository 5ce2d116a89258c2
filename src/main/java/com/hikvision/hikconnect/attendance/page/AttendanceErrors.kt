package com.hikvision.hikconnect.attendance.page

import android.content.Context
import android.widget.Toast
import com.hikvision.hikconnect.main.CustomApplication
import com.hikvision.hikconnect.sdk.app.BasePresenter

/** A failed request of an attendance page: its message as a toast. */
internal fun BasePresenter.handleHttpErrorByCode(context: Context, e: Throwable) {
    Toast.makeText(context, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
}

internal fun BasePresenter.handeError(e: Throwable) = handleHttpErrorByCode(CustomApplication.getApplication(), e)
