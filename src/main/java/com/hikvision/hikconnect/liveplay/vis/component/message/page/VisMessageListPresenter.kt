/*
 * Loads alarm or call messages for one device through the message API found via ARouter, and
 * passes results or error codes to the view. loadMessages checks the network first, then sends one
 * async request. That request's listener converts the response and calls showMessages with a
 * has-more flag. markAsRead marks a message read locally where its type allows, and reports it to
 * the server without waiting for a result. The lifecycle callbacks do nothing.
 */
package com.hikvision.hikconnect.liveplay.vis.component.message.page

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.liveplay.MessageListContract
import com.hikvision.hikconnect.msg.api.IMsgApi
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.api.model.bean.CallingInfo
import com.hikvision.hikconnect.msg.api.model.bean.CallingListResp
import com.hikvision.hikconnect.msg.api.model.bean.FilterListResp
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.network.util.NetworkManager
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import java.text.SimpleDateFormat

internal class VisMessageListPresenter(
	private val view: MessageListContract.MessageListView
) : MessageListContract.MessageListPresenter {

	override fun onCreate() {}

	override fun onDestroy() {}

	override fun onStop() {}

	override fun onStart() {}

	override fun onPause() {}

	override fun onResume() {}

	/**
	 * Built on first use and reused for every call-time comparison; it parses the yyyy-MM-dd
	 * HH:mm:ss strings in both callingTime and startTime.
	 */
	private val dateFormatLazy = lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss") }


	override fun loadMessages(deviceSerial: String, type: Int, startTime: String, endTime: String) {
		if (!NetworkManager.getInstance().isAvailable) {
			// 无网络
			view.showLoadError(type, YSNetSDKException.NETWORK_ERROR)
			return
		}

		// Any type other than alarm or calling does nothing, and the view is never called back.
		if (type == MessageListContract.TYPE_ALARM) {
			ARouter.getInstance()
				.navigation(IMsgApi::class.java)
				.getFilteredAlarmList(deviceSerial, startTime, endTime, 0)
				.asyncGet(object : AsyncListener<FilterListResp, YSNetSDKException>() {
					override fun onError(error: YSNetSDKException) {
						view.showLoadError(type, error.errorCode)
					}

					override fun onResult(response: FilterListResp?, from: From) {
						val messages = mutableListOf<Any>()

						// A null response or null alarm list gives an empty list, which is still
						// sent to the view.
						val details = response?.alarms
						details?.forEach {
							messages.add(
								ARouter.getInstance()
									.navigation(IMsgApi::class.java)
									.convertFilterAlarmInfo(it)
							)
						}

						// has-more is true only when the page object is present and reports a next
						// page.
						view.showMessages(type, messages, response?.page?.hasNext == true)
					}
				})
		} else if (type == MessageListContract.TYPE_CALLING) {
			// Asks for up to 15 calls ending at endTime. startTime is not sent; it is applied by
			// the filter below.
			ARouter.getInstance()
				.navigation(IMsgApi::class.java)
				.getDeviceCallingList(deviceSerial, endTime, -1, 15)
				.asyncGet(object : AsyncListener<CallingListResp, YSNetSDKException>() {
					override fun onError(error: YSNetSDKException) {
						view.showLoadError(type, error.errorCode)
					}

					override fun onResult(response: CallingListResp?, from: From) {
						val originList: MutableList<CallingInfo> = mutableListOf()
						// A null response leaves the list empty, so the view gets an empty list
						// with has-more false.
						response?.apply { originList.addAll(response.data) }

						// 过滤结果只包含规定日期之后的呼叫
						val results = originList
							.filter {
								// Calls with an empty time are dropped. A call stamped exactly at
								// startTime is dropped too, because after is strict.
								it.callingTime.length > 0 && with(dateFormatLazy.value) {
									parse(it.callingTime).after(parse(startTime))
								}
							}
							.toList()

						// 满一页则可能还有更多
						view.showMessages(type, results, results.size >= 15)
					}
				})
		}
	}

	/**
	 * Message types other than alarms and calls are ignored.
	 */
	override fun markAsRead(message: Any) {
		if (message is AlarmLogInfoEx) {
			// For an alarm, only an unread one (state 0) is set to 1 locally and sent to the
			// server, so repeated taps send one request. The result is ignored.
			if (message.checkState == 0) {
				message.checkState = 1
				with(ARouter.getInstance().navigation(IMsgApi::class.java)) {
					readAlarmLog(message.alarmLogId).asyncGet(null)
				}
			}
		} else if (message is CallingInfo) {
			// A call is reported read every time, with no local state check, through asyncRemote
			// and no listener.
			with(ARouter.getInstance().navigation(IMsgApi::class.java)) {
				updateMsgStatusByIds(1, message.callingId).asyncRemote(null)
			}
		}
	}
}
