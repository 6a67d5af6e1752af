/*
 * Shows one CrossAppRecord as a row with icon, name, gem count and a download button. The
 * constructor inflates app_item_view into this layout, caches the child views and fills them;
 * setItem later swaps the record and refills the same views. Download clicks go to an
 * AppDownloadClickListener that holds this view.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.CrossAppRecord;

public final class AppItemView extends RelativeLayout {
  CrossAppRecord item;
  Context context;
  ImageView iconView;
  TextView nameView;
  TextView gemCountView;
  Button downloadButton;

  public AppItemView(Context context, CrossAppRecord item_) {
    super(context);
    this.context = context;
    item = item_;
    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);

    // With attachToRoot true the inflated children become children of this RelativeLayout, which
    // is why the findViewById calls below find them.
    layoutInflater.inflate(R.layout.app_item_view,
        this, true);

    iconView = (ImageView) findViewById(R.id.app_icon_img);
    nameView = (TextView) findViewById(R.id.app_name);
    gemCountView = (TextView) findViewById(R.id.gem_count);
    downloadButton = (Button)findViewById(R.id.download_btn);
    downloadButton.setOnClickListener(new AppDownloadClickListener(this));
    // Must run after the lookups above, because it writes into the cached views.
    updateViews();
  }
  
  private void updateViews() {
    iconView.setImageResource(item.iconId);
    nameView.setText(item.name);
    // The count is turned into a String first, because TextView.setText(int) would read the number
    // as a string resource id.
    gemCountView.setText(String.valueOf(item.gemCount));
  }

  /**
   * Reuses the existing child views; only their contents change.
   */
  public final void setItem(CrossAppRecord value) {
    item = value;
    updateViews();
  }
  

}
