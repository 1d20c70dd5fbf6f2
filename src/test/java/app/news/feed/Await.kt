package app.news.feed

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until done() holds: AsyncTask works on a real thread, then posts back. */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
