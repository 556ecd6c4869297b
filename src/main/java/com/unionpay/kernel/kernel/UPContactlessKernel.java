/*
 * Runs one contactless transaction per call through a single shared kernel that holds the terminal
 * parameters. performTransaction builds a fresh processor and result, optionally validates the
 * parameters, builds an APDU sequence against the transceiver and processes it. Early exits and
 * caught exceptions hand the result to finish with outcome ABORTED and an ErrorInfo.
 */
package com.unionpay.kernel.kernel;

import com.unionpay.kernel.tlv.ApduSequence;
import com.unionpay.kernel.error.ErrorInfo;
import com.unionpay.kernel.exception.KernelException;
import com.unionpay.kernel.processor.TransactionProcessor;

import java.util.HashMap;

public class UPContactlessKernel {

    private static final String VERSION_CODE = "1.0.1";

    /**
     * Created eagerly when the class loads, so every caller shares one instance and one
     * terminalData map.
     */
    private static final UPContactlessKernel upContactlessKernel = new UPContactlessKernel();
    private HashMap<String, byte[]> terminalData = new HashMap<>();

    private UPContactlessKernel() {

    }

    public synchronized static UPContactlessKernel getInstance() {
        return upContactlessKernel;
    }

    /**
     * 获取终端参数
     */
    public HashMap<String, byte[]> getTerminalData() {
        // Covers setTerminalData(null): a new empty map replaces it, so TransactionProcessor gets
        // a map rather than null.
        if (terminalData == null) {
            terminalData = new HashMap<>();
        }
        return terminalData;
    }

    /**
     * 设置终端参数
     */
    public void setTerminalData(HashMap<String, byte[]> terminalData) {
        this.terminalData = terminalData;
    }

    public UPContactlessResult performTransaction(UPNfcTransceiver upfcTransceiver, boolean isCheckTerminalParam) {

        // Only the terminal data carries over between calls; processor and result are new each
        // time.
        TransactionProcessor tp = new TransactionProcessor(getTerminalData());
        UPContactlessResult contactlessResult = new UPContactlessResult();
        try {
            if (upfcTransceiver == null) {
                tp.finish(contactlessResult, Outcome.ABORTED, ErrorInfo.NULL_TRANSCEIVER);
                return contactlessResult;
            }
            if (isCheckTerminalParam) {
                ErrorInfo errorInfo = tp.findError();
                if (errorInfo != null) {
                    tp.finish(contactlessResult, Outcome.ABORTED, errorInfo);
                    return contactlessResult;
                }
            }

            ApduSequence apduSequence = tp.buildSequence(upfcTransceiver, contactlessResult);

            // Returns without calling process or finish, so the result holds only what
            // buildSequence wrote into it.
            if (apduSequence == null || apduSequence.commands.isEmpty()) {
                return contactlessResult;
            }

            tp.process(apduSequence, upfcTransceiver, contactlessResult);
        } catch (Exception e) {
            // A KernelException supplies its own ErrorInfo; any other Exception is reported as
            // ErrorInfo.UNKNOWN.
            if (e instanceof KernelException) {
                tp.finish(contactlessResult, Outcome.ABORTED, ((KernelException) e).errorInfo);
            } else {
                tp.finish(contactlessResult, Outcome.ABORTED, ErrorInfo.UNKNOWN);
            }
        }

        return contactlessResult;
    }

    public String getVersion() {
        return VERSION_CODE;
    }

}
