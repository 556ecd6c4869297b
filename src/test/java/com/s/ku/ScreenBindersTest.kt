/*
 * Binds the method-list screen and the QR-code screen through PaymentMethodsBinder and
 * QrCodeBinder without inflating their layouts. Each screen is a ConstraintLayout of plain views
 * whose ids match the generated binding, so the binding's bind call can find them. The binders
 * then fill in texts, an adapter, images and click handlers. The tests check what each binder
 * writes and how it handles missing QR image bytes.
 */
package com.s.ku

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.s.kt.IconButton
import com.s.kt.SecondaryButton
import com.s.kt.ThemedTextView
import com.s.kt.materialContext
import com.s.kx.PayWithBinding
import com.s.kx.QrCodePaymentBinding
import com.stripe.cots.R
import com.stripe.stripeterminal.external.models.PaymentMethodType
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenBindersTest {
    private val context = materialContext()
    /**
     * One option shared by both tests; its opaque red icon background is later read back as a
     * content description.
     */
    private val weChat = PaymentMethodOption(
        PaymentMethodType.WECHAT_PAY, PaymentLabels.LuxePaymentMethodLabel("WeChat Pay"),
        iconRes = R.drawable.list_item_arrow, iconBackgroundColor = 0xFFFF0000.toInt(),
    )

    /**
     * Each view gets its id before it is added, so the binding's lookups by id find it; a view
     * without its id would make bind throw.
     */
    private fun screen(vararg views: Pair<View, Int>) =
        ConstraintLayout(context).apply { views.forEach { (view, id) -> view.id = id; addView(view) } }

    @Test
    fun theMethodListListsEveryOptionAndGoesBack() {
        val binding = PayWithBinding.bind(
            screen(
                IconButton(context) to R.id.cancel_button_include, ThemedTextView(context) to R.id.header_pay_with,
                ConstraintLayout(context) to R.id.layout_content, RecyclerView(context) to R.id.list_payment_methods,
            ),
        )
        var backs = 0
        val section = PaymentMethodSectionHeaderItem(PaymentLabels.PaymentMethodSectionLabel(R.string.message_scan_to_pay))
        // One section lists the same option twice; the back lambda counts taps.
        PaymentMethodsBinder.bind(binding, mapOf(section to listOf(weChat, weChat)), false, { backs++ }, {})

        val adapter = binding.listPaymentMethods.adapter!!
        // Three items, the section header plus both options, so the sections are flattened into
        // one list with the header first.
        assertEquals(3, adapter.itemCount)
        assertEquals(adapter.getItemViewType(1), adapter.getItemViewType(2))
        // The two options share a view type and the header has a different one, which is how the
        // adapter chooses between its two row layouts.
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1))
        val back = binding.cancelButton.buttonCopy
        // The back button carries a spoken description for accessibility.
        assertEquals("Return to the payment screen", back.contentDescription)
        back.performClick()
        // One click calls the back lambda exactly once.
        assertEquals(1, backs)
    }

    @Test
    fun theQrScreenShowsTheCodeAndSurvivesMissingBytes() {
        val binding = QrCodePaymentBinding.bind(
            screen(
                ThemedTextView(context) to R.id.amount_header, SecondaryButton(context) to R.id.button_edit_tip,
                IconButton(context) to R.id.cancel_button_include, LinearLayout(context) to R.id.details,
                ThemedTextView(context) to R.id.header_qr_code_label, ImageView(context) to R.id.image_qr_code_icon,
                ImageView(context) to R.id.image_view_qr_code, CardView(context) to R.id.layout_qr_code,
                ConstraintLayout(context) to R.id.layout_qr_code_content, ThemedTextView(context) to R.id.scan_prompt,
            ),
        )
        // Binds with null image bytes first, to show that the screen still fills in its texts when
        // no QR image is available.
        QrCodeBinder.bind(binding, PaymentLabels.LuxePayWithMessage("WeChat Pay"), weChat, null, true) {}
        // The amount header reads the pay-with label: Pay with, followed by the method name.
        assertEquals("Pay with WeChat Pay", binding.amountHeader.text.toString())
        assertEquals("Scan to pay", binding.scanPrompt.text.toString())
        assertEquals("WeChat Pay", binding.headerQrCodeLabel.text.toString())
        // As in the adapter row, the icon background color appears as #RRGGBB in the content
        // description.
        assertEquals("#FF0000", binding.qrCodeIcon.contentDescription)
        // With no bytes, no drawable is set and nothing throws.
        assertNull(binding.qrImage.drawable)

        // Encodes a blank 4 by 4 bitmap as PNG to get decodable image bytes for the second bind.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        QrCodeBinder.bind(binding, PaymentLabels.LuxePayWithMessage("WeChat Pay"), weChat, png, true) {}
        // The same binding is bound again, and the decodable bytes now give the image view a
        // drawable.
        assertNotNull(binding.qrImage.drawable)
    }
}
