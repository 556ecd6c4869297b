package com.stripe.stripeterminal.app.cash.sqldelight.db

/** The SQLDelight driver, under the package name the SDK's code imports it by. */
typealias SqlDriver = app.cash.sqldelight.db.SqlDriver
