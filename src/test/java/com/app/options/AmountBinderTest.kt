/*
 * Checks the binder of the amount screen and the adapter behind its option list. The first test
 * builds the screen by hand and binds it with a header, an amount and two card options. It lays
 * the screen out so the list creates its rows, then checks the texts, the hidden label, the
 * disabled cancel button and which option was tapped. It binds a second time, with a null amount
 * and a label text. The second test records the adapter's change events when one option changes.
 */
package com.app.options

import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.text.LocalizedText
import com.gardatia.option.Labeled
import com.s.kt.IconButton
import com.s.kt.SecondaryButton
import com.s.kt.ThemedImageView
import com.s.kt.ThemedTextView
import com.s.kt.materialContext
import com.gardatia.option.Options
import com.s.kx.AmountBinding
import com.stripe.cots.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AmountBinderTest {
    private val context = materialContext()

    /** The amount screen's views, by the ids AmountBinding looks up. */
    private fun screen() = FrameLayout(context).apply {
        // Gives a view its id and adds it to the root, so AmountBinding.bind finds it without
        // inflating a layout.
        fun <V : View> add(view: V, id: Int, parent: FrameLayout = this) = view.also { it.id = id; parent.addView(it) }
        add(ThemedTextView(context), R.id.amount)
        // The application label is a nested group, and its card_icon and label children are
        // reached through binding.applicationLabel.
        addView(ConstraintLayout(context).apply {
            id = R.id.application_label
            addView(ThemedImageView(context).also { it.id = R.id.card_icon })
            addView(ThemedTextView(context).also { it.id = R.id.label })
        })
        add(IconButton(context), R.id.cancel_button_include)
        add(ConstraintLayout(context), R.id.container)
        add(ThemedTextView(context), R.id.header)
        // This view holds the RecyclerView that is found further down under selection_list.
        add(LabeledListView(context, null), R.id.selections)
    }

    @Test
    fun showsTheOptionsAndReportsTheOneTapped() {
        val root = screen()
        val binding = AmountBinding.bind(root)
        // Each option's index is its position, 0 for Visa and 1 for Mastercard.
        val items = listOf("Visa", "Mastercard").mapIndexed { i, name ->
            Labeled.Application(LocalizedText(R.string.message_pay_with, name), i)
        }
        var picked: Labeled? = null
        AmountBinder.bind(
            binding, LocalizedText(R.string.message_scan_to_pay), Options.CardAmountOption("$5.00"), items,
            false, {}, { picked = it }, null,
        )
        // A RecyclerView creates no rows until it is measured and laid out, so without these two
        // calls getChildAt(1) would find nothing.
        root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)

        assertEquals("Scan to pay", binding.header.text.toString())
        assertEquals("Card amount: $5.00", binding.amount.text.toString())
        assertEquals(View.GONE, binding.applicationLabel.root.visibility)
        assertFalse(binding.cancelButton.buttonCopy.isEnabled)
        val list = root.findViewById<RecyclerView>(R.id.selection_list)!!
        val second = list.getChildAt(1).findViewById<SecondaryButton>(R.id.item_button)!!
        assertEquals("Pay with Mastercard", second.materialButton.text.toString())
        // The description ends in 1, which is both the second row's position and its option's
        // index.
        assertEquals("item_button1", second.contentDescription)
        second.performClick()
        assertEquals(items[1], picked)

        // A second bind on the same views: the null amount leaves the amount invisible, and the
        // text of the last argument goes to the application label.
        AmountBinder.bind(
            binding, LocalizedText(R.string.message_scan_to_pay), null, items,
            true, {}, {}, LocalizedText(R.string.message_restart_transaction),
        )
        assertEquals(View.INVISIBLE, binding.amount.visibility)
        assertEquals("Restart transaction", binding.applicationLabel.label.text.toString())
    }

    @Test
    fun aChangedOptionReachesTheListAsRemovalAndInsertion() {
        val adapter = LabeledAdapter()
        val events = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "+$positionStart" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { events += "-$positionStart" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { events += "~$positionStart" }
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { events += "$fromPosition>$toPosition" }
        })
        val (visa, mastercard) = listOf("Visa", "Mastercard").mapIndexed { i, name ->
            Labeled.Application(LocalizedText(R.string.message_pay_with, name), i)
        }
        // The first setItems fills the list, and its events are cleared so that only the change is
        // recorded.
        adapter.setItems(listOf(visa, mastercard))
        events.clear()

        // The copy with index 2 counts as a different item from Visa, so Visa is removed at
        // position 0 and the copy is inserted at 2, after Mastercard, with the insertion reported
        // first. Mastercard is reported as neither moved nor changed.
        adapter.setItems(listOf(mastercard, visa.copy(index = 2)))
        assertEquals(listOf("+2", "-0"), events)
        assertEquals(2, adapter.itemCount)
    }
}
