package com.stripe.stripeterminal.internal.common.api

/**
 * The payments API's request builder, as ResourceRepositoryModule hands it to the online
 * repository; [ApiClient] builds the requests the SDK sends.
 */
internal class ApiRequestFactory
