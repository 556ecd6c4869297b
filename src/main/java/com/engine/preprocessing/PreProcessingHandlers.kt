package com.engine.preprocessing

/** The pre-processing steps under the names PreProcessor adds them by. */
typealias PreProcessingInitializer = com.s.ar.IndicatorInitializer

typealias TransactionLimitHandler = com.s.ar.TransactionLimitCheck

typealias FloorLimitHandler = com.s.ar.FloorLimitCheck

typealias CvmLimitHandler = com.s.ar.CvmLimitCheck

typealias PreProcessingFinalizer = com.s.ar.CombinationStatusCheck
