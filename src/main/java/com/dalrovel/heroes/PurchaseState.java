/*
 * Maps a numeric purchase state to a constant by its position. Values outside 0 to 2 give
 * CANCELED, so 2 is REFUNDED and 5 is CANCELED.
 */
package com.dalrovel.heroes;

/**
 * 付款状态
 */
public enum PurchaseState {
	/** 付款成功 */
	PURCHASED,
	/** 付款取消 */
	CANCELED,
	/** 退款 */
	REFUNDED;


	/**
	 * 根据索引值返回付款状态
	 */
	public static PurchaseState fromIndex(int responseCode) {
		PurchaseState[] values = PurchaseState.values();
		if (responseCode >= 0 && responseCode < values.length) {
			return values[responseCode];
		}
		return CANCELED;
	}
}
