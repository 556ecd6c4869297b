package com.s.kt

import android.animation.ValueAnimator

/** A view that runs one animator at a time and stops it when asked (on detach). */
interface AnimatorCanceller {
    var currentAnimator: ValueAnimator?

    fun cancelCurrentAnimator() {
        currentAnimator?.cancel()
        currentAnimator = null
    }
}
