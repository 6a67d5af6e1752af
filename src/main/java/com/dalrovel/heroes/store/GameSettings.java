/*
 * Holds five on/off settings and converts them to and from a JSON object with one boolean per
 * field name. parse falls back to all-true defaults when the text is null, blank or fails to
 * parse. toString writes the same five keys, so its output parses back into equal values.
 */
package com.dalrovel.heroes.store;

import org.json.JSONException;
import org.json.JSONObject;

public final class GameSettings {

	public boolean bgMusic;
	public boolean soundFx;
	public boolean commentNotice;
	public boolean energyFullNotice;
	public boolean saveFlow;
	
	public GameSettings() {
		super();
		this.bgMusic = true;
		this.soundFx = true;
		this.commentNotice = true;
		this.energyFullNotice = true;
		this.saveFlow = true;
	}

	/**
	 * The argument order differs from the field order because saveFlow comes third, so callers
	 * must pass it before commentNotice.
	 */
	private GameSettings(boolean bgMusic, boolean soundFx, boolean saveFlow, boolean commentNotice,
			boolean energyFullNotice) {
		super();
		this.bgMusic = bgMusic;
		this.soundFx = soundFx;
		this.saveFlow = saveFlow;
		this.commentNotice = commentNotice;
		this.energyFullNotice = energyFullNotice;
	}
	
	public static GameSettings parse(String dataStr) {
		if(dataStr == null || "".equals(dataStr.trim())){
			return new GameSettings();
		}
		try {
			JSONObject jobj = new JSONObject(dataStr);
			// getBoolean throws when a key is absent, so one missing key discards all the rest.
			// For example, {"bgMusic":false} alone yields all defaults, with bgMusic true.
			boolean bgm = jobj.getBoolean("bgMusic");
			boolean sfx = jobj.getBoolean("soundFx");
			boolean saveFlow = jobj.getBoolean("saveFlow");
			boolean cmNotice = jobj.getBoolean("commentNotice");
			boolean energyNotice = jobj.getBoolean("energyFullNotice");
			return new GameSettings(bgm, sfx, saveFlow, cmNotice, energyNotice);
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
		return new GameSettings();
	}

	@Override
	public final String toString() {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("bgMusic", this.bgMusic);
			jobj.put("soundFx", this.soundFx);
			jobj.put("saveFlow", this.saveFlow);
			jobj.put("commentNotice", this.commentNotice);
			jobj.put("energyFullNotice", this.energyFullNotice);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		return jobj.toString();
	}
}
