package com.s.ku

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Icon
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.app.common.TextResource
import com.s.ui.toIcon
import com.stripe.stripeterminal.external.models.PaymentMethodType

/** A row or a section header of the payment method list. */
internal sealed interface PaymentMethodListItem

/** How a payment method shows: its tinted icon and its label. */
interface PaymentMethodAppearance {
    fun getIconBackgroundColor(context: Context): ColorStateList?
    fun getIcon(context: Context): Icon?
    fun getLabel(context: Context): String
}

/** A payment method the customer can choose: its name, optional description and icon on a color. */
internal data class PaymentMethodOption(
    val paymentMethodType: PaymentMethodType,
    val name: TextResource,
    val description: TextResource? = null,
    @DrawableRes private val iconRes: Int,
    @ColorInt private val iconBackgroundColor: Int? = null,
) : PaymentMethodListItem, PaymentMethodAppearance {

    override fun getIconBackgroundColor(context: Context) = iconBackgroundColor?.let { ColorStateList.valueOf(it) }

    override fun getIcon(context: Context) = toIcon(context, iconRes)

    override fun getLabel(context: Context) = name.resolve(context)
}
