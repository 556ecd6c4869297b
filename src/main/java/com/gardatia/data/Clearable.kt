/*
 * Lets the data package name com.s.dq.Clearable as its own type.
 */
package com.gardatia.data

typealias Clearable = com.s.dq.Clearable
