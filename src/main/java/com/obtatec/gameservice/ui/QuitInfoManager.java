/*
 * Gets the quit-dialog settings from the server on a background thread, keeps them in preferences,
 * and reads the image settings back. fetchDrainageSet posts the channel, then parseQuitInfo reads
 * the "data" object, adjusts the game id, saves every field and starts the image download. If the
 * response cannot be parsed, defaults are saved instead. getImage and isShowImage read the stored
 * values.
 */
package com.obtatec.gameservice.ui;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.PrefsUtils;
import com.obtatec.gameservice.utils.ResourceIds;
import com.obtatec.gameservice.utils.SdkConfig;
import com.obtatec.gameservice.utils.ThreadPoolUtil;

import app.lorvotra.support.BitmapManager;
import app.sdk.core.net.HttpRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QuitInfoManager {
    private static QuitInfoManager instance;

    public static QuitInfoManager getInstance() {
        // Lazy singleton created under the class lock; the first caller creates the instance.
        synchronized (QuitInfoManager.class) {
            if (instance == null)
                instance = new QuitInfoManager();
        }
        return instance;
    }
    
    private void parseQuitInfo(String info){
	    try {
		// optString gives "" and optBoolean gives false for missing keys, so only unparseable text
		// or a missing or non-object "data" reaches the catch.
		JSONObject object = new JSONObject(info).getJSONObject("data");
		String type = object.optString("type");
		String content = object.optString("content");
		String text = object.optString("text");
		String event_id = object.optString("id");
		String packageName = object.optString("packageName");
		String game_id = object.optString("gameId");
		String image = object.optString("image");
		boolean showImage = object.optBoolean("showImage");
		game_id  =  adjustGameId(game_id, type);
		saveQuitInfo(type, content, text, event_id, packageName, game_id, image, showImage);
		// The download starts whether or not showImage is set, and it runs on its own pool task.
		uploadInfo(image);
	   } catch (JSONException e) {
	       LogUtils.warnWithThrowable("QuitInfoManager", LogUtils.getCallerMethod(), e);
	       saveDefaultInfo();
	    }
       }
 
    private void uploadInfo(final String url){
	ThreadPoolUtil.execute2(new Runnable() {
	  @Override
	   public void run() {
	     BitmapManager.downloadFile(url);
	  }
	});
     }

    private String adjustGameId(String game_id, String type){
	// Only the "EventDetail" type is adjusted; any other type keeps its id unchanged.
	if("EventDetail".equals(type)){
	   // With the test flag off, "117" becomes "0" and "66" stays as it is; with the flag on, the
	   // opposite holds.
	   if(GameUtils.getTestSdkFlag() ? ("66".equals(game_id)) : ("117".equals(game_id))){
	      game_id = "0";
	  }
     }
     return game_id;
    }

    /**
     * Used when the response can't be parsed: type "LorvoTraHome", text from string resources,
     * empty ids and no image.
     */
    private void saveDefaultInfo() {
	saveQuitInfo("LorvoTraHome", GameUtils.getStringRes(ResourceIds.StringIds.quitDialogDefaultContent), GameUtils.getStringRes(ResourceIds.StringIds.goLorvotra), "", "", "", "", false);
       }

    private void saveQuitInfo(String type, String content, String text, String event_Id, String packageName, String game_id, String image, boolean showImage) {
	PrefsUtils.putString2("quit_game_type", type);
	PrefsUtils.putString2("quit_game_content_new", content);
	PrefsUtils.putString2("quit_game_text", text);
	PrefsUtils.putString2("quit_game_event_id", event_Id);
	PrefsUtils.putString2("quit_game_package", packageName);
	PrefsUtils.putString2("quit_game_id", game_id);
	PrefsUtils.putString2("image", image);
	PrefsUtils.putBoolean3("show_image", showImage);
      }

    public void fetchDrainageSet() {
      ThreadPoolUtil.execute2(new Runnable() {
      public void run() {
        String url = "https://game-api.example/Api/Sdk_Drainage/getDrainageSet";
        HashMap params = new HashMap();
        // The channel is sent as the jarType parameter.
        params.put("jarType", SdkConfig.getInstance().getChannel());
        String info = HttpRequest.post(url, params);
        // Parsing and saving run on this same worker thread, so the preferences are written off
        // the UI thread.
        parseQuitInfo(info);
      }
    });
   }

    public String getImage() {
        return PrefsUtils.getString2("image");
     }

    public boolean isShowImage() {
        return PrefsUtils.getBoolean("show_image", false);
       }
}
