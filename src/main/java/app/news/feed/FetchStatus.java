/*
 * Outcome codes the feed download task records and passes to its listener.
 */
package app.news.feed;

public enum FetchStatus {
    OK, IDLE, NOT_INITIALIZED, FAILED_OR_EMPTY, PERMISSIONS_ERROR, ERROR;
}
