package com.shared.amount

typealias Amount = com.s.money.Amount
