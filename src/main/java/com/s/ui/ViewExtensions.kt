/*
 * Helpers that show or hide an action view together with its click handler, move accessibility
 * focus to a view, and turn a drawable resource into a bitmap Icon.
 */
package com.s.ui

import android.content.Context
import android.graphics.drawable.Icon
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.s.kt.ButtonBase as ActionView

fun ActionView.bind(

    visible: Boolean,

    onClick: () -> Unit

) {

    if (visible) {

        visibility = View.VISIBLE

        setOnClickListener { onClick.invoke() }

    } else {

        visibility = View.GONE

        // Hiding also drops the listener, so the earlier onClick lambda is no longer held.
        setOnClickListener(null)

    }

}


inline fun View.performAction() {

    performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)

}


fun toIcon(context: Context, drawableRes: Int) = ContextCompat.getDrawable(context, drawableRes)?.let {

    // The bitmap uses the drawable's intrinsic size; the result is null when no drawable is
    // returned.
    Icon.createWithBitmap(it.toBitmap(it.intrinsicWidth, it.intrinsicHeight))

}
