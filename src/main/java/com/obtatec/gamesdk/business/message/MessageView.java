package com.obtatec.gamesdk.business.message;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.ui.AbstractGameView;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's messages, one row each (title, content, time), from data.list of the page's url.
 */
public class MessageView extends AbstractGameView {
    private ListView listView;
    private TextView emptyView;

    public MessageView(Context context, String url) {
        super(context, url, GameSdkR.layout.zzz_message_view);
    }

    @Override
    protected void onViewInflated(View view) {
        listView = (ListView) view.findViewById(GameSdkR.id.zzz_listview);
        emptyView = (TextView) view.findViewById(GameSdkR.id.zzz_message_empty);
    }

    @Override
    protected boolean isResponseValid(String content) {
        try {
            JSONArray list = new JSONObject(content).getJSONObject("data").getJSONArray("list");
            ArrayList<String> rows = new ArrayList<String>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                rows.add(item.optString("title") + "\n" + item.optString("content") + "\n" + item.optString("time"));
            }
            listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, rows));
            emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
