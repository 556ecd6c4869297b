package com.s.kt

import android.content.Context
import android.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment

/** A theme with every color set (the kit's own light and dark themes are blank). */
val testTheme = ColorTheme(
    "#635BFF", "#0A2540", "#1A73E8", "#9E9E9E", "#2E7D32", "#F9A825", "#C62828",
    "#FFFFFF", "#F6F8FA", "#E3E8EE", "#C1C9D2", "#A3ACB9", "#8792A2", "#697386", "#3C4257", "#1A1F36",
    "#E3E8EE",
)

/** The app's context under a Material theme, which the kit's Material buttons and switches require. */
fun materialContext(): Context = ContextThemeWrapper(
    RuntimeEnvironment.getApplication(),
    com.google.android.material.R.style.Theme_MaterialComponents_Light,
)
