package com.s.kt

/**
 * The colors of a [ColorTheme], in the order of its constructor; LightestBase and DarkestBase are
 * derived from Base1 and Base9. XML attributes name them by ordinal (values/attrs.xml).
 */
enum class ThemeColor {
    Accent, Primary, Secondary, Disabled, Success, Warning, Critical,
    Base1, Base2, Base3, Base4, Base5, Base6, Base7, Base8, Base9,
    SecondaryButtonBackground, LightestBase, DarkestBase,
}

// The other names the views give the theme, its colors and their base classes
typealias ThemeToken = ThemeColor
typealias ColorToken = ThemeColor
typealias Theme = ColorTheme
typealias ViewTheme = ColorTheme
typealias ComponentTheme = ColorTheme
typealias ThemedLayout = ThemedView
typealias ThemedComponent = ThemedView
typealias ThemedButton = ButtonBase
internal typealias ThemeUtils = com.app.theme.ThemeUtils

/** A view that colors itself from the theme it is given. */
interface ThemeAware {
    fun applyTheme(theme: ColorTheme)
}
