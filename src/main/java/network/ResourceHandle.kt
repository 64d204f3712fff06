/*
 * A fun interface, so a lambda can serve as one; udpAssociate passes one that closes the session.
 */
package network

/** Something a UDP association holds, released when the association closes. */
fun interface ResourceHandle {
    fun release()
}
