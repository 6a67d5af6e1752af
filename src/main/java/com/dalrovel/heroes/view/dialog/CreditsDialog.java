/*
 * Shows a static credits layout with nothing to refresh; closing only clears the activity's
 * creditsDialog reference.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;

import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;

public final class CreditsDialog extends BaseDialog
{
  public CreditsDialog(Context context)
  {
    super(R.layout.dialog_credits_view, context);
  }

  @Override
  public final void refreshContent()
  {
  }

  @Override
  public final void onClose()
  {
    MainActivity.instance.creditsDialog = null;
  }
}
