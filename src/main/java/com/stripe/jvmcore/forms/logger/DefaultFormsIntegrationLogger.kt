package com.stripe.jvmcore.forms.logger

import com.stripe.forms.logger.FormsIntegrationLogger
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.forms.FormsDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.forms.StageScope

/** Forms' metrics, as stages of the forms domain. */
@Suppress("UNUSED_PARAMETER")
internal class DefaultFormsIntegrationLogger(
    stageHealthMetrics: HealthLogger<FormsDomain, FormsDomain.Builder, StageScope, StageScope.Builder>,
) : FormsIntegrationLogger
