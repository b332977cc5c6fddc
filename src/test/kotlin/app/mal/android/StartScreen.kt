package app.mal.android

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.mal.android.ui.activities.HomeActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import support.Backend
import support.idleUntil
import java.io.File

/**
 * The README's start command: starts the backend stand-in and HomeActivity under Robolectric,
 * prints what the screen shows and saves target/screen.png. (Not a test: surefire's default run
 * leaves it out; `mvn -q test -Dtest=StartScreen` runs it. With `-Dfrom_cart_screen=true` the
 * activity is started as the cart hands over, with that extra.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1400dp")
class StartScreen {

    @Test
    fun start() {
        Backend.pointApp()
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .putExtra("from_cart_screen", System.getProperty("from_cart_screen").toBoolean())
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        idleUntil {
            root.findViewById<View>(R.id.progress_bar)?.visibility == View.GONE ||
                root.findViewById<View>(R.id.btn_address) != null || shown(root).any { "could not" in it }
        }
        println("---- the screen ----")
        shown(root).forEach { println(it) }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("---- saved target/screen.png (${root.width}x${root.height}) ----")
    }

    /** The texts, hints and values of the visible views, in screen order. */
    private fun shown(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextInputLayout -> listOf("[${view.hint}] ${view.editText?.text ?: ""}")
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        view is EditText -> listOf("[${view.hint ?: ""}] ${view.text}")
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
