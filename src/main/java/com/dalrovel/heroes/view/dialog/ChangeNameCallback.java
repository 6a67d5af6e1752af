/*
 * Completes the name change request: on HTTP 200 it copies the dialog's name, avatar drawable and
 * sex into the game state. Then, whatever the code, it hides loading, removes the dialog, clears
 * the activity reference and refreshes the HUD.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.util.ViewUtils;

final class ChangeNameCallback extends BaseApiRequestDelegate
{
  ChangeNameCallback(ChangeNameDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void handleResponse()
  {
    // Applies the values only when the server has taken them.
    if (this.code == 200)
    {
      GameConfig.state.nickName = this.dialog.newName;
      GameConfig.state.avatarId = this.dialog.selectedAvatarRes;
      GameConfig.state.playerSex = this.dialog.sex;
    }
    // This cleanup runs on failure too, and it removes the dialog directly, without calling its
    // onClose.
    MainActivity.instance.hideLoading();
    ViewUtils.removeFromParent(this.dialog);
    MainActivity.instance.changeNameDialog = null;
    MainActivity.instance.refreshHud();
  }

  final ChangeNameDialog dialog;
}
