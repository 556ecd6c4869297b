package com.sdk.util

typealias LazyUtils = LazyFactory
