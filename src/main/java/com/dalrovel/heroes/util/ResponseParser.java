/*
 * Maps org.json replies from the server into the game's data objects. Required keys are read with
 * get* calls that throw JSONException, and optional keys with opt* calls that fall back to a
 * default. Most methods catch the exception, print it, and then return null, return a partial
 * list, or skip the bad entry. parseBattleSteps instead lets the exception reach its caller.
 * Methods that write shared state do it during parsing, so a failure part way through can leave
 * that state partly updated.
 */
package com.dalrovel.heroes.util;

import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.animation.BattleSide;
import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.data.BossInfo;
import com.dalrovel.heroes.data.CardItem;
import com.dalrovel.heroes.data.CommentRecord;
import com.dalrovel.heroes.data.RewardGroup;
import com.dalrovel.heroes.data.PlayerDetail;
import com.dalrovel.heroes.data.PlayerProfile;
import com.dalrovel.heroes.data.PlayerStats;
import com.dalrovel.heroes.data.PropRecord;
import com.dalrovel.heroes.data.ActionResult;
import com.dalrovel.heroes.data.Rewards;
import com.dalrovel.heroes.data.AttackTarget;
import com.dalrovel.heroes.data.RewardItem;
import com.dalrovel.heroes.data.HarborIsland;
import com.dalrovel.heroes.data.RankRecord;
import com.dalrovel.heroes.data.Promotion;
import com.dalrovel.heroes.data.UserRecord;
import com.dalrovel.heroes.store.CardInventory;
import com.dalrovel.heroes.store.BossCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that turn server JSON replies into data objects, and in several cases also write
 * the results into shared static state in GameConfig, CardInventory and BossCache.
 */
public final class ResponseParser {
	
	/**
	 * Returns null if any required key is missing, but GameConfig fields already set before the
	 * failure (c2dmId, attackCount) stay changed.
	 */
	public static PlayerProfile parsePlayerInfo(JSONObject json) {
		PlayerProfile player = new PlayerProfile();
		try {
			// Read order matters for shared state: c2dmId is written when its key is read. A
			// failure on a later key, such as expValue, therefore still leaves c2dmId updated.
			player.expUpgradeValue = json.getInt("expUpgrateValue");
			JSONObject userJSON = json.getJSONObject("info");
			if(userJSON != null) {
				player.id = userJSON.getInt("id");
				if (com.tapjoy.e.a() != null) {
					com.tapjoy.e.a();
					com.tapjoy.e.a(String.valueOf(player.id));
				}
				player.nickName = userJSON.getString("nickName");
				player.maxServantCount = userJSON.getInt("maxServantCount");
				player.avatarId = userJSON.getInt("avatarId");
				// A stored avatar id of 0 is replaced by the default male avatar drawable, so a
				// parsed profile never carries avatarId 0.
				if (player.avatarId == 0) {
					player.avatarId = R.drawable.avatar_male_1;
				}
				player.playerSex = userJSON.getInt("playerSex");
				player.playerLevel = userJSON.getInt("playerLevel");
				player.playerId = userJSON.getString("playerId");
				GameConfig.c2dmId = userJSON.getString("c2dmId");
				player.expValue = userJSON.getInt("expValue");
				player.coinCount = userJSON.getInt("coinCount");
				player.gemCount = userJSON.getInt("gemCount");
				player.fightPowerResumeTime = userJSON.getInt("fightPowerResumeTime");
				// The current battle count is not kept on the profile; it only raises
				// GameConfig.attackCount, which therefore never goes down here.
				int currBattleCount = userJSON.getInt("currBattleCount");
				if (currBattleCount > GameConfig.attackCount) {
					GameConfig.attackCount = currBattleCount;
				}
				player.maxBattleCount = userJSON.getInt("maxBattleCount");
				player.hpValue = userJSON.getInt("hpValue");
				player.attackValue = userJSON.getInt("attackValue");
				player.defenseValue = userJSON.getInt("defenseValue");
				if (player.stats == null) {
					player.stats = new PlayerStats();
				}
				player.stats.masterId = userJSON.getInt("slaveholderId");
				player.stats.winCount = userJSON.getInt("winningCount");
				player.stats.curStreakWinCount = userJSON.getInt("winningStreak");
				player.stats.maxStreakWinCount = userJSON.getInt("maxWinningStreak");
				player.allowableAttr = userJSON.getInt("allowableAttr");
				player.stats.lostCount = userJSON.getInt("lostCount");
				// Only the master name among the stats is optional; it is read with optString, so
				// a missing name does not fail the whole profile.
				player.stats.masterName = userJSON.optString("slaveholderName");
				player.slaveCount = userJSON.getInt("slaveCount");
				player.packVolume = userJSON.getInt("packVolume");
				player.slaveAtkBuff = userJSON.getString("slaveAtkBuff");
				player.slaveHpBuff = userJSON.getString("slaveHpBuff");
				player.slaveDefBuff = userJSON.getString("slaveDefBuff");
				// defalutLang is optional, and whatever optString yields goes to
				// GameConfig.setLocale. Because this is the last step, the locale is not set
				// whenever an earlier required key is missing.
				String locale = userJSON.optString("defalutLang");
				GameConfig.setLocale(locale);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			player = null;
		}
		return player;
	}
	
	/**
	 * Fills the two caller-owned BattleSide objects in place and returns the attack sequence as
	 * Counts, in server order. A failure part way through leaves the sides partly filled. atkType
	 * is set on leftSide only.
	 */
	public static List parseBattleSteps(JSONObject json, BattleSide leftSide, BattleSide rightSide) throws JSONException {	
		List steps = new ArrayList();	
		JSONObject leftRole = json.getJSONObject("left");
		JSONObject rightRole = json.getJSONObject("right");
		JSONArray attacks = json.getJSONArray("atkseqs");
		leftSide.atkType = json.getInt("atktype");
		// Per side, hpValue, level, nickName, attackValue and defenseValue are required; every
		// other field uses optInt or optString and keeps the default when its key is absent.
		if (leftRole != null) {
			leftSide.avatarId = leftRole.optInt("avatarId");
			leftSide.sex = leftRole.optInt("sex");
			leftSide.hpValue = leftRole.getInt("hpValue");
			leftSide.level = leftRole.getInt("level");
			leftSide.nickName = leftRole.getString("nickName");
			leftSide.attackValue = leftRole.getInt("attackValue");
			leftSide.defenseValue = leftRole.getInt("defenseValue");
			leftSide.armetId = leftRole.optInt("armetId");
			leftSide.armetGrade = leftRole.optInt("armetGrade");
			leftSide.armourId = leftRole.optInt("armourId");
			leftSide.armourGrade = leftRole.optInt("armourGrade");
			leftSide.weaponId = leftRole.optInt("weaponId");
			leftSide.weaponGrade = leftRole.optInt("weaponGrade");
			leftSide.equipIconId = leftRole.optInt("equipIconId");
			leftSide.equipGrade = leftRole.optInt("equipGrade");
			leftSide.expValue = leftRole.optInt("expValue");
			leftSide.consumeCount = leftRole.optInt("comsumableCount");
			leftSide.consumableIconId = leftRole.optInt("comsumableIconId");
			leftSide.wrtType = leftRole.optInt("wrtType");
			leftSide.consumeIconId = leftRole.optInt("comsuIconId");
			leftSide.consumeCountValue = leftRole.optInt("comsuCount");
			leftSide.coinCount = leftRole.optInt("coinCount");
			leftSide.itemId = leftRole.optInt("itemId");
			leftSide.rewardName = leftRole.optString("rewardName");
			leftSide.attack = leftRole.optInt("attack");
			leftSide.defense = leftRole.optInt("defense");
			leftSide.health = leftRole.optInt("health");
		}
		if (rightRole != null) {
			rightSide.avatarId = rightRole.optInt("avatarId");
			rightSide.sex = rightRole.optInt("sex");
			rightSide.hpValue = rightRole.getInt("hpValue");
			rightSide.level = rightRole.getInt("level");
			rightSide.nickName = rightRole.getString("nickName");
			rightSide.attackValue = rightRole.getInt("attackValue");
			rightSide.defenseValue = rightRole.getInt("defenseValue");
			rightSide.armetId = rightRole.optInt("armetId");
			rightSide.armetGrade = rightRole.optInt("armetGrade");
			rightSide.armourId = rightRole.optInt("armourId");
			rightSide.armourGrade = rightRole.optInt("armourGrade");
			rightSide.weaponId = rightRole.optInt("weaponId");
			rightSide.weaponGrade = rightRole.optInt("weaponGrade");
			// Only the right side gets currHpValue; the left side gets equipment icons, the reward,
			// consumables and coins instead.
			rightSide.currHpValue = rightRole.optInt("currHpValue");
		}
		if (attacks != null) {
			int listSize = attacks.length();
			for (int i = 0; i < listSize; i++) {
				JSONObject attack = attacks.getJSONObject(i);
				if (attack != null) {
					// Each step packs first as the left motion id, second as the right motion id
					// and third as the harm. For example, {leftMotionId:2, rightMotionId:5,
					// harm:30} becomes (2, 5, 30).
					Counts step = new Counts();
					step.first = attack.getInt("leftMotionId");
					step.second = attack.getInt("rightMotionId");
					step.third = attack.getInt("harm");
					steps.add(step);
				}
			}
		}
		return steps;
	}
	
	public static Rewards parseRewards(JSONObject json) {
		Rewards rewards = null;
		try {
			// Returns null when the rewards object or any of its eight required keys is missing;
			// the exception is only printed.
			JSONObject rewardsObj = json.getJSONObject("rewards");
			if (rewardsObj != null) {
				// handed out only once every field has been read
				Rewards parsed = new Rewards();
				
				parsed.equipCount = rewardsObj.getInt("equipCount");
				parsed.expValue = rewardsObj.getInt("expValue");
				parsed.equipIcnId = rewardsObj.getInt("equipIcnId");
				parsed.equipGrade = rewardsObj.getInt("equipGrade");
				parsed.consumableCount = rewardsObj.getInt("comsumCount");
				parsed.consumableIconId = rewardsObj.getInt("comsumIcnId");
				parsed.type = rewardsObj.getInt("type");
				parsed.errorCode = rewardsObj.getInt("errorCode");
				rewards = parsed;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rewards;
	}
	
	public static ArrayList parseHarborIslands(JSONArray json) {
		// A null or empty array returns null and leaves GameConfig.myRank untouched.
		if (json != null && json.length() != 0) {
			// myRank is reset to 0 and set below only if an entry's playerId field matches
			// GameConfig.playId, so it stays 0 when the player is not listed.
			GameConfig.myRank = 0;
			ArrayList islands = new ArrayList ();
			for (int i = 0; i < json.length(); i++) {
				JSONObject jIsland = json.optJSONObject(i);
				HarborIsland island;
				// Entries that are not objects are kept as null elements, so list positions still
				// match the server array and callers must null-check each element.
				if (jIsland == null) {
					island = null;
				} else {
					island = new HarborIsland();
					island.id = jIsland.optInt("id");
					island.attackValue = jIsland.optInt("atkValue");
					island.defenseValue = jIsland.optInt("defValue");
					island.ownerName = jIsland.optString("name");
					island.ownerId = jIsland.optInt("playerId");
					island.avatarId = jIsland.optInt("avatarIcnId");
					island.attackCost = jIsland.optInt("atkCoin");
					if (island.ownerId == GameConfig.playId) {
						// myRank takes the island's id, not its position: the player's island with
						// id 7 at index 2 gives myRank 7.
						GameConfig.myRank = island.id;
					}
				}
				islands.add(island);
			}
			return islands;
		}
		return null;
	}
	
	public static void loadEquipment(JSONObject json) {
		try {
			// Each section is replaced only when its array is non-empty. A missing or empty equips
			// array keeps the previous cards, and the same holds for the consumables.
			JSONArray jCards = json.optJSONArray("equips");
			if (jCards != null && jCards.length() > 0) {
				// A null cardIds is taken to mean the inventories were never set up.
				if (CardInventory.cardIds == null) {
					CardInventory.initInventories();
				} else {
					if (CardInventory.cardIds != null) {
						CardInventory.cardIds.clear();
					}
					if (CardInventory.cardInventory != null) {
						CardInventory.cardInventory.clear();
					}
				}
				// Cards that fail parseEquip are skipped. A repeated id replaces the map entry but
				// is added to cardIds a second time.
				for (int i = 0; i < jCards.length(); i++) {
					CardItem card = parseEquip(jCards.getJSONObject(i));
					if (card != null) {
						CardInventory.cardInventory.put(card.id, card);
						CardInventory.cardIds.add(card.id);
					}
				}
			}
			// A missing required prop key throws here. That aborts the remaining props and the
			// equipped-slot updates below, leaving the prop collections only partly refilled.
			JSONArray jProps = json.optJSONArray("comsumables");
			if (jProps != null && jProps.length() > 0) {
				if (CardInventory.propIds == null) {
					CardInventory.propIds = new ArrayList();
					CardInventory.propInventory = new HashMap();
				} else {
					if (CardInventory.propIds != null) {
						CardInventory.propIds.clear();
					}
					if (CardInventory.propInventory != null) {
						CardInventory.propInventory.clear();
					}
				}
				for (int i = 0; i < jProps.length(); i++) {
					JSONObject jProp = jProps.getJSONObject(i);
					PropRecord prop = new PropRecord();
					prop.id = jProp.getInt("id");
					prop.count = jProp.getInt("count");
					prop.name = jProp.getString("name");
					prop.iconId = jProp.getInt("iconId");
					prop.description = jProp.getString("desc");
					CardInventory.propInventory.put(prop.id, prop);
					CardInventory.propIds.add(prop.id);
				}
			}
			// The three equipped slots are always overwritten once this point is reached: a
			// missing key, or a card that fails parseEquip, sets the slot to null.
			JSONObject jCard = json.optJSONObject("equipTouKui");
			CardInventory.equippedHelmet = parseEquip(jCard);
			jCard = json.optJSONObject("equipKuiJia");
			CardInventory.equippedArmour = parseEquip(jCard);
			jCard = json.optJSONObject("equipWuqi");
			CardInventory.equippedWeapon = parseEquip(jCard);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private static CardItem parseEquip(JSONObject jCard) {
		// Returns null for a null object or when any of the eleven required keys is missing, never
		// a partly filled card.
		if (jCard != null) {
			CardItem card = new CardItem();
			try {
				card.id = jCard.getInt("id");
				card.name = jCard.getString("name");
				card.count = jCard.getInt("count");
				card.grade = jCard.getInt("grade");
				card.atk = jCard.getInt("atk");
				card.hp = jCard.getInt("hp");
				card.defence = jCard.getInt("def");
				card.leastLevel = jCard.getInt("leastLevel");
				card.iconId = jCard.getInt("iconId");
				card.type = jCard.getInt("type");
				card.equipLevel = jCard.getInt("equipLevel");
				return card;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public static ArrayList parseAttackTargets(JSONObject json) {
		// Never returns null. On a JSON error the targets parsed before it are still returned, so
		// a bad third entry yields a two-element list.
		ArrayList targets = new ArrayList();
		try {
			JSONArray jTargets = json.optJSONArray("attackList");
			if (jTargets != null && jTargets.length() > 0) {
				for (int i = 0; i < jTargets.length(); i++) {
					JSONObject jTarget = jTargets.getJSONObject(i);
					if (jTarget != null) {
						AttackTarget target = new AttackTarget();
						target.id = jTarget.getInt("id");
						target.level = jTarget.getInt("level");
						target.nickName = jTarget.getString("nickName");
						target.avatarId = jTarget.getInt("avatarIcnId");
						target.attack = jTarget.getInt("atk");
						// An avatar id of 0 is replaced by the default male avatar drawable.
						if (target.avatarId == 0) {
							target.avatarId = R.drawable.avatar_male_1;
						}
						target.servantCount = jTarget.getInt("servantCount");
						targets.add(target);
					}
				}
				return targets;
			}				
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return targets;
	}
	
	public static ArrayList parseUserList(JSONObject json) {
		JSONArray jUsers = json.optJSONArray("userList");
		// A missing userList gives a new empty list, but json itself must not be null. Entries
		// with a missing key are skipped one at a time.
		if (jUsers != null && jUsers.length() >= 0) {
			ArrayList userList = new ArrayList();
			for (int i = 0; i < jUsers.length(); i++) {
				try {
					JSONObject jUser = jUsers.getJSONObject(i);
					UserRecord user = new UserRecord();
					user.id = jUser.getInt("id");
					user.level = jUser.getInt("level");
					user.nickName = jUser.getString("nickName");
					user.avatarId = jUser.getInt("icnId");
					user.sex = jUser.getInt("sex");
					userList.add(user);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return userList;
		}
		return new ArrayList();
	}
	
	public static PlayerDetail parsePlayerDetail(JSONObject json) {
		// Returns null when json is null, when playerInfo is absent, or when any required key is
		// missing; only masterName is optional.
		if (json != null) {
			JSONObject playerJSON = json.optJSONObject("playerInfo");
			if (playerJSON != null) {
				try {
					PlayerDetail player = new PlayerDetail();
					player.playerId = playerJSON.getInt("id");
					if (player.stats == null) {
						player.stats = new PlayerStats();
					}
					player.stats.gender = playerJSON.getInt("gender");
					player.stats.nickName = playerJSON.getString("nickName");
					player.stats.level = playerJSON.getInt("level");
					player.stats.hp = playerJSON.getInt("hp");
					player.stats.atk = playerJSON.getInt("atk");
					player.stats.defence = playerJSON.getInt("def");
					player.stats.masterId = playerJSON.getInt("masterId");
					player.stats.masterName = playerJSON.optString("masterName");
					player.stats.winCount = playerJSON.getInt("winCount");
					player.stats.lostCount = playerJSON.getInt("lostCount");
					player.stats.curStreakWinCount = playerJSON.getInt("curStreankWinCount");
					player.stats.maxStreakWinCount = playerJSON.getInt("maxStreankWinCount");
					player.stats.icnId = playerJSON.getInt("icnId");
					player.relationShip = playerJSON.getInt("relationShip");
					player.openBoxTime = playerJSON.getInt("openBoxTime");

					// The win rate is winCount / (winCount + lostCount) * 100 as a double with a %
					// suffix, so 3 wins and 1 loss give "75.0%". With no wins it is the bare
					// string "0", without the suffix.
					if (player.stats.winCount == 0) {
						player.stats.winRate = "0";
					} else {
						player.stats.winRate = (double)player.stats.winCount / (double)(player.stats.winCount + player.stats.lostCount) * 100 + "%";
					}
					return player;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	public static ArrayList parseComments(JSONObject json) {
		if (json != null) {
			// Returns null, not an empty list, when comments is missing or empty; entries with a
			// missing key are skipped.
			JSONArray jComments = json.optJSONArray("comments");
			if(jComments != null && jComments.length() != 0) {
				ArrayList commentList = new ArrayList();
				for (int i = 0; i < jComments.length(); i++) {
					try {
						JSONObject jComment = jComments.getJSONObject(i);
						CommentRecord comment = new CommentRecord();
						comment.id = jComment.getInt("id");
						comment.authorId = jComment.getInt("pubId");
						comment.authorName = jComment.getString("pubNickName");
						comment.content = jComment.getString("content");
						comment.time = jComment.getString("time");
						commentList.add(comment);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				return commentList;
			} 
		}
		return null;
	}
	
	public static void loadBossInfos(JSONObject json) {
		if (json != null) {
			JSONArray jBossList = json.optJSONArray("bossInfos");
			// The cache is cleared only when the reply holds at least one boss, so an empty or
			// missing bossInfos keeps the previous bosses.
			if (jBossList != null && jBossList.length() != 0) {
				if (BossCache.bossIds != null && BossCache.bossesById != null) {
					BossCache.bossIds.clear();
					BossCache.bossesById.clear();
				} else {
					BossCache.bossIds = new ArrayList();
					BossCache.bossesById = new HashMap();
				}
				for (int i = 0; i < jBossList.length(); i++) {
					try {
						JSONObject bossJSON = jBossList.getJSONObject(i);
						BossInfo item = new BossInfo();
						item.id = bossJSON.getInt("id");
						item.name = bossJSON.getString("name");
						item.level = bossJSON.getInt("level");
						item.leastLevel = bossJSON.getInt("leastLevel");
						item.defence = bossJSON.getInt("def");
						item.atk = bossJSON.getInt("atk");
						item.hpCurr = bossJSON.getInt("hpCurr");
						item.hpFull = bossJSON.getInt("hpFull");
						item.type = bossJSON.getInt("type");
						item.coin = bossJSON.getInt("coin");
						// An entry reaches the cache only after all ten keys are read. bossIds
						// keeps server order; a repeated id is listed twice, while the map keeps
						// the later entry.
						BossCache.bossIds.add(item.id);
						BossCache.bossesById.put(item.id, item);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	public static ActionResult parseActionResult(JSONObject json) {
		if (json != null) {
			try {
				// retJson and needClearPackFlag are required, while tip and code are optional. A
				// missing code reads as 0, which takes the update path below.
				JSONObject opResult = json.getJSONObject("retJson");
				ActionResult actionResult = new ActionResult();
				actionResult.tip = opResult.optString("tip");
				actionResult.needClearPack = opResult.getBoolean("needClearPackFlag");
				actionResult.code = opResult.optInt("code");
				// a code of 1 carries no updated player values
				if (actionResult.code == 1) {
					return actionResult;
				}
				// These writes happen one by one. A missing key part way, such as coins, leaves
				// hp, atk and def already updated while the method returns null.
				GameConfig.state.hpValue = opResult.getInt("hp");
				GameConfig.state.attackValue = opResult.getInt("atk");
				GameConfig.state.defenseValue = opResult.getInt("def");
				GameConfig.state.coinCount = opResult.getInt("coins");
				GameConfig.state.allowableAttr = opResult.getInt("points");
				int currBattleCount = opResult.getInt("currBattleCount");
				if (currBattleCount > GameConfig.attackCount) {
					GameConfig.attackCount = currBattleCount;
				}
				GameConfig.state.fightPowerResumeTime = opResult.getInt("fightPowerResumeTime");					
				return actionResult;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public static ArrayList parseRanks(JSONObject json) {
		if (json != null) {
			JSONArray jRanks = json.optJSONArray("ranks");
			// Returns null when ranks is missing or empty.
			if(jRanks != null && jRanks.length() != 0) {
				ArrayList rankList = new ArrayList();
				for (int i = 0; i < jRanks.length(); i++) {
					try {
						JSONObject jRank = jRanks.getJSONObject(i);
						RankRecord rank = new RankRecord();
						// The rank comes from the array position, not from the data. A skipped bad
						// entry therefore leaves a gap: if the second entry fails, the list holds
						// ranks 1 and 3.
						rank.rank = i + 1;
						rank.atk = jRank.getInt("atk");
						rank.def = jRank.getInt("def");
						rank.winCount = jRank.getInt("win");
						rank.level = jRank.getInt("level");
						rank.name = jRank.getString("nickName");
						rank.winStreak = jRank.getInt("winStreak");
						rankList.add(rank);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				return rankList;
			}
		}
		return null;
	}
	
	public static Promotion parsePromotion(JSONObject json) {
		if (json != null) {
			Promotion promotion = new Promotion();
			try {
				// Returns null when json is null, promotion is missing, a group or item is not an
				// object, or any other Throwable occurs; nothing is printed in those cases.
				JSONObject jPromotion = json.getJSONObject("promotion");
				promotion.title = jPromotion.optString("promotionTitle");
				promotion.content = jPromotion.optString("promotionContent");
				promotion.rewardText = jPromotion.optString("rewardContent");
				JSONArray jRewardGroups = jPromotion.optJSONArray("rewards");
				// rewardGroups is assigned only when at least one group exists, and a group's
				// items only when it has at least one item. Each item's count and icon default to
				// 0.
				if(jRewardGroups != null && jRewardGroups.length() > 0) {
					promotion.rewardGroups = new ArrayList();
					for (int i = 0; i < jRewardGroups.length(); i++) {
						RewardGroup group = new RewardGroup();
						JSONObject jGroup = jRewardGroups.getJSONObject(i);
						group.title = jGroup.optString("rewardTitle");
						JSONArray jRewards = jGroup.optJSONArray("rewardItems");
						if (jRewards != null && jRewards.length() > 0) {
							group.items = new ArrayList();
							for(int j = 0; j < jRewards.length(); j++) {
								JSONObject jReward = jRewards.getJSONObject(j);
								RewardItem reward = new RewardItem();
								reward.count = jReward.optInt("rewardCount");
								reward.iconId = jReward.optInt("rewardIconId");
								group.items.add(reward);
							}
						}
						promotion.rewardGroups.add(group);
					}
				}				
				return promotion;
			} catch (JSONException e) {
				
			} catch (Throwable t) {
				
			}
		}
		return null;
	}
}
