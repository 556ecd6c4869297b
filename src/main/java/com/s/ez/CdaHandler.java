package com.s.ez;

import com.s.apps.BuilderKey;
import com.s.fi.ByteMatchAssessment;
import com.s.assessments.RecoveredDataAssessment;
import com.s.fi.SignatureAssessment;
import com.s.builders.MessageBuilders;
import com.s.gi.AllPassAssessment;
import com.s.context.TransactionContext;
import com.s.crypto.CryptoProvider;
import com.s.crypto.RsaEngine;
import com.s.data.DataStores;
import com.s.data.OutcomeBuilder;
import com.s.data.TagStore;
import com.s.flow.HandlerChain;
import com.s.handler.MessageHandler;
import com.s.kernel.KernelContext;
import com.s.kernel.KernelState;
import com.s.keys.CaPublicKey;
import com.s.logging.Logger;
import com.s.messages.KernelMessage;
import com.s.outcome.OutcomeMessageBuilder;
import com.s.recovery.ExtendedRecoveredData;
import com.s.results.ErrorCode;
import com.s.signeddata.BasicSignedData;
import com.s.signeddata.ExtendedSignedData;
import com.s.signeddata.SignedData;
import com.gardatia.tags.CryptogramRequest;
import com.gardatia.tags.Purchase;
import com.gardatia.tags.PurchaseCache;
import com.gardatia.tags.SdkCommand;
import com.gardatia.tags.StatusChannel;
import com.s.transaction.PublicKeyRetriever;
import com.s.transaction.ReaderCommandSession;
import com.s.values.ByteString;

/**
 * <p>Verifies the signed dynamic data returned by the card and hands a verified response on.</p>
 *
 */
public final class CdaHandler implements MessageHandler {

    private Logger logger = Logger.getLogger(
            "ContactlessReaderSdk::core",
            getClass().getSimpleName(),
            "3.0.6"
    );
    // kernel the outcome is sent to
    private KernelContext kernel;

    private TagStore terminalStore;

    private TagStore cardStore;

    private TagStore contextStore;

    private OutcomeBuilder outcomeBuilder;

    // handler called once the signed data is verified
    private VerifiedResponseHandler connectorHandler;

    private RsaEngine rsaEngine;

    // retrieves the CA, issuer and ICC public keys
    private PublicKeyRetriever config;

    private ReaderCommandSession commandSession;

    /**
     * Constructs the handler.
     *
     * @param terminal         the kernel context
     * @param response         the transaction context
     * @param rsaEngine        used to recover the signed dynamic data
     * @param createRequester  the cryptographic provider
     * @param connectorHandler the handler called after a successful verification
     */
    public CdaHandler(KernelContext terminal,
                      TransactionContext response,
                      RsaEngine rsaEngine,
                      CryptoProvider createRequester, VerifiedResponseHandler connectorHandler) {

        this.kernel = terminal;

        this.terminalStore = ((DataStores) terminal.getDataStores())
                .terminalStore();

        this.cardStore = ((DataStores) terminal.getDataStores())
                .cardStore();

        this.contextStore = ((DataStores) terminal.getDataStores())
                .configStore();

        this.outcomeBuilder = ((DataStores) terminal.getDataStores())
                .outcomeBuilder;

        this.connectorHandler = connectorHandler;

        this.rsaEngine = rsaEngine;

        // The key retriever and the command session are built on the same context, kernel and
        // crypto provider given here.
        this.config = new PublicKeyRetriever(response, kernel, createRequester, rsaEngine);

        this.commandSession = new ReaderCommandSession(response, kernel, createRequester);
    }

    /**
     * Retrieves the public keys and verifies the signed dynamic data of the card.
     */
    @Override
    public final void handle(KernelMessage dashboardRequest,
                             KernelState createRequester,
                             HandlerChain outcome) {

        final TransactionContext response = (TransactionContext) createRequester;

        final StatusChannel CardDaoService = (StatusChannel) terminalStore.findCard(149);
        final SdkCommand kernelService = (SdkCommand) cardStore.findCard(40797);

        final byte[] header = terminalStore.findCard(40759)
                .getValue()
                .toByteArray();

        ByteString.of(header).toHex();

        try {

            // look up the CA public key from the values given by the card
            if (config.cardStore.findCard(143) != null) {
                // Without tag 143 from the card no CA key is looked up here, and the check below
                // fails unless a key was already set.
                byte[] dfName = config.readBytes(132);
                byte[] keyIndex = config.readBytes(143);
                CaPublicKey caPublicKey = config.caKeys.find(dfName, keyIndex);
                config.context.caPublicKey = caPublicKey;
            }
            // The key was stored through config.context but is checked through response, so both
            // must refer to the same context object.
            if (response.caPublicKey == null) {
                reportFailure(response, outcome);
                return;
            }

            // Each recovered key is checked for null before the next recovery runs; any missing
            // key ends in reportFailure.
            config.recoverIssuerKey();
            if (response.issuerPublicKey == null) {
                reportFailure(response, outcome);
                return;
            }

            // check the issuer certificate against the revocation list
            byte[] dfName = config.readBytes(132);
            byte[] keyIndex = config.readBytes(143);
            // The enabled flag holds the revocation result: true means the issuer key's serial
            // number is listed for this CA key, and verification fails.
            config.context.enabled = config.caKeys.isRevoked(dfName, keyIndex,
                    config.context.issuerPublicKey.getSerialNumber());
            if (response.enabled) {
                reportFailure(response, outcome);
                return;
            }

            config.recoverIccKey();
            if (response.iccPublicKey == null) {
                reportFailure(response, outcome);
                return;
            }
        } catch (Exception e) {

            reportFailure(response, outcome);
            return;
        }

        // The signed data is checked only once the CA, issuer and ICC keys are all present and the
        // issuer key is not revoked.
        if (verifySignedData(CardDaoService, header, response)) {

            // Only a passing check reaches the connector handler; the chain is not stopped on this
            // path.
            connectorHandler.handle(dashboardRequest, response, outcome);
            return;
        } else {

            reportFailure(response, outcome);
        }
    }

    /**
     * Recovers the signed dynamic data with the ICC public key and runs all checks on it.
     *
     * @param CardDao  terminal verification status
     * @param header   unpredictable number
     * @param response the transaction context
     * @return true when every check passed
     */
    private boolean verifySignedData(StatusChannel CardDao,
                                     byte[] header,
                                     TransactionContext response) {

        Purchase kernelService = cardStore.findCard(40779);

        // Absent signed data counts as a failed check.
        if (kernelService == null) {

            return false;
        }

        // the signed dynamic data must be as long as the ICC public key modulus
        if (kernelService.getValue().length() != response.iccPublicKey.getModulus().length) {

            // Worked example: a 128-byte ICC modulus needs exactly 128 bytes of signed data, and
            // any other length returns false before RSA recovery.
            int length = response.iccPublicKey.getModulus().length;
            kernelService.getValue().length();

            return false;
        }

        try {

            // Any exception from recovery or from the assessments below returns false instead of
            // propagating.
            byte[] ICSHash = rsaEngine.recover(
                    kernelService.getValue().toByteArray(),
                    response.iccPublicKey.getModulus(),
                    response.iccPublicKey.getExponent()
            );

            CardDao.isExtendedCheck();
            // The extended check adds the recovered data assessment to the cryptogram byte match
            // and signature checks; the basic path runs only those two.
            if (CardDao.isExtendedCheck()) {

                SignedData signedData = new ExtendedSignedData(ICSHash, header, commandSession.terminal);
                // The signed data is stored in the command session before evaluation, so it stays
                // there even when a check fails.
                commandSession.setSignedData(signedData);

                AllPassAssessment allPassAssessment = new AllPassAssessment();
                allPassAssessment.add(new ByteMatchAssessment(
                        (CryptogramRequest) commandSession.cardStore.findCard(40743), signedData.getRecoveredData()));
                allPassAssessment.add(new RecoveredDataAssessment(
                        commandSession.dataStores, commandSession.cardStore,
                        (ExtendedRecoveredData) signedData.getRecoveredData()));
                allPassAssessment.add(new SignatureAssessment(
                        commandSession.getIccPublicKey(), signedData.getRecoveredData().getSignedContent(),
                        commandSession.terminal));

                return allPassAssessment.evaluate();
            }

            SignedData signedData = new BasicSignedData(ICSHash, header, commandSession.terminal);
            commandSession.setSignedData(signedData);

            AllPassAssessment allPassAssessment = new AllPassAssessment();
            allPassAssessment.add(new ByteMatchAssessment(
                    (CryptogramRequest) commandSession.cardStore.findCard(40743), signedData.getRecoveredData()));
            allPassAssessment.add(new SignatureAssessment(
                    commandSession.getIccPublicKey(), signedData.getRecoveredData().getSignedContent(),
                    commandSession.terminal));

            return allPassAssessment.evaluate();
        } catch (Exception x) {

            return false;
        }
    }

    /**
     * Reports the failed verification to the kernel and clears the key data.
     *
     * @param response the transaction context
     * @param command  the handler chain to stop
     */
    private void reportFailure(TransactionContext response,
                               HandlerChain command) {

        // flag the failed verification in the terminal data
        ((StatusChannel) terminalStore.findCard(149)).markFailed();

        // As in the other error paths, the reset comes before the hold time is set, so the
        // CAM_FAILED outcome carries the hold time.
        final ByteString holdTime = contextStore.findCard(14647597)
                .getValue();

        // reset the outcome
        outcomeBuilder.reset();
        outcomeBuilder.uiData.setHoldTime(holdTime);

        PurchaseCache message = outcomeBuilder.error(
                ErrorCode.CAM_FAILED
        );

        final BuilderKey builderKey = response.application
                .getOutcomeBuilderKey();

        if (MessageBuilders.BUILDERS.containsKey(builderKey)) {

            final KernelMessage request = ((OutcomeMessageBuilder) MessageBuilders.BUILDERS.get(builderKey))
                    .buildOutcome(response.application.getIdentifier(), message, false);

            kernel.setResponse(request);

            // Stopping the chain keeps later handlers from running once the failure outcome is
            // set.
            command.stop();

            // Keys, the revocation flag and the read tags are cleared only after the outcome is
            // built; an unknown builder key throws first and leaves them in place.
            response.caPublicKey = null;
            response.iccPublicKey = null;
            response.issuerPublicKey = null;
            response.enabled = false;
            response.readTags.clear();
        } else {

            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
    }
}
