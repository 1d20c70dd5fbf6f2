/*
 * Parses a JSON feed response into a list of article summaries on a background thread and hands
 * the result to a listener on the main thread. The caller passes the JSON text as the first
 * execute argument. doInBackground builds one NewsArticleSummary per entry of the top-level
 * "items" array, and onPostExecute delivers the list. A parse failure cancels the task, so the
 * listener gets onError instead.
 */
package app.news.feed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.news.model.NewsArticleSummary;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ArticleSummaryTask extends AsyncTask<String, Void, ArrayList<NewsArticleSummary>> {

    /**
     * A successful run calls onArticlesLoaded and a JSON failure calls onError instead; both run
     * on the main thread.
     */
    public interface OnDataAvailable {
        void onArticlesLoaded(ArrayList<NewsArticleSummary> articles);

        void onError(Exception e);
    }

    public final OnDataAvailable listener;

    public ArticleSummaryTask(OnDataAvailable listener) {
        super();
        this.listener = listener;
    }

    @Override
    public ArrayList<NewsArticleSummary> doInBackground(String... params) {
        Log.d("GetJsonArticleSmryData", "doInBackground: called");
        ArrayList<NewsArticleSummary> articleList = new ArrayList<>();
        try {
            JSONObject jsonData = new JSONObject(params[0]);
            // Both the "feed" object and the "items" array are required at the top level; if
            // either is absent, JSONException is thrown before any item is read.
            JSONObject feedObj = jsonData.getJSONObject("feed");
            JSONArray articlesObj = jsonData.getJSONArray("items");
            for (int i = 0; i < articlesObj.length(); i++) {
                JSONObject jsonArticle = articlesObj.getJSONObject(i);
                // getString throws when a key is absent, so one incomplete item aborts the whole
                // parse rather than just that item.
                String guid = jsonArticle.getString("guid");
                String title = jsonArticle.getString("title");
                String pubDate = jsonArticle.getString("pubDate");
                String author = jsonArticle.getString("author");
                String website = jsonArticle.getString("link");
                String description = jsonArticle.getString("description");
                String content = jsonArticle.getString("content");
                String image = jsonArticle.getString("thumbnail");
                // Without a thumbnail, fall back to the feed's own image
                if (image == null || image.length() == 0) {
                    image = feedObj.getString("image");
                    Log.d("GetJsonArticleSmryData", "Using source image: " + image);
                }
                // Arguments are positional in the constructor's order, with the item's "link"
                // stored as website; swapping two strings here would compile but mislabel the
                // fields.
                NewsArticleSummary article = new NewsArticleSummary(guid, title, pubDate, website, author, description, content, image);
                Log.d("GetJsonArticleSmryData", "doInBackground: NewsArticleSummary(" + article + ")");
                articleList.add(article);
            }
        } catch (JSONException jsone) {
            jsone.printStackTrace();
            Log.e("GetJsonArticleSmryData", "doInBackground: Error processing Json data. " + jsone.getMessage());
            // Cancelling means onPostExecute is skipped and onCancelled runs instead, so
            // onArticlesLoaded never sees the partial list; onError is posted to the main thread.
            cancel(true);
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(jsone));
        }
        Log.d("GetJsonArticleSmryData", "doInBackground: ended");
        return articleList;
    }

    @Override
    public void onPostExecute(ArrayList<NewsArticleSummary> result) {
        Log.d("GetJsonArticleSmryData", "onPostExecute: called");
        super.onPostExecute(result);
        this.listener.onArticlesLoaded(result);
        Log.d("GetJsonArticleSmryData", "onPostExecute: ended");
    }
}
