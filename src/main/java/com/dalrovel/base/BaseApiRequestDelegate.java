package com.dalrovel.base;

import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.util.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the reply envelope and then hands control to handleResponse, which reads the results from
 * code and body.
 */
public abstract class BaseApiRequestDelegate implements ResponseCallback {
    static String TAG = "BaseApiRequestDelegate";
    public JSONObject body;
    /**
     * Starts at 200. Because the field is reused, it keeps the last value when an instance handles
     * more than one reply.
     */
    public int code = 200;

    @Override
    public final void onResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject header = jsonObject.getJSONObject("header");
            code = header.getInt("code");
            // A failure reply such as the 402 fallback has no body; its code is kept and body is null.
            body = code != 200 ? jsonObject.optJSONObject("body") : jsonObject.getJSONObject("body");
        } catch(JSONException e){
            // Any malformed JSON, a missing header or code, or a 200 reply without a body is
            // reported as 505. body may then be null or hold the previous reply.
            code = 505;
        }
        // In debug mode, a toast shows each reply code with a timestamp.
        if(GameConfig.debugMode){
            ViewUtils.showToastText(code + " " + System.currentTimeMillis(), MainActivity.instance);
        }

        handleResponse();
    }
    public abstract void handleResponse();

}
