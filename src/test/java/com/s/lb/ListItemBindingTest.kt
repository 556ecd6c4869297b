/*
 * Checks ListItemBinding's two entry points. inflate with attach set adds the row to the given
 * parent. bind on a view that lacks a required child fails with a message naming the id it could
 * not find.
 */
package com.s.lb

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.s.kt.materialContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListItemBindingTest {
    private val context = materialContext()

    @Test
    fun inflatesTheRowAndNamesAMissingView() {
        val parent = FrameLayout(context)
        val binding = ListItemBinding.inflate(LayoutInflater.from(context), parent, true)
        assertEquals(binding.root, parent.getChildAt(0))
        // The primary icon sits inside the item-icons container, not directly in the row.
        assertEquals(binding.itemIcons, binding.primaryIcon.parent)

        val error = assertThrows(NullPointerException::class.java) { ListItemBinding.bind(FrameLayout(context)) }
        // The message gives the missing view's full resource name, package included, so that
        // package must match the app under test.
        assertEquals("Missing required view with ID: com.tellalor.mhspro:id/end_label", error.message)
    }
}
