/*
 * Bundles the transaction process, the CipherKeys instance and the reader with the kernel
 * settings. The fields are package-private, so DummyRelayProcess and DummyRelayStep read them
 * directly without accessors.
 */
package com.s.fv;

import com.gardatia.kernel.ProcessState;
import com.gardatia.reader.ReaderBuilder;
import com.gardatia.reader.TransactionProcess;
import com.gardatia.settings.KernelSettings;

public final class DummyRelayState extends ProcessState {
	TransactionProcess transactionProcess;
	CipherKeys securityFramework;
	ReaderBuilder reader;

	public DummyRelayState(KernelSettings executionContext,
			TransactionProcess transactionProcess, CipherKeys securityFramework,
			ReaderBuilder reader) {
		super(executionContext);
		this.transactionProcess = transactionProcess;
		this.securityFramework = securityFramework;
		this.reader = reader;
	}

}
