/*
 * Posted through MainActivity's handler by CountdownThread each second to call
 * owner.updateCountdown().
 */
package com.dalrovel.heroes.view;

final class CountdownTick implements Runnable {
	final OtherStatsView owner;
	
	CountdownTick(OtherStatsView owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.updateCountdown();
	}

}
