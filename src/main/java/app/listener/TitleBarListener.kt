/*
 * Callbacks for title bar events: back, title taps, side buttons by kind, search text.
 */
package app.listener

import com.appmysite.baselibrary.titlebar.AMSTitleBar

interface TitleBarListener {
    fun onBackClick()
    fun onTitleClick()
    fun onRightButtonClick(b: AMSTitleBar.RightButton)
    fun onLeftButtonClick(b: AMSTitleBar.LeftButton)
    fun onSearchTextChanged(s: String)
}
