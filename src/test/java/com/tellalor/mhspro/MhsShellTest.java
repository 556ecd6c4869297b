/*
 * Tests the MhsShell plugin and the bridge's WebView client inside a running MainActivity. Plugin
 * calls go in through AppHarness, and started activities and log output are read back. The tests
 * cover the info answer, the https-only rule of openInAppBrowser, and which navigations leave the
 * WebView for a Custom Tab. A last test checks the warning logged when document-start scripts are
 * unavailable.
 */
package com.tellalor.mhspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Log;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowServiceWorkerController.class, RecordingShadowWebView.class})
public class MhsShellTest {
    // JUnit makes a new instance for each test method, so each test starts its own MainActivity.
    // The @After method destroys it.
    private final AppHarness app = new AppHarness();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void infoAnswersFromThePackageAndTheBridge() throws Exception {
        // The string overload waits up to 10 seconds for the answer.
        JSONObject data = app.call("MhsShell", "info", "{}").getJSONObject("data");
        assertEquals("1.0", data.getString("version"));
        assertEquals("1", data.getString("build"));
        assertEquals("android", data.getString("platform"));
        // The app's own origin as the bridge reports it, the same one whose pages load in the
        // WebView further down.
        assertEquals("https://localhost", data.getString("appOrigin"));
    }

    @Test
    public void openInAppBrowserOpensHttpsInACustomTabAndRejectsOthers() throws Exception {
        // success only shows that the call resolved. The Custom Tab itself is checked through the
        // next started activity.
        assertTrue(app.call("MhsShell", "openInAppBrowser", "{\"url\":\"https://example.com/a\"}").getBoolean("success"));
        Intent tab = app.nextStartedActivity();
        assertEquals("https://example.com/a", tab.getDataString());
        // The session extra is what tells a Custom Tab intent apart from a plain view intent.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));

        // An http URL and a missing url are both rejected with the same message.
        for (String options : new String[] {"{\"url\":\"http://example.com\"}", "{}"}) {
            JSONObject rejected = app.call("MhsShell", "openInAppBrowser", options);
            assertFalse(rejected.getBoolean("success"));
            assertEquals("https url required", rejected.getJSONObject("error").getString("message"));
        }
        // Neither rejected call may have started anything.
        assertNull(app.nextStartedActivity());
    }

    @Test
    public void paymentPageHostsOpenInACustomTabAndOtherHostsLoadAsUsual() {
        // navigate returns shouldOverrideUrlLoading's result: true means the WebView does not load
        // the page itself.
        assertTrue(app.navigate("https://checkout.stripe.com/c/pay/cs_1"));
        assertTrue(app.nextStartedActivity().hasExtra("android.support.customtabs.extra.SESSION"));

        // the app's own origin loads in the WebView; a subdomain is not a payment page host
        assertFalse(app.navigate("https://localhost/index.html"));
        assertNull(app.nextStartedActivity());
        // The load is still taken out of the WebView, but the started intent has no Custom Tab
        // session, so the page opens as a plain intent.
        assertTrue(app.navigate("https://x.checkout.stripe.com/"));
        assertFalse(app.nextStartedActivity().hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void loadWarnsAndStopsWithoutDocumentStartScripts() {
        app.nextStartedActivity(); // runs the posted injection
        // Only the level and the message prefix are checked. ShadowLog holds every log of the
        // test, so the warning may date from start-up.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.type == Log.WARN
            && l.msg.startsWith("DOCUMENT_START_SCRIPT unsupported")));
    }
}
