package com.stripe.core.bbpos;

import com.stripe.bbpos.bbdevice.ota.BBDeviceOTAController;

/**
 * Updates a BBPOS reader over the air through the BBPOS SDK's controller. BBPOS readers are not
 * part of this app, so nothing in the SDK calls on it.
 */
public final class BbposDeviceOtaController {
    private final BBDeviceOTAController controller;

    public BbposDeviceOtaController(BBDeviceOTAController controller) {
        this.controller = controller;
    }
}
