/*
 * Holds one chat entry: an id, whose parity picks ChatAdapter's left or right row, and two text
 * lines.
 */
package com.dalrovel.heroes;

/**
 * 消息对象数据模型
 * 
 */
final class ChatLine {

	final AnimationActivity activity;
	/** 消息id */
	int id;
	/** 消息第1行 */
	String line1;
	/** 消息第2行 */
	String line2;

	public ChatLine(AnimationActivity activity, int id, String line1, String line2) {
		this.activity = activity;
		this.id = id;
		this.line1 = line1;
		this.line2 = line2;
	}
}
