package com.dalrovel.heroes;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppBaseTest {

	@Test
	public void needCrossReadsTrueWhenUnsetAndStaysTrueAfterSetCrossDone() {
		AppBase app = (AppBase) RuntimeEnvironment.getApplication();
		AppBase.needCrossCache = null;
		assertTrue(app.isNeedCross());

		app.setCrossDone();
		AppBase.needCrossCache = null;
		assertTrue(app.isNeedCross());
	}
}
