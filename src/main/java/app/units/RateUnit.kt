package app.units

/** The view model's name for [app.model.RateUnit]. */
typealias RateUnit = app.model.RateUnit
