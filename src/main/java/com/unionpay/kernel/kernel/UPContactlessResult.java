/*
 * Holds what a kernel transaction produced: the outcome, a tag-to-value data map, an ErrorInfo,
 * the last APDU command, response and status words, and CVM data. Every setter stores the given
 * reference as is and every getter returns it, so the map and arrays are shared with callers. Any
 * field never set reads as null.
 */
package com.unionpay.kernel.kernel;

import com.unionpay.kernel.error.ErrorInfo;

import java.util.HashMap;

/**
 * 交易结果
 */
public class UPContactlessResult {

    private Outcome outcome;
    private HashMap<String, byte[]> data;
    private ErrorInfo errorCodeMsg;
    private byte[] lastAPDUCommand;
    private byte[] lastAPDUResponse;
    private byte[] lastSW;
    private CVMData cvmData;


    /**
     * 获取错误码
     */
    public String getErrorCode() {

        // With no ErrorInfo set, both error getters return null instead of throwing, so callers
        // must null-check the code and message.
        if (errorCodeMsg != null) {
            return errorCodeMsg.code;
        }
        return null;
    }

    /**
     * 获取错误信息
     */
    public String getErrorMsg() {

        if (errorCodeMsg != null) {
            return errorCodeMsg.message;
        }
        return null;
    }

    public Outcome getOutcome() {
        return outcome;
    }

    public void setOutcome(Outcome outcome) {
        this.outcome = outcome;
    }

    public HashMap<String, byte[]> getData() {
        return data;
    }

    public void setData(HashMap<String, byte[]> data) {
        // The map is kept by reference, so later changes by whoever passed it show up here.
        this.data = data;
    }

    public ErrorInfo getErrorCodeMsg() {
        return errorCodeMsg;
    }

    public void setErrorCodeMsg(ErrorInfo errorCodeMsg) {
        this.errorCodeMsg = errorCodeMsg;
    }

    public byte[] getLastAPDUCommand() {
        return lastAPDUCommand;
    }

    public void setLastAPDUCommand(byte[] lastAPDUCommand) {
        this.lastAPDUCommand = lastAPDUCommand;
    }

    public byte[] getLastAPDUResponse() {
        return lastAPDUResponse;
    }

    public void setLastAPDUResponse(byte[] lastAPDUResponse) {
        this.lastAPDUResponse = lastAPDUResponse;
    }

    public byte[] getLastSW() {
        return lastSW;
    }

    public void setLastSW(byte[] lastSW) {
        this.lastSW = lastSW;
    }

    public CVMData getCvmData() {
        return cvmData;
    }

    public void setCvmData(CVMData cvmData) {
        this.cvmData = cvmData;
    }
}
