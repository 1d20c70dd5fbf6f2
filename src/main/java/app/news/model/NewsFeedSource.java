/*
 * Immutable description of a news source (title, site, feed URL, author, description and logo)
 * that can travel between Android components as a Parcel. The six strings are written and read
 * back by position in constructor order, so any field change must be mirrored in the constructor,
 * writeToParcel and Creator.
 */
package app.news.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import text.StringOps;

@SuppressLint({"ParcelCreator"})
public final class NewsFeedSource implements Parcelable {

    public static final Parcelable.Creator CREATOR = new Creator();

    public final String title;
    public final String website;
    // Holds the constructor's feedURL argument, just as logo holds the image argument.
    public final String feed;
    public final String author;
    public final String description;
    public final String logo;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Reads title, website, feed, author, description and logo in the order writeToParcel
            // wrote them.
            return new NewsFeedSource(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new NewsFeedSource[size];
        }
    }

    public NewsFeedSource(String title, String website, String feedURL, String author, String description, String image) {
        this.title = title;
        this.website = website;
        this.feed = feedURL;
        this.author = author;
        this.description = description;
        this.logo = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.website);
        parcel.writeString(this.feed);
        parcel.writeString(this.author);
        parcel.writeString(this.description);
        parcel.writeString(this.logo);
    }

    @Override
    public String toString() {
        // Labels feed as feed-url and logo as image in the output.
        return StringOps.startBuilder("NewsFeedSource(title='").append(this.title).append("', \n\twebsite='").append(this.website).append("', feed-url='").append(this.feed).append("', \n\t").append("author='").append(this.author).append("', description='").append(this.description).append("', \n\timage='").append(this.logo).append("')").toString();
    }
}
