/*
 * Two SVG path commands, move and line, each holding its letter label.
 */
package com.s.kt

sealed class SvgCommand(private val label: String) {
    object MoveTo : SvgCommand("M")
    object LineTo : SvgCommand("L")
}
