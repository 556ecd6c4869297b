@file:JvmName("ViewExtensions")

package com.app.common

import android.view.View
import com.s.kt.ButtonBase
import com.s.ui.performAction

/** Readies a freshly bound screen: its content takes the accessibility focus. */
fun prepare(view: View) = view.performAction()

fun setupButton(button: ButtonBase, isEnabled: Boolean, onClick: () -> Unit) {
    button.isEnabled = isEnabled
    button.setOnClickListener { onClick() }
}
