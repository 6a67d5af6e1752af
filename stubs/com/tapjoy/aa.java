/*
 * Plain stand-in for the offer-wall ad library's listener type "aa" (com.tapjoy), which no registry
 * serves. LogoCallback implements it and overrides nothing, so it declares no members.
 */
package com.tapjoy;

public interface aa {
}
