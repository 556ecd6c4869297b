package com.s.kt

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

/** Tints an image and its background; a null color clears that tint. */
internal object ImageTint {
    fun tintImage(imageView: ImageView, foregroundColor: Int?, backgroundColor: Int?) {
        ImageViewCompat.setImageTintList(imageView, foregroundColor?.let { ColorStateList.valueOf(it) })
        imageView.backgroundTintList = backgroundColor?.let { ColorStateList.valueOf(it) }
    }
}
