/*
 * Tests the TapToPay plugin's entry checks through the bridge, each test in a fresh MainActivity.
 * isSupported is driven by the NFC state set through AppHarness. initialize is checked for its
 * order of rejections: collect before initialize, then a missing baseUrl, a missing authToken, and
 * missing location permission. Once location is granted, initialize succeeds, and a repeated call
 * returns ok without replacing the Terminal instance.
 */
package com.tellalor.mhspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.stripe.stripeterminal.Terminal;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowServiceWorkerController.class, RecordingShadowWebView.class})
public class TapToPayStartTest {
    private final AppHarness app = new AppHarness();

    @After
    public void stop() {
        app.stop();
    }

    // The string overload sends "{}" and waits up to 10 seconds. Only the answer's data object is
    // returned.
    private JSONObject supported() throws Exception {
        return app.call("TapToPay", "isSupported", "{}").getJSONObject("data");
    }

    @Test
    public void isSupportedFollowsTheNfcState() throws Exception {
        app.setNfc("on");
        JSONObject on = supported();
        assertTrue(on.getBoolean("supported"));
        // With NFC on, the answer is supported, marked simulated, and carries no reason key at
        // all.
        assertTrue(on.getBoolean("simulated"));
        assertFalse(on.has("reason"));

        app.setNfc("off");
        // With NFC off, only the reason is checked.
        assertEquals("Turn on NFC in Settings to take card taps.", supported().getString("reason"));
        // "absent" removes both the NFC system feature and the NFC hardware, so no adapter remains
        // to enable.
        app.setNfc("absent");
        JSONObject none = supported();
        assertFalse(none.getBoolean("supported"));
        assertEquals("This phone has no NFC reader.", none.getString("reason"));
    }

    @Test
    public void initializeChecksItsOptionsAndLocationThenStartsTheSdkOnce() throws Exception {
        assertEquals("Call initialize() first.",
            app.call("TapToPay", "collect", "{\"clientSecret\":\"pi_1_secret_2\"}").getJSONObject("error").getString("message"));
        // The options are checked in order: baseUrl before authToken, each rejected on its own.
        assertEquals("baseUrl required", app.call("TapToPay", "initialize", "{}").getJSONObject("error").getString("message"));
        assertEquals("authToken required",
            app.call("TapToPay", "initialize", "{\"baseUrl\":\"http://localhost:1\"}").getJSONObject("error").getString("message"));

        String options = "{\"baseUrl\":\"http://localhost:1/\",\"authToken\":\"t\"}";
        // Location has not been granted yet. The message is only checked by its prefix, as more
        // text may follow.
        JSONObject denied = app.call("TapToPay", "initialize", options);
        assertTrue(denied.getJSONObject("error").getString("message").startsWith("Location is required to take card payments."));
        // The SDK is still not started, so the location check comes before Terminal is
        // initialized.
        assertFalse(Terminal.isInitialized());

        app.grantLocation();
        assertTrue(app.call("TapToPay", "initialize", options).getJSONObject("data").getBoolean("ok"));
        Terminal first = Terminal.getInstance();
        assertTrue(app.call("TapToPay", "initialize", options).getJSONObject("data").getBoolean("ok"));
        // Same instance after the second call: a repeated initialize with granted location keeps
        // the Terminal it already started.
        assertSame(first, Terminal.getInstance());
    }
}
