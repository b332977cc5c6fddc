// Stand-in for the maker's title bar view (its library is not available): a row with a Back
// button first, followed by whatever the layout puts inside; Back reports LeftButton.BACK.
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import app.listener.TitleBarListener

class AMSTitleBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    enum class LeftButton { BACK }
    enum class RightButton { NONE }

    private var listener: TitleBarListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(Button(context, null, android.R.attr.borderlessButtonStyle).apply {
            text = "Back"
            setOnClickListener { listener?.onLeftButtonClick(LeftButton.BACK) }
        })
    }

    fun setTitleBarListener(listener: TitleBarListener) {
        this.listener = listener
    }
}
