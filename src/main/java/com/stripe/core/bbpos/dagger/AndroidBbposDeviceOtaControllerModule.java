package com.stripe.core.bbpos.dagger;

import com.stripe.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.stripe.core.bbpos.BbposDeviceOtaController;
import dagger.Module;
import dagger.Provides;

/** Written in Java: the BBPOS SDK's controller is seen by javac only (stubs/bbpos). */
@Module
public final class AndroidBbposDeviceOtaControllerModule {
    public static final AndroidBbposDeviceOtaControllerModule INSTANCE = new AndroidBbposDeviceOtaControllerModule();

    private AndroidBbposDeviceOtaControllerModule() {
    }

    @Provides
    public BbposDeviceOtaController provideBbposDeviceOtaController(BBDeviceOTAController controller) {
        return new BbposDeviceOtaController(controller);
    }
}
