package com.stripe.stripeterminal.internal.common.resourcerepository

/**
 * Picks, at each call, the repository that talks to the payments API directly.
 */
internal typealias DirectResourceRepositoryRouter = () -> ResourceRepository
