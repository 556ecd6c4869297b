package com.shared.format

typealias ConfigurationFormatter = com.sdk.util.ObjectDescriber
