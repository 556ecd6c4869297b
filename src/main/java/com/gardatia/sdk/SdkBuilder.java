/*
 * Collects reader, card source, accessories, kernel configuration, transaction profiles, callback
 * and terminal info through chained setters, then builds a contactless kernel from them. build
 * checks the required parts and publishes the kernel configuration through KernelContext. It then
 * resets shared session state and the CardResponse cache and creates the kernel with an
 * asynchronous dispatcher. The kernel receives the configuration and profiles before it is wrapped
 * in a KernelSessionProvider.
 */
package com.gardatia.sdk;

import com.gardatia.api.AccessoriesConfig;
import com.gardatia.api.Callback;
import com.gardatia.api.CardSource;
import com.s.api.Encryptor;
import com.s.api.ParameterBuilderFactory;
import com.gardatia.api.ReaderConfig;
import com.gardatia.api.RequestBuilder;
import com.s.api.SessionProvider;
import com.gardatia.api.TerminalInfo;
import com.gardatia.api.TransactionProfile;
import com.gardatia.card.CardResponse;
import com.gardatia.contactless.ContactlessKernel;
import com.s.go.BuildException;
import com.gardatia.execution.Dispatcher;
import com.gardatia.execution.ExecutionMode;
import com.gardatia.kernel.Kernel;
import com.gardatia.kernel.KernelConfig;
import com.gardatia.kernel.KernelState;
import com.gardatia.logging.LogConfig;
import com.gardatia.logging.LogLevel;
import com.gardatia.state.SessionState;
import com.gardatia.tags.PurchaseCache;
import com.gardatia.threads.WorkerPool;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/**
 * SdkBuilder class, contains the kernel, card reader, callbacks, and transaction configuration.
 */
public final class SdkBuilder implements RequestBuilder {

    private ReaderConfig readerConfig;

    /**
     * Optional: build does not check it and passes it on even when it is null.
     */
    private Callback callback;
    // not set by any setter of this builder
    private Encryptor encryptor;
    /**
     * Optional like callback; build passes it through without a check.
     */
    private TerminalInfo terminalInfo;

    /**
     * Must be a PurchaseCache, since build casts it to one; any other implementation fails with a
     * ClassCastException.
     */
    private ParameterBuilderFactory kernelConfig;
    /**
     * build casts each element to PurchaseCache, so the list must hold such profiles, for example
     * those made by TransactionBuilder.
     */
    private List<TransactionProfile> records;

    private CardSource cardSource;
    private AccessoriesConfig accessoryConfig;

    public SdkBuilder() {
    }

    /**
     * Add kernel configuration to the SdkBuilder
     */
    @Override
    public final RequestBuilder setKernelConfig(
            final ParameterBuilderFactory config) {
        this.kernelConfig = config;
        return this;
    }

    /**
     * Add card reader to the SdkBuilder
     */
    @Override
    public final RequestBuilder setReader(final ReaderConfig reader) {
        this.readerConfig = reader;
        return this;
    }

    /**
     * Add card source to the SdkBuilder
     */
    @Override
    public final RequestBuilder setCardSource(final CardSource cardSource) {
        this.cardSource = cardSource;
        return this;
    }

    /**
     * Add accessories configuration to the SdkBuilder
     */
    @Override
    public final RequestBuilder setAccessories(final AccessoriesConfig accessories) {
        this.accessoryConfig = accessories;
        return this;
    }

    /**
     * Set transaction profiles
     */
    @Override
    public final RequestBuilder setRecords(final List<TransactionProfile> records) {
        this.records = records;
        return this;
    }

    /**
     * Set log level
     */
    @Override
    public final RequestBuilder setLogLevel(final LogLevel level) {
        // Applied at once through the static LogConfig rather than stored, so it affects logging
        // even if build is never called.
        LogConfig.setLevel(level);
        return this;
    }

    /**
     * Sets callback to be invoked once Terminal request is completed
     * @param callback callback to be invoked once Terminal request is completed
     * @return instance of the SdkBuilder
     */
    @Override
    public final RequestBuilder setCallback(final Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public final RequestBuilder setTerminalInfo(final TerminalInfo terminalInfo) {
        this.terminalInfo = terminalInfo;
        return this;
    }

    /**
     * Creates the kernel from the collected configuration.
     * @return SessionProvider
     * @throws BuildException if the SDK cannot be initialized
     */
    @Override
    public final SessionProvider build() throws BuildException {

        // callback and terminalInfo are not required here, and an empty profile list counts as
        // invalid just like a null one.
        boolean isInValid = this.readerConfig == null || this.records == null
                || this.accessoryConfig == null || this.cardSource == null
                || this.kernelConfig == null || this.records.isEmpty();

        if (isInValid) {
            // This one is unchecked. The declared BuildException is used only for a
            // SecurityException during kernel creation.
            throw new IllegalArgumentException();
        }
        // collect forces every cast, so a profile of the wrong type fails here, before any global
        // state is changed.
        final List<PurchaseCache> lifeCache = this.records
                .stream()
                .map(profile -> (PurchaseCache) profile)
                .collect(Collectors.toList());
        // This is set before the kernel is created, so even if creation fails the global context
        // already points to this configuration.
        KernelContext.INSTANCE.context = (PurchaseCache) this.kernelConfig;

        final Kernel concrete;
        try {
            final KernelConfig config = new KernelConfig(this.accessoryConfig,
                    this.readerConfig, this.encryptor, this.cardSource, this.callback, this.terminalInfo);
            // Session state and the response cache are shared statics. Resetting them here starts
            // the new kernel without data left by an earlier build.
            SessionState.reset();
            CardResponse.cache = new HashMap<>();
            final Dispatcher dispatcher = new Dispatcher(new WorkerPool());
            concrete = new ContactlessKernel(dispatcher, new KernelState(), config.accessories,
                    config.reader, config.encryptor, config.cardSource, config.callback, config.terminalInfo,
                    ExecutionMode.ASYNC);
        } catch (SecurityException exception) {
            throw new BuildException("Failed to initialize the SDK");
        }
        concrete.onResult((PurchaseCache) this.kernelConfig, lifeCache);
        return new KernelSessionProvider(concrete);
    }
}
