package com.stripe.bbpos.bbdevice.ota;

/**
 * Stand-in for the BBPOS reader SDK's over-the-air update controller (outside code, not served by
 * a registry). BBPOS readers are not part of this app, so nothing creates or calls one; the SDK's
 * wrapper (BbposDeviceOtaController) only holds it.
 */
public final class BBDeviceOTAController {
}
