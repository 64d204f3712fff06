/*
 * A destination given as a host name and port, with value equality over both fields and text built
 * by AddressText.
 */
package socks5;

import kotlin.jvm.internal.Intrinsics;

public final class DomainAddress implements Address {
    public final int port;
    public final String host;

    public DomainAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is per class, so a DomainAddress never equals an Ipv4Address or Ipv6Address.
        if (!(obj instanceof DomainAddress)) {
            return false;
        }
        DomainAddress domainAddress = (DomainAddress) obj;
        if (!Intrinsics.areEqual(this.host, domainAddress.host)) {
            return false;
        }
        return this.port == domainAddress.port;
    }

    public final int hashCode() {
        // 31 times the host hash plus the port, consistent with equals; host must be non-null
        // here.
        return Integer.hashCode(this.port) + (this.host.hashCode() * 31);
    }

    public final String toString() {
        return "Domain(host=" + this.host + ", port=" + this.port + ")";
    }

    @Override
    public final String format() {
        // Formatting is delegated, so the text comes from AddressText.format, not from toString.
        return AddressText.format(this);
    }
}
