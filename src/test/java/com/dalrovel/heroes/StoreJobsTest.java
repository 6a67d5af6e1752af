package com.dalrovel.heroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrovel.heroes.data.PropRecord;
import com.dalrovel.heroes.store.CardInventory;
import com.dalrovel.heroes.view.ConfirmGemlessRechargeView;
import com.dalrovel.heroes.view.ConsumableItemView;
import com.dalrovel.heroes.view.ConsumableStoreItemView;
import com.dalrovel.heroes.view.ConsumablePropDialog;
import com.dalrovel.heroes.view.EquipWeaponView;
import com.dalrovel.heroes.view.LockedItemView;
import com.dalrovel.heroes.view.PropItemView;
import com.dalrovel.heroes.view.WeaponItemView;
import com.dalrovel.heroes.view.dialog.GemDialog;
import com.dalrovel.heroes.view.dialog.PackageDialog;
import com.dalrovel.heroes.view.dialog.StoreDialogView;
import com.dalrovel.server.GameServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The store, the package (inventory) and the consumables in use, jobs #22 to #29, each from its button on the
 * main screen against the stand-in server. The sample player starts at level 12 with 125 gems, 3000 coins, the
 * Leather Vest (atk 2, def 5) worn; Short Sword and Iron Helm in the bag, then 2 Exp Potions and 3 Stamina Oils.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

	private GameServer server;

	@Before
	public void startServer() {
		server = GameHost.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Depth first, the root before its children, in child order; index-based callers such as
	 * cells() rely on that order.
	 */
	private static <T extends View> List<T> find(View root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		// The instanceof test sits in the loop condition, so a view that is not a group adds no
		// children.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			found.addAll(find(((ViewGroup) root).getChildAt(i), type));
		}
		return found;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Takes the message to be the last child of contents_layout; an empty layout makes this throw.
	 */
	private static String message(View confirm) {
		ViewGroup contents = (ViewGroup) confirm.findViewById(R.id.contents_layout);
		return ((TextView) contents.getChildAt(contents.getChildCount() - 1)).getText().toString();
	}

	private static int icon(View root, int id) {
		return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static int number(View root, int id) {
		// Throws on text that is not a plain number, such as "LV.15".
		return Integer.parseInt(text(root, id));
	}

	/** The store rows on the page shown now, by name. */
	private static List<View> rows(StoreDialogView store) {
		List<View> rows = new ArrayList<>();
		for (View row : find(store, View.class)) {
			// Locked rows count as rows even though they have no buy button.
			if (row instanceof WeaponItemView || row instanceof LockedItemView || row instanceof ConsumableStoreItemView) {
				rows.add(row);
			}
		}
		return rows;
	}

	private static String name(View row) {
		// Consumable rows keep their name in consumable_name, weapon and locked rows in prop_name.
		return text(row, row instanceof ConsumableStoreItemView ? R.id.consumable_name : R.id.prop_name);
	}

	/**
	 * Only the page shown now is searched; null when the name is not on it, and callers then
	 * throw.
	 */
	private static View row(StoreDialogView store, String name) {
		for (View row : rows(store)) {
			if (name.equals(name(row))) {
				return row;
			}
		}
		return null;
	}

	/** Every item a store tab lists, page by page with the next arrow. */
	private static List<String> tab(StoreDialogView store, int tab) {
		// Tabs are numbered from 1; the click waits until the tab has rows.
		GameHost.click(store.tabLayout.getChildAt(tab - 1), () -> !rows(store).isEmpty());
		List<String> names = new ArrayList<>();
		// Reads at most three pages. Names already seen are skipped, so a page shown twice adds
		// nothing and the list keeps first-seen order.
		for (int page = 0; page < 3; page++) {
			for (View row : rows(store)) {
				if (!names.contains(name(row))) {
					names.add(name(row));
				}
			}
			next(store);
		}
		return names;
	}

	/** Turns the store's page with the next arrow and lets the page slide. */
	private static void next(StoreDialogView store) {
		store.findViewById(R.id.move_next).performClick();
		// 400 ms lets the page finish sliding before its rows are read.
		GameHost.advance(400);
	}

	private static StoreDialogView openStore(MainActivity main, int tab) {
		// Waits until the dialog is attached, not just created.
		GameHost.click(main.findViewById(R.id.main_store_btn), () -> main.storeDialog != null && main.storeDialog.getParent() != null);
		StoreDialogView store = main.storeDialog;
		GameHost.click(store.tabLayout.getChildAt(tab - 1), () -> !rows(store).isEmpty());
		return store;
	}

	private static PackageDialog openPackage(MainActivity main) {
		GameHost.click(main.findViewById(R.id.main_package_btn),
				() -> main.packageDialog != null && main.packageDialog.getParent() != null && !find(main.packageDialog, PropItemView.class).isEmpty());
		return main.packageDialog;
	}

	private static List<PropItemView> cells(PackageDialog pack) {
		return find(pack, PropItemView.class);
	}

	/** Clicks a package cell or slot and returns the item view it opens. */
	private static <T extends View> T open(MainActivity main, View view, Class<T> type) {
		// Searches the whole window, so the view is found wherever it is attached; the first match
		// in layout order is returned.
		View window = main.getWindow().getDecorView();
		GameHost.click(view, () -> !find(window, type).isEmpty());
		return find(window, type).get(0);
	}

	private JSONObject knapsack() throws IOException {
		// Player 1001's bag as the server holds it, to check what was saved rather than what is
		// shown.
		return GameHost.post(server, "/player/knapsack/1001");
	}

	/**
	 * 0 when the id is not in the list.
	 */
	private static int count(JSONObject knapsack, String list, int id) throws Exception {
		JSONArray items = knapsack.getJSONArray(list);
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getInt("id") == id) {
				return items.getJSONObject(i).getInt("count");
			}
		}
		return 0;
	}

	@Test
	public void buysAConsumableAndGoesToThePackage() throws Exception {
		MainActivity main = GameHost.startMain();
		int gems = GameConfig.state.gemCount;
		StoreDialogView store = openStore(main, 3);
		View oil = row(store, "Stamina Oil");
		assertEquals("10", text(oil, R.id.prop_price));
		assertEquals(R.drawable.consum04, icon(oil, R.id.consumable_img)); // the game's own icon for it

		GameHost.click(oil.findViewById(R.id.prop_buy_btn), () -> main.findViewById(R.id.yes_btn) != null);
		assertEquals(gems - 10, GameConfig.state.gemCount);
		assertEquals(gems - 10, number(store, R.id.store_gold_count));
		// 3 oils at the start plus 1 bought gives 4.
		assertEquals(4, count(knapsack(), "comsumables", 12));

		GameHost.click(main.findViewById(R.id.yes_btn), () -> main.packageDialog != null && main.packageDialog.getParent() != null
				&& !cells(main.packageDialog).isEmpty());
		assertNull(store.getParent());
		// Cells run Short Sword, Iron Helm, Exp Potion, Stamina Oil, so index 3 is the oil.
		assertEquals("4", text(cells(main.packageDialog).get(3), R.id.prop_count));
	}

	@Test
	public void aFailedPurchaseTakesTheWaitingScreenAwayAndCostsNothing() throws Exception {
		MainActivity main = GameHost.startMain();
		int gems = GameConfig.state.gemCount;
		StoreDialogView store = openStore(main, 3);
		GameConfig.online = false;
		row(store, "Stamina Oil").findViewById(R.id.prop_buy_btn).performClick();
		// Checked straight after the click, before any wait: the waiting screen must appear at
		// once.
		assertTrue(main.loadingView.getParent() != null);
		GameHost.await(() -> main.loadingView.getParent() == null);
		assertEquals(gems, GameConfig.state.gemCount);
		assertNull(main.findViewById(R.id.yes_btn));
	}

	@Test
	public void aCatalogueLoadedWithoutItsConsumablesIsAskedForAgain() {
		MainActivity main = GameHost.startMain();
		GameConfig.equipMap = new HashMap(); // as a catalogue reply with no consumables leaves it
		GameConfig.consumableMap = null;
		openStore(main, 3);
		assertNotNull(GameConfig.consumableMap);
	}

	@Test
	public void buysEquipmentAndShowsGearAboveThePlayersLevelLocked() throws Exception {
		MainActivity main = GameHost.startMain();
		StoreDialogView store = openStore(main, 2);
		View mail = row(store, "Chain Mail");
		GameHost.click(mail.findViewById(R.id.prop_buy_btn), () -> main.findViewById(R.id.yes_btn) != null);
		// 3000 − 2100 gives Chain Mail's price of 900 coins.
		assertEquals(2100, GameConfig.state.coinCount);
		assertEquals(2100, number(store, R.id.store_coin_count));
		assertEquals(1, count(knapsack(), "equips", 102));

		// War Axe is on the equipment tab's second page.
		next(store);
		View axe = row(store, "War Axe");
		assertTrue(axe instanceof LockedItemView);
		// Level 15 is above the player's 12, so the row is locked and has no buy button.
		assertEquals("LV.15", text(axe, R.id.locked_level));
		assertNull(axe.findViewById(R.id.prop_buy_btn));

		GameHost.click(main.findViewById(R.id.yes_btn), () -> main.packageDialog != null && main.packageDialog.getParent() != null
				&& cells(main.packageDialog).size() == 5);
		assertEquals("Chain Mail", CardInventory.getCard(102).name);
	}

	@Test
	public void theStoreTabsListTheirOwnItems() {
		MainActivity main = GameHost.startMain();
		StoreDialogView store = openStore(main, 1);
		assertEquals(Arrays.asList("Iron Helm", "Chain Mail", "Short Sword", "War Axe", "Leather Vest", "Stamina Oil",
				"Exp Potion", "Treasure"), tab(store, 1));
		assertEquals(Arrays.asList("Iron Helm", "Chain Mail", "Short Sword", "War Axe", "Leather Vest"), tab(store, 2));
		assertEquals(Arrays.asList("Stamina Oil", "Exp Potion", "Treasure"), tab(store, 3));
	}

	@Test
	public void tooFewGemsOrCoinsOffersARechargeInsteadOfBuying() throws Exception {
		// Spends down before start: the player is left with 25 gems and 3000 − 3 × 900 = 300
		// coins.
		for (String path : new String[] { "/buy/comsumable/1001/1", "/buy/comsumable/1001/1", "/buy/equip/1001/102",
				"/buy/equip/1001/102", "/buy/equip/1001/102" }) {
			GameHost.post(server, path);
		}
		MainActivity main = GameHost.startMain();
		View window = main.getWindow().getDecorView();
		StoreDialogView store = openStore(main, 3);
		GameHost.click(row(store, "Treasure").findViewById(R.id.prop_buy_btn),
				() -> !find(window, ConfirmGemlessRechargeView.class).isEmpty());
		ConfirmGemlessRechargeView recharge = find(window, ConfirmGemlessRechargeView.class).get(0);
		assertEquals(main.getString(R.string.confirm_gemless), message(recharge));
		// "No" closes the offer without buying; the server still reports 25 gems.
		GameHost.click(recharge.findViewById(R.id.no_btn), () -> recharge.getParent() == null);
		assertEquals(25, GameHost.post(server, "/get/gem/count/1001").getInt("gemCount"));

		// Child 1 is tab 2, equipment.
		GameHost.click(store.tabLayout.getChildAt(1), () -> row(store, "Iron Helm") != null);
		GameHost.click(row(store, "Iron Helm").findViewById(R.id.prop_buy_btn),
				() -> !find(window, ConfirmGemlessRechargeView.class).isEmpty());
		ConfirmGemlessRechargeView coinless = find(window, ConfirmGemlessRechargeView.class).get(0);
		assertEquals(main.getString(R.string.confirm_coinless_buy), message(coinless));
		// "Yes" on the coin offer opens the gem dialog; the helm is not bought, so 101 stays at 1
		// and coins at 300.
		GameHost.click(coinless.findViewById(R.id.yes_btn), () -> main.gemDialog != null && main.gemDialog.getParent() != null);
		assertEquals(GemDialog.class, main.gemDialog.getClass());
		assertEquals(1, count(knapsack(), "equips", 101));
		assertEquals(300, GameConfig.state.coinCount);
	}

	@Test
	public void thePackageShowsTheWornSlotsTheStatsAndTheGrid() {
		MainActivity main = GameHost.startMain();
		PackageDialog pack = openPackage(main);
		assertEquals(GameConfig.state.attackValue, number(pack, R.id.prop_attack_value));
		assertEquals(GameConfig.state.defenseValue, number(pack, R.id.prop_defense_value));
		assertEquals(300, number(pack, R.id.prop_hp_value));
		// The worn Leather Vest fills this slot; the two empty slots are invisible.
		assertEquals(R.drawable.icn_armour, icon(pack, R.id.equided_kuijia_img));
		assertEquals(View.INVISIBLE, pack.findViewById(R.id.equided_toukui_img).getVisibility());
		assertEquals(View.VISIBLE, pack.findViewById(R.id.equided_kuijia_img).getVisibility());
		assertEquals(View.INVISIBLE, pack.findViewById(R.id.equided_wuqi_img).getVisibility());
		List<String> counts = new ArrayList<>();
		for (PropItemView cell : cells(pack)) {
			counts.add(text(cell, R.id.prop_count));
		}
		// Short Sword, Iron Helm, 2 Exp Potions, 3 Stamina Oils.
		assertEquals(Arrays.asList("1", "1", "2", "3"), counts);
		// The grid holds 24 children while only the 4 items are PropItemViews.
		assertEquals(24, pack.propList.getChildCount());
	}

	@Test
	public void equipsAndRemovesGearAndTheStatsFollow() throws Exception {
		MainActivity main = GameHost.startMain();
		PackageDialog pack = openPackage(main);
		int atk = GameConfig.state.attackValue, hp = GameConfig.state.hpValue;

		EquipWeaponView sword = open(main, cells(pack).get(0).findViewById(R.id.prop_img), EquipWeaponView.class);
		assertEquals("Short Sword", text(sword, R.id.prop_name));
		GameHost.click(sword.findViewById(R.id.equip_btn), () -> CardInventory.equippedWeapon != null);
		assertEquals("Done!", ShadowToast.getTextOfLatestToast());
		// Short Sword gives +12 attack and +10 HP.
		assertEquals(atk + 12, number(pack, R.id.prop_attack_value));
		assertEquals(hp + 10, number(pack, R.id.prop_hp_value)); // a weapon gives attack and HP
		assertEquals(View.VISIBLE, pack.findViewById(R.id.equided_wuqi_img).getVisibility());

		// The worn sword has left the grid, so cell 0 is now the Iron Helm.
		EquipWeaponView helm = open(main, cells(pack).get(0).findViewById(R.id.prop_img), EquipWeaponView.class);
		GameHost.click(helm.findViewById(R.id.equip_btn), () -> CardInventory.equippedHelmet != null);
		// Iron Helm adds 20 HP on top of the sword's 10.
		assertEquals(hp + 10 + 20, number(pack, R.id.prop_hp_value));
		// each request names all three worn pieces: the helmet must not take the sword off
		JSONObject bag = knapsack();
		assertEquals(101, bag.getJSONObject("equipTouKui").getInt("id"));
		assertEquals(105, bag.getJSONObject("equipKuiJia").getInt("id"));
		assertEquals(103, bag.getJSONObject("equipWuqi").getInt("id"));

		EquipWeaponView worn = open(main, pack.findViewById(R.id.equided_wuqi_img), EquipWeaponView.class);
		assertEquals(main.getString(R.string.btn_remove), text(worn, R.id.equip_btn));
		// A worn item has no drop or sell button.
		assertEquals(View.GONE, worn.findViewById(R.id.drop_btn).getVisibility());
		GameHost.click(worn.findViewById(R.id.equip_btn), () -> CardInventory.equippedWeapon == null);
		assertEquals(atk, number(pack, R.id.prop_attack_value));
		assertEquals(View.INVISIBLE, pack.findViewById(R.id.equided_wuqi_img).getVisibility());
		// Taking the sword off puts it back in the bag with count 1.
		assertEquals(1, CardInventory.getCard(103).count);
		bag = knapsack();
		// An empty slot drops its key from the bag reply.
		assertFalse(bag.has("equipWuqi"));
		assertEquals(101, bag.getJSONObject("equipTouKui").getInt("id"));
		assertEquals(1, count(bag, "equips", 103));
	}

	@Test
	public void equippingIntoAWornSlotSwapsTheBonusesAndTooHighALevelIsRefused() throws Exception {
		// Buying War Axe (104) and Chain Mail (102) makes cells 2 and 3 the axe and the mail.
		GameHost.post(server, "/buy/equip/1001/104");
		GameHost.post(server, "/buy/equip/1001/102");
		MainActivity main = GameHost.startMain();
		PackageDialog pack = openPackage(main);
		int hp = GameConfig.state.hpValue, def = GameConfig.state.defenseValue, atk = GameConfig.state.attackValue;

		EquipWeaponView axe = open(main, cells(pack).get(2).findViewById(R.id.prop_img), EquipWeaponView.class);
		assertEquals("War Axe", text(axe, R.id.prop_name));
		// War Axe needs level 15; the player is 12, so it stays in the bag and the weapon slot
		// stays empty.
		GameHost.click(axe.findViewById(R.id.equip_btn), () -> main.getString(R.string.stip_level_is_to_low)
				.equals(ShadowToast.getTextOfLatestToast()));
		assertNull(CardInventory.equippedWeapon);
		assertEquals(1, count(knapsack(), "equips", 104));

		EquipWeaponView mail = open(main, cells(pack).get(3).findViewById(R.id.prop_img), EquipWeaponView.class);
		assertEquals("Chain Mail", text(mail, R.id.prop_name));
		GameHost.click(mail.findViewById(R.id.equip_btn), () -> CardInventory.equippedArmour.id == 102);
		// Chain Mail (atk 8, def 12) replaces Leather Vest (atk 2, def 5): +6 attack, +7 defense,
		// HP unchanged.
		assertEquals(atk + 8 - 2, number(pack, R.id.prop_attack_value)); // armour gives attack and defense
		assertEquals(def + 12 - 5, number(pack, R.id.prop_defense_value));
		assertEquals(hp, GameConfig.state.hpValue);
		// The vest goes back to the bag, and the mail leaves it.
		assertEquals("Leather Vest", CardInventory.getCard(105).name);
		assertEquals(null, CardInventory.getCard(102));
		JSONObject bag = knapsack();
		assertEquals(102, bag.getJSONObject("equipKuiJia").getInt("id"));
		assertEquals(1, count(bag, "equips", 105));
	}

	@Test
	public void sellsGearForCoins() throws Exception {
		MainActivity main = GameHost.startMain();
		PackageDialog pack = openPackage(main);
		EquipWeaponView sword = open(main, cells(pack).get(0).findViewById(R.id.prop_img), EquipWeaponView.class);
		assertEquals(main.getString(R.string.btn_sell), text(sword, R.id.drop_btn));
		GameHost.click(sword.findViewById(R.id.drop_btn), () -> CardInventory.getCard(103) == null);
		// 3000 + 250 = 3250 coins, and the grid drops from 4 cells to 3.
		assertEquals("You got 250 coins.", ShadowToast.getTextOfLatestToast());
		assertEquals(3250, GameConfig.state.coinCount);
		assertEquals(3, cells(pack).size());
		assertEquals(0, count(knapsack(), "equips", 103));
	}

	@Test
	public void usesAConsumableAndTheMainScreenListsItInUse() throws Exception {
		MainActivity main = GameHost.startMain();
		View inUse = main.findViewById(R.id.consum_list_llayout);
		PackageDialog pack = openPackage(main);
		ConsumablePropDialog potion = open(main, cells(pack).get(2).findViewById(R.id.prop_img), ConsumablePropDialog.class);
		assertEquals("Exp Potion", text(potion, R.id.prop_name));
		assertEquals(R.drawable.consum06, icon(potion, R.id.prop_img));
		GameHost.click(potion.findViewById(R.id.equip_btn), () -> "Used Exp Potion".equals(ShadowToast.getTextOfLatestToast()));
		// 2 potions less the one used leaves 1, here and on the server.
		assertEquals("1", text(cells(pack).get(2), R.id.prop_count));
		assertEquals(1, count(knapsack(), "comsumables", 14));
		GameHost.await(() -> find(inUse, ConsumableItemView.class).size() == 1);
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_consume_llayout).getVisibility());
	}

	@Test
	public void discardsAConsumable() throws Exception {
		MainActivity main = GameHost.startMain();
		PackageDialog pack = openPackage(main);
		ConsumablePropDialog oil = open(main, cells(pack).get(3).findViewById(R.id.prop_img), ConsumablePropDialog.class);
		assertEquals("Stamina Oil", text(oil, R.id.prop_name));
		oil.findViewById(R.id.drop_btn).performClick();
		// Dropping updates the local inventory and closes the dialog at once; the server is only
		// polled afterwards.
		assertEquals(2, ((PropRecord) CardInventory.propInventory.get(12)).count);
		assertNull(oil.getParent());
		assertEquals("2", text(cells(pack).get(3), R.id.prop_count));
		GameHost.await(() -> {
			try {
				// count throws checked exceptions, which the lambda cannot pass on, so they are
				// wrapped.
				return count(knapsack(), "comsumables", 12) == 2;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
	}

	@Test
	public void theMainScreenCountsDownTheConsumablesInUseAndFoldsTheirPanel() throws Exception {
		// Five days run to 120:00:00 shown as hh:mm:ss.
		GameHost.post(server, "/player/comsumable/comsume/1001/14"); // an Exp Potion: five days
		MainActivity main = GameHost.startMain();
		View panel = main.findViewById(R.id.main_consume_llayout);
		View list = main.findViewById(R.id.consum_list_llayout);
		GameHost.await(() -> find(list, ConsumableItemView.class).size() == 1);
		assertEquals(View.VISIBLE, panel.getVisibility());
		TextView time = (TextView) find(list, ConsumableItemView.class).get(0).findViewById(R.id.consum_time);
		// String order matches time order only while the hours have three digits; at or below
		// 119:59:58 means at least 2 s have gone by.
		GameHost.await(() -> time.getText().toString().compareTo("119:59:58") <= 0);
		// Still within the first minute of the countdown.
		assertTrue(time.getText().toString().startsWith("119:59:"));

		// open_btn toggles the list, hiding it and then showing it again.
		main.findViewById(R.id.open_btn).performClick();
		assertEquals(View.GONE, list.getVisibility());
		main.findViewById(R.id.open_btn).performClick();
		assertEquals(View.VISIBLE, list.getVisibility());
	}
}
