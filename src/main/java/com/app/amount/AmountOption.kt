package com.app.amount

/** Which of the two amount buttons was tapped. */
sealed class AmountOption {
    object Primary : AmountOption()
    object Secondary : AmountOption()
}
