/*
 * Downloads a feed through a JSON conversion service on a background thread, then reports the raw
 * response text and a FetchStatus to a listener on the main thread. doInBackground builds the
 * request URL with createUri from the feed URL in the first execute argument, reads the whole
 * response and records the outcome in status. On failure the returned string is an error message
 * rather than data, so listeners must check the status before parsing.
 */
package app.news.feed;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kotlin.io.ByteStreamsKt;

import text.StringOps;

public final class RssFeedSourceTask extends AsyncTask<String, Void, String> {
    public interface OnDownloadComplete {
        void onDownloadComplete(String data, FetchStatus status);
    }

    public final OnDownloadComplete listener;
    /**
     * Starts as IDLE, is written in doInBackground and read in onPostExecute; it is the only
     * signal separating data from an error message.
     */
    public FetchStatus status = FetchStatus.IDLE;

    public RssFeedSourceTask(OnDownloadComplete listener) {
        super();
        this.listener = listener;
    }

    @Override
    public String doInBackground(String... params) {
        Log.d("GetRawNewsFeedSource", ".doInBackground: called");
        if (params[0] == null) {
            status = FetchStatus.NOT_INITIALIZED;
            String error = "No URL specified";
            Log.w("GetRawNewsFeedSource", ".doInBackground: called without a URL");
            return error;
        }
        String error;
        try {
            // Set to OK before the request so that each catch branch below overwrites it, while a
            // successful read leaves it OK.
            status = FetchStatus.OK;
            String rss2JsonRssUrlString = createUri(System.getProperty("rss2json.url", "https://api.rss2json.com/v1/api.json"), params[0], "YOUR_RSS2JSON_API_KEY", "pubDate", "desc", 10);
            URL url = new URL(rss2JsonRssUrlString);
            byte[] bytes;
            // Closes the stream, keeping a close failure as suppressed on a read failure
            try (InputStream inputStream = url.openStream()) {
                bytes = ByteStreamsKt.readBytes(inputStream);
            }
            // The bytes are decoded as UTF-8 whatever charset the server declares.
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // MalformedURLException is a subclass of IOException, so it must be tested first or
            // invalid URLs would be reported as FAILED_OR_EMPTY.
            if (e instanceof MalformedURLException) {
                status = FetchStatus.NOT_INITIALIZED;
                error = StringOps.startBuilder(".doInBackground: Invalid URL: ").append(e.getMessage()).toString();
            } else if (e instanceof IOException) {
                status = FetchStatus.FAILED_OR_EMPTY;
                error = StringOps.startBuilder(".doInBackground: IO Exception reading data: ").append(e.getMessage()).toString();
            } else if (e instanceof SecurityException) {
                status = FetchStatus.PERMISSIONS_ERROR;
                error = StringOps.startBuilder(".doInBackground: IO Exception: Need permission? ").append(e.getMessage()).toString();
            } else {
                status = FetchStatus.ERROR;
                error = StringOps.startBuilder(".doInBackground: Unknown error: ").append(e.getMessage()).toString();
            }
            Log.e("GetRawNewsFeedSource", error);
        }
        return error;
    }

    @Override
    public void onPostExecute(String result) {
        Log.d("GetRawNewsFeedSource", ".onPostExecute: called");
        listener.onDownloadComplete(result, status);
    }

    /**
     * Appends five query parameters in order, each encoded by Uri.Builder; for example sortBy
     * pubDate, sort desc and 10 items yield ...?rss_url=<encoded
     * feed>&api_key=<key>&order_by=pubDate&order_dir=desc&count=10.
     */
    public final String createUri(String baseUrl, String rssFeed, String apiKey, String sortBy, String sort, int numItemsRequested) {
        Log.d("GetRawNewsFeedSource", "createUri: called");
        Log.d("GetRawNewsFeedSource", "\tbaseUrl: " + baseUrl + "\n\trss_feed: " + rssFeed);
        return Uri.parse(baseUrl).buildUpon().appendQueryParameter("rss_url", rssFeed).appendQueryParameter("api_key", apiKey).appendQueryParameter("order_by", sortBy).appendQueryParameter("order_dir", sort).appendQueryParameter("count", String.valueOf(numItemsRequested)).build().toString();
    }
}
