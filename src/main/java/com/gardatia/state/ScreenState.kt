/*
 * Closed set of two screen states; a when over it needs no else branch.
 */
package com.gardatia.state

sealed class ScreenState {

    object Primary : ScreenState()
    object Secondary : ScreenState()
}
