package text

import android.util.Xml
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
class StringOpsTest {
    @Test
    fun helpers() {
        assertEquals(10f, StringOps.mapValue(5f, 2f, 3f, 1f))
        assertEquals("anull", StringOps.concat("a", null))
        assertEquals("a1b", StringOps.concatWithSuffix("a", 1, "b"))
        assertEquals("ab", StringOps.concatStrings("a", "b"))
        assertEquals("x", StringOps.startBuilder("x").toString())

        val parser = Xml.newPullParser().apply { setInput(StringReader("<a/>")) }
        val sb = StringBuilder("at ")
        val out = StringOps.appendPositionDescription(parser, sb, "href")
        assertEquals(sb.toString(), out)
        assertTrue(out.startsWith("at START_DOCUMENT") && out.endsWith("href"))

        val view = RecyclerView(RuntimeEnvironment.getApplication())
        val info = StringBuilder("rv")
        assertEquals("rv $view, adapter:null, layout:null, context:${view.context}", StringOps.appendViewInfo(view, info))
        assertEquals(info.toString(), StringOps.appendViewInfo(view, StringBuilder("rv")))
    }
}
