/*
 * A custom API answer: name, URL and content, each possibly null.
 */
package app.mal.android.network.models.customApi.webview

data class CustomApiWebview(val name: String? = null, val url: String? = null, val content: String? = null)
