package com.gardatia.api;

import com.gardatia.logging.LogLevel;
import com.s.api.ParameterBuilderFactory;
import com.s.api.SessionProvider;
import com.s.go.BuildException;

import java.util.List;

/** Collects what the kernel needs (SdkBuilder), then builds it. */
public interface RequestBuilder {
    RequestBuilder setKernelConfig(ParameterBuilderFactory config);

    RequestBuilder setReader(ReaderConfig reader);

    RequestBuilder setCardSource(CardSource cardSource);

    RequestBuilder setAccessories(AccessoriesConfig accessories);

    RequestBuilder setRecords(List<TransactionProfile> records);

    RequestBuilder setLogLevel(LogLevel level);

    RequestBuilder setCallback(Callback callback);

    RequestBuilder setTerminalInfo(TerminalInfo terminalInfo);

    SessionProvider build() throws BuildException;
}
