/*
 * Lays out a PaymentMethodAdapter in a real RecyclerView and checks the bound method row. It also
 * checks which clicks reach the selection callback, and how the adapter handles a negative
 * position and an unknown view type.
 */
package com.s.ku

import android.view.View.MeasureSpec
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.s.kt.materialContext
import com.s.kx.NonCardPaymentMethodItemBinding
import com.stripe.cots.R
import com.stripe.stripeterminal.external.models.PaymentMethodType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentMethodAdapterTest {
    private val context = materialContext()

    @Test
    fun rowsShowTheirMethodAndOnlyRowsSelect() {
        val selected = mutableListOf<PaymentMethodType>()
        // A section header sits at position 0 and one method option at 1; the trailing lambda
        // receives the chosen method type.
        val adapter = PaymentMethodAdapter(
            listOf(
                PaymentMethodSectionHeaderItem(PaymentLabels.PaymentMethodSectionLabel(R.string.message_scan_to_pay)),
                PaymentMethodOption(
                    PaymentMethodType.WECHAT_PAY, PaymentLabels.LuxePaymentMethodLabel("WeChat Pay"),
                    PaymentLabels.PayWithMessage(R.string.message_scan_to_pay), R.drawable.list_item_arrow, 0x80FF0000.toInt(),
                ),
            ),
        ) { selected += it }
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        // Rows exist only after measure and layout, so the list is given an exact frame first.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val row = NonCardPaymentMethodItemBinding.bind(list.getChildAt(1))
        assertEquals("WeChat Pay", row.paymentMethodName.text.toString())
        // The PayWithMessage label resolves its string resource and puts Pay with in front of it.
        assertEquals("Pay with Scan to pay", row.description.text.toString())
        // The icon background is exposed as a hex content description; the 0x80 alpha of the given
        // color is dropped, which leaves #FF0000.
        assertEquals("#FF0000", row.imageContainer.contentDescription)
        list.getChildAt(0).performClick()
        row.selectButton.performClick()
        // Clicking the header selects nothing; only the row's select button reaches the callback,
        // so there is a single entry.
        assertEquals(listOf(PaymentMethodType.WECHAT_PAY), selected)

        adapter.selectItem(-1)
        // A negative position is ignored: the callback is not called and nothing throws.
        assertEquals(1, selected.size)
        // View type 7 matches neither row kind and is refused with IllegalStateException.
        assertThrows(IllegalStateException::class.java) { adapter.onCreateViewHolder(list, 7) }
    }
}
