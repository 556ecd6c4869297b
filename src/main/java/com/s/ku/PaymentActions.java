/*
 * Declares a package-private interface that has no members.
 */
package com.s.ku;

interface PaymentActions {}
