/*
 * Clears the first 50 sound slots, leaving the index field at 50, then releases the SoundPool.
 */
package com.dalrovel.base;

import android.media.SoundPool;

public final class SoundManager {
	private SoundPool soundPool;
	private EmptyHolder[] sounds;
	private int index;

	public final void releaseAll() {
		for (index = 0; index < 50; index++) {
			sounds[index] = null;
		}
		soundPool.release();
	}
}
