/*
 * Coroutine body for the client side of a UDP association. It reads datagrams on socketV4 and
 * keeps only those from remoteAddress that parseAnswer accepts. It then forwards the parsed
 * payload slice on socketV6 to the address the datagram names. An AddressRecord gives that address
 * directly, and a DomainRecord is resolved through the DnsClient. The idle limit, the receive
 * error count and the send failure count decide when the loop ends, and the association is closed
 * in finally however it ends. lastServer and startTime, set here, are also used by UdpRemoteLoop.
 */
package socks5;

import android.util.Log;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class UdpClientLoop extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DnsClient association;

    public UdpClientLoop(DnsClient dnsClient, Continuation completion) {
        super(2, completion);
        this.association = dnsClient;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        UdpClientLoop udpClientLoop = (UdpClientLoop) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        udpClientLoop.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UdpClientLoop(this.association, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DnsClient dnsClient = this.association;
        // One buffer serves every receive; 65535 bytes is the largest a UDP datagram can be, so no
        // payload is cut short.
        byte[] buffer = new byte[65535];
        try {
            int i = 0;
            while (!dnsClient.socketV4.isClosed()) {
                // A new packet is built for each receive because receive shrinks a packet's length
                // to the size of the datagram it got.
                DatagramPacket datagramPacket = new DatagramPacket(buffer, 65535);
                try {
                    dnsClient.socketV4.receive(datagramPacket);
                } catch (SocketTimeoutException ignored) {
                    // Gives up after ten minutes without traffic.
                    if (System.currentTimeMillis() - dnsClient.startTime > 600000L) {
                        Log.i("Socks5Udp", "association idle; closing");
                        break;
                    }
                    continue;
                } catch (Exception e) {
                    if (!dnsClient.socketV4.isClosed()) {
                        // i counts consecutive receive errors while the socket is still open. The
                        // twentieth in a row ends the loop, and any datagram that is received
                        // resets the count to zero.
                        if (++i >= 20) {
                            Log.w("Socks5Udp", "client recv failing persistently: " + e.getMessage());
                            break;
                        }
                        continue;
                    }
                    // An error after the socket has closed means it was closed elsewhere, so the
                    // loop ends quietly.
                    break;
                }
                SocketAddress socketAddress = datagramPacket.getSocketAddress();
                InetSocketAddress inetSocketAddress;
                // Only an InetSocketAddress sender can be checked; any other kind of address skips
                // all handling.
                if (socketAddress instanceof InetSocketAddress) {
                    inetSocketAddress = (InetSocketAddress) socketAddress;
                } else {
                    inetSocketAddress = null;
                }
                if (inetSocketAddress != null) {
                    // Only datagrams from remoteAddress are used. Others are logged and dropped.
                    if (!Intrinsics.areEqual(inetSocketAddress.getAddress(), dnsClient.remoteAddress)) {
                        Log.w("Socks5Udp", "dropping UDP from unexpected source " + inetSocketAddress.getAddress());
                    } else {
                        // The parse is given the filled length; a null result means the datagram
                        // is ignored and startTime is not refreshed.
                        DnsResponse parseAnswer = DnsClient.parseAnswer(buffer, datagramPacket.getLength());
                        if (parseAnswer != null) {
                            // lastServer is where UdpRemoteLoop sends its replies, and refreshing
                            // startTime restarts the idle clock.
                            dnsClient.lastServer = inetSocketAddress;
                            dnsClient.startTime = System.currentTimeMillis();
                            Record record = parseAnswer.record;
                            InetAddress inetAddress;
                            if (record instanceof AddressRecord) {
                                inetAddress = ((AddressRecord) record).address;
                            } else {
                                if (!(record instanceof DomainRecord)) {
                                    // Only the two record kinds are handled; any other kind
                                    // throws, which ends the loop and closes the association
                                    // through finally.
                                    throw new NoWhenBranchMatchedException();
                                }
                                inetAddress = dnsClient.resolve(((DomainRecord) record).domain);
                            }
                            // A domain that does not resolve drops the datagram without any log
                            // entry.
                            if (inetAddress != null) {
                                try {
                                    dnsClient.recordClient(inetAddress);
                                    // Only the slice of the buffer from offset, of the parsed
                                    // length, is sent, to the parsed port.
                                    dnsClient.socketV6.send(new DatagramPacket(buffer, parseAnswer.offset, parseAnswer.length, inetAddress, parseAnswer.port));
                                    int length = parseAnswer.length;
                                    if (length > 0) {
                                        // The length goes into the first argument of
                                        // recordTraffic; UdpRemoteLoop uses the second.
                                        dnsClient.meter.recordTraffic(length, 0);
                                    }
                                    // pruneCounter counts consecutive send failures: a success
                                    // resets it, and the twentieth failure in a row ends the loop.
                                    dnsClient.pruneCounter = 0;
                                } catch (Exception e2) {
                                    Log.d("Socks5Udp", "remote send failed: " + e2.getMessage());
                                    if (++dnsClient.pruneCounter >= 20) {
                                        Log.w("Socks5Udp", "remote send failing persistently; closing association");
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                i = 0;
            }
        } finally {
            dnsClient.close();
        }
        return Unit.INSTANCE;
    }
}
