/*
 * A destination held as an InetAddress and port, compared by value and formatted by AddressText.
 */
package socks5;

import java.net.InetAddress;
import kotlin.jvm.internal.Intrinsics;

public final class Ipv4Address implements Address {
    public final InetAddress addr;
    public final int port;

    public Ipv4Address(InetAddress addr, int port) {
        this.addr = addr;
        this.port = port;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another Ipv4Address can be equal, and addresses compare through InetAddress.equals
        // on their raw bytes.
        if (!(obj instanceof Ipv4Address)) {
            return false;
        }
        Ipv4Address ipv4Address = (Ipv4Address) obj;
        if (!Intrinsics.areEqual(this.addr, ipv4Address.addr)) {
            return false;
        }
        return this.port == ipv4Address.port;
    }

    public final int hashCode() {
        // 31 times the address hash plus the port, matching equals; addr must be non-null here.
        return Integer.hashCode(this.port) + (this.addr.hashCode() * 31);
    }

    public final String toString() {
        return "Ipv4(addr=" + this.addr + ", port=" + this.port + ")";
    }

    @Override
    public final String format() {
        // Formatting is delegated, so the text comes from AddressText.format, not from toString.
        return AddressText.format(this);
    }
}
