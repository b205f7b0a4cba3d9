/*
 * Wraps an Android WebView in Compose. The view is built once in factory, and update reloads it
 * only when content differs from the string kept in the view's tag, so recompositions with the
 * same content do not reload. The client reports when loading starts and finishes, and it hands
 * tapped links to the caller.
 */
package com.ixsanex.modern.resources

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows [content], an HTML document (see toHtmlData()) or an http(s) URL, in a WebView.
 * [onLoading] follows the page load; a link the user taps goes to [onUrlClicked] instead of
 * opening inside the view.
 */
@Composable
fun IxsaNexWebView(
    modifier: Modifier? = null,
    content: String,
    onLoading: (Boolean) -> Unit = {},
    onUrlClicked: (String) -> Unit = {},
) {
    // rememberUpdatedState lets the client, built once in factory, call the newest callbacks
    // passed in on later recompositions.
    val loading = rememberUpdatedState(onLoading)
    val urlClicked = rememberUpdatedState(onUrlClicked)
    AndroidView(
        modifier = modifier ?: Modifier,
        factory = { context ->
            WebView(context).apply {
                webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) =
                        loading.value(true)

                    override fun onPageFinished(view: WebView?, url: String?) = loading.value(false)

                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        urlClicked.value(request?.url.toString())
                        // Returning true stops the WebView from loading the link itself.
                        return true
                    }
                }
            }
        },
        update = { webView ->
            if (webView.tag != content) {
                webView.tag = content
                if (content.startsWith("http://") || content.startsWith("https://")) webView.loadUrl(content)
                else webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
            }
        }
    )
}
