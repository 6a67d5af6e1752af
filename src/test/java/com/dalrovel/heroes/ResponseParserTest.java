package com.dalrovel.heroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrovel.heroes.animation.BattleSide;
import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.data.BossInfo;
import com.dalrovel.heroes.data.CardItem;
import com.dalrovel.heroes.data.FlagRecord;
import com.dalrovel.heroes.data.LevelRecord;
import com.dalrovel.heroes.data.PlayerDetail;
import com.dalrovel.heroes.data.PlayerProfile;
import com.dalrovel.heroes.data.Rewards;
import com.dalrovel.heroes.data.ShopRecord;
import com.dalrovel.heroes.data.StatRecord;
import com.dalrovel.heroes.data.StatsRecord;
import com.dalrovel.heroes.data.TextGroup;
import com.dalrovel.heroes.data.UnitRecord;
import com.dalrovel.heroes.store.CardInventory;
import com.dalrovel.heroes.store.DataCacheState;
import com.dalrovel.heroes.util.ResponseParser;
import com.dalrovel.server.GameServer;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parsers fed the bodies that the stand-in game server sends. */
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

	private JSONObject post(String path) throws Exception {
		return GameHost.post(server, path);
	}

	@Test
	public void playerInfoFillsTheProfileAndRaisesTheAttackCount() throws Exception {
		GameConfig.attackCount = 0;
		PlayerProfile player = ResponseParser.parsePlayerInfo(post("/player/info/1001"));
		assertEquals("Aldric", player.nickName);
		assertEquals(12, player.playerLevel);
		assertEquals(120, player.gemCount);
		assertEquals(3000, player.coinCount);
		assertEquals(R.drawable.avatar_male_1, player.avatarId);
		assertEquals("Morwen", player.stats.masterName);
		assertEquals(10, GameConfig.attackCount);

		JSONObject incomplete = post("/player/info/1001");
		incomplete.getJSONObject("info").remove("coinCount");
		assertNull(ResponseParser.parsePlayerInfo(incomplete));
	}

	@Test
	public void battleStepsFillBothSidesAndListTheRoundsInOrder() throws Exception {
		BattleSide left = new BattleSide();
		BattleSide right = new BattleSide();
		List steps = ResponseParser.parseBattleSteps(post("/attack/boss/1001/2"), left, right);
		assertEquals("Aldric", left.nickName);
		assertEquals("Ash Drake", right.nickName);
		assertEquals(900, right.currHpValue);
		assertEquals(6, steps.size());
		assertEquals(2, ((Counts) steps.get(0)).first);
		assertEquals(8, ((Counts) steps.get(steps.size() - 1)).first);
	}

	@Test
	public void listParsersKeepEveryEntryInServerOrder() throws Exception {
		List targets = ResponseParser.parseAttackTargets(post("/attack/player/list/1001"));
		assertEquals(4, targets.size());
		assertEquals("Corvin", ((ShopRecord) targets.get(0)).label);

		List friends = ResponseParser.parseUserList(post("/friend/list/1001"));
		assertEquals("Brenna", ((UnitRecord) friends.get(0)).label);
		assertEquals("Corvin", ((UnitRecord) friends.get(1)).label);

		GameConfig.playId = 2002;
		List islands = ResponseParser.parseServants(post("/attack/island/list/1001").getJSONArray("itemList"));
		assertEquals(36, islands.size());
		assertEquals(2002, ((StatRecord) islands.get(0)).defence);
		assertEquals(33, GameConfig.myRank);

		List ranks = ResponseParser.parseRanks(post("/player/ranking/1001/1"));
		assertEquals(1, ((StatsRecord) ranks.get(0)).level);
		assertEquals("Morwen", ((StatsRecord) ranks.get(0)).name);

		List comments = ResponseParser.parseComments(post("/comment/list/1001"));
		assertEquals("Corvin", ((LevelRecord) comments.get(0)).subtitle);
		assertEquals("Good fight yesterday!", ((LevelRecord) comments.get(0)).detail);
	}

	@Test
	public void inventoryAndBossListFillTheirCaches() throws Exception {
		ResponseParser.loadEquipment(post("/player/knapsack/1001"));
		assertEquals(2, CardInventory.cardInventory.size());
		assertEquals("Short Sword", ((CardItem) CardInventory.cardInventory.get(103)).name);
		assertEquals(2, CardInventory.propInventory.size());
		assertEquals("Leather Vest", CardInventory.secondaryCard.name);
		assertNull(CardInventory.primaryCard);

		ResponseParser.loadBossInfos(post("/attack/boss/list/1001"));
		assertEquals(3, DataCacheState.items.size());
		BossInfo drake = (BossInfo) DataCacheState.itemMap.get(2);
		assertEquals(900, drake.hpCurr);
		assertEquals(1500, drake.hpFull);
	}

	@Test
	public void detailRewardsActionResultAndPromotion() throws Exception {
		PlayerDetail friend = ResponseParser.parsePlayerDetail(post("/player/visit/1001/2001"));
		assertEquals(1, friend.relationShip);
		assertEquals(15 * 100.0 / 23 + "%", friend.stats.winRate);

		Rewards rewards = ResponseParser.parseRewards(post("/friend/chest/1001/2001"));
		assertEquals(15, rewards.expValue);
		assertNull(ResponseParser.parseRewards(new JSONObject()));

		GameConfig.state = new PlayerProfile();
		FlagRecord used = ResponseParser.parseActionResult(post("/player/comsumable/comsume/1001/14"));
		assertEquals("Used Exp Potion", used.tag);
		assertTrue(used.enabled);
		assertEquals(3000, GameConfig.state.coinCount);

		TextGroup promotion = ResponseParser.parsePromotion(post("/promotion/info/1001"));
		assertEquals("Spring Festival", promotion.header);
		assertTrue(promotion.lines.size() > 0);
	}
}
