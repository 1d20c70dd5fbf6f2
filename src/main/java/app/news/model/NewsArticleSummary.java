/*
 * Immutable value holding one article's text fields, which can be passed between Android
 * components as a Parcel. writeToParcel writes the eight strings in the same order the constructor
 * takes them, and Creator reads them back in that order. Adding or reordering a field therefore
 * means changing all three together.
 */
package app.news.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import text.StringOps;

@SuppressLint({"ParcelCreator"})
public final class NewsArticleSummary implements Parcelable {
    // Parcelable requires this static CREATOR field, and the framework uses it to rebuild single
    // instances and arrays.
    public static final Parcelable.Creator CREATOR = new Creator();
    public final String author;
    public final String content;
    public final String description;
    public final String guid;
    public final String image;
    public final String pubDate;
    public final String title;
    public final String website;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Each readString consumes the next written value, so this argument order is the write
            // order: guid, title, pubDate, website, author, description, content, image.
            return new NewsArticleSummary(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new NewsArticleSummary[size];
        }
    }

    public NewsArticleSummary(String guid, String title, String pubDate, String website, String author, String description, String content, String image) {
        this.guid = guid;
        this.title = title;
        this.pubDate = pubDate;
        this.website = website;
        this.author = author;
        this.description = description;
        this.content = content;
        this.image = image;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.guid);
        parcel.writeString(this.title);
        parcel.writeString(this.pubDate);
        parcel.writeString(this.website);
        parcel.writeString(this.author);
        parcel.writeString(this.description);
        parcel.writeString(this.content);
        parcel.writeString(this.image);
    }

    @Override
    public String toString() {
        // Leaves out guid; ArticleSummaryTask uses this text to log each parsed article.
        return StringOps.startBuilder("NewsArticleSummary(title='").append(this.title).append("', \n\twebsite='").append(this.website).append("', pubDate='").append(this.pubDate).append("', \n\t").append("author='").append(this.author).append("', \n").append("\tcontent='").append(this.content).append("', \n").append("\tdescription='").append(this.description).append("', \n\timage='").append(this.image).append("')").toString();
    }
}
