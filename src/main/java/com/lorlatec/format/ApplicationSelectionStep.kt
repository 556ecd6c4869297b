/*
 * Launches a chain of the DF name validator and the application label validator on the data that
 * responseData builds from the selected application's FCI. When the processing data holds no
 * selected content, responseData gives the validators an empty SelectResponseData.
 */
package com.lorlatec.format

import com.gardatia.apdu2.ProprietaryTemplateDataSelect
import com.gardatia.chain.Runner
import com.lorlatec.selection.SelectResponseData
import com.lorlatec.validation.ApplicationLabelValidator
import com.lorlatec.validation.DedicatedFileNameValidator
import com.payment.chain.Chain
import com.s.ae.SelectApplicationResponse
import com.s.ed.Execution

/**
 * Application selection's checks of the selected application's FCI: its DF name and its label
 * must be there, or the application ends.
 */
class ApplicationSelectionStep : com.s.t.Handler {
    override fun handle(runner: Runner<in Any>, input: Any) {
        val execution = input as Execution<*>
        execution.launch({ ex: Execution<SelectResponseData> -> responseData(ex) },
            Chain<Any>().add(DedicatedFileNameValidator()).add(ApplicationLabelValidator()))
    }

    private fun responseData(execution: Execution<SelectResponseData>): SelectResponseData {
        val fci = (execution.processingData.selectedContent as SelectApplicationResponse?)?.content ?: return SelectResponseData()
        // The label is null when either the proprietary template or its card application is
        // missing.
        val template = fci.fciProprietaryTemplate as ProprietaryTemplateDataSelect?
        return SelectResponseData(fci.dfName, template, template?.cardApplication?.applicationLabel)
    }
}
