/*
 * Loads sound effects from the app's assets into two SoundPools, one for battle sounds and one for
 * interface sounds, and plays them by a packed type code. The load methods must run before
 * playback, because they store the pool sound ids that the play methods look up. loadPvpSounds
 * also fetches the AudioManager whose music volume sets playback volume. Each play method first
 * checks GameConfig.settings.soundFx, and errors thrown by pool calls are caught there.
 */
package com.dalrovel.heroes.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.dalrovel.heroes.GameConfig;

import java.io.IOException;

public final class SoundUtil {

	private static SoundPool pvpPool;
	private static SoundPool usualPool;
	public static final String[] pvpSoundFiles = new String[] {
		"sound/pvp_bkg.mp3",
		"sound/fire.mp3",
		"sound/ice_snow.mp3",
		"sound/knife.mp3",
		"sound/light.mp3",
		"sound/lose.mp3",
		"sound/poison.mp3",
		"sound/win.mp3",
		"sound/xuanfenzhan.mp3",
		"sound/zifen.mp3",
		"sound/miss.mp3"
	};
	public static final String[] usualSoundFiles = new String[] {
		"sound/clicked.mp3",
		"sound/unclickable.mp3",
		"sound/quest_completed.ogg",
		"sound/upgrade.mp3"
	};
	/**
	 * two dimensions array: loaded sound id and id of the playing stream
	 */
	private static int[][] pvpSoundIds = new int[pvpSoundFiles.length][2];
	private static int[][] usualSoundIds = new int[usualSoundFiles.length][2];
	private static AudioManager audioManager; //for reading the music stream volume
	
	public static void releasePvpSounds() {
		try {
			if (pvpPool != null) {
				for (int i = 0; i < pvpSoundIds.length; i++) {
					// Ids are filled from index 0 upward and a row still 0 was never loaded, so
					// unloading stops at the first such row.
					if (pvpSoundIds[i][0] <= 0) {
						break;
					}
					pvpPool.unload(pvpSoundIds[i][0]);
				}
				// The pool is released and set to null so the next loadPvpSounds builds a new one.
				pvpPool.release();
				pvpPool = null;				
			}
		} catch (Throwable t) {
			
		}
	}
	
	public static void playSound(int type) {
		if (!GameConfig.settings.soundFx) {
			return;
		}
		int volume;
		if (audioManager != null) {
			volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		} else {
			// Falls back to 10 when loadPvpSounds has not yet obtained the AudioManager.
			volume = 10;
		}		
		// type holds the pool in bits 8 to 15 and the file index in the low byte. For example,
		// 0x101 plays the pvp "sound/fire.mp3" and 0x203 plays the usual "sound/upgrade.mp3"; any
		// other pool code plays nothing.
		int soundId = type & 0xff;
		try {
			switch (type & 0xff00) {
			case 0x100: 
				// Plays once at priority 1 and normal rate, storing the stream id in column 1.
				pvpSoundIds[soundId][1] = pvpPool.play(pvpSoundIds[soundId][0], volume, volume, 1, 0, 1.0f);
				break;
			case 0x200:
				usualSoundIds[soundId][1] = usualPool.play(usualSoundIds[soundId][0], volume, volume, 1, 0, 1.0f);
			default:
				;
			}				
		} catch (Throwable t) {
			Log.e("SoundUtil -- play", "");
		}		
	}
	
	public static void loadPvpSounds(Context context) {
		audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		try {
			if (pvpPool == null) {
				// Up to 10 streams may play at once on the music stream.
				pvpPool = new SoundPool(10, AudioManager.STREAM_MUSIC , 0);
			}
			try {
				for (int i = 0; i < pvpSoundFiles.length; i++) {
					AssetFileDescriptor fd = context.getAssets().openFd(pvpSoundFiles[i]);
					pvpSoundIds[i][0] = pvpPool.load(fd, 0);
					// An IOException on one file ends the loop, so the files after it are not
					// loaded in this call.
					fd.close();
				}
			} catch (IOException e) {
				android.util.Log.e("SOUNDUTIL", "load pvp sound files failed");
			}
		} catch (Throwable t) {
			
		}		
	}
	
	public static void playContinuous() {
		if (!GameConfig.settings.soundFx) {
			return;
		}
		int volume;
		if (audioManager != null) {
			volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		} else {
			volume = 10;
		}	
		try {
			// Index 0 is the battle background track. Loop -1 repeats it until stopContinuous
			// stops the stream id stored here.
			pvpSoundIds[0][1] = pvpPool.play(pvpSoundIds[0][0], volume, volume, 1, -1, 1.0f);
		} catch (Throwable t) {
			Log.e("SoundUtil playContinuous", t.getMessage());
		}
	}
	
	public static void loadUsualSounds(Context context) {
		try {
			if (usualPool == null) {
				usualPool = new SoundPool(10, AudioManager.STREAM_MUSIC , 0);
			}
			try {
				for (int i = 0; i < usualSoundFiles.length; i++) {
					AssetFileDescriptor fd = context.getAssets().openFd(usualSoundFiles[i]);
					usualSoundIds[i][0] = usualPool.load(fd, 0);
					fd.close();
				}
			} catch (IOException e) {
				android.util.Log.e("SOUNDUTIL", "load usual sound files failed");
			}
		} catch (Throwable t) {
			
		}
	}
	
	public static void stopContinuous() {
		try {
			pvpPool.stop(pvpSoundIds[0][1]);
		} catch (Throwable t) {
			
		}
	}
}
