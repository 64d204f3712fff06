/*
 * Coroutine body for the reply direction of a UDP association. It reads datagrams on socketV6 and
 * keeps only those whose sender is in recentClients. Each one is wrapped with its sender's address
 * and port by buildPacket and sent on socketV4 to lastServer. It applies the same idle limit and
 * receive error limit as UdpClientLoop and closes the association in finally.
 */
package socks5;

import android.util.Log;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class UdpRemoteLoop extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DnsClient association;

    public UdpRemoteLoop(DnsClient dnsClient, Continuation completion) {
        super(2, completion);
        this.association = dnsClient;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        UdpRemoteLoop udpRemoteLoop = (UdpRemoteLoop) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        udpRemoteLoop.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UdpRemoteLoop(this.association, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DnsClient dnsClient = this.association;
        byte[] buffer = new byte[65535];
        try {
            packets:
            while (true) {
                // i is reset each time the outer loop restarts, which every handled or dropped
                // datagram causes, so it counts only consecutive receive failures.
                int i = 0;
                while (!dnsClient.socketV6.isClosed()) {
                    DatagramPacket datagramPacket = new DatagramPacket(buffer, 65535);
                    try {
                        dnsClient.socketV6.receive(datagramPacket);
                    } catch (SocketTimeoutException ignored) {
                        // Gives up after ten minutes without traffic.
                        if (System.currentTimeMillis() - dnsClient.startTime > 600000L) {
                            Log.i("Socks5Udp", "association idle; closing");
                            // This break leaves only the inner loop; the break after it then ends
                            // the outer loop too.
                            break;
                        }
                        continue;
                    } catch (Exception e) {
                        if (!dnsClient.socketV6.isClosed()) {
                            if (++i >= 20) {
                                Log.w("Socks5Udp", "remote recv failing persistently: " + e.getMessage());
                                break;
                            }
                            continue;
                        }
                        break;
                    }
                    InetSocketAddress inetSocketAddress = dnsClient.lastServer;
                    // Until UdpClientLoop has set lastServer there is nowhere to send a reply, so
                    // the datagram is dropped.
                    if (inetSocketAddress == null) {
                        continue packets;
                    }
                    // Senders not found in recentClients are dropped, and they do not refresh
                    // startTime.
                    if (!dnsClient.recentClients.containsKey(datagramPacket.getAddress())) {
                        Log.w("Socks5Udp", "dropping unsolicited UDP from " + datagramPacket.getAddress());
                        continue packets;
                    }
                    // Only accepted datagrams restart the idle clock.
                    dnsClient.startTime = System.currentTimeMillis();
                    InetAddress address = datagramPacket.getAddress();
                    Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                    // buildPacket gets the sender's address and port with the payload and its
                    // filled length; the whole result is sent.
                    byte[] buildPacket = DnsClient.buildPacket(address, datagramPacket.getPort(), buffer, datagramPacket.getLength());
                    try {
                        dnsClient.socketV4.send(new DatagramPacket(buildPacket, buildPacket.length, inetSocketAddress.getAddress(), inetSocketAddress.getPort()));
                        if (datagramPacket.getLength() > 0) {
                            // The length goes into the second argument of recordTraffic, and only
                            // after the send succeeds.
                            dnsClient.meter.recordTraffic(0, datagramPacket.getLength());
                        }
                        continue packets;
                    } catch (Exception e2) {
                        // A send failure is logged and the loop goes on, with no failure counter
                        // in this direction.
                        Log.d("Socks5Udp", "client send failed: " + e2.getMessage());
                        continue packets;
                    }
                }
                // Reached only when the inner loop ends: the socket has closed, the association
                // has gone idle, or twenty receive errors came in a row.
                break;
            }
        } finally {
            dnsClient.close();
        }
        return Unit.INSTANCE;
    }
}
