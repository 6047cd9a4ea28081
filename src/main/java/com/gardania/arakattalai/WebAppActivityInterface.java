/*
 * Exposes a print action to JavaScript running in a WebView. The page calls printPage, which hands
 * the WebView's rendered content to the system print service as a job named Receipt.
 */
package com.gardania.arakattalai;

import android.content.Context;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class WebAppActivityInterface {
    WebView mWebView;
    Context mContext;
    public WebAppActivityInterface(Context context, WebView webView) {
        mContext = context;
        mWebView = webView;
    }

    @JavascriptInterface
    public void printPage() {
        // Posted to the WebView's thread because JavaScript interface calls arrive on a different
        // thread.
        mWebView.post(() -> {
            PrintManager printManager = (PrintManager) mContext.getSystemService(Context.PRINT_SERVICE);
            PrintDocumentAdapter printAdapter = mWebView.createPrintDocumentAdapter("Receipt");
            printManager.print("Receipt", printAdapter, null);
        });
    }
}
