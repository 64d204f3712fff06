/*
 * Runs the screen as a console. main runs the one test through JUnit, and that test's loop reads
 * lines queued by a reader thread, acts on each, lets the system answer, then prints the screen.
 * Between lines, the main looper's clock moves on in 200 ms steps, so the app keeps working while
 * it waits.
 */
package com.dataproxy

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.system.exitProcess
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start command: MainActivity in Robolectric, with [AndroidSystem] as the phone. Prints the
 * screen's texts ([x] can be clicked, `Label=value` is a field), then reads lines from standard
 * input: `LABEL` clicks the control showing LABEL, `LABEL=TEXT` types TEXT into the field LABEL.
 * The screen is printed again after each line, after a line for each page the app opened; the proxy serves until input ends.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun run() {
        val lines = LinkedBlockingQueue<String>()
        // A daemon thread, so a read still blocked on standard input never keeps the JVM alive;
        // END is queued after the last line.
        thread(isDaemon = true) {
            System.`in`.bufferedReader().forEachLine { lines.put(it) }
            lines.put(END)
        }
        system()
        print()
        while (true) {
            val line = lines.poll(200, TimeUnit.MILLISECONDS)
            if (line == null) {
                // Time passes for the app's main thread too: its collectors and timers run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                continue
            }
            if (line == END) break
            // A failing line prints the first line of its message after !, and the loop goes on;
            // the system still answers and the screen is still printed.
            runCatching { act(line.trim()) }.onFailure { println("! " + it.message?.lineSequence()?.first()) }
            system()
            print()
        }
    }

    private fun act(line: String) {
        // Without =, the whole line is the label; Port=8080 gives the label Port.
        val label = line.substringBefore('=')
        val nodes = rule.onAllNodes(hasText(label) or hasContentDescription(label))
        // Takes the first match, in fetch order, that can be clicked or edited; plain texts with
        // the same label are skipped.
        val node = nodes.fetchSemanticsNodes().indices.map { nodes[it] }.firstOrNull {
            val config = it.fetchSemanticsNode().config
            SemanticsActions.OnClick in config || SemanticsActions.SetText in config
        } ?: error("no control shows '$label'")
        // Everything after the first = is typed: a=b=c types b=c.
        if ('=' in line) node.performTextReplacement(line.substringAfter('=')) else node.performSemanticsAction(SemanticsActions.OnClick)
    }

    /** The system's answers: the services the app started or bound, the cellular network, permission prompts, the pages it opened. */
    private fun system() {
        // Idles first, so the effects of the last action have run before the system answers them.
        rule.waitForIdle()
        AndroidSystem.runServices()
        AndroidSystem.offerCellular()
        AndroidSystem.answerPermissions(rule.activityRule.scenario)
        AndroidSystem.printOpenedPages()
        // The service opens its listener on its own thread: a moment for it before the screen is read.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        rule.waitForIdle()
    }

    private fun print() {
        println("----")
        // Each root, such as a dialog's own window, is printed with its whole tree.
        for (root in rule.onAllNodes(isRoot()).fetchSemanticsNodes()) show(root)
    }

    private fun show(node: SemanticsNode) {
        val config = node.config
        val text = (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())
        val field = config.getOrNull(SemanticsProperties.EditableText)
        // A node counts as on when it is toggled on or selected.
        val on = config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On || config.getOrNull(SemanticsProperties.Selected) == true
        // A field wins over a clickable node. A node with no text prints nothing, but its children
        // are still shown.
        when {
            field != null -> println(text.joinToString(" ") + "=" + field.text)
            SemanticsActions.OnClick in config && text.isNotEmpty() -> println("[" + text.joinToString(", ") + "]" + if (on) " (on)" else "")
            text.isNotEmpty() -> println(text.joinToString(" "))
        }
        node.children.forEach(::show)
    }

    companion object {
        /**
         * A one-character sentinel for the end of input, since the queue can't hold null.
         */
        private const val END = "\u0000"

        @JvmStatic fun main(args: Array<String>) {
            // The test runs under its own Robolectric runner. Each failure's trace is printed, and
            // the exit code is 0 when the test passes, else 1.
            val result = JUnitCore.runClasses(Start::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
