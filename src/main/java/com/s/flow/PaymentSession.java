/*
 * Payment flow that creates SessionData with a fresh FlowStates and passes three SDK identifiers
 * to the base flow. It then builds a machine of three states that cycles start → preparing →
 * processing → start. Start reacts to start and cancel events, preparing runs a PreparationStep on
 * entry, and processing runs the online transaction on the process event or cancels. Errors raised
 * by the machine go to ErrorHandler.
 */
package com.s.flow;

import com.s.emv.ApduCommandService;
import com.s.id.Identifier;
import com.s.terminal.PaymentTerminal;

import java.util.Arrays;

public final class PaymentSession extends com.s.core.BaseFlow {
    public PaymentSession(final PaymentTerminal terminal, com.s.sdk.SdkInfo sdkInfo, com.s.emv.CardAssessmentService emvCardAssessmentService, ApduCommandService apduCommandService, com.s.terminal.PerformanceLogger performanceLogger) {
        // The SessionData built here is the one createStateMachine and getCommandService later
        // cast back.
        super(terminal, sdkInfo.getChannel(), new SessionData(sdkInfo, emvCardAssessmentService, new FlowStates(), apduCommandService), Arrays.asList(new Identifier[] {sdkInfo.getPrimaryId(), sdkInfo.getSecondaryId(), sdkInfo.getTertiaryId()}), performanceLogger);
    }

    @Override
    public final com.s.state.StateMachine createStateMachine() {
        // The cast relies on sessionData being the SessionData handed to the base class in the
        // constructor.
        SessionData data = (SessionData)this.sessionData;
        com.s.state.StateMachine stateMachine = new com.s.state.FlowStateMachine(data, new Identifier(com.s.id.IdentifierScope.getDefault()));

        // All three states read their identifiers from the same FlowStates instance, so the
        // transitions below match them.
        com.s.state.State startState = new com.s.state.State(data.states.getStartState());
        startState.addAction(data.assessmentService.getStartEvent(), new com.s.start.StartAction(this.context));
        startState.addAction(data.assessmentService.getCancelEvent(), new com.s.action.CancelAction());
        // States are chained in order through the returned machines: first start, then preparing,
        // then processing.
        com.s.state.StateMachine withStart = stateMachine.addFirstState(startState);

        com.s.state.State preparingState = new com.s.state.State(data.states.getPreparingState());
        com.s.step.PreparationStep preparationStep = new com.s.step.PreparationStep(this.context);
        com.s.log.Logger logger = preparingState.logger;
        // The entry action runs on entering preparing, with no event needed.
        preparingState.entryAction = preparationStep;
        com.s.log.Logger logger2 = preparingState.logger;
        com.s.state.StateMachine withPreparing = withStart.addState(preparingState);

        com.s.state.State processingState = new com.s.state.State(data.states.getProcessingState());
        // One ResultStep instance is shared by TransactionStep and CompletionStep.
        com.s.step.ResultStep resultStep = new com.s.step.ResultStep(this.context);
        // Both processors get the same session data, services and context, and TransactionStep
        // drives them.
        com.s.processing.TransactionProcessor transactionProcessor = new com.s.processing.TransactionProcessor(data, getServices(), this.context);
        com.gardatia.processing.CardProcessor cardProcessor = new com.gardatia.processing.CardProcessor(data, getServices(), this.context);
        processingState.addAction(data.assessmentService.getProcessEvent(),
                new com.s.ez.OnlineTransactionHandler(this.context, new com.s.step.TransactionStep(this.context, data, cardProcessor, transactionProcessor, resultStep),
                        new com.s.step.CompletionStep(this.context, resultStep)));
        processingState.addAction(data.assessmentService.getCancelEvent(), new com.s.action.CancelAction());
        withPreparing.addState(processingState);

        // transitions between the three states
        stateMachine.addStartTransition(data.states.getStartState(), data.states.getPreparingState());
        stateMachine.addTransition(data.states.getPreparingState(), data.states.getProcessingState());
        // Returning to start lets the machine accept the next transaction.
        stateMachine.addTransition(data.states.getProcessingState(), data.states.getStartState());

        stateMachine.setErrorListener(new com.s.failure.ErrorHandler(this.context, data, getServices()));

        return stateMachine;
    }

    @Override
    public final com.s.service.CommandService getCommandService() {
        // The ApduCommandService stored under the certificateFactory field is what serves as the
        // command service.
        return ((SessionData)this.sessionData).certificateFactory;
    }
}
