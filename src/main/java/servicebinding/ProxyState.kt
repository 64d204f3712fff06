package servicebinding

/** What the proxy service reports of itself; its idle value is [app.service.TrafficIdle]. */
interface ProxyState
