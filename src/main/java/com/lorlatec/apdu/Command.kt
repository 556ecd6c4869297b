package com.lorlatec.apdu

/** A command of the kernel's proprietary flows. */
typealias Command = com.lorlatec.command.Command
