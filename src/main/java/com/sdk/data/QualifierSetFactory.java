/*
 * Resolver that bundles four values from the current processing data into a new QualifierSet on
 * every call. The arguments are passed in this order: a(), cardQualifiers(), SaaS(), Terminal().
 */
package com.sdk.data;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ed.Resolver;
import com.s.ed.Execution;

public final class QualifierSetFactory implements Resolver {

    @Override
    public final Object resolve(Execution context) {
        ProcessingData processingData = context.getProcessingData();
        return (Object) new QualifierSet(processingData.a(), processingData.cardQualifiers(), processingData.SaaS(), processingData.Terminal());
    }

}
