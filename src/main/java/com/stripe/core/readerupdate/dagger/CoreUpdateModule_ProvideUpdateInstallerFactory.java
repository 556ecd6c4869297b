/*
 * Supplies an UpdateInstaller by gathering four dependencies from their providers: a coroutine
 * dispatcher, an applicator that turns an UpdatePackage into a Flow of ProgressStatus, an ingester
 * that turns an UpdateSummary into an UpdatePackage, and a LoggerFactory. It then hands them to
 * the singleton CoreUpdateModule. Callers get an instance through create, and each get resolves
 * the four dependencies before calling the static provideUpdateInstaller, which rejects a null
 * result.
 */
package com.stripe.core.readerupdate.dagger;

import com.stripe.core.readerupdate.ProgressStatus;
import com.stripe.core.readerupdate.UpdateInstaller;
import com.stripe.core.readerupdate.UpdatePackage;
import com.stripe.core.readerupdate.UpdateSummary;
import com.stripe.core.updater.Applicator;
import com.stripe.core.updater.Ingester;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.Flow;

public final class CoreUpdateModule_ProvideUpdateInstallerFactory implements Factory<UpdateInstaller> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<Applicator<UpdatePackage, Flow<ProgressStatus>>> bbposApplicatorProvider;

  private final Provider<Ingester<UpdateSummary, UpdatePackage>> armadaIngesterProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  /**
   * The constructor is private, so instances come only through create.
   */
  private CoreUpdateModule_ProvideUpdateInstallerFactory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<Applicator<UpdatePackage, Flow<ProgressStatus>>> bbposApplicatorProvider,
      Provider<Ingester<UpdateSummary, UpdatePackage>> armadaIngesterProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.bbposApplicatorProvider = bbposApplicatorProvider;
    this.armadaIngesterProvider = armadaIngesterProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public UpdateInstaller get() {
    // The four providers are queried in parameter order on every call, so each get triggers a
    // fresh lookup of every dependency and a fresh call into the module. This factory keeps no
    // result of its own.
    return provideUpdateInstaller(dispatcherProvider.get(), bbposApplicatorProvider.get(), armadaIngesterProvider.get(), loggerFactoryProvider.get());
  }

  public static CoreUpdateModule_ProvideUpdateInstallerFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<Applicator<UpdatePackage, Flow<ProgressStatus>>> bbposApplicatorProvider,
      Provider<Ingester<UpdateSummary, UpdatePackage>> armadaIngesterProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new CoreUpdateModule_ProvideUpdateInstallerFactory(dispatcherProvider, bbposApplicatorProvider, armadaIngesterProvider, loggerFactoryProvider);
  }

  public static UpdateInstaller provideUpdateInstaller(CoroutineDispatcher dispatcher,
      Applicator<UpdatePackage, Flow<ProgressStatus>> bbposApplicator,
      Ingester<UpdateSummary, UpdatePackage> armadaIngester, LoggerFactory loggerFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null installer fails here instead of reaching the code that asked for it.
    return Preconditions.checkNotNullFromProvides(CoreUpdateModule.INSTANCE.provideUpdateInstaller(dispatcher, bbposApplicator, armadaIngester, loggerFactory));
  }
}
