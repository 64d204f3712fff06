package socks5;


/** The app's text for a SOCKS5 target: host:port, with an IPv6 address in brackets. */
public final class AddressText {
    public static String format(Address address) {
        if (address instanceof Ipv4Address) {
            Ipv4Address v4 = (Ipv4Address) address;
            return v4.addr.getHostAddress() + ":" + v4.port;
        }
        if (address instanceof Ipv6Address) {
            Ipv6Address v6 = (Ipv6Address) address;
            return "[" + v6.addr.getHostAddress() + "]:" + v6.port;
        }
        // Any type other than the two IP ones is cast here, so it must be a DomainAddress.
        DomainAddress domain = (DomainAddress) address;
        return domain.host + ":" + domain.port;
    }
}
