package com.huanju.data;

import android.content.Context;

import com.huanju.data.content.raw.HjRequestFrom;
import com.huanju.data.content.raw.info.HjAlbumInfo;
import com.huanju.data.content.raw.info.HjInfoDetail;
import com.huanju.data.content.raw.info.HjInfoListItem;
import com.huanju.data.content.raw.listener.IHjRequestItemDetailListener;
import com.huanju.data.content.raw.listener.IHjRequestItemListListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the content SDK's client (strategy lists and details of a game). The real SDK is
 * not published; this one asks the stand-in server (portal.example/hj/...) on a background thread
 * and answers through the listeners, as the SDK's callers expect.
 */
public class HjDataClient {
    private static final String BASE = "http://portal.example/hj/";
    private static HjDataClient instance;

    private HjDataClient() {
    }

    public static synchronized HjDataClient getInstance(Context context) {
        if (instance == null) {
            instance = new HjDataClient();
        }
        return instance;
    }

    public void requestStrategyList(final IHjRequestItemListListener<HjInfoListItem> listener, final String packageName,
            final String appName, final int count, final int page, final HjRequestFrom from) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject data = get("list?package=" + URLEncoder.encode(String.valueOf(packageName), "UTF-8")
                            + "&count=" + count + "&page=" + page + "&from=" + from);
                    JSONArray array = data.getJSONArray("list");
                    List<HjInfoListItem> items = new ArrayList<HjInfoListItem>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        HjInfoListItem item = new HjInfoListItem();
                        item.id = o.optString("id");
                        item.title = o.optString("title");
                        item.ctime = o.optLong("ctime");
                        items.add(item);
                    }
                    if (items.isEmpty()) {
                        listener.onEmpty();
                    } else {
                        listener.onSuccess(items.size(), data.optBoolean("hasNext"), new ArrayList<String>(),
                                new HjAlbumInfo(), items);
                    }
                } catch (Exception e) {
                    listener.onFailed(0, -1, String.valueOf(e));
                }
            }
        }).start();
    }

    public void requestInfoDetail(final IHjRequestItemDetailListener<HjInfoDetail> listener, final String id,
            final HjRequestFrom from) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject data = get("detail?id=" + URLEncoder.encode(String.valueOf(id), "UTF-8") + "&from=" + from);
                    HjInfoDetail detail = new HjInfoDetail();
                    detail.id = data.optString("id");
                    detail.title = data.optString("title");
                    detail.content = data.optString("content");
                    listener.onSuccess(detail);
                } catch (Exception e) {
                    listener.onFailed(0, -1, String.valueOf(e));
                }
            }
        }).start();
    }

    private static JSONObject get(String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(BASE + path).openConnection();
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new JSONObject(out.toString("UTF-8")).getJSONObject("data");
        } finally {
            conn.disconnect();
        }
    }
}
