/*
 * Models the FCI proprietary template, the middle level of the FCI nesting: byte-array fields plus
 * one nested FciIssuerData, each tied to a tag through @TlvTag, with none marked mandatory.
 * FciTemplate holds it as dataModel, and it in turn holds the issuer discretionary data.
 */
package com.unionpay.kernel.emv;

import com.unionpay.kernel.annotation.TlvTag;
import com.unionpay.kernel.common.TlvObject;

/**
 * FCI 专有模板数据
 */
public class FciProprietaryData extends TlvObject {
    /**
     * 应用标签
     */
    @TlvTag(tag = 80)
    public byte[] label;
    /**
     * 应用优先指示器
     */
    @TlvTag(tag = 135)
    public byte[] priorityIndicator;
    /**
     * PDOL
     */
    @TlvTag(tag = -24776)
    public byte[] pDol;
    /**
     * 语言选择
     */
    @TlvTag(tag = 24365)
    public byte[] language;
    /**
     * 发卡行代码表索引
     */
    @TlvTag(tag = -24815)
    public byte[] issueCodeIndex;
    /**
     * 应用优先名称
     */
    @TlvTag(tag = -24814)
    public byte[] priorityName;
    /**
     * 发卡行自定义数据
     */
    @TlvTag(tag = -16628)
    public FciIssuerData issuerCustomData;

    public byte[] getLabel() {
        return label;
    }

    public void setLabel(byte[] label) {
        this.label = label;
    }

    public byte[] getPriorityIndicator() {
        return priorityIndicator;
    }

    public void setPriorityIndicator(byte[] priorityIndicator) {
        this.priorityIndicator = priorityIndicator;
    }

    /**
     * The accessors keep the field's lower-case p in their names, so renaming pDol means changing
     * the field and both methods together.
     */
    public byte[] getpDol() {
        return pDol;
    }

    public void setpDol(byte[] pDol) {
        this.pDol = pDol;
    }

    public byte[] getLanguage() {
        return language;
    }

    public void setLanguage(byte[] language) {
        this.language = language;
    }

    public byte[] getIssueCodeIndex() {
        return issueCodeIndex;
    }

    public void setIssueCodeIndex(byte[] issueCodeIndex) {
        this.issueCodeIndex = issueCodeIndex;
    }

    public byte[] getPriorityName() {
        return priorityName;
    }

    public void setPriorityName(byte[] priorityName) {
        this.priorityName = priorityName;
    }

    /**
     * The tag -16628 is the short form of 0xBF0C (48908 minus 65536). Its first byte 0xBF has bit
     * 0x20 set, which passes TlvNode's constructed-tag test and fits a field holding a nested
     * object.
     */
    public FciIssuerData getIssuerCustomData() {
        return issuerCustomData;
    }

    public void setIssuerCustomData(FciIssuerData issuerCustomData) {
        this.issuerCustomData = issuerCustomData;
    }
}
