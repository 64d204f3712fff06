package app.traffic

/** The view model's name for the meter's rates, [stats.RateSample]. */
typealias TrafficSpeed = stats.RateSample
