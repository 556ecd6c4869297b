/*
 * Checks that AmountEntryBinder fills a currency-conversion screen. The test builds the screen by
 * hand under the ids CurrencyConversionBinding looks up, and binds it with two button labels, two
 * icons and three texts. It then reads the views back and clicks both buttons to see which option
 * each one reports.
 */
package com.app.amount

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.s.kt.BodyView
import com.s.kt.IconButton
import com.s.kt.SecondaryButton
import com.s.kt.ThemedTextView
import com.s.kt.materialContext
import com.s.kx.CurrencyConversionBinding
import com.stripe.cots.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AmountEntryBinderTest {
    private val context = materialContext()

    @Test
    fun theTwoAmountButtonsShowTheirAmountAndReportTheirOption() {
        val root = ConstraintLayout(context)
        // Each view gets the id that CurrencyConversionBinding.bind looks it up by, so no layout
        // has to be inflated.
        listOf(
            IconButton(context) to R.id.cancel_button_include, ThemedTextView(context) to R.id.conversion_rate,
            LinearLayout(context) to R.id.dcc_bottom_container, ThemedTextView(context) to R.id.dcc_title,
            LinearLayout(context) to R.id.dcc_top_container, BodyView(context) to R.id.disclosure_text,
            ThemedTextView(context) to R.id.markup, SecondaryButton(context) to R.id.primary_currency_button,
            SecondaryButton(context) to R.id.secondary_currency_button,
        ).forEach { (view, id) -> view.id = id; root.addView(view) }
        val binding = CurrencyConversionBinding.bind(root)
        // Holds each option the click callback reports, in click order, for the check at the end.
        val picked = mutableListOf<AmountOption>()
        AmountEntryBinder.bind(
            binding,
            AmountLabels.ButtonLabel(R.string.luxe_payment_method_name, "  €4.60 "),
            AmountLabels.ButtonLabel(R.string.luxe_payment_method_name, "$5.00"),
            R.drawable.ic_button_back, R.drawable.list_item_arrow,
            AmountLabels.SlideTitle(R.string.message_scan_to_pay),
            AmountLabels.Instructions(R.string.message_restart_transaction),
            AmountLabels.Disclosure(R.string.message_return_to_collect_payment_screen),
            false, {}, { picked += it },
        )

        val primary = binding.primaryCurrencyButton.materialButton
        // The label was passed with spaces around it, so the binder has to trim it before setting
        // the button text.
        assertEquals("€4.60", primary.text.toString())
        // The icon is expected at 32 dp, turned into pixels with the display density and truncated
        // to an Int.
        assertEquals((32 * context.resources.displayMetrics.density).toInt(), primary.iconSize)
        assertEquals(View.INVISIBLE, binding.cancelButton.root.visibility)
        assertEquals("Scan to pay", binding.dccTitle.text.toString())
        assertEquals("Restart transaction", binding.conversionRate.text.toString())
        assertEquals("Return to the payment screen", binding.disclosureText.text.toString())
        // Secondary is clicked first, so the order of the list shows that each button reports its
        // own option rather than a fixed one.
        binding.secondaryCurrencyButton.performClick()
        binding.primaryCurrencyButton.performClick()
        assertEquals(listOf(AmountOption.Secondary, AmountOption.Primary), picked)
    }
}
