/*
 * Stand-in for com.drake.statelayout's StateLayout (not served here): it shows its content or,
 * in the other states, one line that names the state.
 */
package com.drake.statelayout

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

class StateLayout(context: Context) : FrameLayout(context) {

    var status = Status.CONTENT
        private set

    private val stateView = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = View.GONE
    }

    init {
        addView(stateView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun show(status: Status, tag: Any?) {
        this.status = status
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if ((child === stateView) != (status == Status.CONTENT)) View.VISIBLE else View.GONE
        }
        stateView.text = when (status) {
            Status.LOADING -> "加载中…"
            Status.EMPTY -> "暂无数据"
            Status.ERROR -> "加载失败"
            Status.CONTENT -> ""
        }
        if (status == Status.LOADING) onLoading?.invoke(stateView, tag)
    }

    companion object {
        /** Called with the state view each time the loading state shows. */
        var onLoading: ((View, Any?) -> Unit)? = null
    }
}
