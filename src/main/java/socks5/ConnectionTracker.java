/*
 * Keeps the live proxy connections and per-source-host counters, and republishes both as state
 * flows. openConnection assigns an id and updates the host's stats, recordUpload and
 * recordDownload add byte counts to the connection, the running totals and the host, and
 * removeConnection drops the connection. Only opening and removing call publishStats, so byte
 * counts reach the flows on the next open or close, not when they are recorded. Maps and counters
 * are concurrent or atomic types.
 */
package socks5;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ConnectionTracker {
    /**
     * Open connections by id; its size is the live connection count published in TotalStats.
     */
    public final ConcurrentHashMap<Long, Connection> connections = new ConcurrentHashMap<>();
    /**
     * Per-source-IP HostStats, keyed by each connection's srcIp.
     */
    public final ConcurrentHashMap connectionsByHost = new ConcurrentHashMap<>();
    /**
     * Ids start at 1 and grow by one for each openConnection.
     */
    public final AtomicLong nextId = new AtomicLong(1);
    public final AtomicLong totalRx = new AtomicLong(0);
    public final AtomicLong totalTx = new AtomicLong(0);
    public final MutableStateFlow hostStatsFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    public final StateFlow hostStatsSharedFlow = FlowKt.asStateFlow(hostStatsFlow);
    public final MutableStateFlow totalStatsFlow = StateFlowKt.MutableStateFlow(new TotalStats(0L, 0L, 0));
    public final StateFlow totalStatsSharedFlow = FlowKt.asStateFlow(totalStatsFlow);

    /**
     * Reads each host's atomic counters into a HostStatsSnapshot and sorts them by active
     * connections, highest first, with ties going to the most recent activity; for example A(2
     * active, last 100), B(2, last 200) and C(5) publish as C, B, A.
     */
    public final void publishStats() {
        Set entries = this.connectionsByHost.entrySet();
        ArrayList snapshots = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            String host = (String) entry.getKey();
            HostStats stats = (HostStats) entry.getValue();
            snapshots.add(new HostStatsSnapshot(host, stats.activeConnections.get(), stats.totalConnections.get(), stats.rxBytes.get(), stats.txBytes.get(), stats.firstSeen, stats.lastActivity.get()));
        }
        List hosts = CollectionsKt.sortedWith(snapshots, new ChainedComparator(new StatsComparator(0), 0));
        this.hostStatsFlow.setValue(hosts);
        // Byte totals come from the running counters, which are never reduced here, so they
        // include connections already removed; the count is only the connections still open.
        TotalStats totals = new TotalStats(this.totalRx.get(), this.totalTx.get(), this.connections.size());
        this.totalStatsFlow.setValue(totals);
    }

    public final void removeConnection(Connection connection) {
        Connection removed = this.connections.remove(Long.valueOf(connection.id));
        // A second removal of the same connection, or of one not held here, changes nothing and
        // publishes nothing.
        if (removed == null) {
            return;
        }
        HostStats stats = (HostStats) this.connectionsByHost.get(connection.srcIp);
        if (stats != null) {
            stats.activeConnections.updateAndGet(new DecrementOperator());
            stats.lastActivity.set(System.currentTimeMillis());
        }
        publishStats();
    }

    public final Connection openConnection(String srcIp, String target, int port) {
        long id = this.nextId.getAndIncrement();
        long currentTime = System.currentTimeMillis();
        Connection connection = new Connection(id, srcIp, port, target, currentTime);
        this.connections.put(Long.valueOf(id), connection);
        // compute hands HostStatsUpdater the host's existing HostStats, or null for a new host,
        // under the map's per-key atomic update, together with the open time.
        this.connectionsByHost.compute(srcIp, (new HostStatsUpdater(currentTime))::update);
        publishStats();
        return connection;
    }

    public final void recordUpload(Connection connection, int amount) {
        // Zero or negative amounts, and connections already removed, are ignored, so bytes counted
        // after removeConnection are dropped.
        if (amount <= 0 || !this.connections.containsKey(Long.valueOf(connection.id))) {
            return;
        }
        long bytes = amount;
        connection.txBytes.addAndGet(bytes);
        this.totalTx.addAndGet(bytes);
        HostStats stats = (HostStats) this.connectionsByHost.get(connection.srcIp);
        if (stats != null) {
            stats.txBytes.addAndGet(bytes);
            stats.lastActivity.set(System.currentTimeMillis());
        }
    }

    /**
     * Mirrors recordUpload for received bytes, updating rxBytes and totalRx instead.
     */
    public final void recordDownload(Connection connection, int amount) {
        if (amount <= 0 || !this.connections.containsKey(Long.valueOf(connection.id))) {
            return;
        }
        long bytes = amount;
        connection.rxBytes.addAndGet(bytes);
        this.totalRx.addAndGet(bytes);
        HostStats stats = (HostStats) this.connectionsByHost.get(connection.srcIp);
        if (stats != null) {
            stats.rxBytes.addAndGet(bytes);
            stats.lastActivity.set(System.currentTimeMillis());
        }
    }
}
