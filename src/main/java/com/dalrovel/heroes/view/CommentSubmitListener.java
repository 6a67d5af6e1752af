/*
 * Validates and sends the comment typed into a CommentsView. The trimmed text is stored on the
 * view and measured in bytes; empty text or text over 60 bytes is rejected with a toast. Otherwise
 * a CommentRecord is built, loading is shown, and GameApi.addComment is called with a
 * CommentSubmitCallback, which hides loading and updates the view.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.CommentRecord;
import com.dalrovel.heroes.util.ViewUtils;

final class CommentSubmitListener extends SoundClickListener {
  final CommentsView owner;

  CommentSubmitListener(CommentsView owner) {
    super();
    this.owner = owner;
  }

  @Override
  public final void onViewClicked(View view) {
    final CommentsView self = owner;
    self.text = self.contentInput.getText().toString().trim();
    // The limit counts bytes in the default charset, not characters: 20 three-byte characters make
    // 60 bytes and pass, while 21 make 63 and are rejected.
    int contentLen = self.text.getBytes().length;
    if (contentLen == 0) {
      ViewUtils.showToast(
          R.string.tip_comment_nocontent,
          self.getContext());
      this.primary = false;
    } else if (contentLen > 60) {
      ViewUtils.showToast(
          R.string.tip_comment_content_toolong, self.getContext());
      this.primary = false;
    } else {
      this.primary = true;
      CommentRecord request = new CommentRecord();
      request.content = self.text;
      // The time field holds the tip_just_a_moment string rather than a real timestamp.
      request.time = self.getResources().getString(R.string.tip_just_a_moment);
      request.authorName = GameConfig.state.nickName;
      request.authorId = MainActivity.instance.getPlayId();
      request.targetPlayerId = self.targetId;
      // Paired with hideLoading in CommentSubmitCallback, which runs whatever the response code.
      MainActivity.instance.showLoading();
      GameApi.getInstance().addComment(request,
          new CommentSubmitCallback(this, request));
    }
  }
}
