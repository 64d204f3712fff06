package app.network

/** The cellular state the screen shows. */
sealed class ItemModel

/** Nothing known yet: the service is not bound. */
object TunnelIdle : ItemModel()

/** No mobile data state can be read. */
object MobileDataUnavailable : ItemModel()

/** Mobile data is switched off. */
object MobileDataOff : ItemModel()

/** Mobile data is on, with an operator but no known generation. */
data class MobileOperator(val operator: String) : ItemModel()

/** Mobile data is on, on a 2G/3G/4G/5G network of an operator (possibly empty). */
data class MobileGeneration(val generation: String, val operator: String) : ItemModel()
