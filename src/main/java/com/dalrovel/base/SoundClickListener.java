package com.dalrovel.base;

import android.view.View;

import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.util.SoundUtil;

/**
 * The subclass handler runs first; the click sound plays afterwards, only when sound is enabled.
 */
public abstract class SoundClickListener implements View.OnClickListener{
    public boolean primary = true;

    @Override
    public void onClick(View v){
        // If onViewClicked throws, no sound plays.
        onViewClicked(v);
        if(GameConfig.settings.soundFx){
            // plays the primary or secondary UI click sound
            if(primary){
                // 512 is the click sound and 513 the "unclickable" one, picked by the primary field.
                SoundUtil.playSound(512);
            }else{
                SoundUtil.playSound(513);
            }
        }
    }

    public abstract void onViewClicked(View v);
}
