/*
 * Holds two UDP sockets, one bound to a local address and one bound to the cellular network,
 * resolves host names through the cellular resolver with a short cache, and tracks recently seen
 * clients. buildPacket and parseAnswer write and read the address header placed in front of each
 * UDP payload. close tears everything down once, cancelling pending queries and releasing the
 * resource handle.
 */
package socks5;

import android.net.Network;
import app.network.NetworkResolver;
import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;
import metrics.Meter;
import network.ResourceHandle;

public final class DnsClient implements Closeable {
    /**
     * Successful lookups stay cached for 5 s; resolve gives failed ones a 3 s lifetime.
     */
    private static final int CACHE_POSITIVE_TTL_MS = 5000;
    /**
     * Read timeout for both sockets, so a blocked receive ends with a timeout exception after 30
     * s.
     */
    private static final int SOCKET_TIMEOUT_MS = 30000;
    public final NetworkResolver cellular;
    public final InetAddress remoteAddress;
    public final Meter meter;
    public final ResourceHandle resourceHandle;
    /**
     * Domain to CacheEntry; cleared completely once it reaches 256 entries.
     */
    public final ConcurrentHashMap<String, CacheEntry> cache = new ConcurrentHashMap<>();
    public volatile long startTime = System.currentTimeMillis();
    /**
     * Client address to last-seen time in ms, trimmed by recordClient.
     */
    public final ConcurrentHashMap<InetAddress, Long> recentClients = new ConcurrentHashMap<>();
    public volatile InetSocketAddress lastServer;
    /**
     * Time of the last prune, used to run pruning at most once per second.
     */
    public long lastPruneTime = 0;
    public int pruneCounter = 0;
    /**
     * Set by the first close so that later calls return at once.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final DatagramSocket socketV4;
    public final DatagramSocket socketV6;
    public volatile Deferred pendingQueryV6;
    public volatile Deferred pendingQueryV4;

    public DnsClient(NetworkResolver cellular, InetAddress bindAddress, InetAddress remoteAddress, CoroutineScope scope, Meter meter, ResourceHandle resourceHandle) throws IOException {
        this.cellular = cellular;
        this.remoteAddress = remoteAddress;
        this.meter = meter;
        this.resourceHandle = resourceHandle;
        // The local socket listens on an ephemeral port of bindAddress.
        DatagramSocket localSocket = new DatagramSocket(new InetSocketAddress(bindAddress, 0));
        localSocket.setSoTimeout(SOCKET_TIMEOUT_MS);
        this.socketV4 = localSocket;
        DatagramSocket upstreamSocket;
        try {
            upstreamSocket = new DatagramSocket();
            try {
                // The second socket is bound to the cellular network so its traffic goes out
                // through it; with no active network, construction fails.
                Network network = cellular.activeNetwork;
                if (network == null) {
                    throw new IllegalStateException("No active network");
                }
                network.bindSocket(upstreamSocket);
            } catch (Throwable th) {
                // On failure the new socket is closed before rethrowing, and the outer handler
                // then closes socketV4, so neither socket stays open after a failed constructor.
                try {
                    upstreamSocket.close();
                } catch (Throwable th2) {
                    kotlin.ResultKt.createFailure(th2);
                }
                throw th;
            }
            upstreamSocket.setSoTimeout(SOCKET_TIMEOUT_MS);
        } catch (Throwable th3) {
            try {
                this.socketV4.close();
            } catch (Throwable th4) {
                kotlin.ResultKt.createFailure(th4);
            }
            throw th3;
        }
        this.socketV6 = upstreamSocket;
    }

    /* Prepends the relay header (reserved bytes, address type, address, port) to the payload. */
    public static byte[] buildPacket(InetAddress address, int port, byte[] dnsResponse, int dnsResponseLen) {
        boolean isIpv6 = address instanceof Inet6Address;
        byte[] addr = address.getAddress();
        byte[] udpHeader = new byte[addr.length + 6];
        udpHeader[0] = 0;
        udpHeader[1] = 0;
        udpHeader[2] = 0;
        // Type 1 marks a 4-byte address and type 4 a 16-byte one; an IPv4 address with port 53
        // gives a 10-byte header ending in bytes 0 and 53.
        udpHeader[3] = isIpv6 ? (byte) 4 : (byte) 1;
        System.arraycopy(addr, 0, udpHeader, 4, addr.length);
        // The port is written big-endian: 5353 becomes bytes 20 and 233.
        udpHeader[addr.length + 4] = (byte) ((port >>> 8) & 255);
        udpHeader[addr.length + 5] = (byte) (port & 255);
        // Only the first dnsResponseLen bytes of dnsResponse are copied, so a larger receive
        // buffer can be passed as it is.
        byte[] packet = new byte[udpHeader.length + dnsResponseLen];
        System.arraycopy(udpHeader, 0, packet, 0, udpHeader.length);
        System.arraycopy(dnsResponse, 0, packet, udpHeader.length, dnsResponseLen);
        return packet;
    }

    /* Parses the relay header (reserved bytes, address type, address, big-endian port) in front of the payload. */
    public static DnsResponse parseAnswer(byte[] dns, int dnsLen) {
        try {
            // Inputs under 7 bytes, or whose first three bytes are not all zero, yield null.
            if (dnsLen < 7 || dns[0] != 0 || dns[1] != 0 || dns[2] != 0) {
                return null;
            }
            // Type 1 reads a 4-byte address, type 3 a length-prefixed name and type 4 a 16-byte
            // address; any other type yields null.
            int addressType = dns[3] & 255;
            int offset = 4;
            if (addressType != 1) {
                if (addressType != 3) {
                    if (addressType != 4) {
                        return null;
                    }
                    // An IPv6 header takes 22 bytes: 16 address bytes from offset 4, then the port
                    // at 20 and 21.
                    if (20 > dnsLen) {
                        return null;
                    }
                    InetAddress address = InetAddress.getByAddress(ArraysKt.copyOfRange(dns, 4, 20));
                    offset = 4 + 16;
                    AddressRecord address2 = new AddressRecord(address);
                    if (offset + 2 > dnsLen) {
                        return null;
                    }
                    int port = ((dns[offset] & 255) << 8) | (dns[offset + 1] & 255);
                    // The result carries the record, port, payload offset and payload length; a
                    // 50-byte packet leaves 28 payload bytes after the 22-byte header.
                    return new DnsResponse(address2, port, offset + 2, dnsLen - (offset + 2));
                }
                if (5 > dnsLen) {
                    return null;
                }
                // With a name length of 5, the name sits at offsets 5 to 9, the port at 10 and 11
                // and the payload from 12; a zero length yields null.
                int domainLength = dns[4] & 255;
                int offset2 = 5;
                if (domainLength != 0) {
                    offset2 = 5 + domainLength;
                    if (offset2 > dnsLen) {
                        return null;
                    }
                    DomainRecord domain = new DomainRecord(new String(dns, 5, domainLength, Charsets.UTF_8));
                    if (offset2 + 2 > dnsLen) {
                        return null;
                    }
                    int port2 = ((dns[offset2] & 255) << 8) | (dns[offset2 + 1] & 255);
                    return new DnsResponse(domain, port2, offset2 + 2, dnsLen - (offset2 + 2));
                }
                return null;
            }
            if (8 > dnsLen) {
                return null;
            }
            // An IPv4 header is 10 bytes, so a 60-byte datagram returns payload offset 10 and
            // length 50.
            InetAddress address3 = InetAddress.getByAddress(ArraysKt.copyOfRange(dns, 4, 8));
            offset = 4 + 4;
            AddressRecord address4 = new AddressRecord(address3);
            if (offset + 2 > dnsLen) {
                return null;
            }
            int port3 = ((dns[offset] & 255) << 8) | (dns[offset + 1] & 255);
            return new DnsResponse(address4, port3, offset + 2, dnsLen - (offset + 2));
        } catch (Throwable undeclared) {
            // Exceptions, such as from InetAddress.getByAddress, are rethrown unchecked instead of
            // being turned into null.
            throw sneakyThrow(undeclared);
        }
    }

    /* Remembers when a client was last seen and prunes stale or excess entries. */
    public final void recordClient(InetAddress address) {
        long currentTime = System.currentTimeMillis();
        this.recentClients.put(address, Long.valueOf(currentTime));
        int size = this.recentClients.size();
        // Pruning is skipped while at most 1024 clients are held, and also within 1 s of the last
        // prune.
        if (size <= 1024) {
            return;
        }
        if (currentTime - this.lastPruneTime < 1000) {
            return;
        }
        this.lastPruneTime = currentTime;
        // The first pass drops clients not seen for 60 s.
        long threshold = currentTime - 60000;
        Iterator<Map.Entry<InetAddress, Long>> it = this.recentClients.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<InetAddress, Long> next = it.next();
            if (next.getValue().longValue() < threshold) {
                it.remove();
            }
        }
        // If the map is still over the cap, the oldest excess entries go; for example 1100 entries
        // with 30 stale leave 1070, then the 46 with the smallest timestamps are removed, leaving
        // 1024.
        if (this.recentClients.size() > 1024) {
            int excess = this.recentClients.size() - 1024;
            // StatsComparator mode 1 sorts the entries by timestamp, ascending.
            List sorted = CollectionsKt.sortedWith(this.recentClients.entrySet(), new StatsComparator(1));
            if (excess < 0) {
                throw new IllegalArgumentException(("Requested element count " + excess + " is less than zero.").toString());
            }
            // the oldest entries come first
            Iterable oldest = CollectionsKt.emptyList();
            if (excess != 0) {
                if (excess >= sorted.size()) {
                    oldest = CollectionsKt.toList(sorted);
                } else if (excess != 1) {
                    // Takes the first excess elements of sorted, with shortcuts for a single
                    // element and for the whole list.
                    ArrayList taken = new ArrayList<>(excess);
                    Iterator sortedIterator = sorted.iterator();
                    int count = 0;
                    while (sortedIterator.hasNext()) {
                        taken.add(sortedIterator.next());
                        if (++count == excess) {
                            break;
                        }
                    }
                    int takenSize = taken.size();
                    if (takenSize != 0) {
                        oldest = takenSize != 1 ? taken : CollectionsKt.listOf(taken.get(0));
                    }
                } else {
                    oldest = CollectionsKt.listOf(CollectionsKt.first(sorted));
                }
            }
            for (Map.Entry entry : (Iterable<Map.Entry>) oldest) {
                this.recentClients.remove(entry.getKey());
            }
        }
        // Put again last, so the current client is present with its fresh time even if it was
        // removed above.
        this.recentClients.put(address, Long.valueOf(currentTime));
    }

    @Override
    public final void close() {
        // Only the first close proceeds; every later call returns without touching the sockets.
        if (!this.closed.compareAndSet(false, true)) {
            return;
        }
        // Each step is wrapped on its own so that a failing close does not skip the rest of the
        // cleanup.
        try {
            this.socketV4.close();
        } catch (Throwable th) {
            kotlin.ResultKt.createFailure(th);
        }
        try {
            this.socketV6.close();
        } catch (Throwable th2) {
            kotlin.ResultKt.createFailure(th2);
        }
        this.cache.clear();
        this.recentClients.clear();
        // Each pending-query field is read once into a local, so the null check and the cancel act
        // on the same Job.
        Job queryV4 = this.pendingQueryV4;
        if (queryV4 != null) {
            queryV4.cancel(null);
        }
        Job queryV6 = this.pendingQueryV6;
        if (queryV6 != null) {
            queryV6.cancel(null);
        }
        try {
            ResourceHandle handle = this.resourceHandle;
            if (handle != null) {
                handle.release();
            }
        } catch (Throwable th3) {
            kotlin.ResultKt.createFailure(th3);
        }
    }

    public final InetAddress resolve(String domain) {
        long currentTime = System.currentTimeMillis();
        // A cached null, stored after a failed lookup, is returned as null until its entry
        // expires.
        CacheEntry cached = this.cache.get(domain);
        if (cached != null && cached.expiresAt > currentTime) {
            return cached.address;
        }
        InetAddress inetAddress = null;
        Object outcome = null;
        try {
            List addresses = this.cellular.resolveHost(domain);
            // Without a global IPv6 address the first non-IPv6 result is used, and null if there
            // is none; otherwise the first result of either family is used.
            if (!this.cellular.hasGlobalIpv6Address()) {
                Iterable candidates = addresses;
                Iterator<Object> iterator = candidates.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Object element = iterator.next();
                    InetAddress candidate = (InetAddress) element;
                    if (!(candidate instanceof Inet6Address)) {
                        outcome = element;
                        break;
                    }
                }
                outcome = (InetAddress) outcome;
            } else {
                outcome = CollectionsKt.firstOrNull(addresses);
            }
        } catch (Throwable th) {
            outcome = kotlin.ResultKt.createFailure(th);
        }
        // A Result.Failure outcome, produced from a caught exception, resolves to null.
        if (!(outcome instanceof kotlin.Result.Failure)) {
            inetAddress = (InetAddress) outcome;
        }
        InetAddress address = inetAddress;
        // A success at t=1000 is served from cache until 5999 and looked up again at 6000; a
        // failure is retried after 3000 ms.
        long ttl = address != null ? CACHE_POSITIVE_TTL_MS : 3000;
        // The whole cache is dropped rather than trimmed at 256 entries, so the next lookups all
        // miss.
        if (this.cache.size() >= 256) {
            this.cache.clear();
        }
        this.cache.put(domain, new CacheEntry(address, currentTime + ttl));
        return address;
    }

    /* Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
