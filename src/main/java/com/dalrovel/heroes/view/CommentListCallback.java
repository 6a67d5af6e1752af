/*
 * Receives the comment list request's result for a CommentsView: code 200 parses the body into the
 * view's comments and shows them, and any other code shows the common error status.
 */
package com.dalrovel.heroes.view;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ResponseParser;

final class CommentListCallback extends BaseApiRequestDelegate {
  final CommentsView owner;
  CommentListCallback(CommentsView owner) {
    super();
    this.owner = owner;
  }

  @Override
  public final void handleResponse() {
    if (code == 200) {
      // The whole list is replaced, and this must happen before showComments reads it.
      owner.comments = ResponseParser.parseComments(body);
      owner.showComments();
    } else {
      owner.showStatus(R.string.common_error);
    }
  }
}
