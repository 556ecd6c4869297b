/*
 * Binds forms support for Dagger: a stage-scoped health logger built from HealthLoggerBuilder, an
 * integration logger wrapping it, the collect-inputs transformers and validator, and a simulated
 * reader result maker that depends on the validator. The two loggers are singletons; the other
 * bindings are Reusable, so Dagger may either share or recreate them.
 */
package com.stripe.jvmcore.forms.dagger

import com.stripe.forms.DefaultSimulatedReaderResultMaker
import com.stripe.forms.SimulatedReaderResultMaker
import com.stripe.forms.logger.FormsIntegrationLogger
import com.stripe.forms.validation.CollectInputsSdkParametersValidator
import com.stripe.forms.validation.DefaultCollectInputsSdkParametersValidator
import com.stripe.jvmcore.forms.logger.DefaultFormsIntegrationLogger
import com.stripe.jvmcore.forms.transform.CollectInputsKmpModelTransformer
import com.stripe.jvmcore.forms.transform.CollectInputsParametersTransformer
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.jvmcore.logging.HealthLoggerBuilder
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.forms.FormsDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.forms.StageScope
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Singleton

/**
 * Dagger module for forms-related bindings.
 */
@Module
object JvmFormsModule {
    /**
     * Chains the domain first and then the scope. Each step takes the proto and builder classes
     * plus a setter lambda, and build() returns a logger typed by both.
     */
    @Provides
    @Singleton
    internal fun provideFormsStageHealthMetrics(
        builder: HealthLoggerBuilder,
    ): HealthLogger<FormsDomain, FormsDomain.Builder, StageScope, StageScope.Builder> =
        builder.DomainedBuilder(
            FormsDomain::class.java,
            FormsDomain.Builder::class.java,
        ) {
            // Setter lambda that stores the built FormsDomain in the receiver's forms field.
            forms = it
        }.ScopedBuilder(
            StageScope::class.java,
            StageScope.Builder::class.java,
        ) {
            // Setter lambda that stores the built StageScope in the receiver's stage field.
            stage = it
        }.build()

    /**
     * Requests the exact four-parameter HealthLogger type, so only the binding above satisfies it.
     */
    @Provides
    @Singleton
    fun provideFormsIntegrationLogger(
        stageHealthMetrics: HealthLogger<FormsDomain, FormsDomain.Builder, StageScope, StageScope.Builder>,
    ): FormsIntegrationLogger = DefaultFormsIntegrationLogger(stageHealthMetrics)

    @Provides
    @Reusable
    fun provideCollectInputsKmpModelTransformer(): CollectInputsKmpModelTransformer = CollectInputsKmpModelTransformer()

    @Provides
    @Reusable
    fun provideCollectInputsParametersTransformer(): CollectInputsParametersTransformer = CollectInputsParametersTransformer()

    @Provides
    @Reusable
    fun provideCollectInputsSdkParametersValidator(): CollectInputsSdkParametersValidator =
        DefaultCollectInputsSdkParametersValidator()

    /**
     * Receives the DefaultCollectInputsSdkParametersValidator bound just above.
     */
    @Provides
    @Reusable
    fun provideSimulatedReaderResultMaker(
        collectInputsSdkParametersValidator: CollectInputsSdkParametersValidator,
    ): SimulatedReaderResultMaker = DefaultSimulatedReaderResultMaker(collectInputsSdkParametersValidator)
}
