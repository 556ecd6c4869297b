package com.tellalor.mhspro;

import static org.junit.Assert.assertEquals;

import com.stripe.stripeterminal.Terminal;
import com.stripe.stripeterminal.external.models.ConnectionStatus;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * TapToPay.collect through the bridge, with the stand-in servers. On this host the device check that
 * comes before a card is read (root, key store, processor) refuses the Robolectric device, so a
 * collect ends there, after the token, location, discovery, activation, retrieval and prompt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowServiceWorkerController.class, RecordingShadowWebView.class})
public class TapToPayCollectTest {
    private final Servers servers = new Servers(0, 0);
    private AppHarness app = new AppHarness();

    public TapToPayCollectTest() throws Exception {
        open();
    }

    private void open() throws Exception {
        app.listen("TapToPay", "readerUpdate");
        app.listen("TapToPay", "tapPrompt");
        app.setNfc("on");
        app.grantLocation();
    }

    @After
    public void stop() {
        app.stop();
        servers.close();
    }

    private JSONObject initialize(String authToken) throws Exception {
        return app.call("TapToPay", "initialize",
            new JSONObject().put("baseUrl", servers.backend.url()).put("authToken", authToken), 10000);
    }

    private JSONObject collect() throws Exception {
        String secret = servers.api.createPaymentIntent(4200, "usd").getString("client_secret");
        return app.call("TapToPay", "collect", new JSONObject().put("clientSecret", secret), 30000);
    }

    /** The events that came with the last call, as "name:state". */
    private List<String> events() throws Exception {
        List<String> out = new ArrayList<>();
        for (JSONObject answer : app.others) out.add(app.eventOf(answer) + ":" + answer.getJSONObject("data").getString("state"));
        app.others.clear();
        return out;
    }

    /**
     * The SDK lives once per process, so the whole collect job runs in one test: the backend's
     * errors first, then a collect, then the reader dropping while the app is away.
     */
    @Test
    public void collectRunsToTheDeviceCheckAndItsErrorsAndReconnectsReachThePage() throws Exception {
        initialize("nobody");
        assertEquals("Sign in again to take card payments.", collect().getJSONObject("error").getString("message"));
        initialize("nopay");
        assertEquals("Card payments aren't set up for this company yet.", collect().getJSONObject("error").getString("message"));
        initialize("newco");
        assertEquals("No Terminal location is set up for this company.", collect().getJSONObject("error").getString("message"));
        assertEquals(List.of(), events());

        initialize("demo");
        JSONObject refused = collect();
        assertEquals(List.of("readerUpdate:connecting", "readerUpdate:done", "tapPrompt:present_card"), events());
        assertEquals("TAP_TO_PAY_UNSUPPORTED_DEVICE", refused.getJSONObject("error").getString("code"));
        String id = refused.getJSONObject("error").getJSONObject("data").getString("paymentIntentId");
        assertEquals("requires_payment_method", servers.api.paymentIntent(id).getString("status"));
        // the reader stays connected: the next collect goes straight to the prompt
        collect();
        assertEquals(List.of("tapPrompt:present_card"), events());

        // away and back: the reader reconnects by itself
        app.setForeground(false);
        app.setForeground(true);
        app.awaitEvent("readerUpdate", "done", 10000);
        collect();
        assertEquals(List.of("readerUpdate:reconnecting", "readerUpdate:done", "tapPrompt:present_card"), events());

        // a reconnect that fails (no connection token) leaves no reader: the next collect connects again
        app.setForeground(false);
        servers.backend.addCompany("demo", servers.locationId, false);
        app.setForeground(true);
        for (int i = 0; i < 500 && Terminal.getInstance().getConnectionStatus() != ConnectionStatus.NOT_CONNECTED; i++) Thread.sleep(20);
        servers.backend.addCompany("demo", servers.locationId, true);
        collect();
        assertEquals(List.of("readerUpdate:reconnecting", "readerUpdate:connecting", "readerUpdate:done", "tapPrompt:present_card"), events());

        // another company signs in: the reader connects again, at that company's location
        servers.backend.addCompany("otherco", servers.api.createLocation("Branch office"), true);
        initialize("otherco");
        collect();
        assertEquals(List.of("readerUpdate:connecting", "readerUpdate:done", "tapPrompt:present_card"), events());

        // the app is closed and opened again in the same process: the new plugin gets the SDK's token requests
        app.stop();
        app = new AppHarness();
        open();
        initialize("demo");
        assertEquals("TAP_TO_PAY_UNSUPPORTED_DEVICE", collect().getJSONObject("error").getString("code"));
    }
}
