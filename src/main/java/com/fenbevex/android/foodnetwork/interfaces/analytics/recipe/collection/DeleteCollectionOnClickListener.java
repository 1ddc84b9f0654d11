/*
 * Reports analytics for deleting a collection from the boards adapter's edit events. onRemove
 * stores the board and then calls the inherited click path with a null argument. getActionData
 * reads the stored board's name, so onRemove must run before it or board is still null.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.recipe.collection;

import com.fenbevex.android.foodnetwork.adapters.mystuff.MyBoardsAdapter;
import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.BoardPresentation;

public abstract class DeleteCollectionOnClickListener extends BaseAnalyticsOnClickListener
    implements MyBoardsAdapter.EditEventListener {

  private BoardPresentation board;

  @Override public ActionData getActionData() {
    return new ActionData.Builder("Delete A Collection").page("Featured Recipe List")
        .put("deleteCollection", 1).put("collectionName", board.getName()).build();
  }

  @Override public void onRemove(BoardPresentation board) {
    // Set before onClick(null) so that the name read by getActionData is this board's.
    this.board = board;
    onClick(null);
  }

  @Override public boolean consumeMenuClick() {
    return true;
  }

  /**
   * An undo produces no analytics event.
   */
  @Override public void onUndo(BoardPresentation board) {
    //NO-OP
  }

  @Override public void onClick() {
  }
}
