/*
 * Makes the money Amount type available under this package.
 */
package com.support.types

typealias Amount = com.s.money.Amount
