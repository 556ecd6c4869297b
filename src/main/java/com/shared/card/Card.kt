package com.shared.card

/** The card a reader holds for its transactions. */
interface Card

class DefaultCard : Card
