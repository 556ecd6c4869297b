/*
 * Serves EMV tag values for a session as byte arrays. Each named getter reads one fixed tag from
 * one of three stores: card data from the writer store, amount, date, type and country from the
 * transaction store, and TVR, CVM results, capabilities and the unpredictable number from the
 * terminal store. loadCommand looks up an arbitrary tag across all three stores.
 */
package com.gardatia.contact;

import com.gardatia.api.TagDataSource;
import com.gardatia.data.DataStores;
import com.gardatia.data.TagStore;
import com.gardatia.session.Session;
import com.gardatia.tags.Purchase;

import java.util.Objects;

/**
 * Reads EMV tag values from the writer, transaction and terminal tag stores of a session.
 */
public final class ContactTagData implements TagDataSource {
    /**
     * The three references are read once in the constructor and reused by every lookup.
     */
    private TagStore writerTags;
    private TagStore transactionTags;
    private TagStore terminalTags;


    public ContactTagData(Session session) {
        // Each line casts getDataStores() to DataStores, so the session must supply that type.
        this.writerTags = ((DataStores) session.getDataStores()).getWriterStore().getTags();
        this.transactionTags = ((DataStores) session.getDataStores()).getTransactionStore().getTags();
        this.terminalTags = ((DataStores) session.getDataStores()).getTerminalStore().getTags();

    }

    @Override
    public final byte[] getAmountAuthorised() {
        // Tag numbers are written in decimal: 40706 is 0x9F02, and one-byte tags such as 130 are
        // 0x82.
        return this.transactionTags.findCard(40706).getValue().toByteArray();
    }

    @Override
    public final byte[] getApplicationCryptogram() {
        // The named getters dereference findCard directly, so they expect the tag to be present in
        // that store, while loadCommand checks for null.
        return this.writerTags.findCard(40742).getValue().toByteArray();
    }

    @Override
    public final byte[] getApplicationInterchangeProfile() {
        return this.writerTags.findCard(130).getValue().toByteArray();
    }

    @Override
    public final byte[] getApplicationExpirationDate() {
        return this.writerTags.findCard(24356).getValue().toByteArray();
    }

    @Override
    public final byte[] getApplicationLabel() {
        return this.writerTags.findCard(80).getValue().toByteArray();
    }

    @Override
    public final byte[] getPan() {
        return this.writerTags.findCard(90).getValue().toByteArray();
    }

    @Override
    public final byte[] getPanSequenceNumber() {
        return this.writerTags.findCard(24372).getValue().toByteArray();
    }

    @Override
    public final byte[] getApplicationPreferredName() {
        return this.writerTags.findCard(40722).getValue().toByteArray();
    }

    @Override
    public final byte[] getApplicationTransactionCounter() {
        return this.writerTags.findCard(40758).getValue().toByteArray();
    }

    @Override
    public final byte[] getApplicationUsageControl() {
        return this.writerTags.findCard(40711).getValue().toByteArray();
    }

    @Override
    public final byte[] getTerminalApplicationVersionNumber() {
        return this.transactionTags.findCard(40713).getValue().toByteArray();
    }

    @Override
    public final byte[] getCryptogramInformationData() {
        return this.writerTags.findCard(40743).getValue().toByteArray();
    }

    @Override
    public final byte[] getCvmResults() {
        // CVM results come from the terminal store, while the card-side data above comes from the
        // writer store.
        return this.terminalTags.findCard(40756).getValue().toByteArray();
    }

    @Override
    public final byte[] getDedicatedFileName() {
        return this.writerTags.findCard(132).getValue().toByteArray();
    }

    @Override
    public final byte[] getIssuerApplicationData() {
        return this.writerTags.findCard(40720).getValue().toByteArray();
    }

    @Override
    public final byte[] getIssuerCodeTableIndex() {
        return this.writerTags.findCard(40721).getValue().toByteArray();
    }

    @Override
    public final byte[] getTerminalCapabilities() {
        return this.terminalTags.findCard(40755).getValue().toByteArray();
    }

    @Override
    public final byte[] getTerminalCountryCode() {
        return this.transactionTags.findCard(40730).getValue().toByteArray();
    }

    @Override
    public final byte[] getTerminalType() {
        return this.transactionTags.findCard(40757).getValue().toByteArray();
    }

    @Override
    public final byte[] getTerminalVerificationResults() {
        return this.terminalTags.findCard(149).getValue().toByteArray();
    }

    @Override
    public final byte[] getTransactionCategoryCode() {
        return this.transactionTags.findCard(40787).getValue().toByteArray();
    }

    @Override
    public final byte[] getTransactionDate() {
        return this.transactionTags.findCard(154).getValue().toByteArray();
    }

    @Override
    public final byte[] getTransactionType() {
        return this.transactionTags.findCard(156).getValue().toByteArray();
    }

    @Override
    public final byte[] getUnpredictableNumber() {
        return this.terminalTags.findCard(40759).getValue().toByteArray();
    }

    @Override
    public final byte[] getAvailableOfflineSpendingAmount() {
        return this.writerTags.findCard(40797).getValue().toByteArray();
    }

    @Override
    public final byte[] getApplicationCurrencyCode() {
        return this.writerTags.findCard(40770).getValue().toByteArray();
    }

    /**
     * Looks the tag up in the terminal, transaction and writer stores, in that order.
     */
    @Override
    public final byte[] loadCommand(int tag) {
        // A hit in an earlier store wins, so a tag present in several stores returns the terminal
        // value first.
        final Purchase Purchase = this.terminalTags.findCard(tag);
        Objects.nonNull(Purchase);
        if (Purchase != null) {
            // The tag is looked up a second time here instead of reusing the Purchase already
            // found.
            return this.terminalTags.findCard(tag).getValue().toByteArray();
        }
        final Purchase Purchase1 = this.transactionTags.findCard(tag);
        Objects.nonNull(Purchase1);
        if (Purchase1 != null) {
            return this.transactionTags.findCard(tag).getValue().toByteArray();
        }
        final Purchase Purchase2 = this.writerTags.findCard(tag);
        Objects.nonNull(Purchase2);
        if (Purchase2 != null) {
            return this.writerTags.findCard(tag).getValue().toByteArray();
        }
        // A tag found in none of the stores yields an empty array, never null.
        return new byte[0];
    }


}
