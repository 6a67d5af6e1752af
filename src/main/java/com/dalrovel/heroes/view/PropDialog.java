/*
 * Base for prop dialogs built on a given layout, always using MainActivity.instance as the
 * context. It looks up the name, icon and drop, equip and cancel buttons, which every such layout
 * must contain, and routes all three buttons to one PropDialogClickListener. That listener calls
 * onEquip or onDrop and then removes the dialog.
 */
package com.dalrovel.heroes.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;

public abstract class PropDialog extends BaseDialogView {
  TextView propNameView;
  ImageView propIcon;
  Button dropButton;
  Button equipButton;
  Button cancelButton;
  public PropDialog(int layoutId) {
    super(layoutId, MainActivity.instance);

    propNameView = (TextView)findViewById(R.id.prop_name);
    propIcon = (ImageView) findViewById(R.id.prop_img);

    dropButton = (Button) findViewById(R.id.drop_btn);
    equipButton = (Button) findViewById(R.id.equip_btn);
    cancelButton = (Button) findViewById(R.id.cancel_btn);

    // One listener serves all three buttons and tells them apart by view id.
    PropDialogClickListener listener = new PropDialogClickListener(this);
    dropButton.setOnClickListener(listener);
    equipButton.setOnClickListener(listener);
    cancelButton.setOnClickListener(listener);
  }

  /**
   * The return value becomes the click listener's primary flag.
   */
  public abstract boolean onEquip();
  public abstract boolean onDrop();
}
