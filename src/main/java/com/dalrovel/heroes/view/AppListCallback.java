/*
 * Handles the reply to CrossPromoDialog's app list request. On status 200 it parses the gameInfos
 * array into CrossAppRecord objects, keeps only those whose appId is not an installed package,
 * appends them to the dialog's apps list and calls showApps. Any other status shows the common
 * error message instead.
 */
package com.dalrovel.heroes.view;

import android.content.pm.PackageManager;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.CrossAppRecord;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

final class  AppListCallback  extends BaseApiRequestDelegate {
  @Override
  public final void handleResponse() {
    if(code == 200) {
      JSONArray array = body.optJSONArray("gameInfos");
      ArrayList appList;
      // A missing or empty gameInfos array leaves appList null, so nothing is added and showApps
      // works with whatever the dialog already holds.
      if(array != null &&array.length() != 0)
      {
        appList = new ArrayList();
        for(int i = 0; i < array.length(); i++) {
          JSONObject obj = array.optJSONObject(i);
          CrossAppRecord record = null;
          // Entries that are not JSON objects leave record null and are skipped.
          if(obj != null) {
            record = new CrossAppRecord();
            record.appId = obj.optString("appId");
            record.name = obj.optString("gameName");
            record.iconId = obj.optInt("iconId");
            record.gemCount = obj.optInt("gemCount");
            record.order = obj.optInt("order");
          }
          if(record != null) {
            appList.add(record);
          }
        }

      } else {
        appList = null;
      }

      // keep only the apps that are not installed yet
      if(appList != null && appList.size() > 0) {
        Iterator iter = appList.iterator();
        do {
          if(!iter.hasNext()) {
            break;
          }
          CrossAppRecord app = (CrossAppRecord)iter.next();
          PackageManager pm = owner.getContext().getPackageManager();
          // getPackageInfo succeeds only for installed packages, so the NameNotFoundException it
          // throws otherwise is the signal to keep the app; appId must therefore be an Android
          // package name.
          try {
            pm.getPackageInfo(app.appId, 0);
          }
          catch(PackageManager.NameNotFoundException e) {
            if(owner.apps == null) {
              owner.apps = new ArrayList();
            }
            owner.apps.add(app);
          }
        } while(true);
      }
      owner.showApps();
    } else {
      owner.showMessage(R.string.common_error);
    }
  }

  AppListCallback(CrossPromoDialog dialogRef) {
    owner = dialogRef;
  }
  final CrossPromoDialog owner;
}
