package com.tellalor.mhspro;

import com.tellalor.stubs.BackendStub;
import com.tellalor.stubs.PaymentsApiStub;
import java.io.IOException;

/**
 * The stand-in servers on this machine: the payments API (which the SDK is pointed at through the
 * "terminal.api.url" setting) and the company backend, seeded with a location and three companies:
 * "demo" (set up), "newco" (no Terminal location) and "nopay" (card payments not enabled).
 */
public final class Servers implements AutoCloseable {
    public final PaymentsApiStub api;
    public final BackendStub backend;
    public final String locationId;

    public Servers(int apiPort, int backendPort) throws Exception {
        String secretKey = "sk_test_stub";
        api = new PaymentsApiStub(apiPort, secretKey);
        backend = new BackendStub(backendPort, api.url(), secretKey);
        locationId = api.createLocation("Main office");
        backend.addCompany("demo", locationId, true);
        backend.addCompany("newco", null, true);
        backend.addCompany("nopay", null, false);
        System.setProperty("terminal.api.url", api.url());
    }

    @Override
    public void close() {
        backend.close();
        api.close();
    }
}
