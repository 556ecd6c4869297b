/*
 * Checks what the page is told when the payments API cannot be reached. The backend stub works and
 * keeps the stub API's real URL, but the app's SDK is pointed at a dead address, so collect fails
 * with the connection message.
 */
package com.tellalor.mhspro;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowServiceWorkerController.class, RecordingShadowWebView.class})
public class TapToPayApiUnreachableTest {

    @Test
    public void aPaymentsApiThatCannotBeReachedFailsTheConnect() throws Exception {
        try (Servers servers = new Servers(0, 0)) {
            // Overrides the URL Servers just set. Only the app sees port 1; the backend received
            // the stub's URL when it was built.
            System.setProperty("terminal.api.url", "http://localhost:1"); // the backend still reaches it
            AppHarness app = new AppHarness();
            app.setNfc("on");
            app.grantLocation();
            // The initialize answer is not checked; the failure is expected at collect.
            app.call("TapToPay", "initialize", new JSONObject().put("baseUrl", servers.backend.url()).put("authToken", "demo"), 10000);
            JSONObject answer = app.call("TapToPay", "collect",
                new JSONObject().put("clientSecret", servers.api.createPaymentIntent(100, "usd").getString("client_secret")), 30000);
            assertEquals("No connection to Stripe. Check your signal and try again.", answer.getJSONObject("error").getString("message"));
            app.stop();
        }
    }
}
