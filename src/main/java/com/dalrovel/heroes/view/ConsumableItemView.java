/*
 * Row view for one active consumable: setItem shows the icon mapped from the item id and the
 * remaining seconds as padded hours, minutes and seconds, then keeps the item.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.ActiveConsumable;
import com.dalrovel.heroes.store.ConsumeListPanel;

public final class ConsumableItemView  extends LinearLayout {
  public ConsumableItemView(Context context) {
    super(context);
    (((LayoutInflater)getContext().getSystemService("layout_inflater"))).inflate(R.layout.consum_item_time, this, true);
    icon = ((ImageView)findViewById(R.id.consum_icn));
    timeText = ((TextView)findViewById(R.id.consum_time));
  }

  public final void setItem(ActiveConsumable data) {
    // data.id must have an entry in consumeIcons, because the Integer looked up is unboxed
    // directly.
    icon.setImageResource(((Integer)ConsumeListPanel.consumeIcons.get(data.id)).intValue());

    // seconds split into hours, minutes and seconds
    int allS = data.secondsLeft;
    // For example 3725 seconds gives h=1, m=2, s=5 and the text 001:02:05; hours are padded to
    // three digits, so 120 hours prints as 120 and larger values only widen the text.
    int h = allS / 3600;
    int m = (allS % 3600) / 60;
    int s = (allS % 3600) % 60;

    StringBuilder builder = new StringBuilder();
    if(h < 10) {
      builder.append("00").append(h);
    } else
    if(h < 100) {
      builder.append("0").append(h);
    } else {
      builder.append(h);
    }
    builder.append(":");
    if(m < 10) {
      builder.append("0").append(m);
    } else {
      builder.append(m);
    }
    builder.append(":");
    if(s < 10) {
      builder.append("0").append(s);
    } else {
      builder.append(s);
    }
    timeText.setText(builder.toString());
    item = data;
  }

  ActiveConsumable item;
  private ImageView icon;
  private TextView timeText;
}
