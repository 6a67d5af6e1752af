package com.dalrovel.heroes;

/**
 * Supplies the activity class to launch and the request code to use for its result.
 */
public interface LaunchTarget {

	Class getTargetClass();

	int getRequestCode();
}
