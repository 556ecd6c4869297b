/*
 * Models the issuer discretionary data inside the FCI proprietary template: byte-array fields for
 * single data objects, plus one list field for directory entries, each tied to a tag by @TlvTag.
 * None of the fields is marked mandatory. FciProprietaryData reaches it through its
 * issuerCustomData field.
 */
package com.unionpay.kernel.emv;

import com.unionpay.kernel.annotation.TlvTag;
import com.unionpay.kernel.common.TlvObject;

import java.util.List;

/**
 * FCI 发卡行自定义数据
 */
public class FciIssuerData extends TlvObject {
    /**
     * 目录入口列表
     */
    @TlvTag(tag = 97)
    public List<Object> dirEntryList;
    /**
     * 附加功能指示器
     */
    @TlvTag(tag = -8351)
    public byte[] additionalFunctionIndicator;
    /**
     * 交易日志入口
     */
    @TlvTag(tag = -24755)
    public byte[] transLogEntrance;
    /**
     * 专有数据
     */
    @TlvTag(tag = -24822)
    public byte[] proprietary;
    /**
     * 行业和发行编号
     */
    @TlvTag(tag = -24820)
    public byte[] industryAndIssueNumber;
    /**
     * 发卡行所在国代码
     */
    @TlvTag(tag = -24747)
    public byte[] issuerCountryCode;

    /**
     * The list is typed List<Object>, so nothing here fixes what an entry holds, and callers must
     * check each element's type before using it. Tag 97 (0x61) has bit 0x20 set, so TlvNode's test
     * treats it as constructed.
     */
    public List<Object> getDirEntryList() {
        return dirEntryList;
    }

    public void setDirEntryList(List<Object> dirEntryList) {
        this.dirEntryList = dirEntryList;
    }

    public byte[] getAdditionalFunctionIndicator() {
        return additionalFunctionIndicator;
    }

    public void setAdditionalFunctionIndicator(byte[] additionalFunctionIndicator) {
        this.additionalFunctionIndicator = additionalFunctionIndicator;
    }

    public byte[] getTransLogEntrance() {
        return transLogEntrance;
    }

    public void setTransLogEntrance(byte[] transLogEntrance) {
        this.transLogEntrance = transLogEntrance;
    }

    public byte[] getProprietary() {
        return proprietary;
    }

    public void setProprietary(byte[] proprietary) {
        this.proprietary = proprietary;
    }

    public byte[] getIndustryAndIssueNumber() {
        return industryAndIssueNumber;
    }

    public void setIndustryAndIssueNumber(byte[] industryAndIssueNumber) {
        this.industryAndIssueNumber = industryAndIssueNumber;
    }

    public byte[] getIssuerCountryCode() {
        return issuerCountryCode;
    }

    public void setIssuerCountryCode(byte[] issuerCountryCode) {
        this.issuerCountryCode = issuerCountryCode;
    }
}
