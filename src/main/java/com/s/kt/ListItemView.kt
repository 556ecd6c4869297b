package com.s.kt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import com.s.lb.ListItemBinding
import com.stripe.cots.R

class ListItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ThemedLayout(context, attributeSet) {

    private val binding = ListItemBinding.inflate(LayoutInflater.from(context), this, true)

    private var item: ListItemData.Item? = null
    private var theme: Theme? = null

    private val backgroundThemeColor: ThemeColor? = attributes().getThemeColorOrNull(
        R.styleable.StripeListItem,
        R.styleable.StripeListItem_stripe_backgroundThemeColor)

    init {
        visibility = View.GONE
    }

    fun setItem(item: ListItemData.Item?) {
        if (this.item == item) return
        this@ListItemView.item = item
        visibility = if (item != null) View.VISIBLE else View.GONE
        item?.let { bindItem(it, binding, theme) }
    }

    override fun applyTheme(newTheme: Theme) {
        this.theme = newTheme
        backgroundThemeColor?.let { newTheme.color(it) }?.let { setBackgroundColor(it) }
        item?.let { bindItem(it, binding, theme) }
    }

    fun setItemClickListener(
        onItemClicked: ((item: ListItemData.Item?) -> Unit)? = null,
        onSecondaryItemClicked: ((item: ListItemData.Item?) -> Unit)? = null,
        onSwitchItemChecked: ((item: ListItemData.Item?, isChecked: Boolean) -> Unit)? = null,
    ) {
        binding.root.setOnClickListener(
            onItemClicked?.let { onClicked ->
                View.OnClickListener { onClicked(this.item) }
            }
        )
        binding.root.isClickable = onItemClicked != null

        binding.accessoryContainer.setOnClickListener(
            onSecondaryItemClicked?.let { onClicked ->
                View.OnClickListener { onClicked(this.item) }
            }
        )
        binding.accessoryContainer.isClickable = onSecondaryItemClicked != null

        binding.toggle.setOnCheckChangeListener(
            onSwitchItemChecked?.let { onChecked ->
                CompoundButton.OnCheckedChangeListener { _, b -> onChecked(this.item, b) }
            }
        )
    }

    companion object {
        fun bindItem(
            item: ListItemData.Item,
            binding: ListItemBinding,
            theme: Theme?
        ) {

            var backgroundApplied =
                item.backgroundColor?.let { safeBit ->
                    theme?.let { nonNullTheme ->
                        nonNullTheme.color(safeBit)
                    }
                }

            // Without an item color the row gets the themed pressed-state background
            if ((null == backgroundApplied) &&
                (null != theme))
            {
                theme?.stateListDrawable(
                    mapOf(
                        ViewState.Pressed.Default to ThemeColor.Base3,
                        ViewState.Normal.Default to ThemeColor.Base1),
                    mapOf(ViewState.Normal.Default to 0.0f)
                )?.let { useThis ->
                    binding.root.background = useThis
                }
            }

            bindTextViews(binding, item.textInfo, theme)

            theme?.let { backgroundApplied = it.color(ThemeColor.Base8) }
            backgroundApplied?.let { binding.accessoryText.setTextColor(it) }

            when (val labelEndContent = item.labelEndContent) {
                is ListItemData.Indicator.IconIndicator -> {
                    bindIcon(binding.indicatorIcon, labelEndContent.icon, theme)
                    binding.progressIndicator.visibility = View.GONE
                }
                is ListItemData.Indicator.ProgressIndicator -> {
                    bindIcon(binding.indicatorIcon, null, theme)
                    binding.progressIndicator.visibility = View.VISIBLE
                }
                is ListItemData.Indicator.NoIndicator -> {
                    bindIcon(binding.indicatorIcon, null, theme)
                    binding.progressIndicator.visibility = View.GONE
                }
            }

            when (val secondaryContent = item.accessory) {
                is ListItemData.Accessory.IconAccessory -> {
                    binding.itemIcons.visibility = View.VISIBLE
                    binding.accessoryText.visibility = View.GONE
                    if (secondaryContent.primaryIcon != null) {
                        bindIcon(binding.primaryIcon, secondaryContent.primaryIcon, theme)
                    }
                    else {
                        val defaultTintColor =
                            theme?.let { it.colorStateList(ThemeColor.Base7) }
                        ImageViewCompat.setImageTintList(binding.primaryIcon, defaultTintColor)
                        binding.primaryIcon.setImageResource(R.drawable.list_item_arrow)
                    }
                    bindIcon(binding.secondaryIcon, secondaryContent.secondaryIcon, theme)
                    bindIcon(binding.tertiaryIcon, secondaryContent.tertiaryIcon, theme)
                }
                is ListItemData.Accessory.TextAccessory -> {
                    binding.itemIcons.visibility = View.GONE
                    binding.toggle.visibility = View.GONE
                    binding.accessoryText.visibility = View.VISIBLE
                    binding.accessoryText.text = secondaryContent.text

                    var secondaryLabelTint : Int? = null
                    theme?.let {
                        secondaryLabelTint =
                            it.color(secondaryContent.textColor)
                    }
                    secondaryLabelTint?.apply { binding.accessoryText.setTextColor(this) }
                }
                is ListItemData.Accessory.Hidden -> {
                    binding.itemIcons.visibility = View.GONE
                    binding.accessoryText.visibility = View.GONE
                    binding.toggle.visibility = View.GONE
                }
                is ListItemData.Accessory.SwitchAccessory -> {
                    binding.itemIcons.visibility = View.GONE
                    binding.accessoryText.visibility = View.GONE
                    binding.toggle.visibility = View.VISIBLE
                    binding.toggle.isChecked = secondaryContent.isChecked
                }
            }
        }

        private fun bindTextViews(
            binding: ListItemBinding,
            textInfo: ListItemData.TextInfo,
            theme: Theme?,
        ) {
            with (binding.titleText) {
                visibility = if (textInfo.title.isNotEmpty()) View.VISIBLE else View.GONE
                text = textInfo.title
                textInfo.textAppearance?.let {
                    TextViewCompat.setTextAppearance(binding.titleText, it)
                }
                theme?.let { currentTheme ->
                    currentTheme.color(textInfo.titleColor)?.let {
                        setTextColor(it)
                    }
                }
            }

            val subTextView = when (textInfo.subtitleLocation) {
                ListItemData.TextPlacement.ABOVE -> {
                    binding.subtitleBelow.visibility = View.GONE
                    binding.subtitleAbove
                }
                ListItemData.TextPlacement.BELOW -> {
                    binding.subtitleAbove.visibility = View.GONE
                    binding.subtitleBelow
                }
            }

            with (subTextView) {
                visibility =
                    if (textInfo.subtitle.isNotEmpty()) View.VISIBLE
                    else View.GONE
                text = textInfo.subtitle
                theme?.let { currentTheme ->
                    currentTheme.color(textInfo.subtitleColor)?.let {
                        setTextColor(it)
                    }
                }
            }
        }

        private fun bindIcon(
            imageView: ImageView,
            iconInfo: ListItemData.IconInfo?,
            theme: Theme?
        ) {
            if (null == iconInfo)
            {
                imageView.visibility = View.GONE
            }
            else {
                imageView.visibility = View.VISIBLE
                ImageViewCompat.setImageTintList(imageView, null)
                imageView.setImageResource(iconInfo.iconRes)
                setIconColors(imageView,
                    theme?.let { safeTheme ->
                        safeTheme.color(iconInfo.tintColor)
                    },
                    theme?.let { safeTheme ->
                        safeTheme.color(iconInfo.backgroundColor)
                    }
                )
            }
        }
    }
}
