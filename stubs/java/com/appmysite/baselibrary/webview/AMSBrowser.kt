// Stand-in for the maker's in-app browser view; only the index its HTTP-auth dialog reads.
package com.appmysite.baselibrary.webview

class AMSBrowser {
    object b_2 {
        @JvmField
        var b = 0
    }
}
