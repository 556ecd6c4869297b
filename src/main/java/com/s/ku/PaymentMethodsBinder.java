/*
 * Builds a payment-method picker. It flattens a map of section headers to their options into one
 * mixed list, sets up the back button, and gives the list a new PaymentMethodAdapter holding that
 * list and the click callback. The content layout is prepared last.
 */
package com.s.ku;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.s.kt.ButtonBase;
import com.s.kx.PayWithBinding;
import com.s.kt.IconButton;
import com.stripe.cots.R;
import com.stripe.stripeterminal.external.models.PaymentMethodType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PaymentMethodsBinder {

    public static final void bind(PayWithBinding binding, Map<PaymentMethodSectionHeaderItem, ? extends List<? extends PaymentMethodOption>> options, boolean isRootView, Function0<Unit> onBack, Function1<? super PaymentMethodType, Unit> onMethodClick) {
        // Every section's header, then its options, are flattened into one list in the map's
        // iteration order.
        Collection groups = options.entrySet();
        Collection destination = new ArrayList();
        // For example, a map of {A: [x, y], B: [z]} becomes [A, x, y, B, z], with headers and
        // options as siblings in one list.
        for (Object group : groups) {
            destination.add(((Map.Entry) group).getKey());
            List<? extends PaymentMethodOption> list = (List) ((Map.Entry) group).getValue();
            CollectionsKt.addAll(destination, (Iterable) list);
        }
        List allOptions = CollectionsKt.toList((List) destination);
        IconButton backButton = binding.cancelButton.buttonCopy;
        // Only when this is not the root view does the button get the back icon and its spoken
        // description. On the root view, the button keeps whatever icon and description it already
        // had.
        if (!isRootView) {
            backButton.setIcon(R.drawable.ic_button_back);
            backButton.setContentDescription((CharSequence) backButton.getContext().getString(R.string.message_return_to_collect_payment_screen));
        }
        // The button is always enabled and runs onBack when pressed.
        com.app.common.ViewExtensions.setupButton((ButtonBase) backButton, true, onBack);
        RecyclerView recyclerView = binding.listPaymentMethods;
        // A new adapter is created on every bind, replacing any earlier one along with its list.
        PaymentMethodAdapter paymentMethodAdapter = new PaymentMethodAdapter(allOptions, onMethodClick);
        recyclerView.setAdapter((RecyclerView.Adapter) paymentMethodAdapter);
        com.app.common.ViewExtensions.prepare((View) binding.layoutContent);
    }
}
