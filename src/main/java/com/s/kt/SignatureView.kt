package com.s.kt

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.stripe.cots.R
import com.stripe.logwriter.AndroidLog

/**
 * Custom View class to display the user's signature that extends View class
 */
class SignatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
    private val path = Path()
    private val strokeWidth: Float = resources.getDimension(R.dimen.signature_capture_stroke_width)
    private var backgroundColor = Color.WHITE
    private var strokeColor = Color.BLACK
    /**
     * Round joins and caps make a single tap, a zero-length line, draw as a dot of strokeWidth
     * diameter.
     */
    private val paint = Paint().run {
        isAntiAlias = true
        isDither = true
        color = strokeColor
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@SignatureView.strokeWidth
        this
    }
    /**
     * Holds only the points from the current touch event. It is cleared after each handler call,
     * so the handler sees increments, not the whole signature.
     */
    private val points = mutableListOf<SvgDataPoint>()

    /**
     * Var name describes the type of object to operate on and handler to apply.
     * Function that accepts a list of points, does nothing
     */
    var svgDataPointHandler: (List<SvgDataPoint>) -> Unit = ::noOpHandler

    private fun noOpHandler(points: List<SvgDataPoint>) {
    }

    /**
     * Boolean to allow user input
     */
    var allowInput = true

    /**
     * Overrides the onDraw method of View class.
     * Called with canvas to perform custom drawing according to paint specifications
     *
     * @param canvas
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Repaints the background each time, so the path always sits on a solid fill.
        canvas.drawColor(backgroundColor)
        canvas.drawPath(path, paint)
    }

    /**
     * Reacts to user interactions on the Touch Screen
     *
     * @param event: touch event (such as DOWN, UP or MOVE)
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the gesture unconsumed, so no further events of it arrive here.
        if (!allowInput) {
            return false
        }

        val eventX = event.x
        val eventY = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A MoveTo and a LineTo to the same point, so a tap with no movement still yields
                // a dot.
                points.add(SvgDataPoint(SvgCommand.MoveTo, eventX to eventY))
                // Add to collection for handler
                points.add(SvgDataPoint(SvgCommand.LineTo, eventX to eventY))
                path.moveTo(eventX, eventY)
                path.lineTo(eventX, eventY)
            }

            MotionEvent.ACTION_MOVE -> {
                (0 until event.historySize).map {
                    event.getHistoricalX(it) to event.getHistoricalY(it)
                }.plus(eventX to eventY).forEach { (x, y) ->
                    // Add to collection for handler
                    points.add(SvgDataPoint(SvgCommand.LineTo, x to y))
                    // Update local path
                    path.lineTo(x, y)
                }
            }

            else -> {
                // Every other action, including UP, returns false without calling the handler or
                // redrawing.
                AndroidLog.d("DrawingView", "ignoring event $event")
                return false
            }
        }
        // Apply handler if we got here before updating view
        svgDataPointHandler(points.toList())
        points.clear()
        invalidate()

        return true
    }
}
