package servicebinding

import android.os.Binder
import com.dataproxy.service.ProxyService

/** What [ProxyService.onBind] hands to a bound client: the running service itself. */
class ProxyBinder(@JvmField val service: ProxyService) : Binder()
