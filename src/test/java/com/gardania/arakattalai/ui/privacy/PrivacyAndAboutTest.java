/*
 * Checks that the privacy and about screens put the server's HTML into their WebViews, and that
 * each shows the network-error toast when the server can't be reached. open() navigates and idles
 * the main looper. shown() waits until the page has been passed to the WebView as data with a base
 * URL and returns that HTML.
 */
package com.gardania.arakattalai.ui.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.navigation.Navigation;

import com.gardania.arakattalai.LocalServer;
import com.gardania.arakattalai.MainActivity;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.StandInServer;
import com.gardania.arakattalai.config.config;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAndAboutTest {
    @Rule public StandInServer server = new StandInServer();

    private MainActivity main;

    private void open(int destination) {
        Navigation.findNavController(main, R.id.nav_host_fragment_content_main).navigate(destination);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String shown(int webViewId) throws InterruptedException {
        ShadowWebView web = shadowOf((WebView) main.findViewById(webViewId));
        // The HTML is handed over through loadDataWithBaseURL only once the request completes, so
        // the helper polls the shadow until a load is recorded.
        LocalServer.waitOnMain(() -> web.getLastLoadDataWithBaseURL() != null);
        return web.getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void privacyAndAboutShowTheServersHtml() throws Exception {
        main = server.startMain();
        open(R.id.navigation_privacy);
        assertTrue(shown(R.id.privacy_policy_webView).contains("<h2>Privacy Policy</h2>"));
        open(R.id.navigation_about);
        assertTrue(shown(R.id.about_us_webView).contains("<h2>About Us</h2>"));
    }

    @Test
    public void unreachableServerShowsNetworkError() throws Exception {
        main = server.startMain();
        // SERVER_ADDRESS changes after startup, so only the two screens' own requests fail to
        // connect.
        config.SERVER_ADDRESS = "http://127.0.0.1:1";
        open(R.id.navigation_privacy);
        LocalServer.waitOnMain(() -> "Network error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Network error", ShadowToast.getTextOfLatestToast());
        open(R.id.navigation_about);
        // The about check takes its expected text from R.string.error_network_error instead of a
        // literal.
        String message = main.getString(R.string.error_network_error);
        LocalServer.waitOnMain(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }
}
