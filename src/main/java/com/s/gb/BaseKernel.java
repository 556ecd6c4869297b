/*
 * Base for kernel steps that share one terminal session. The constructor caches the writer, output
 * and config stores and the settings. sendMessage sends messages made by a registered builder, and
 * the two copy helpers move values from the config and writer stores into the output store.
 * Subclasses decide through dropFirstEntry whether the first four bytes of the tag 94 value are
 * skipped. kernelState and flagReader are never set here and must be assigned before
 * copyConfigurationToOutput runs.
 */
package com.s.gb;

import com.s.api.KernelStep;
import com.s.builder.PayloadMessageBuilder;
import com.s.bytes.ByteArray;
import com.s.data.DataStores;
import com.s.data.Settings;
import com.s.data.TlvStore;
import com.s.id.Identifier;
import com.s.log.Logger;
import com.gardatia.tags.FlagReader;
import com.s.model.KernelState;
import com.gardatia.tags.PurchaseCache;
import com.gardatia.tags.TerminalFactory;
import com.s.process.ProcessMessageBuilders;
import com.s.terminal.TerminalSession;

public abstract class BaseKernel implements KernelStep {

    private TerminalSession terminal;
    public Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
    public TlvStore writerStore;
    private TlvStore outputStore;
    public TlvStore configStore;
    public KernelState kernelState;
    public Settings settings;
    public FlagReader flagReader;

    protected abstract boolean dropFirstEntry(ByteArray afl);

    public BaseKernel(TerminalSession terminal) {
        // The session is kept only for send; the stores and settings are read from it once and
        // held in fields.
        this.terminal = terminal;
        this.writerStore = ((DataStores) terminal.dataStores()).getWriterStore();
        this.outputStore = ((DataStores) terminal.dataStores()).getOutputStore();
        this.configStore = ((DataStores) terminal.dataStores()).getConfigStore();
        this.settings = ((DataStores) terminal.dataStores()).settings;
    }

    /**
     * Shortcut that sends with no purchase cache and the flag set to true.
     */
    protected final void sendMessage(Identifier source, Identifier messageType) {
        sendMessage(source, messageType, null, true);
    }

    protected final void sendMessage(Identifier source, Identifier messageType, PurchaseCache purchaseCache, boolean flag) {
        // Only message types with a registered builder are sent; any other type throws
        // SecurityException and nothing is sent.
        if (ProcessMessageBuilders.BUILDERS.containsKey(messageType)) {
            this.terminal.send(((PayloadMessageBuilder) ProcessMessageBuilders.BUILDERS.get(messageType)).build(source, purchaseCache, flag));
            return;
        }
        throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }

    // Copies tag DF8125 when both checks pass, otherwise tag DF8124, into output tag FF000002.
    protected final void copyConfigurationToOutput() {
        // Both kernelState and flagReader are read without a null check, and findEntry's result is
        // used directly, so the chosen config entry must exist.
        if (this.kernelState.isActive() && this.flagReader.isEnabled()) {
            this.outputStore.put(TerminalFactory.create(-16777214, this.configStore.findEntry(Integer.valueOf(14647589)).getValue().array()));
        } else {
            this.outputStore.put(TerminalFactory.create(-16777214, this.configStore.findEntry(Integer.valueOf(14647588)).getValue().array()));
        }
    }

    // Copies tag 94 into output tag FF00000D, without its first four bytes when the subclass asks for it.
    protected final void copyAflToOutput() {
        // findCard's result is dereferenced at once, so tag 94 must already be in the writer
        // store.
        ByteArray afl = this.writerStore.findCard(148).getValue();
        ByteArray copy;
        // For a 12-byte value with dropFirstEntry true, the copy holds the 8 bytes starting at
        // offset 4; otherwise all 12 bytes go into a newly allocated array.
        if (dropFirstEntry(afl)) {
            copy = ByteArray.allocate(afl.length() - 4);
            System.arraycopy(afl.array(), 4, copy.array(), 0, copy.length());
        } else {
            copy = ByteArray.allocate(afl.length());
            System.arraycopy(afl.array(), 0, copy.array(), 0, copy.length());
        }
        this.outputStore.put(TerminalFactory.create(-16777203, copy.array()));
    }
}
