// The start command's entry: runs the app in its host, Robolectric, follows the user's steps
// (system property steps, ';' between them: tap:TEXT, type:TEXT, back, away, card, wait:MILLIS),
// then prints the texts on the screen and draws it to the PNG that the property screen names.
package host

import java.io.File

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun run() {
        val host = AppHost().start()
        for (step in System.getProperty("steps", "").split(";").filter { it.isNotBlank() }) {
            println("> $step")
            host.step(step)
        }
        println("Screen: ${host.top.javaClass.simpleName}")
        host.texts().forEach { println("  $it") }
        val screen = File(System.getProperty("screen", "target/screen.png"))
        host.draw(screen)
        println("Drawn to $screen")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(Start::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
