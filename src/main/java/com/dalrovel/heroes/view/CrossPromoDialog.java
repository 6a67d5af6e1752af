/*
 * Dialog listing other apps to promote. refreshContent shows cached apps or a loading view, then
 * always asks GameApi for the list; AppListCallback fills apps and calls showApps. showApps sorts
 * them with AppOrderComparator and puts them in the list view, or shows a no-more-apps message
 * when the list is empty.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.widget.ListView;

import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.adapter.ItemListAdapter;
import com.dalrovel.heroes.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class CrossPromoDialog  extends BaseDialog {
  public CrossPromoDialog(Context context) {
    super(R.layout.cross_dialog_view, context);
    appListView = ((ListView)findViewById(R.id.app_list_view));
  }

  private void requestAppList() {
    String packageName = getContext().getPackageName();
    GameApi.getInstance().getAppGameInfo(new AppListCallback(this), packageName);
  }

  final void showApps() {
    if(apps != null && apps.size() != 0) {
      Collections.sort(apps, comparator);
      if(adapter == null) {
        adapter = new ItemListAdapter(getContext(), apps);
        appListView.setAdapter(adapter);
      } else {
        adapter.setItems(apps);
      }
      // The list view is moved into contentContainer only while it has no parent, replacing the
      // loading or message view; later calls only update the adapter.
      if(appListView.getParent() == null) {
        contentContainer.removeAllViews();
        contentContainer.addView(appListView);
      }
    } else {
      showMessage(R.string.cross_no_more_app);
    }
  }

  @Override
  public final void refreshContent() {
    if(apps != null && apps.size() != 0) {
      showApps();
      requestAppList();
    } else {
      showLoadingView();
      requestAppList();
    }
  }

  @Override
  public final void onClose() {
    // Drops MainActivity's reference to this dialog when it closes.
    MainActivity.instance.crossPromoDialog = null;
  }

  ArrayList apps;
  ItemListAdapter adapter;
  ListView appListView;
  Comparator comparator = new AppOrderComparator(this);
}
