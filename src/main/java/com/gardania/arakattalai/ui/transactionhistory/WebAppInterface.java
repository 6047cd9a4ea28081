/*
 * Lets JavaScript in a WebView print the page it shows: the page calls printPage, which hands the
 * WebView's content to the system print service as a job named "Invoice_Print".
 */
package com.gardania.arakattalai.ui.transactionhistory;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

public class WebAppInterface {

    private final Fragment fragment;
    private final WebView webView;

    public WebAppInterface(Fragment fragment, WebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

    /**
     * JavaScript calls arrive off the main thread, so the work is posted to the UI thread, where
     * WebView calls must run; requireActivity and requireContext throw if the fragment is no
     * longer attached.
     */
    @JavascriptInterface
    public void printPage() {
        fragment.requireActivity().runOnUiThread(() -> {

            PrintManager printManager =
                    (PrintManager) fragment.requireContext().getSystemService(Context.PRINT_SERVICE);

            PrintDocumentAdapter printAdapter =
                    webView.createPrintDocumentAdapter("Invoice");

            // No attributes are set on the builder, so the print dialog's defaults apply.
            printManager.print(
                    "Invoice_Print",
                    printAdapter,
                    new PrintAttributes.Builder().build()
            );
        });
    }
}
