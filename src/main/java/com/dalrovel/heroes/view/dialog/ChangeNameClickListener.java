/*
 * Routes clicks in the change-name dialog: avatar buttons select index 0 to 3, the sex buttons set
 * 0 for male or 1 for female, and the accept button submits.
 */
package com.dalrovel.heroes.view.dialog;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.R;

final class ChangeNameClickListener extends SoundClickListener
{
  ChangeNameClickListener(ChangeNameDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void onViewClicked(View view)
  {
    // Set before dispatch; submitName sets it back to false when the name length is rejected.
    this.primary = true;
    switch (view.getId())
    {
    case R.id.avatar1_btn:
      this.dialog.selectAvatar(0);
      break;
    case R.id.avatar2_btn:
      this.dialog.selectAvatar(1);
      break;
    case R.id.avatar3_btn:
      this.dialog.selectAvatar(2);
      break;
    case R.id.avatar4_btn:
      this.dialog.selectAvatar(3);
      break;
    case R.id.changename_male_btn:
      this.dialog.setSex(0);
      break;
    case R.id.changename_female_btn:
      this.dialog.setSex(1);
      break;
    case R.id.accept_btn:
      // Passes itself so submitName can set primary according to the result.
      this.dialog.submitName(this);
      break;
    default:
      break;
    }
  }

  final ChangeNameDialog dialog;
}
