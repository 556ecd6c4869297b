package com.tellalor.mhspro;

import android.webkit.ValueCallback;
import android.webkit.WebView;
import java.util.concurrent.ConcurrentLinkedQueue;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Keeps every script the app evaluates in its WebView, in order: the bridge's answers and events
 * arrive that way, as window.Capacitor.fromNative(...).
 */
@Implements(WebView.class)
public class RecordingShadowWebView extends ShadowWebView {
    static final ConcurrentLinkedQueue<String> SCRIPTS = new ConcurrentLinkedQueue<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        SCRIPTS.add(script);
    }
}
