/*
 * Stand-in for the company backend's card payment endpoint that TapToPay calls:
 * POST /api/card-payments/terminal-token answers {secret, location_id} for a known company token,
 * with a connection token it gets from the payments API, and {error} with 4xx otherwise.
 */
package com.tellalor.stubs;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class BackendStub extends StubServer {
    private final String paymentsApiUrl;
    private final String secretKey;
    /** Company auth token -> its Terminal location ("" where none is set up yet). */
    private final Map<String, String> companies = new HashMap<>();
    private final Map<String, Boolean> cardPayments = new HashMap<>();

    public BackendStub(int port, String paymentsApiUrl, String secretKey) throws IOException {
        super(port);
        this.paymentsApiUrl = paymentsApiUrl;
        this.secretKey = secretKey;
    }

    /**
     * A company that signs in with [authToken]; [locationId] null: no Terminal location yet. A
     * company without card payments gets an answer with no secret.
     */
    public synchronized void addCompany(String authToken, String locationId, boolean cardPaymentsEnabled) {
        companies.put(authToken, locationId == null ? "" : locationId);
        cardPayments.put(authToken, cardPaymentsEnabled);
    }

    @Override
    Response error(int status, String message) throws JSONException {
        return new Response(status, new JSONObject().put("error", message));
    }

    @Override
    synchronized Response handle(Request r) throws Exception {
        if (!(r.method + " " + r.path).equals("POST /api/card-payments/terminal-token")) return error(404, "Not found");
        String location = r.bearer == null ? null : companies.get(r.bearer);
        if (location == null) return error(401, "Sign in again to take card payments.");
        if (!cardPayments.get(r.bearer)) return new Response(200, new JSONObject().put("location_id", location));
        HttpURLConnection conn = (HttpURLConnection) new URL(paymentsApiUrl + "/v1/terminal/connection_tokens").openConnection();
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Authorization", "Bearer " + secretKey);
        conn.setDoOutput(true);
        conn.getOutputStream().close();
        JSONObject token;
        try {
            int code = conn.getResponseCode();
            token = new JSONObject(new String((code >= 400 ? conn.getErrorStream() : conn.getInputStream()).readAllBytes(), StandardCharsets.UTF_8));
            if (code >= 400) return error(502, "The payments API refused a connection token: " + token.getJSONObject("error").getString("message"));
        } catch (IOException e) {
            return error(502, "The payments API is unreachable.");
        }
        return new Response(200, new JSONObject().put("secret", token.getString("secret")).put("location_id", location));
    }
}
