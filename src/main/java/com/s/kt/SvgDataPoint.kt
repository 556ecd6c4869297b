package com.s.kt

/**
 * Data point object to associate a x,y point with an SVG Command
 */
data class SvgDataPoint(val svgCommand: SvgCommand, val point: Pair<Float, Float>)
