package com.tellalor.mhspro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.webkit.WebView;
import com.getcapacitor.Bridge;
import com.getcapacitor.MessageHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts MainActivity under Robolectric and does the web page's part: posts plugin calls to the
 * bridge as native-bridge.js would, and collects every answer the bridge sends back.
 */
public class AppHarness {
    public final ActivityController<MainActivity> controller;
    public final Bridge bridge;
    public final WebView webView;
    /** Answers that came back for calls other than the one waited for (events, late answers). */
    public final List<JSONObject> others = new ArrayList<>();
    private final Map<String, String> listenerEvents = new HashMap<>();
    private int nextId;
    private ShadowActivity.PermissionsRequest answered;

    public AppHarness() {
        // A device has a WebView package; Robolectric has none unless told (Capacitor checks its major version)
        PackageInfo webViewPkg = new PackageInfo();
        webViewPkg.packageName = "com.google.android.webview";
        webViewPkg.versionName = "131.0.6778.200";
        ShadowWebView.setCurrentWebViewPackage(webViewPkg);
        installContentProviders();
        RecordingShadowWebView.SCRIPTS.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        bridge = controller.get().getBridge();
        webView = bridge.getWebView();
    }

    /** As Android does at process start, the content providers the manifest declares are created. */
    @SuppressWarnings("unchecked")
    private static void installContentProviders() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers == null) return;
            for (android.content.pm.ProviderInfo provider : info.providers) {
                Robolectric.setupContentProvider(
                    (Class<android.content.ContentProvider>) Class.forName(provider.name), provider.authority);
            }
        } catch (Exception e) {
            throw new IllegalStateException("content providers could not start", e);
        }
    }

    /** The phone's NFC: "on", "off" or "absent". */
    public void setNfc(String state) {
        android.content.Context context = controller.get();
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, !state.equals("absent"));
        ShadowNfcAdapter.setNfcHardwareExists(!state.equals("absent"));
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        if (adapter != null) shadowOf(adapter).setEnabled(state.equals("on"));
    }

    /** The user leaves the app (it goes to the background) or comes back to it. */
    public void setForeground(boolean foreground) {
        if (foreground) controller.restart().resume(); else controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the process lifecycle follows after a delay
    }

    /** The user allows location in the app's settings. */
    public void grantLocation() {
        shadowOf(controller.get().getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** A permission dialog the app opened is answered with what the user allowed in settings. */
    private void answerPermissionRequest() {
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        if (request == null || request == answered) return;
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = controller.get().checkSelfPermission(request.requestedPermissions[i]);
        }
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Registers the page's listener for a plugin event; its answers are the events. */
    public void listen(String pluginId, String eventName) throws Exception {
        String id = post(pluginId, "addListener", new JSONObject().put("eventName", eventName));
        listenerEvents.put(id, eventName);
    }

    /** The event name an answer belongs to, or null when it answers a call. */
    public String eventOf(JSONObject answer) {
        return listenerEvents.get(answer.optString("callbackId"));
    }

    public String post(String pluginId, String method, JSONObject options) throws Exception {
        String callbackId = "cb" + (++nextId);
        Object iface = shadowOf(webView).getJavascriptInterface("androidBridge");
        ((MessageHandler) iface).postMessage(new JSONObject().put("callbackId", callbackId).put("pluginId", pluginId)
            .put("methodName", method).put("options", options).toString());
        return callbackId;
    }

    /** Posts a call and waits for its answer; other answers that arrive meanwhile go to {@link #others}. */
    public JSONObject call(String pluginId, String method, JSONObject options, long timeoutMs) throws Exception {
        return await(post(pluginId, method, options), timeoutMs);
    }

    public JSONObject call(String pluginId, String method, String optionsJson) throws Exception {
        return call(pluginId, method, new JSONObject(optionsJson), 10000);
    }

    public JSONObject await(String callbackId, long timeoutMs) throws Exception {
        return pump(answer -> callbackId.equals(answer.optString("callbackId")), timeoutMs, "an answer to " + callbackId);
    }

    /** Waits for the plugin event [name] with data.state [state]; it stays in {@link #others}. */
    public void awaitEvent(String name, String state, long timeoutMs) throws Exception {
        others.add(pump(answer -> name.equals(eventOf(answer))
            && state.equals(answer.optJSONObject("data") == null ? null : answer.optJSONObject("data").optString("state")),
            timeoutMs, "event " + name + " " + state));
    }

    private interface Wanted {
        boolean test(JSONObject answer) throws Exception;
    }

    /** Runs the main looper until a wanted answer comes; the others go to {@link #others}. */
    private JSONObject pump(Wanted wanted, long timeoutMs, String what) throws Exception {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            answerPermissionRequest();
            shadowOf(Looper.getMainLooper()).idle();
            for (String js; (js = RecordingShadowWebView.SCRIPTS.poll()) != null; ) {
                if (!js.startsWith("window.Capacitor.fromNative(")) continue;
                JSONObject answer = new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
                if (wanted.test(answer)) return answer;
                others.add(answer);
            }
            Thread.sleep(5); // plugin methods run on the "CapacitorPlugins" thread
        }
        throw new AssertionError("no " + what);
    }

    /** The page navigates: the WebView's client decides whether the load is taken over. */
    public boolean navigate(String url) {
        return bridge.getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    /** The next intent the app started (a Custom Tab, a browser), or null. */
    public Intent nextStartedActivity() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    public void stop() {
        controller.pause().stop().destroy();
    }
}
