/*
 * Tests the parsers' and the request delegate's error handling. A real player reply missing one
 * field, and an empty rewards object, both parse to null. The delegate keeps a non-200 header code
 * and leaves the body null, while a 200 header with no body is turned into code 505.
 */
package com.dalrovel.heroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.util.ResponseParser;
import com.dalrovel.server.GameServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parsers' error paths: replies that lack what they need give no record. */
@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

	private GameServer server;

	@Before
	public void startServer() {
		server = GameServer.start(0);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void incompleteRepliesGiveNoRecord() throws Exception {
		JSONObject incomplete = GameHost.post(server, "/player/info/1001");
		// Only coinCount is removed from an otherwise complete reply, so the null result can come
		// only from that missing field.
		incomplete.getJSONObject("info").remove("coinCount");
		assertNull(ResponseParser.parsePlayerInfo(incomplete));
		assertNull(ResponseParser.parseRewards(new JSONObject()));
	}

	@Test
	public void aFailureReplyKeepsItsCodeAndA200ReplyNeedsItsBody() {
		BaseApiRequestDelegate reply = new BaseApiRequestDelegate() {
			@Override
			public void handleResponse() {
			}
		};
		reply.onResponse("{\"header\":{\"code\":\"402\"}}"); // the request's failure, as ApiClient gives it
		assertEquals(402, reply.code);
		assertNull(reply.body);
		reply.onResponse("{\"header\":{\"code\":\"200\"}}");
		// The 200 header carries no body, and the delegate reports it as 505 instead of 200.
		assertEquals(505, reply.code);
	}
}
