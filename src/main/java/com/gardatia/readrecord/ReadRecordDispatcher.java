/*
 * Handles a message in the read-record state by sending a READ RECORD command to the card. The
 * record pointer comes from an APDU session looked up in the current session's tag store. Its
 * record number and SFI become one-byte terminal tags, and the pointer is then advanced and saved
 * on the state. The command goes out on the state's card reader channel at the current step.
 */
package com.gardatia.readrecord;

import com.gardatia.command.Command;
import com.gardatia.dispatch.MessageDispatcher;
import com.s.dispatch.BaseMessageDispatcher;
import com.gardatia.message.Message;
import com.gardatia.records.RecordPointer;
import com.gardatia.session.Session;
import com.gardatia.session.TagStore;
import com.gardatia.state.State;
import com.gardatia.state.StateMachine;
import com.gardatia.tags.ApduSession;
import com.gardatia.tags.PurchaseCache;
import com.gardatia.tags.TerminalFactory;

public final class ReadRecordDispatcher extends BaseMessageDispatcher {

    private ReadRecordState state;
    private TagStore tagStore;

    public ReadRecordDispatcher(StateMachine stateMachine) {
        super(stateMachine);
    }

    @Override
    public final void handle(Message message, State currentState, MessageDispatcher next) {
        // Any state that is not a ReadRecordState throws ClassCastException here.
        this.state = (ReadRecordState) currentState;
        this.tagStore = ((Session) SessionManager.current()).tagStore();

        ApduSession apduSession = (ApduSession) this.tagStore.select(-16777203);
        RecordPointer recordPointer = apduSession.getRecordPointer();

        PurchaseCache cache = new PurchaseCache();

        // the record number and short file identifier go into the command's tags
        cache.add(TerminalFactory.create(-16777191, new byte[]{recordPointer.getRecordNumber()}));
        cache.add(TerminalFactory.create(-16777190, new byte[]{recordPointer.getSfi()}));

        // The tag bytes were copied before this call, so advancing moves only the saved pointer on
        // to the next record.
        recordPointer.advance();

        state.recordPointer = recordPointer;

        sendCommand(
                Command.READ_RECORD,
                state.cardReader.channel(),
                this.state,
                this.state.steps.current(),
                cache);
    }

}
