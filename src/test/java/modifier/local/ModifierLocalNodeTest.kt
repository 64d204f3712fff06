/*
 * Builds small LayoutNode trees and checks modifier-local lookup, observer collection and
 * invalidation scheduling. In these trees Provider nodes supply a LocalValue under NONE, Reader
 * nodes look values up, and Consumer nodes register NONE as a key they read. Each LayoutNode is
 * created with its parent and its modifier node, so trees are built from the root down.
 */
package modifier.local

import keys.ModifierKeys.NONE
import modifier.ModifierLocalConsumer
import modifier.ModifierNode
import nodes.*
import org.junit.*
import org.junit.Assert.*
import owner.Owner
import values.LocalValue

class ModifierLocalNodeTest {
    class Reader : ModifierNode(), ModifierLocalNode
    class Provider(private val v: LocalValue) : ModifierNode(), ModifierLocalNode {
        override fun getProvider() = ModifierLocalProvider().also { it.value = v }
    }
    class Consumer : ModifierLocalConsumerNode(object : ModifierLocalConsumer {}) { init { consumedKeys.add(NONE) } }

    @Test
    fun findAncestorValue() {
        val far = LocalValue()
        val near = LocalValue()
        val root = LayoutNode(null, Provider(far))
        val reader = Reader()
        // The reader sits under the near provider, which is itself under root's far provider, so
        // the nearer value must win.
        LayoutNode(LayoutNode(root, Provider(near)), reader)
        assertSame(near, reader.findAncestorValue(NONE))
        assertSame(far, Reader().also { LayoutNode(root, it) }.findAncestorValue(NONE))
        // Nothing provides this fresh key, so its factory's value comes back.
        assertEquals("default", reader.findAncestorValue(ModifierLocalKey { "default" }))
        // A Reader never put in a LayoutNode has no ancestors to search and must throw.
        assertThrows(IllegalStateException::class.java) { Reader().findAncestorValue(NONE) }
    }

    @Test
    fun collectObservers() {
        val top = Reader()
        val root = LayoutNode(null, top)
        val seen = Consumer()
        LayoutNode(root, seen)
        // This Consumer sits under a Provider of the same key, so collecting from top must not
        // reach it.
        LayoutNode(LayoutNode(root, Provider(LocalValue())), Consumer())
        val found = HashSet<Any>()
        ModifierLocalManager.collectObservers(top, NONE, found)
        assertEquals(setOf(seen), found)
    }

    @Test
    fun scheduleInvalidation() {
        val manager = ModifierLocalManager(Owner())
        manager.scheduleInvalidation()
        // Two requests before the owner runs must leave only one queued invalidation.
        manager.scheduleInvalidation()
        assertEquals(1, manager.owner.invalidateQueue.size)
    }
}
