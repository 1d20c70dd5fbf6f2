package app.news.model

import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelTest {
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<*>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        @Suppress("UNCHECKED_CAST")
        return creator.createFromParcel(parcel) as T
    }

    @Test
    fun articleAndSourceComeBackWhole() {
        val article = NewsArticleSummary("g", "t", "p", "w", "a", "d", "c", "i")
        val back = roundTrip(article, NewsArticleSummary.CREATOR)
        assertEquals(article.guid + article, back.guid + back)
        val source = NewsFeedSource("t", "w", "f", "a", "d", "l")
        assertEquals(source.toString(), roundTrip(source, NewsFeedSource.CREATOR).toString())
    }
}
