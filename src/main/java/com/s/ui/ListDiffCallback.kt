/*
 * Builds DiffUtil callbacks over two list snapshots, using equals both to match items and to judge
 * their contents.
 */
package com.s.ui

import androidx.recyclerview.widget.DiffUtil

class ListDiffCallback<T>(

    private val oldList: List<T>,

    private val newList: List<T>

) : DiffUtil.Callback() {


    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =

        oldList[oldItemPosition] == newList[newItemPosition]


    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        // Items reaching this check already matched by equals, so contents always count as
        // unchanged; an edited element shows up as a removal plus an insertion.
        return areItemsTheSame(oldItemPosition, newItemPosition)

    }


    override fun getOldListSize() = oldList.size


    override fun getNewListSize() = newList.size

}
