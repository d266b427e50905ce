/*
 * Holds one static flags value that every instance of the app's WebView client shares.
 */
package com.pietronitecnologie.inasset;

import android.webkit.WebViewClient;

/** The app's WebView client; DispatchRunnable reads its flags before a load. */
public class RustWebViewClient extends WebViewClient {
    public static int flags;
}
