package com.tellalor.mhspro;

import android.content.Intent;
import android.util.Log;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric and plays the web page: reads plugin calls, one JSON object a line
 * ({"pluginId","methodName","options"}; or {"navigate": url}, {"nfc": "on"|"off"|"absent"},
 * {"grant": "location"}, {"app": "background"|"foreground"} for what the page and the phone's user do,
 * and {"paymentIntent": {"amount", "currency"}} for a PaymentIntent the company backend creates, whose
 * client secret then stands for "{{clientSecret}}" in later calls), from the file named by the system property
 * "calls" or from standard input, sends each into the bridge and prints each answer and each event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowServiceWorkerController.class, RecordingShadowWebView.class})
public class Launcher {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (args.length > 0) System.setProperty("calls", args[0]);
        System.exit(JUnitCore.runClasses(Launcher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String path = System.getProperty("calls", "-");
        Servers servers = new Servers(Integer.getInteger("api.port", 8100), Integer.getInteger("backend.port", 8099));
        System.out.println("payments API stand-in " + servers.api.url() + ", company backend stand-in " + servers.backend.url());
        String clientSecret = "";
        AppHarness app = new AppHarness();
        app.listen("TapToPay", "readerUpdate");
        app.listen("TapToPay", "tapPrompt");
        app.setNfc("on");
        app.nextStartedActivity(); // the plugins' start-up work posted to the main thread
        printWarnings();
        try (BufferedReader in = new BufferedReader(
                path.equals("-") ? new InputStreamReader(System.in) : new FileReader(path))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isBlank() || line.startsWith("#")) continue;
                JSONObject call = new JSONObject(line.replace("{{clientSecret}}", clientSecret));
                if (call.has("paymentIntent")) {
                    JSONObject pi = servers.api.createPaymentIntent(
                        call.getJSONObject("paymentIntent").getLong("amount"), call.getJSONObject("paymentIntent").getString("currency"));
                    clientSecret = pi.getString("client_secret");
                    System.out.println("paymentIntent " + pi.getString("id") + " " + pi.getLong("amount") + " " + pi.getString("currency"));
                } else if (call.has("app")) {
                    app.setForeground(call.getString("app").equals("foreground"));
                    System.out.println("app " + call.getString("app"));
                } else if (call.has("nfc")) {
                    app.setNfc(call.getString("nfc"));
                    System.out.println("nfc " + call.getString("nfc"));
                } else if (call.has("grant")) {
                    app.grantLocation();
                    System.out.println("granted location");
                } else if (call.has("navigate")) {
                    boolean overridden = app.navigate(call.getString("navigate"));
                    System.out.println("navigate " + call.getString("navigate") + " -> "
                        + (overridden ? "taken over" : "loads in the WebView"));
                } else {
                    String id = app.post(call.getString("pluginId"), call.getString("methodName"),
                        call.optJSONObject("options") == null ? new JSONObject() : call.getJSONObject("options"));
                    JSONObject answer = app.await(id, call.optLong("timeoutMs", 60000));
                    for (JSONObject other : app.others) print(app, other);
                    app.others.clear();
                    print(app, answer);
                }
                printWarnings();
                for (Intent started; (started = app.nextStartedActivity()) != null; ) {
                    System.out.println("started " + started.getAction() + " " + started.getData()
                        + (started.hasExtra("android.support.customtabs.extra.SESSION") ? " (Custom Tab)" : ""));
                }
            }
        }
        app.stop();
        servers.close();
    }

    private int logsShown;

    /** What the app logged as a warning or an error since the last look. */
    private void printWarnings() {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem item = logs.get(logsShown);
            if (item.type >= Log.WARN) System.out.println("log " + item.tag + ": " + item.msg);
        }
    }

    private static void print(AppHarness app, JSONObject answer) throws Exception {
        String event = app.eventOf(answer);
        if (event != null) {
            System.out.println("event " + event + " " + answer.optJSONObject("data"));
        } else {
            System.out.println("answer " + answer.getString("pluginId") + "." + answer.getString("methodName") + " "
                + (answer.getBoolean("success") ? answer.optJSONObject("data") : "rejected " + answer.getJSONObject("error")));
        }
    }
}
