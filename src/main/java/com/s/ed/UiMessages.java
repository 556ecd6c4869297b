/*
 * Screen messages a transaction flow can show, from presenting the card to approved or declined.
 */
package com.s.ed;

import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

public interface UiMessages {
    void showMessage(int amount, UiRequest.MessageIdentifier messageId, boolean clearPrevious);
    void tryAgain(TryAgainOutcomeType type);
    void showPresentCard();
    void showProcessing();
    void showCardReadOk();
    void showRemoveCard();
    void showSeePhone();
    void showApproved();
    void showDeclined();
    final class Defaults {
        public static void showMessageDefaults(UiMessages uiMessages, int amount, final UiRequest.MessageIdentifier messageId, boolean clearPrevious, int mask) {
            // Each set bit in mask swaps one argument for its default: bit 1 gives amount 0, bit 2
            // gives INSERT_SWIPE_OR_TRY_ANOTHER_CARD, and bit 4 gives clearPrevious false. For
            // example, mask 5 keeps only messageId.
            uiMessages.showMessage(
                    (mask & 1) != 0 ? 0 : amount,
                    (mask & 2) != 0 ? UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD : messageId,
                    (mask & 4) != 0 ? false : clearPrevious
            );
        }
    }
}
