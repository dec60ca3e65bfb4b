/*
 * Tracks paging for an AbstractGameListView: the last page number the server returned and whether
 * it reported a next page. load parses cached content synchronously, while fetch builds the next
 * page url and runs a FetchRunnable through a thread pool. Both paths end in parseAndDeliver,
 * which reads the data object, updates pageNo and hasNext, and hands items or an error code to the
 * list's postLoad. Subclasses supply parseItems; the base version returns an empty list, which
 * always leads to an error code.
 */
package com.obtatec.gamesdk.business.core.abstractview;

import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.UrlSigner;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageLoader<T> {

    private AbstractGameListView<T> listView;

    /**
     * 0 until a response is parsed, then the server's curpage.
     */
    protected int pageNo = 0;
    /**
     * Starts true so the first reload fetches.
     */
    protected boolean hasNext = true;

    public PageLoader(AbstractGameListView<T> listView) {
        this.listView = listView;
    }

    /**
     * Cuts the url from the first page= when it is not at index 0, then appends &page= with the
     * next number; a url ending in ?x=1 with pageNo 0 becomes one ending in ?x=1&page=1.
     */
    private String buildPageUrl(String url) {
        int pageIndex = url.indexOf("page=");
        String urlWithoutPage = (pageIndex > 0 ? url.substring(0, pageIndex) : url);
        return urlWithoutPage + "&" + "page=" + (pageNo + 1);
    }

    public void deliver(ArrayList<T> results, int error) {
        if (listView != null) {
            listView.postLoad(results, error);
        }
    }

    /**
     * Returns false for content that UrlSigner rejects; otherwise returns the result of
     * parseAndDeliver.
     */
    public boolean load(String content) {
        if (!UrlSigner.isValidResponse(content)) {
            return false;
        }
        return parseAndDeliver(content);
    }

    public void fetch(String url, HashMap<String, String> params) {
        String pageUrl = buildPageUrl(url);
        FetchRunnable runnable = new FetchRunnable(this, pageUrl, params);
        ThreadPoolUtil.execute2(runnable);
        // Announced as soon as the request is queued; pageNo itself changes only when a response
        // is parsed.
        onPageChanged(pageNo + 1);
    }

    protected void onPageChanged(int nextPage) {
    }

    /**
     * Success delivers code -1 with the items; an empty list or any exception, including JSON
     * errors, goes to deliverError.
     */
    protected boolean parseAndDeliver(String content) {
        try {
            JSONArray array = parseJson(content);
            ArrayList<T> result = parseItems(array);
            if (result.isEmpty()) {
                deliverError();
                return false;
            }
            deliver(result, -1);
            return true;
        } catch (Exception e) {
            deliverError();
            return false;
        }
    }

    /**
     * 0-unknow,1-first no more,2-second no more
     */
    protected void deliverError() {
        // pageNo 3 gives 2, the no-more code after earlier pages, while pageNo 1 or 0 gives 1.
        int type = 0;
        if (pageNo > 1) {
            type = 2;
        } else {
            type = 1;
        }
        deliver(null, type);
    }

    protected ArrayList<T> parseItems(JSONArray array) throws JSONException {
        return new ArrayList<T>();
    }

    protected JSONArray parseJson(String content) throws JSONException {
        JSONObject json = new JSONObject(content);
        // The data field is read as text and parsed again as its own object.
        JSONObject mainData = new JSONObject(json.getString("data"));
        // A missing curpage counts as 1 and a missing hasnext as false, so such a response ends
        // paging.
        int curPage = mainData.optInt("curpage", 1);
        if (isPageSkipped(curPage)) {
            // A skipped page leaves pageNo and hasNext unchanged.
            return null;
        }
        pageNo = curPage;

        hasNext = mainData.optBoolean("hasnext", false);
        return mainData.getJSONArray("list");
    }

    /**
     * True when the response jumps more than one page ahead: with pageNo 2, curpage 4 is skipped
     * and curpage 3 is not.
     */
    protected boolean isPageSkipped(int nextPage) {
        return nextPage - pageNo > 1;
    }

    public boolean isLastPageReached() {
        return !hasNext;
    }

    public boolean isFirstPage() {
        return pageNo == 1;
    }

}
