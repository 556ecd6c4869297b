/*
 * Maps view states to Android state attribute arrays for state list matching. A negated attribute
 * id matches when that state is off, and the empty array of Default matches any state.
 */
package com.s.kt

sealed class ViewState(val states: IntArray) {

    object Checked : ViewState(intArrayOf(android.R.attr.state_checked))

    object Default : ViewState(intArrayOf())

    object Disabled : ViewState(intArrayOf(-android.R.attr.state_enabled))

    object Enabled : ViewState(intArrayOf(android.R.attr.state_enabled))

    object Pressed : ViewState(intArrayOf(android.R.attr.state_pressed))

    object Unchecked : ViewState(intArrayOf(-android.R.attr.state_checked))
}
