/*
 * Plain stand-in for the offer-wall ad library's featured-app ad "p" (com.tapjoy), which no registry
 * serves. It only holds the fields that TapjoyAdView, AdImageLoaderThread and AdClickListener read.
 */
package com.tapjoy;

public class p {

	/** Price text, shown in the price view. */
	public String a;

	/** App name, shown in the name view. */
	public String c;

	/** Amount shown on the go button. */
	public int e;

	/** Address of the ad image. */
	public String f;

	/** Address that the ad opens when clicked. */
	public String g;
}
