/*
 * A list row that stays hidden until it gets an item, then fills its label, subtitle, label-end
 * indicator and end content from it. All binding goes through the companion's bindItem, which
 * takes the binding and theme as arguments, so setItem and applyTheme rebind with the cached theme
 * when either changes. With no theme, bindItem sets texts, visibility and icons but leaves colors
 * as they are. Click and switch callbacks read the stored item when they fire, so they report the
 * currently bound item.
 */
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

    private var item: ItemListView.Item? = null
    private var theme: Theme? = null

    /**
     * Null when the attribute is not set, and applyTheme then sets no background color.
     */
    private val backgroundThemeColor: ThemeColor? = styleReader.getThemeColorOrNull(
        R.styleable.StripeListItem,
        R.styleable.StripeListItem_stripe_backgroundThemeColor)

    init {
        visibility = View.GONE
    }

    fun setItem(item: ItemListView.Item?) {
        // An equal item skips rebinding, and color changes arrive through applyTheme instead.
        // Setting null only hides the row and leaves the old content in the views.
        if (this.item == item) return
        this@ListItemView.item = item
        visibility = if (item != null) View.VISIBLE else View.GONE
        item?.let { bindItem(it, binding, theme) }
    }

    override fun applyTheme(newTheme: Theme) {
        this.theme = newTheme
        backgroundThemeColor?.let { newTheme.defaultColor(it) }?.let { setBackgroundColor(it) }
        // Runs after the background color above, so with a theme and a bound item it replaces that
        // color with the item's override or the pressed-state drawable.
        item?.let { bindItem(it, binding, theme) }
    }

    fun setItemClickListener(
        onItemClicked: ((item: ItemListView.Item?) -> Unit)? = null,
        onSecondaryItemClicked: ((item: ItemListView.Item?) -> Unit)? = null,
        onSwitchItemChecked: ((item: ItemListView.Item?, isChecked: Boolean) -> Unit)? = null,
    ) {
        // Each call replaces all three callbacks, so any one left out is cleared. A listener reads
        // this.item at click time, not at registration.
        binding.root.setOnClickListener(
            onItemClicked?.let { onClicked ->
                View.OnClickListener { onClicked(this.item) }
            }
        )
        // Setting a listener makes a view clickable, but clearing it does not undo that, so
        // clickability is set explicitly to match.
        binding.root.isClickable = onItemClicked != null

        binding.endViewContainer.setOnClickListener(
            onSecondaryItemClicked?.let { onClicked ->
                View.OnClickListener { onClicked(this.item) }
            }
        )
        binding.endViewContainer.isClickable = onSecondaryItemClicked != null

        binding.endSwitch.setOnCheckChangeListener(
            onSwitchItemChecked?.let { onChecked ->
                CompoundButton.OnCheckedChangeListener { _, b -> onChecked(this.item, b) }
            }
        )
    }

    companion object {
        fun bindItem(
            item: ItemListView.Item,
            binding: ListItemBinding,
            theme: Theme?
        ) {

            // The item's override is resolved only through a theme; with no theme, or when the
            // theme yields no color, backgroundApplied stays null.
            var backgroundApplied =
                item.backgroundColorOverride?.let { safeBit ->
                    theme?.let { nonNullTheme ->
                        nonNullTheme.defaultColor(safeBit)
                    }
                }

            backgroundApplied?.let { binding.root.setBackgroundColor(it) }
            // Without an item color the row gets the themed pressed-state background
            if ((null == backgroundApplied) &&
                (null != theme))
            {
                // Pressed shows Base3 and the default state Base1. With neither a theme nor an
                // override the background is left untouched.
                theme?.stateListDrawable(
                    mapOf(
                        ViewState.Pressed to ThemeColor.Base3,
                        ViewState.Default to ThemeColor.Base1),
                    mapOf(ViewState.Default to 0.0f)
                )?.let { useThis ->
                    binding.root.background = useThis
                }
            }

            bindTextViews(binding, item.textInfo, theme)

            // backgroundApplied is reused for the end label color: Base8 when a theme is present,
            // while without one it is still null from above and the label keeps its color. The
            // Text branch below can override this with the item's own color.
            theme?.let { backgroundApplied = it.defaultColor(ThemeColor.Base8) }
            backgroundApplied?.let { binding.endLabel.setTextColor(it) }

            // The label icon and the progress indicator exclude each other: Icon shows only the
            // icon, ProgressIndicator only the indicator, None neither.
            when (val labelEndContent = item.labelEndContent) {
                is ItemListView.Indicator.Icon -> {
                    bindIcon(binding.labelIcon, labelEndContent.iconInfo, theme)
                    binding.progressIndicator.visibility = View.GONE
                }
                is ItemListView.Indicator.ProgressIndicator -> {
                    bindIcon(binding.labelIcon, null, theme)
                    binding.progressIndicator.visibility = View.VISIBLE
                }
                is ItemListView.Indicator.None -> {
                    bindIcon(binding.labelIcon, null, theme)
                    binding.progressIndicator.visibility = View.GONE
                }
            }

            // Every branch sets the visibility of the icons, end label and switch, so only the
            // slot for this kind of end content stays shown.
            when (val secondaryContent = item.endInfo) {
                is ItemListView.EndInfo.Icons -> {
                    binding.itemIcons.visibility = View.VISIBLE
                    binding.endLabel.visibility = View.GONE
                    binding.endSwitch.visibility = View.GONE
                    if (secondaryContent.primaryIconInfo != null) {
                        bindIcon(binding.primaryIcon, secondaryContent.primaryIconInfo, theme)
                    }
                    else {
                        // With no primary icon a default arrow is shown tinted Base7; without a
                        // theme the tint is cleared to null.
                        val defaultTintColor =
                            theme?.let { it.colorStateList(ThemeColor.Base7) }
                        ImageViewCompat.setImageTintList(binding.primaryIcon, defaultTintColor)
                        binding.primaryIcon.setImageResource(R.drawable.list_item_arrow)
                    }
                    bindIcon(binding.secondaryIcon, secondaryContent.secondaryIconInfo, theme)
                    bindIcon(binding.tertiaryIcon, secondaryContent.tertiaryIconInfo, theme)
                }
                is ItemListView.EndInfo.Text -> {
                    binding.itemIcons.visibility = View.GONE
                    binding.endSwitch.visibility = View.GONE
                    binding.endLabel.visibility = View.VISIBLE
                    binding.endLabel.text = secondaryContent.endText

                    // Replaces the Base8 set above with the item's own color, again only when a
                    // theme resolves one.
                    var secondaryLabelTint : Int? = null
                    theme?.let {
                        secondaryLabelTint =
                            it.defaultColor(secondaryContent.textColor)
                    }
                    secondaryLabelTint?.apply { binding.endLabel.setTextColor(this) }
                }
                is ItemListView.EndInfo.None -> {
                    binding.itemIcons.visibility = View.GONE
                    binding.endLabel.visibility = View.GONE
                    binding.endSwitch.visibility = View.GONE
                }
                is ItemListView.EndInfo.Switch -> {
                    binding.itemIcons.visibility = View.GONE
                    binding.endLabel.visibility = View.GONE
                    binding.endSwitch.visibility = View.VISIBLE
                    binding.endSwitch.setChecked(secondaryContent.isChecked)
                }
            }
        }

        private fun bindTextViews(
            binding: ListItemBinding,
            textInfo: ItemListView.TextInfo,
            theme: Theme?,
        ) {
            with (binding.label) {
                // An empty text hides the label, though the text is still assigned.
                visibility = if (textInfo.text.isNotEmpty()) View.VISIBLE else View.GONE
                text = textInfo.text
                // The appearance goes on before the color, so the item's textColor wins over any
                // color the appearance brings.
                textInfo.textAppearance?.let {
                    TextViewCompat.setTextAppearance(binding.label, it)
                }
                theme?.let { currentTheme ->
                    currentTheme.defaultColor(textInfo.textColor)?.let {
                        setTextColor(it)
                    }
                }
            }

            // Only the subtitle view at the chosen placement is used and the other is hidden; the
            // chosen one shows only for a non-empty subtitle.
            val subTextView = when (textInfo.subtitleLocation) {
                ItemListView.TextPlacement.ABOVE -> {
                    binding.subtitleBelow.visibility = View.GONE
                    binding.subtitleAbove
                }
                ItemListView.TextPlacement.BELOW -> {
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
                    currentTheme.defaultColor(textInfo.subtitleColor)?.let {
                        setTextColor(it)
                    }
                }
            }
        }

        private fun bindIcon(
            imageView: ImageView,
            iconInfo: ItemListView.IconInfo?,
            theme: Theme?
        ) {
            // A null iconInfo hides the view, which is how an optional icon slot is switched off.
            if (null == iconInfo)
            {
                imageView.visibility = View.GONE
            }
            else {
                imageView.visibility = View.VISIBLE
                // Clears any earlier tint, such as the Base7 arrow tint on the primary icon,
                // before the new image and colors go on.
                ImageViewCompat.setImageTintList(imageView, null)
                imageView.setImageResource(iconInfo.resourceID)
                ImageTint.tintImage(imageView,
                    theme?.let { safeTheme ->
                        safeTheme.defaultColor(iconInfo.iconForegroundColor)
                    },
                    theme?.let { safeTheme ->
                        safeTheme.defaultColor(iconInfo.iconBackgroundColor)
                    }
                )
            }
        }
    }
}
