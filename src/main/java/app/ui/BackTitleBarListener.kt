package app.ui

import app.listener.TitleBarListener
import base.BaseFragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar

/** The title bar of a checkout screen whose Back goes back from that screen. */
class BackTitleBarListener(private val fragment: BaseFragment<*, *, *>) : TitleBarListener {
    override fun onBackClick() {}

    override fun onTitleClick() {}

    override fun onRightButtonClick(b: AMSTitleBar.RightButton) {}

    override fun onLeftButtonClick(b: AMSTitleBar.LeftButton) {
        fragment.setLeftTitleBarButton(b, fragment)
    }

    override fun onSearchTextChanged(s: String) {}
}
