/*
 * Stand-in for the payments REST API that the payment SDK and the company backend call: it keeps
 * connection tokens, locations, reader sessions and PaymentIntents in memory and computes
 * each answer from the request. Amounts whose cents are 55 are declined by the card issuer. The
 * client logger service takes the SDK's log records (protobuf, a repeated field 1) from a reader session.
 */
package com.tellalor.stubs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentsApiStub extends StubServer {
    private static final Pattern INTENT = Pattern.compile("/v1/payment_intents/([^/]+)(/confirm)?");
    private static final Pattern CLIENT_LOGGER = Pattern.compile("/v1/rpc/ClientLoggerService/(\\w+)");

    private final String secretKey;
    private final Set<String> connectionTokens = new HashSet<>();
    private final Map<String, JSONObject> locations = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, JSONObject> intents = new HashMap<>();
    private final Map<String, List<byte[]>> clientLogs = new HashMap<>();

    public PaymentsApiStub(int port, String secretKey) throws IOException {
        super(port);
        this.secretKey = secretKey;
    }

    private static String id(String prefix) {
        return prefix + "_" + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
    }

    /** Mints a connection token, as its company backend would ask; answers its secret. */
    public synchronized String createConnectionToken() {
        String token = id("pst_test");
        connectionTokens.add(token);
        return token;
    }

    /** Creates a location, as its dashboard would; answers its id. */
    public synchronized String createLocation(String displayName) throws JSONException {
        JSONObject location = new JSONObject().put("id", id("tml")).put("object", "terminal.location").put("display_name", displayName);
        locations.put(location.getString("id"), location);
        return location.getString("id");
    }

    /** Creates a PaymentIntent for card-present payments, as a company backend would; answers it. */
    public synchronized JSONObject createPaymentIntent(long amount, String currency) throws JSONException {
        String id = id("pi");
        JSONObject intent = new JSONObject().put("id", id).put("object", "payment_intent").put("amount", amount)
            .put("currency", currency).put("status", "requires_payment_method").put("client_secret", id + "_secret_" + id("s"))
            ;
        intents.put(id, intent);
        return new JSONObject(intent.toString());
    }

    /** The encoded records the client logger service took by one method, in order. */
    public synchronized List<byte[]> clientLogRecords(String method) {
        return new ArrayList<>(clientLogs.getOrDefault(method, List.of()));
    }

    public synchronized JSONObject paymentIntent(String id) throws JSONException {
        return new JSONObject(intents.get(id).toString());
    }

    @Override
    Response error(int status, String message) throws JSONException {
        return new Response(status, new JSONObject().put("error", new JSONObject().put("type", "api_error").put("message", message)));
    }

    private Response invalid(int status, String message) throws JSONException {
        return new Response(status, new JSONObject().put("error", new JSONObject().put("type", "invalid_request_error").put("message", message)));
    }

    @Override
    synchronized Response handle(Request r) throws Exception {
        String route = r.method + " " + r.path;
        if (route.equals("POST /v1/terminal/connection_tokens")) {
            if (!secretKey.equals(r.bearer)) return invalid(401, "Invalid API key provided.");
            return new Response(200, new JSONObject().put("object", "terminal.connection_token").put("secret", createConnectionToken()));
        }
        if (route.equals("POST /v1/terminal/readers/activate")) {
            // a connection token activates one reader session, once
            if (r.bearer == null || !connectionTokens.remove(r.bearer)) return invalid(401, "Invalid or used connection token.");
            String location = r.params.get("location");
            if (location == null || !locations.containsKey(location)) return invalid(400, "No such location: " + location);
            String session = id("sess");
            sessions.put(session, location);
            return new Response(200, new JSONObject().put("session_token", session).put("sdk_rpc_session_token", id("rpc"))
                .put("reader_rpc_session_token", id("rpc")).put("account_id", "acct_stub").put("country", "US")
                .put("reader", new JSONObject().put("serial_number", r.params.get("serial_number")).put("location", location)));
        }
        Matcher log = CLIENT_LOGGER.matcher(r.path);
        if (r.method.equals("POST") && log.matches()) {
            if (!sessions.containsKey(r.bearer)) return invalid(401, "Invalid session.");
            List<byte[]> records = records(r.body);
            if (records == null) return invalid(400, "Unreadable log records.");
            clientLogs.computeIfAbsent(log.group(1), k -> new ArrayList<>()).addAll(records);
            return new Response(200, new JSONObject().put("accepted", records.size()));
        }
        Matcher m = INTENT.matcher(r.path);
        if (m.matches()) {
            if (!secretKey.equals(r.bearer) && !sessions.containsKey(r.bearer)) return invalid(401, "Invalid session.");
            JSONObject intent = intents.get(m.group(1));
            if (intent == null || (!secretKey.equals(r.bearer) && !intent.getString("client_secret").equals(r.params.get("client_secret")))) {
                return invalid(404, "No such payment_intent: '" + m.group(1) + "'");
            }
            if (r.method.equals("GET") && m.group(2) == null) return new Response(200, new JSONObject(intent.toString()));
            if (r.method.equals("POST") && m.group(2) != null) return confirm(intent, r);
        }
        return invalid(404, "Unrecognized request URL (" + route + ")");
    }

    private Response confirm(JSONObject intent, Request r) throws JSONException {
        if (!intent.getString("status").equals("requires_payment_method")) {
            return invalid(400, "This PaymentIntent's status is " + intent.getString("status") + "; it cannot be confirmed.");
        }
        String type = r.params.get("payment_method_data[type]");
        String emv = r.params.get("payment_method_data[" + type + "][emv][tlv_base64]");
        if (type == null || emv == null || emv.isEmpty()) return invalid(400, "payment_method_data with EMV card data is required.");
        String charge = id("ch");
        if (intent.getLong("amount") % 100 == 55) {
            JSONObject declined = new JSONObject().put("id", charge).put("status", "failed").put("emv_auth_data", "8A023035");
            intent.put("latest_charge", declined);
            return new Response(402, new JSONObject().put("error", new JSONObject().put("type", "card_error").put("code", "card_declined")
                .put("decline_code", "generic_decline").put("message", "Your card was declined.").put("payment_intent", intent)));
        }
        intent.put("status", "succeeded").put("payment_method", id("pm")).put("latest_charge",
            new JSONObject().put("id", charge).put("status", "succeeded").put("amount", intent.getLong("amount"))
                .put("payment_method_details", new JSONObject().put("type", type))
                .put("emv_auth_data", "8A023030"));
        return new Response(200, new JSONObject(intent.toString()));
    }

    /** The length-delimited fields 1 of a protobuf message, or null if it does not parse. */
    private static List<byte[]> records(byte[] body) {
        List<byte[]> records = new ArrayList<>();
        int[] at = {0};
        while (at[0] < body.length) {
            long key = varint(body, at);
            long length = varint(body, at);
            if (key != ((1 << 3) | 2) || length < 0 || at[0] + length > body.length) return null;
            records.add(Arrays.copyOfRange(body, at[0], at[0] + (int) length));
            at[0] += (int) length;
        }
        return records;
    }

    private static long varint(byte[] bytes, int[] at) {
        long value = 0;
        for (int shift = 0; at[0] < bytes.length && shift < 64; shift += 7) {
            byte b = bytes[at[0]++];
            value |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) return value;
        }
        return -1;
    }
}
