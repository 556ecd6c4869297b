/*
 * Drives the kit's views under Robolectric: signature strokes, annotated body links, bound list
 * rows, themed buttons, headers and progress indicators, and list taps. Each view is built in a
 * Material-themed context and checked through its public callbacks or through the child views it
 * inflates, looked up by id. The list-row test binds one ListItemBinding three times to show what
 * each bind resets from the bind before it.
 */
package com.s.kt

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.s.lb.ListItemBinding
import com.stripe.cots.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KitViewsTest {
    private val context = materialContext()

    @Test
    fun signatureStrokesReachTheHandlerAsSvgPoints() {
        val view = SignatureView(context)
        val points = mutableListOf<SvgDataPoint>()
        // The handler is set before any touch, so every point from the stroke below is collected.
        view.svgDataPointHandler = { points += it }
        // The down event at (1, 2) accounts for the first two expected points, a MoveTo and a
        // LineTo at the same spot.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 2f, 0))
        view.onTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 3f, 4f, 0))
        // The down, move and up events give the three points expected below; the up event itself
        // reports false.
        assertFalse(view.onTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, 3f, 4f, 0)))
        view.allowInput = false
        // With input turned off, a new down event adds no point and is not consumed.
        assertFalse(view.onTouchEvent(MotionEvent.obtain(0, 3, MotionEvent.ACTION_DOWN, 5f, 6f, 0)))
        assertEquals(
            listOf(
                SvgDataPoint(SvgCommand.MoveTo, 1f to 2f),
                SvgDataPoint(SvgCommand.LineTo, 1f to 2f),
                SvgDataPoint(SvgCommand.LineTo, 3f to 4f),
            ),
            points,
        )
    }

    @Test
    fun bodyLinksReportTheirIndex() {
        val body = BodyView(context)
        val clicks = mutableListOf<Pair<Int, String>>()
        // Records each click as the link's index among the links, paired with its URL.
        body.linkClickListener = BodyView.LinkClickListener { id, url -> clicks += id to url }
        body.text = SpannableString("Read the terms and the policy").apply {
            // Annotation spans with the key link carry the URL; offsets 9 to 14 cover the word
            // terms and 23 to 29 cover policy.
            setSpan(Annotation("link", "https://example.com/terms"), 9, 14, 0)
            setSpan(Annotation("link", "https://example.com/policy"), 23, 29, 0)
        }
        // The inner TextView shows the text with the annotations turned into clickable spans.
        val shown = body.findViewById<TextView>(R.id.body)!!.text as Spanned
        shown.getSpans(0, shown.length, ClickableSpan::class.java)
            .sortedBy { shown.getSpanStart(it) }[1].onClick(body)
        // The reported id is the link's position, 1, not its character offset.
        assertEquals(listOf(1 to "https://example.com/policy"), clicks)
    }

    @Test
    fun listRowsShowTheirTextsAndEndContent() {
        val binding = ListItemBinding.inflate(LayoutInflater.from(context), null, false)
        val item = ItemListView.Item(
            title = "Tip",
            subtitle = "Optional",
            subtitleLocation = ItemListView.TextPlacement.BELOW,
            endInfo = ItemListView.EndInfo.Text("$1.00"),
        )
        ListItemView.bindItem(item, binding, testTheme)
        assertEquals("Tip", binding.label.text.toString())
        // The subtitle is placed below, so only the lower subtitle view is visible.
        assertEquals(View.VISIBLE, binding.subtitleBelow.visibility)
        assertEquals(View.GONE, binding.subtitleAbove.visibility)
        assertEquals("$1.00", binding.endLabel.text.toString())
        // A text end label takes the theme's Base8 color, and the icon row stays hidden.
        assertEquals(testTheme.defaultColor(ThemeColor.Base8), binding.endLabel.currentTextColor)
        assertEquals(View.GONE, binding.itemIcons.visibility)

        // Turning the end content into a switch hides the label left by the previous bind.
        ListItemView.bindItem(item.copy(endInfo = ItemListView.EndInfo.Switch(isChecked = true)), binding, testTheme)
        assertEquals(View.VISIBLE, binding.endSwitch.visibility)
        assertEquals(View.GONE, binding.endLabel.visibility)

        // the same row, recycled for an item with icons and its own background color
        ListItemView.bindItem(item.copy(endInfo = ItemListView.EndInfo.Icons(), backgroundColorOverride = ThemeColor.Base3), binding, testTheme)
        // The switch shown by the previous bind is hidden again for the icons item.
        assertEquals(View.GONE, binding.endSwitch.visibility)
        // The override color becomes a ColorDrawable background on the row's root.
        assertEquals(testTheme.defaultColor(ThemeColor.Base3), (binding.root.background as ColorDrawable).color)
    }

    @Test
    fun buttonsColorEachState() {
        val button = PrimaryButton(context)
        button.applyTheme(testTheme)
        val colors = button.materialButton.textColors
        assertEquals(Color.WHITE, colors.getColorForState(intArrayOf(android.R.attr.state_enabled), 0))
        // An empty state set gives the disabled look, 3C4257 with the 0x4D alpha that a 0.3
        // disabled alpha produces.
        assertEquals(Color.parseColor("#4D3C4257"), colors.getColorForState(intArrayOf(), 0))
        button.isEnabled = false
        // Disabling the wrapper also disables the inner Material button it holds.
        assertFalse(button.materialButton.isEnabled)
    }

    @Test
    fun listItemsReportTheTappedPosition() {
        val list = ItemListView(context)
        val tapped = mutableListOf<Int>()
        // The listener receives the tapped position; the first argument is ignored here.
        list.setItemClickListener { _, position -> tapped += position }
        list.setItems(listOf(ItemListView.Item(title = "A"), ItemListView.Item(title = "B")))
        // RecyclerView creates its rows only during layout, so the list is measured and laid out
        // in a fixed frame before a row can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Child 1 is the second row, item B, and its click reports position 1.
        list.findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(1).performClick()
        assertEquals(listOf(1), tapped)
    }

    @Test
    fun headerAndProgressTakeTheirThemeColors() {
        // With a null attribute set, the text comes only from the property set below.
        val header = HeaderTextView(context, null)
        header.text = "Total"
        header.applyTheme(testTheme)
        val shown = header.findViewById<TextView>(R.id.header_view)!!
        assertEquals("Total", shown.text.toString())
        // The header text takes the theme's Base9 color.
        assertEquals(testTheme.defaultColor(ThemeColor.Base9), shown.currentTextColor)

        val progress = ProgressIndicatorView(context)
        progress.applyTheme(testTheme)
        val indicator = progress.findViewById<CircularProgressIndicator>(R.id.internal_progress_indicator)!!
        // indicatorColor is an array of colors; only the first is checked, against the theme's
        // Primary, and the track takes Base3.
        assertEquals(testTheme.defaultColor(ThemeColor.Primary), indicator.indicatorColor[0])
        assertEquals(testTheme.defaultColor(ThemeColor.Base3), indicator.trackColor)
    }
}
