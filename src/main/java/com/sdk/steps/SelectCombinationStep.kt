/*
 * Tries combinations in order, reading a record for each one's application identifier until a read
 * succeeds. It then stores the loaded content and proceeds, or terminates with NO_CANDIDATES once
 * none remain. The iterator lives in the shared combination selection, so a later run continues
 * after the last combination tried.
 */
package com.sdk.steps

import com.s.ed.ModeType
import com.sdk.flow.ProcessingStep
import com.sdk.flow.StepContext

class SelectCombinationStep : ProcessingStep {
    override fun execute(context: StepContext) {
        context.perform({
            // A failed read falls through to the next pass, so the loop ends only on success or
            // when the combinations run out.
            while (true) {
                val processingData = context.getProcessingData()
                val workingCombination = processingData.combinationSelection
                // Advances to the next combination, starting the iterator on first use
                if (workingCombination.iterator == null) {
                    // Created only once; recreating it would restart from the first combination
                    // and retry combinations that already failed.
                    workingCombination.iterator = workingCombination.combinations.listIterator()
                }
                val iterator = workingCombination.iterator
                // current becomes null once the iterator is exhausted.
                workingCombination.current = if (iterator != null && iterator.hasNext()) iterator.next() else null
                val currentCombination = workingCombination.current
                if (currentCombination != null) {
                    val readSdkRecordResponse =
                        context.reader().readRecord(
                            currentCombination.applicationIdentifier.orEmpty(),
                        )
                    if (readSdkRecordResponse.isSuccessful()) {
                        processingData.selectedContent = readSdkRecordResponse.loadContent()
                        context.proceed()
                        break
                    }
                } else {
                    // An empty combination list also ends here on the first pass.
                    context.terminate(ModeType.NO_CANDIDATES)
                    break
                }
            }
        })
    }
}
