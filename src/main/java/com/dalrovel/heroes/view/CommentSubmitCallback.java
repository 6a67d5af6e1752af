/*
 * Completes a comment submission started by CommentSubmitListener: it hides the loading indicator,
 * then on code 200 adds the submitted record to the CommentsView and clears the input, otherwise
 * it shows the common error status.
 */
package com.dalrovel.heroes.view;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.CommentRecord;

final class CommentSubmitCallback extends BaseApiRequestDelegate {
  final CommentSubmitListener listener;
  private final CommentRecord request;

  CommentSubmitCallback(CommentSubmitListener listener, CommentRecord request) {
    super();
    this.listener = listener;
    this.request = request;
  }

  @Override
  public final void handleResponse() {
    // Loading is hidden first on every outcome, which balances the showLoading call made before
    // the request.
    MainActivity.instance.hideLoading();
    if (code == 200) {
      // The record added is the one built locally before sending, not one parsed from the response
      // body.
      listener.owner.addComment(request);
      listener.owner.contentInput.setText("");
    } else {
      listener.owner.showStatus(R.string.common_error);
    }
  }
}
