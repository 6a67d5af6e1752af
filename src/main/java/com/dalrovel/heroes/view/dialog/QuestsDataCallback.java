/*
 * Parses the mission list reply for QuestsDialog into the static QuestCache. Ids go into questIds
 * in server order and each QuestData into questsById, and then the dialog is asked to show them. A
 * non-200 reply shows a generic error instead.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.QuestData;
import com.dalrovel.heroes.store.QuestCache;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务请求回调
 * 
 */
final class QuestsDataCallback extends BaseApiRequestDelegate {

    final QuestsDialog owner;

    QuestsDataCallback(QuestsDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void handleResponse() {
        if (code == 200) {
            try {
                // getJSONArray throws JSONException if missions is absent or not an array. The
                // catch below logs it, and showQuests still runs with whatever the cache already
                // held.
                JSONArray array = body.getJSONArray("missions");
                // An empty array leaves the cache untouched, so earlier missions, if any, are
                // shown again.
                if (null != array && array.length() != 0) {
                    // On first use both collections are created together; on later replies both
                    // are emptied before refilling.
                    if (QuestCache.questIds == null) {
                        QuestCache.questIds = new ArrayList<Integer>();
                        QuestCache.questsById = new HashMap<Integer, QuestData>();
                    } else {
                        if (QuestCache.questIds != null)
                            QuestCache.questIds.clear();
                        if (QuestCache.questsById != null)
                            QuestCache.questsById.clear();
                    }
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        if (obj != null) {
                            // Each entry has its own try, so an entry with a missing or mistyped
                            // field is logged and skipped. Because both adds come last, a skipped
                            // entry lands in neither collection.
                            try {
                                QuestData mission = new QuestData(); // 获取数据
                                mission.id = obj.getInt("id");
                                mission.category = obj.getInt("mid");
                                mission.type = obj.getInt("type");
                                mission.description = obj
                                        .getString("description");
                                mission.expValue = obj.getInt("expValue");
                                mission.missionMax = obj.getInt("missionMax");
                                mission.missionStatus = obj
                                        .getInt("missionStatus");
                                mission.progressCurr = obj
                                        .getInt("progressCurr");
                                mission.title = obj.getString("title");
                                mission.skipPrice = obj.getInt("skipPrice");
                                // A repeated id appears twice in questIds, but the map keeps only
                                // the later QuestData.
                                QuestCache.questIds.add(mission.id);
                                QuestCache.questsById.put(mission.id, mission);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even after a parse failure, letting showQuests decide between the list and the
            // no-data message.
            owner.showQuests();
        } else {
            owner.showMessage(R.string.common_error);
        }
    }

}
