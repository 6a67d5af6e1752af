/*
 * Turns each game action into a request path and sometimes a map of string parameters, then hands
 * both with the caller's callback to requestDoh, or to requestCross for the game info and cross
 * log calls. One instance is made lazily by getInstance from the handler of MainActivity.instance,
 * so that activity must exist before the first call. The player id is read from
 * MainActivity.instance on every call, so a request carries whatever id is current when it is
 * built. Calls with nothing beyond the path pass null as the map, while a few pass an empty map.
 * getPlayerInfo sends different fields when the id is still 0.
 */
package com.dalrovel.base;

import android.os.Handler;

import com.dalrovel.heroes.AppBase;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.CommentRecord;
import com.dalrovel.heroes.store.CardInventory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * Singleton for game calls. Most calls put the value from getPlayId() into the path or an
 * "id" parameter.
 */
public final class GameApi extends ApiClient {

    /**
     * Raw HashSet of operation names; the constructor adds four, and being a set it holds each
     * name once.
     */
    protected HashSet bugReportOps = new HashSet();

    /**
     * Stays null until the first getInstance call creates the object.
     */
    static GameApi instance = null;

    /**
     * Private, so getInstance is the one way to build it; the handler goes straight to ApiClient.
     */
    private GameApi(Handler handler){
        super(handler);
        bugReportOps.add("postComment");
        bugReportOps.add("buyGems");
        bugReportOps.add("bugWeapon");
        bugReportOps.add("bugConsumerable");
    }

    /**
     * The handler is read only when the instance does not exist yet; later calls return the same
     * object. If MainActivity.instance is still null at that first call, reading its handler
     * throws a NullPointerException.
     */
    public static GameApi getInstance(){
        if(instance == null){
            instance = new GameApi(MainActivity.instance.handler);
        }
        return instance;
    }


    /**
     * Each value is sent as its decimal text, so hpValueExt 5 becomes "5"; all four keys are
     * always present, even when a value is 0.
     */
    public void allotAttributes(int hpValueExt, int attackValueExt, int defenseValueExt, int fightPowerExt, ResponseCallback callback){
        HashMap params = new HashMap<String, String>();
        // The player id sent is the value from getPlayId().
        params.put("id", String.valueOf(MainActivity.instance.getPlayId()));
        params.put("hpValueExt", String.valueOf(hpValueExt));
        params.put("attackValueExt", String.valueOf(attackValueExt));
        params.put("defenseValueExt", String.valueOf(defenseValueExt));
        params.put("fightPowerExt", String.valueOf(fightPowerExt));
        requestDoh("/player/allot/attr", params, callback);
    }

    /**
     * Unlike most calls, the attacker id comes from the argument, so attackPlayer(7, 12, 1) builds
     * "/attack/player/7/12/1".
     */
    public void attackPlayer(int playerId, int targetId, int action, ResponseCallback callback){
        // All values go into the URL path in this order: player id, target id, action. No body
        // parameters are sent.
        String path = "/attack/player/" + playerId + "/" + targetId + "/" + action;
        requestDoh(path, null, callback);
    }

    /**
     * The player id is taken from the argument, not from getPlayId(); attackBoss(7, 3) gives
     * "/attack/boss/7/3".
     */
    public void attackBoss(int playerId, int bossId, ResponseCallback callback){
        String path = "/attack/boss/" + playerId + "/" + bossId;
        requestDoh(path, null, callback);
    }

    /**
     * With island 4, owner 9 and play id 7 the path is "/attack/island/4/7/9".
     */
    public void attackIsland(int islandId, int ownerId, ResponseCallback callback){
        // The player id sits between the island id and the owner id.
        String path = "/attack/island/" + islandId + "/" + MainActivity.instance.getPlayId() + "/" + ownerId;
        requestDoh(path, null, callback);
    }

    // type: 1 = armet, 2 = armour, 3 = weapon
    public void equipItem(int type, int gearId, boolean equip, ResponseCallback callback){
        // For the chosen slot, gearId goes in only when equip is true, and the other two slots are
        // filled from CardInventory when something is equipped there. So type 3, gear 40, equip
        // true, helmet id 5 equipped and no armour gives id, weaponId=40 and armetId=5. With equip
        // false, weaponId is left out. Any other type sends the player id alone.
        HashMap params = new HashMap<String, String>();
        params.put("id", String.valueOf(MainActivity.instance.getPlayId()));
        switch(type){
            case 3:if(equip)params.put("weaponId", String.valueOf(gearId));
                                       if(CardInventory.equippedHelmet != null)params.put("armetId", String.valueOf(CardInventory.equippedHelmet.id));
                                       if(CardInventory.equippedArmour != null)params.put("armourId", String.valueOf(CardInventory.equippedArmour.id));
                                        break;
            case 2:if(equip)params.put("armourId", String.valueOf(gearId));
                                       if(CardInventory.equippedHelmet != null)params.put("armetId", String.valueOf(CardInventory.equippedHelmet.id));
                                       if(CardInventory.equippedWeapon != null)params.put("weaponId", String.valueOf(CardInventory.equippedWeapon.id));
                                       break;
            case 1:if(equip)params.put("armetId", String.valueOf(gearId));
                                       if(CardInventory.equippedArmour != null)params.put("armourId", String.valueOf(CardInventory.equippedArmour.id));
                                       if(CardInventory.equippedWeapon != null)params.put("weaponId", String.valueOf(CardInventory.equippedWeapon.id));
                                       break;
            default:
                                       break;
        }
        requestDoh("/player/equip", params, callback);
    }

    /**
     * Play id 7, ring 2 and version 1500 give "/wrestling/7/2/1500".
     */
    public void startWrestling(int ringId, long ringVersion, ResponseCallback callback){
        // ringVersion is a long, so it is written out in full in the path.
        String path = "/wrestling/" + MainActivity.instance.getPlayId() + "/" + ringId + "/" + ringVersion;
        requestDoh(path, null, callback);
    }

    /**
     * Passes an empty map rather than null; the player and mission ids travel only in the path.
     */
    public void startMission(int id, ResponseCallback callback){
        HashMap params = new HashMap<String, String>();
        String path = "/mission/start/" + MainActivity.instance.getPlayId() + "/" + id;
        requestDoh(path, params, callback);
    }

    /**
     * ok picks the confirm or the refuse prefix; both paths end with the play id and then the
     * message id.
     */
    public void respondFriendRequest(int messageId, boolean ok, ResponseCallback callback){
        if(ok){
            String path = "/friend/confirm/" + MainActivity.instance.getPlayId() + "/" + messageId;
            requestDoh(path, null, callback);
        }else{
            String path = "/friend/refuse/" + MainActivity.instance.getPlayId() + "/" + messageId;
            requestDoh(path, null, callback);
        }
    }

    /**
     * The play id is sent twice: as the "id" parameter and as the last path segment.
     */
    public void getMissionInfo(ResponseCallback callback){
        HashMap params = new HashMap<String, String>();
        params.put("id", String.valueOf(MainActivity.instance.getPlayId()));
        String path = "/mission/info/" + MainActivity.instance.getPlayId();
        requestDoh(path, params, callback);
    }

    /**
     * Goes through requestCross instead of requestDoh, and the callback comes before appId in the
     * argument list.
     */
    public void getAppGameInfo(ResponseCallback callback, String appId){
        HashMap params = new HashMap<String, String>();
        params.put("appId", appId);
        requestCross("/get/gameinfo", params, callback);
    }
    /**
     * Also a requestCross call; the player id is not sent, only the device id and target app id.
     */
    public void updateCrossLog(ResponseCallback callback, String deviceId, String dstAppId){
        HashMap params = new HashMap<String, String>();
        params.put("deviceId", deviceId);
        params.put("dstAppId", dstAppId);
        requestCross("/update/crosslog", params, callback);
    }
    /**
     * Like updateCrossLog but also sends srcAppId; all three ids are passed through unchanged as
     * strings.
     */
    public void addCrossLog(ResponseCallback callback, String deviceId, String srcAppId, String dstAppId){
        HashMap params = new HashMap<String, String>();
        params.put("deviceId", deviceId);
        params.put("srcAppId", srcAppId);
        params.put("dstAppId", dstAppId);
        requestCross("/add/crosslog", params, callback);
    }

    /**
     * The commenter id comes from getPlayId(), not from the record, while the nickname, content
     * and target player id come from the record.
     */
    public void addComment(CommentRecord record,ResponseCallback callback){
        HashMap params = new HashMap();
        params.put("commentPlayerNickName",record.authorName);
        params.put("commentPlayerBaseId",String.valueOf(MainActivity.instance.getPlayId()));
        params.put("commentContent",record.content);
        params.put("commentedPlayerBaseId",String.valueOf(record.targetPlayerId));
        requestDoh("/comment/add",params,callback);
    }

    /**
     * Sex and avatar id are sent as decimal text next to the nickname and the current play id.
     */
    public void updatePlayerBase(String nickName,int playerSex, int avatarId,ResponseCallback callback){
        HashMap params = new HashMap();
        params.put("id",String.valueOf(MainActivity.instance.getPlayId()));
        params.put("nickName",nickName);
        params.put("playerSex", String.valueOf(playerSex));
        params.put("avatarId",String.valueOf(avatarId));
        requestDoh("/player/base/update", params, callback);
    }
    /**
     * A play id of 0 means no id is known yet, so that branch sends the uuid, the default locale
     * text (such as "en_US"), the avatar_male_1 resource id as a number string and the device id
     * from AppBase. Otherwise only the id and uuid are sent; both branches use "/player/info".
     */
    public void getPlayerInfo(String uuid, ResponseCallback callback) {
        HashMap params = new HashMap<String, String>();
        if(MainActivity.instance.getPlayId() == 0){
            params.put("playerUuid", uuid);
            String language = Locale.getDefault().toString();
            params.put("playerDefaultLang", language);
            String avatarId = String.valueOf(R.drawable.avatar_male_1);
            params.put("avatarId", avatarId);
            params.put("deviceId", AppBase.instance.getUserId());
            requestDoh("/player/info", params, callback);
        } else {
            params.put("id", String.valueOf(MainActivity.instance.getPlayId()));
            params.put("playerUuid", uuid);
            requestDoh("/player/info", params, callback);
        }

    }

    /**
     * Takes no callback; null is passed for both the map and the callback.
     */
    public void resumeAttackCount(){
        String path = "/player/resumeAttackCount/" + MainActivity.instance.getPlayId();
        requestDoh(path, null, null);//屏蔽回执
    }



    /**
     * Path is the play id followed by the mission id being confirmed.
     */
    public void confirmMission(int id, ResponseCallback callback){
        String path = "/mission/confirm/" + MainActivity.instance.getPlayId() + "/" + id;
        requestDoh(path, null, callback);
    }
    /**
     * Like getMissionInfo, the play id goes both in the "id" parameter and in the path.
     */
    public void getStoreAll(ResponseCallback callback){
        HashMap params = new HashMap<String, String>();
        params.put("id", String.valueOf(MainActivity.instance.getPlayId()));
        String path = "/store/all/" + MainActivity.instance.getPlayId();
        requestDoh(path, params, callback);
    }

    /**
     * The uuid is joined into the path unchanged, after the current play id.
     */
    public void addFriend(String uuid, ResponseCallback callback) {
        String path = "/friend/add/" + MainActivity.instance.getPlayId() + "/" + uuid;
        requestDoh(path, null, callback);
    }



    /**
     * An empty map is passed; the equipment id travels only in the path.
     */
    public void buyEquip(int equipId, ResponseCallback callback) {
        HashMap params = new HashMap<String, String>();
        String path = "/buy/equip/" + MainActivity.instance.getPlayId() + "/" + equipId;
        requestDoh(path, params, callback);
    }

    /**
     * The parameter key here is "playId", not the "id" key the other calls use, and the same id
     * also ends the path.
     */
    public void getKnapsack(ResponseCallback callback) {
        HashMap params = new HashMap<String, String>();
        params.put("playId", String.valueOf(MainActivity.instance.getPlayId()));
        String path = "/player/knapsack/" + MainActivity.instance.getPlayId();
        requestDoh(path, params, callback);
    }

    /**
     * The language text is appended to the path exactly as given.
     */
    public void changeLanguage(String language, ResponseCallback callback) {
        String path = "/player/changelang/" + MainActivity.instance.getPlayId() + "/" + language;
        requestDoh(path, null, callback);
    }

    /**
     * As with buyEquip, an empty map is passed and the goods id sits at the end of the path.
     */
    public void buyConsumable(int goodId, ResponseCallback callback){
        HashMap params = new HashMap<String, String>();
        String path = "/buy/comsumable/" + MainActivity.instance.getPlayId() + "/" + goodId;
        requestDoh(path, params, callback);
    }

    /**
     * The list is keyed on the current play id alone; no other parameter is sent.
     */
    public void getAttackPlayerList(ResponseCallback callback) {
        String path = "/attack/player/list/" + MainActivity.instance.getPlayId();
        requestDoh(path, null, callback);
    }

    /**
     * Path ends with the current play id and then the equipment id.
     */
    public void sellEquip(int equipId, ResponseCallback callback){
        String path = "/player/equip/sell/" + MainActivity.instance.getPlayId() + "/" + equipId;
        requestDoh(path, null, callback);
    }

    /**
     * Sends only the current play id, as a path segment.
     */
    public void getSlaveList(ResponseCallback callback) {
        String path = "/slave/list/" + MainActivity.instance.getPlayId();
        requestDoh(path, null, callback);
    }

    /**
     * Shares its prefix with dropItem; only the action segment before the ids differs.
     */
    public void consumeItem(int propId,ResponseCallback callback){
        String path = "/player/comsumable/comsume/" + MainActivity.instance.getPlayId() + "/" + propId;
        requestDoh(path, null, callback);
    }

    /**
     * Sends only the current play id, as a path segment.
     */
    public void getAttackBossList(ResponseCallback callback) {
        String path = "/attack/boss/list/" + MainActivity.instance.getPlayId();
        requestDoh(path, null, callback);
    }

    /**
     * Same shape as consumeItem, with the drop segment in place of the consume one.
     */
    public void dropItem(int propId,ResponseCallback callback){
        String path = "/player/comsumable/drop/" + MainActivity.instance.getPlayId() + "/" + propId;
        requestDoh(path, null, callback);
    }

    /**
     * Sends only the current play id, as a path segment.
     */
    public void getFriendRecommend(ResponseCallback callback) {
        String path = "/friend/recommend/" + MainActivity.instance.getPlayId();
        requestDoh(path, null, callback);
    }



    /**
     * The visited player's id follows the current play id in the path.
     */
    public void visitPlayer(int friendId, ResponseCallback callback) {
        String path = "/player/visit/" + MainActivity.instance.getPlayId() + "/" + friendId;
        requestDoh(path, null, callback);
    }

    /**
     * Sends only the current play id, as a path segment.
     */
    public void getFriendList(ResponseCallback callback) {
        String path = "/friend/list/" + MainActivity.instance.getPlayId();
        requestDoh(path, null, callback);
    }

    /**
     * The path carries only the given id; the current play id is not added.
     */
    public void getCommentList(int id,ResponseCallback callback){
        String path = "/comment/list/" + id;
        requestDoh(path, null, callback);
    }

    /**
     * rank is the player level divided by 10 with integer division, so level 37 sends "3" and
     * level 9 sends "0". No player id is sent, and GameConfig.state must be set.
     */
    public void getWrestlingInfo(ResponseCallback callback) {
        HashMap params = new HashMap<String, String>();
        params.put("rank", String.valueOf(GameConfig.state.playerLevel / 10));
        requestDoh("/wrestling/info", params, callback);
    }

    /**
     * The ranking type is appended after the play id as a number.
     */
    public void getRanking(int type, ResponseCallback callback) {
        String path = "/player/ranking/" + MainActivity.instance.getPlayId() + "/" + type;
        requestDoh(path, null, callback);
    }

    /**
     * Sends only the current play id, as a path segment.
     */
    public void getMessages(ResponseCallback callback) {
        String path = "/player/messages/" + MainActivity.instance.getPlayId();
        requestDoh(path, null, callback);
    }

    /**
     * The slave id follows the current play id in the path.
     */
    public void removeSlave(int slaveId,ResponseCallback callback){
        String path = "/slave/remove/" + MainActivity.instance.getPlayId() + "/" + slaveId;
        requestDoh(path, null, callback);
    }

    /**
     * Login is keyed on the current play id alone.
     */
    public void login(ResponseCallback callback) {
        String path = "/player/login/" + MainActivity.instance.getPlayId();
        requestDoh(path, null, callback);
    }

    /**
     * The friend id follows the current play id in the path.
     */
    public void chestFriend(int friendId, ResponseCallback callback) {
        String path = "/friend/chest/" + MainActivity.instance.getPlayId() + "/" + friendId;
        requestDoh(path, null, callback);
    }

    /**
     * Sends only the current play id, as a path segment.
     */
    public void getRechargeInfo(ResponseCallback callback) {
        String path = "/recharge/info/" + MainActivity.instance.getPlayId();
        requestDoh(path, null, callback);
    }

    /**
     * The friend id follows the current play id in the path.
     */
    public void removeFriend(int friendId, ResponseCallback callback) {
        String path = "/friend/remove/" + MainActivity.instance.getPlayId() + "/" + friendId;
        requestDoh(path, null, callback);
    }

    /**
     * Sends only the current play id, as a path segment.
     */
    public void getUsingConsumables(ResponseCallback callback) {
        String path = "/player/usingconsums/" + MainActivity.instance.getPlayId();
        requestDoh(path, null, callback);
    }

    /**
     * The message id follows the current play id in the path.
     */
    public void updateMessage(int msgId, ResponseCallback callback) {
        String path = "/player/messages/update/" + MainActivity.instance.getPlayId() + "/" + msgId;
        requestDoh(path, null, callback);
    }

    public void logout(ResponseCallback callback) {
        // A null GameConfig.sessionKey ends the path with the text "null".
        String path = "/player/logout/" + MainActivity.instance.getPlayId() + "/" + GameConfig.sessionKey;
        requestDoh(path, null, callback);
    }


    /**
     * The slaveholder id follows the current play id in the path.
     */
    public void attackSlaveholder(int slaveholderId, ResponseCallback callback){
        String path = "/attack/slaveholder/" + MainActivity.instance.getPlayId() + "/" + slaveholderId;
        requestDoh(path, null, callback);
    }

    /**
     * Sends only the current play id, as a path segment.
     */
    public void openLockedSlaves(ResponseCallback callback){
        String path = "/slave/openlocked/" + MainActivity.instance.getPlayId();
        requestDoh(path, null, callback);
    }

    /**
     * The mission id follows the current play id in the path.
     */
    public void skipMission(int missionId, ResponseCallback callback){
        String path = "/mission/skip/" + MainActivity.instance.getPlayId() + "/" + missionId;
        requestDoh(path, null, callback);
    }

    /**
     * Sends only the current play id, as a path segment.
     */
    public void getGameInfo(ResponseCallback callback){
        String path = "/game/info/" + MainActivity.instance.getPlayId();
        requestDoh(path, null, callback);
    }

    /**
     * The group id follows the current play id in the path.
     */
    public void checkoutGroup(int groupId, ResponseCallback callback){
        String path = "/checkout/group/" + MainActivity.instance.getPlayId() + "/" + groupId;
        requestDoh(path, null, callback);
    }

    /**
     * Sends only the current play id, as a path segment.
     */
    public void getCommentGame(ResponseCallback callback){
        String path = "/player/comment/game/" + MainActivity.instance.getPlayId();
        requestDoh(path, null, callback);
    }

    /**
     * Sends only the current play id, as a path segment.
     */
    public void checkHasNews(ResponseCallback callback){
        String path = "/player/hasnews/" + MainActivity.instance.getPlayId();
        requestDoh(path, null, callback);
    }

    /**
     * Sends only the current play id, as a path segment.
     */
    public void getPromotionInfo(ResponseCallback callback) {
        String path = "/promotion/info/" + MainActivity.instance.getPlayId();
        requestDoh(path, null, callback);
    }

    /**
     * Sends only the current play id, as a path segment.
     */
    public void getIslandList(ResponseCallback callback){
        String path = "/attack/island/list/" + MainActivity.instance.getPlayId();
        requestDoh(path, null, callback);
    }

    /**
     * Sends only the current play id, as a path segment.
     */
    public void getGemCount(ResponseCallback callback){
        String path = "/get/gem/count/" + MainActivity.instance.getPlayId();
        requestDoh(path, null, callback);
    }
}
