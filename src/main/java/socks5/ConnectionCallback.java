/*
 * Turns a relay's byte counts into tracker records. Kind 0 books each count as upload, and any
 * other kind books it as download, both against the given connection on the session's tracker.
 */
package socks5;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConnectionCallback implements Function1<Object, Object> {
    public final int kind;
    public final Connection connection;
    public final Session server;

    public ConnectionCallback(Connection connection, Session session, int i) {
        this.kind = i;
        this.connection = connection;
        this.server = session;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be an Integer. A null connection skips recording, but the call
                // still returns Unit.
                int intValue = ((Integer) obj).intValue();
                Connection connection = this.connection;
                if (connection != null) {
                    this.server.tracker.recordUpload(connection, intValue);
                }
                return Unit.INSTANCE;
            default:
                int intValue2 = ((Integer) obj).intValue();
                Connection connection2 = this.connection;
                if (connection2 != null) {
                    this.server.tracker.recordDownload(connection2, intValue2);
                }
                return Unit.INSTANCE;
        }
    }
}
