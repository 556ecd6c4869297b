/*
 * Lets code in com.s.common name com.s.dq.Clearable simply as Clearable.
 */
package com.s.common

typealias Clearable = com.s.dq.Clearable
