/*
 * Chooses the cryptogram type and a boolean flag to request from the card, stores them as a
 * terminal tag, then sends GENERATE AC and hands the chain to the flow's next handler. The choice
 * depends on whether CDA is enabled, whether the status channel records a failure, the AC type
 * already requested and what the card and configuration support. storeAcRequest must run before
 * the command is built, because the tag it stores under 14647572 is one of the two tags sent.
 */
package com.s.ez;

import com.s.commands.CommandType;
import com.s.context.TransactionContext;
import com.s.data.DataStores;
import com.s.data.TagStore;
import com.s.dispatch.BaseMessageDispatcher;
import com.s.flow.HandlerChain;
import com.s.kernel.KernelContext;
import com.s.kernel.KernelState;
import com.s.messages.KernelMessage;
import com.s.tags.AcRequestTag;
import com.gardatia.tags.CryptogramCommand;
import com.gardatia.tags.EnableCommand;
import com.gardatia.tags.FlagReader;
import com.s.tags.InterchangeProfile;
import com.gardatia.tags.PurchaseCache;
import com.gardatia.tags.SdkCommand;
import com.gardatia.tags.StatusChannel;
import com.gardatia.tags.TerminalFactory;

/**
 * <p>Decides the cryptogram type to request and sends the GENERATE AC command.</p>
 *
 */
public final class GenerateAcHandler extends BaseMessageDispatcher {

    /**
     * Field initializers run only after super(terminal) returns, so kernelContext is read after
     * the base constructor has run.
     */
    private TagStore terminalStore = ((DataStores) kernelContext.getDataStores()).terminalStore();

    private TagStore cardStore = ((DataStores) kernelContext.getDataStores()).cardStore();

    private TagStore configStore = ((DataStores) kernelContext.getDataStores()).configStore();

    /**
     * Initializes the service to be used
     *
     * @param terminal the kernel context
     */
    public GenerateAcHandler(KernelContext terminal) {

        super(terminal);
    }

    @Override
    public final void handle(KernelMessage dashboardRequest,
                             KernelState response,
                             HandlerChain outcome) {

        final TransactionContext response_ = (TransactionContext) response;

        final StatusChannel CardDaoService = (StatusChannel) terminalStore.findCard(149);
        final CryptogramCommand requestedAc = (CryptogramCommand) terminalStore.findCard(-16777204);
        final EnableCommand cdaStatus = (EnableCommand) terminalStore.findCard(-16777197);
        final SdkCommand KernelService = (SdkCommand) cardStore.findCard(40797);

        // Four cases in order: CDA disabled gives false; a recorded failure may downgrade to an
        // AAC and gives false; an AAC request gives true only when the card tag is present and
        // supported; any other request gives true.
        if (!cdaStatus.isEnabled()) {

            storeAcRequest(requestedAc, false);
        } else if (CardDaoService.hasFailed()) {

            final InterchangeProfile interchangeProfile = (InterchangeProfile) cardStore.findCard(130);

            // switch to an AAC when both the kernel configuration and the card allow it
            boolean sendAGS = ((FlagReader) configStore.findByKey(Integer.valueOf(14647579))).isBit6Set()
                    && interchangeProfile.supportsCda();
            if (sendAGS) {

                requestedAc.sendAac();
            }

            storeAcRequest(requestedAc, false);
        } else if (requestedAc.isAac()) {

            // A missing card tag yields false here instead of failing.
            storeAcRequest(requestedAc, KernelService != null && KernelService.isSupported());
        } else {

            storeAcRequest(requestedAc, true);
        }

        // tags sent with the GENERATE AC command
        final PurchaseCache tags = new PurchaseCache();

        // The second tag added is the one storeAcRequest just wrote, so the card receives the
        // current AC request.
        tags.add(terminalStore.findByKey(Integer.valueOf(14647559)));

        tags.add(terminalStore.findByKey(Integer.valueOf(14647572)));

        sendCommand(
                CommandType.GENERATE_AC,
                response_.cardConnection.getChannel(),
                response_,
                response_.application
                        .getIdentifier(),
                tags
        );

        // The chain advances only after the command has been sent.
        outcome.setNext(response_.flow.nextHandler());
    }

    /**
     * Stores the cryptogram type to request from the card.
     *
     * @param requestedAc the requested cryptogram type
     * @param decline     flag stored with the request
     */
    private void storeAcRequest(final CryptogramCommand requestedAc,
                                final boolean decline) {

        // A new tag is created on every call and stored under the key that handle later adds to
        // the command.
        final AcRequestTag tag = (AcRequestTag) TerminalFactory.create(14647572);

        requestedAc.getValue()
                .toHex();

        tag.setAcType(requestedAc.getType());
        tag.setDecline(decline);
        terminalStore.put(tag);
    }
}
