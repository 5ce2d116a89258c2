/*
 * Inflates a card layout into this FrameLayout and fills it with an icon, a title, an optional
 * content line and an optional red-point badge. The static bind sets every part in one call and
 * attaches the click callback to the inner card. setContent and setRedPoint hide their text views
 * when there is nothing to show, and make them visible again otherwise, so the same view can be
 * bound more than once.
 */
package com.hikvision.hikconnect.convergence.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import unnamed.ClickCallbackListener
import unnamed.ConvergenceIdRes
import unnamed.ConvergenceLayoutRes

class ServiceFunctionView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with this as root attaches the layout as children, so the findViewById calls
        // below search inside it.
        LayoutInflater.from(context).inflate(ConvergenceLayoutRes.view_convergence_service_function, this)
    }

    fun setContent(content: String?) {
        // Null, empty and whitespace-only text all hide the content line; for example " " gives
        // GONE.
        if (content.isNullOrBlank()) {
            findViewById<TextView>(ConvergenceIdRes.tv_convergence_service_function_content).visibility = View.GONE
            return
        }
        // Visibility is restored because an earlier call may have set it to GONE.
        findViewById<TextView>(ConvergenceIdRes.tv_convergence_service_function_content).visibility = View.VISIBLE
        findViewById<TextView>(ConvergenceIdRes.tv_convergence_service_function_content).run {
            text = content
        }
    }

    fun setRedPoint(point: String?) {
        // "0" is treated like blank, so a zero count shows no badge, while any other string, such
        // as "12", is shown as it is.
        if (point.isNullOrBlank() || point == "0") {
            findViewById<TextView>(ConvergenceIdRes.tv_convergence_service_function_red_point).visibility = View.GONE
            return
        }
        findViewById<TextView>(ConvergenceIdRes.tv_convergence_service_function_red_point).run {
            visibility = View.VISIBLE
            text = point
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun bind(view: ServiceFunctionView, imageSrc: Int, content: String?, title: String, redPoint: String?, clickCallBack: () -> Unit, index: Int) {
            view.findViewById<ImageView>(ConvergenceIdRes.iv_convergence_service_function).setImageResource(imageSrc)
            view.setRedPoint(redPoint)
            view.findViewById<TextView>(ConvergenceIdRes.tv_convergence_service_function_title).text = title
            view.setContent(content)
            // Only the card receives the click listener, not the whole FrameLayout.
            view.findViewById<CardView>(ConvergenceIdRes.card_view_convergence_service_function).setOnClickListener(ClickCallbackListener(clickCallBack, 1))
        }
    }
}
