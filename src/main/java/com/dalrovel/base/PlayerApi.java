/*
 * Sends player lookups and the push registration id through the shared ApiClient request path. It
 * keeps one lazily created instance.
 */
package com.dalrovel.base;

import android.os.Handler;

import com.dalrovel.heroes.AppBase;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.R;

import java.util.HashMap;
import java.util.Locale;

public final class PlayerApi extends ApiClient {

    static PlayerApi instance = null;

    private PlayerApi(Handler handler){
        super(handler);
    }

    /**
     * The handler is used only when the instance is first created; later calls return the same
     * object and ignore it.
     */
    public static PlayerApi getInstance(Handler handler){
        if(instance == null){
            instance = new PlayerApi(handler);
        }
        return instance;
    }



    public void getPlayerInfoById(int id, ResponseCallback callback){
        HashMap params = new HashMap();
        params.put("id", String.valueOf(id));
        requestDoh("/player/info", params, callback);
    }

    /**
     * Reads the id from GameConfig.playId rather than getPlayId(), and passes a null callback.
     */
    public void updateC2dmId(String registrationId) {
        HashMap params = new HashMap<String, String>();
        params.put("c2dmId", registrationId);
        params.put("id", String.valueOf(GameConfig.playId));
        requestDoh("/player/base/updatec2dmid", params, null);
    }

    /**
     * Sends the same four fields as GameApi.getPlayerInfo does when the play id is 0.
     */
    public void getPlayerInfoByUuid(String uuid, ResponseCallback callback){
        HashMap params = new HashMap<String, String>();
        params.put("playerUuid", uuid);
        String language = Locale.getDefault().toString();
        params.put("playerDefaultLang", language);
        String avatarId = String.valueOf(R.drawable.avatar_male_1);
        params.put("avatarId", avatarId);
        params.put("deviceId", AppBase.instance.getUserId());
        requestDoh("/player/info", params, callback);
    }
}
