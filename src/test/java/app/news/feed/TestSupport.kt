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

private val standIn by lazy { "http://127.0.0.1:${rss2json.Rss2Json.start(0).address.port}/v1/api.json" }

/** Points rss2json.url at the rss2json stand-in; returns the sample feed's URL. */
fun useStandIn(): String {
    System.setProperty("rss2json.url", standIn)
    return Thread.currentThread().contextClassLoader.getResource("sample-feed.xml").toString()
}
