package com.stripe.monitorlogsystem

/** The file the monitor log system's database is kept in. */
class MonitorLogSystemDbSurface(val fileName: String = "monitor_log_system.db")
