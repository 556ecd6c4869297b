/*
 * Holds the data objects of a GPO response in the 77 format, with one public byte-array field per
 * data object, each tied to a tag number through @TlvTag. Four fields carry mandatory = true and
 * the rest carry only a tag. The class has no logic of its own: it has only getters and setters,
 * so whatever fills or reads it works through TlvObject or through the public fields directly.
 * Tags are written as signed short decimals, so a two-byte tag whose first byte is 0x80 or higher
 * shows as a negative number.
 */
package com.unionpay.kernel.emv;

import com.unionpay.kernel.annotation.TlvTag;
import com.unionpay.kernel.common.TlvObject;

/**
 * @description gpo返回的77格式
 */
public class EmvRecordData extends TlvObject {

    /**
     * 主账号
     */
    @TlvTag(tag = 90)
    public byte[] applicationPrimaryPan;
    /**
     * 应用交互特征（AIP）
     */
    @TlvTag(mandatory = true, tag = 130)
    public byte[] aip;
    /**
     * 应用交易计数器
     */
    @TlvTag(mandatory = true, tag = -24778)
    public byte[] atc;
    /**
     * 第二磁道等效数据
     */
    @TlvTag(mandatory = true, tag = 87)
    public byte[] secondPath;
    /**
     * 发卡行应用数据
     */
    @TlvTag(mandatory = true, tag = -24816)
    public byte[] issuerApplicationData;
    /**
     * 密文
     */
    @TlvTag(tag = -24794)
    public byte[] secret;
    /**
     * 密文信息数据
     */
    @TlvTag(tag = -24793)
    public byte[] secretInfoData;
    /**
     * PAN 相关数据
     */
    @TlvTag(tag = 24372)
    public byte[] pan;
    /**
     * 交易属性
     */
    @TlvTag(tag = -24724)
    public byte[] transactionAttribute;
    /**
     * 脱机消费金额
     */
    @TlvTag(tag = -24739)
    public byte[] offlineConsumeAmount;
    /**
     * 持卡人姓名（第一部分）
     */
    @TlvTag(tag = 24352)
    public byte[] cardHolderName1;
    /**
     * 持卡人姓名（第二部分）
     */
    @TlvTag(tag = -24821)
    public byte[] cardHolderName2;
    /**
     * 令牌
     */
    @TlvTag(tag = -24796)
    public byte[] token;
    /**
     * 产品标识信息
     */
    @TlvTag(tag = -24733)
    public byte[] productIdentifier;
    /**
     * 合作方优先数据
     */
    @TlvTag(tag = -24708)
    public byte[] partnerPriorityData;
    /**
     * token请求ID
     */
    @TlvTag(tag = -24807)
    public byte[] tokenRequestId;
    /**
     * 主账号后四位
     */
    @TlvTag(tag = -24795)
    public byte[] lastFourDigitsOfPan;

    /**
     * Returns the stored array itself, not a copy, so a caller that edits it changes this object;
     * the field is null until something assigns it.
     */
    public byte[] getApplicationPrimaryPan() {
        return applicationPrimaryPan;
    }

    public void setApplicationPrimaryPan(byte[] applicationPrimaryPan) {
        this.applicationPrimaryPan = applicationPrimaryPan;
    }

    /**
     * The tag on aip, 130, is a one-byte tag (0x82), so it stays positive, unlike the two-byte
     * tags on atc and most fields after it.
     */
    public byte[] getAip() {
        return aip;
    }

    public void setAip(byte[] aip) {
        this.aip = aip;
    }

    /**
     * The tag -24778 is the signed short form of 0x9F36: 0x9F36 is 40758, and 40758 minus 65536
     * gives -24778.
     */
    public byte[] getAtc() {
        return atc;
    }

    public void setAtc(byte[] atc) {
        this.atc = atc;
    }

    public byte[] getSecondPath() {
        return secondPath;
    }

    public void setSecondPath(byte[] secondPath) {
        this.secondPath = secondPath;
    }

    public byte[] getIssuerApplicationData() {
        return issuerApplicationData;
    }

    public void setIssuerApplicationData(byte[] issuerApplicationData) {
        this.issuerApplicationData = issuerApplicationData;
    }

    public byte[] getSecret() {
        return secret;
    }

    public void setSecret(byte[] secret) {
        this.secret = secret;
    }

    public byte[] getSecretInfoData() {
        return secretInfoData;
    }

    public void setSecretInfoData(byte[] secretInfoData) {
        this.secretInfoData = secretInfoData;
    }

    /**
     * The tag 24372 is 0x5F34; its first byte 0x5F is below 0x80, so this two-byte tag stays
     * positive as a short.
     */
    public byte[] getPan() {
        return pan;
    }

    public void setPan(byte[] pan) {
        this.pan = pan;
    }

    public byte[] getTransactionAttribute() {
        return transactionAttribute;
    }

    public void setTransactionAttribute(byte[] transactionAttribute) {
        this.transactionAttribute = transactionAttribute;
    }

    public byte[] getOfflineConsumeAmount() {
        return offlineConsumeAmount;
    }

    public void setOfflineConsumeAmount(byte[] offlineConsumeAmount) {
        this.offlineConsumeAmount = offlineConsumeAmount;
    }

    /**
     * The name is split over two fields with separate tags; nothing in this class joins them, so a
     * reader must combine both parts itself.
     */
    public byte[] getCardHolderName1() {
        return cardHolderName1;
    }

    public void setCardHolderName1(byte[] cardHolderName1) {
        this.cardHolderName1 = cardHolderName1;
    }

    public byte[] getCardHolderName2() {
        return cardHolderName2;
    }

    public void setCardHolderName2(byte[] cardHolderName2) {
        this.cardHolderName2 = cardHolderName2;
    }

    public byte[] getToken() {
        return token;
    }

    public void setToken(byte[] token) {
        this.token = token;
    }

    public byte[] getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(byte[] productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public byte[] getPartnerPriorityData() {
        return partnerPriorityData;
    }

    public void setPartnerPriorityData(byte[] partnerPriorityData) {
        this.partnerPriorityData = partnerPriorityData;
    }

    public byte[] getTokenRequestId() {
        return tokenRequestId;
    }

    public void setTokenRequestId(byte[] tokenRequestId) {
        this.tokenRequestId = tokenRequestId;
    }

    public byte[] getLastFourDigitsOfPan() {
        return lastFourDigitsOfPan;
    }

    /**
     * Like every setter here, stores the caller's reference without checking its length or
     * content.
     */
    public void setLastFourDigitsOfPan(byte[] lastFourDigitsOfPan) {
        this.lastFourDigitsOfPan = lastFourDigitsOfPan;
    }

}
