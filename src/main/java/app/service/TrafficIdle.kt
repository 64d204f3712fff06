package app.service

import servicebinding.ProxyState

/** The proxy is not running. */
object TrafficIdle : ProxyState
