/*
 * A plain holder of the six parts a kernel is built from. Each is a public final field set once by
 * the constructor, so a built config's parts cannot be swapped afterwards.
 */
package com.gardatia.kernel;

import com.gardatia.api.AccessoriesConfig;
import com.gardatia.api.Callback;
import com.gardatia.api.CardSource;
import com.gardatia.api.ReaderConfig;
import com.gardatia.api.TerminalInfo;
import com.s.api.Encryptor;

/** What the kernel is built with, as the SDK builder collected it. */
public final class KernelConfig {
    public final AccessoriesConfig accessories;
    public final ReaderConfig reader;
    public final Encryptor encryptor;
    public final CardSource cardSource;
    public final Callback callback;
    public final TerminalInfo terminalInfo;

    /**
     * Stores each argument as given: nothing is checked for null or copied.
     */
    public KernelConfig(AccessoriesConfig accessories, ReaderConfig reader, Encryptor encryptor,
                        CardSource cardSource, Callback callback, TerminalInfo terminalInfo) {
        this.accessories = accessories;
        this.reader = reader;
        this.encryptor = encryptor;
        this.cardSource = cardSource;
        this.callback = callback;
        this.terminalInfo = terminalInfo;
    }
}
