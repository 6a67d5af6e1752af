/*
 * Maps a numeric billing response code to a constant by its declaration position, so reordering
 * the constants changes the mapping.
 */
package com.dalrovel.heroes;

/**
 * 付款响应代码
 */
public enum BillingResult {
	/** 成功 : 0 */
	RESULT_OK,
	/** 用户取消 : 1 */
	RESULT_USER_CANCELED,
	/** 服务连接失败 : 2 */
	RESULT_SERVICE_UNAVAILABLE,
	/** 支付功能不可用 : 3 */
	RESULT_BILLING_UNAVAILABLE,
	/** 所请求的商品不可用 : 4 */
	RESULT_ITEM_UNAVAILABLE,
	/** 无效的付款请求 : 5 */
	RESULT_DEVELOPER_ERROR,
	/** 未知错误 : 6 */
	RESULT_ERROR;

	/**
	 * 根据索引值返回响应代码
	 */
	public static BillingResult fromIndex(int responseCode) {
		BillingResult[] values = BillingResult.values();
		// Out-of-range codes such as -1 or 7 give RESULT_ERROR.
		if (responseCode >= 0 && responseCode < values.length) {
			return values[responseCode];
		}
		return RESULT_ERROR;
	}
}
