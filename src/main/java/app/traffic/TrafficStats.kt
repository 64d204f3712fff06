package app.traffic

/** The view model's name for the tracker's totals, [socks5.TotalStats]. */
typealias TrafficStats = socks5.TotalStats
