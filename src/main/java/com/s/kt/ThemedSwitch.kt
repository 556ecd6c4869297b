/*
 * Wraps a material switch in a themed layout, passing checked state, listeners and enabled state
 * through to it, and tints its track and thumb from a ViewTheme.
 */
package com.s.kt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton

internal class ThemedSwitch(
    context: Context,
    attrs: AttributeSet?,
) : ThemedLayout(context, attrs) {

    private val materialSwitch = com.s.lb.SwitchBinding.inflate(LayoutInflater.from(context), this).switchView

    init {
        // Goes through the setEnabled override, so the switch's enabled state and alpha follow
        // android:enabled from the start.
        isEnabled = styleReader.booleanAttribute(android.R.attr.enabled, true)
    }

    fun setChecked(checked: Boolean) {
        materialSwitch.isChecked = checked
    }

    fun setOnCheckChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        materialSwitch.setOnCheckedChangeListener(listener)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        materialSwitch.setOnClickListener(listener)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        materialSwitch.isEnabled = enabled
        // A disabled switch is drawn at half opacity.
        materialSwitch.alpha = if (enabled) 1f else 0.5f
    }

    override fun applyTheme(theme: ViewTheme) {
        // The track is Primary when checked and Disabled when unchecked, while the thumb uses
        // LightestBase in every state.
        theme.colorStateList(
            colors = mapOf(
                ViewState.Checked to ThemeColor.Primary,
                ViewState.Unchecked to ThemeColor.Disabled,
            ),
        )?.let { materialSwitch.trackTintList = it }

        theme.colorStateList(ThemeColor.LightestBase)?.let { materialSwitch.thumbTintList = it }
    }
}
