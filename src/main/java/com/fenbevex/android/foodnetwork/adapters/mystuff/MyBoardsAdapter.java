/*
 * Shows a list of BoardPresentation items as board cards in a RecyclerView, each card with a
 * title, an item count and an image loaded through the injected ImageUtils. Every position maps to
 * view type 1, which creates and binds a BoardViewHolder, and any other type is passed to
 * BaseRecyclerAdapter. Selection lives on the BoardPresentation objects themselves: the card's
 * remove and undo callbacks set it, and hasSelectedBoards and getSelectedIds read it back.
 * imageUtils must be set through MyBoardsAdapter_MembersInjector before any row binds, while both
 * listeners may be set at any time because each use is null-checked.
 */
package com.fenbevex.android.foodnetwork.adapters.mystuff;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.BoardPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.NewBoardPresentation;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.views.home.HomeCardView;
import com.fenbevex.android.foodnetwork.views.saves.BoardCardView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class MyBoardsAdapter extends BaseRecyclerAdapter {
    private static final String TAG = MyBoardsAdapter.class.getSimpleName();

    /**
     * Package-private so the injector in the same package can assign it; bindBoard dereferences it
     * on every bind.
     */
    ImageUtils imageUtils;

    private OnBoardClickListener onBoardClickListener;
    private EditEventListener editEventListener;

    /**
     * Read only when a row binds, so a change made through setEditEnabled appears on cards bound
     * afterwards; nothing in this class refreshes rows already on screen.
     */
    boolean editEnabled;

    public MyBoardsAdapter(Context context, List<BoardPresentation> boards) {
        super(context, boards);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder viewHolder;
        // Only type 1 comes from getViewType here; any other value goes to the base adapter.
        switch (viewType) {
            case 1:
                viewHolder = new BoardViewHolder(parent);
                break;

            default:
                viewHolder = super.onCreateViewHolder(parent, viewType);
        }

        return viewHolder;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int viewType, int position) {
        switch (viewType) {
            case 1:
                bindBoard((BoardViewHolder) holder, position);
                break;

            default:
                super.bindItemViewHolder(holder, viewType, position);
        }
    }

    private void bindBoard(BoardViewHolder holder, int position) {
        // The listeners set below capture this board object, so rebinding a recycled holder points
        // its click and edit callbacks at the current board rather than the one it showed before.
        BoardPresentation board = (BoardPresentation) getItem(position);

        holder.titleView.setText(board.getName());
        holder.itemCountView.setText(board.getItemCount());

        imageUtils.loadImage(board.getImage(), holder.boardImage);

        holder.itemView.setOnClickListener(v -> onBoardClicked(board, v));

        // The card's selected look follows the model flag, which onRemove and onUndo change.
        holder.cardView.setSelected(board.isSelected());
        holder.cardView.setEditEnabled(editEnabled);
        bindEditListener(holder,board);
    }

    private void onBoardClicked(BoardPresentation board, View v) {
        if (onBoardClickListener != null) {
            onBoardClickListener.onBoardClick(board);
        }
    }

    public void setEditEnabled(boolean editEnabled) {
        this.editEnabled = editEnabled;
    }

    private void bindEditListener(BoardViewHolder holder, BoardPresentation recipe){
        // onRemove sets the board selected before telling editEventListener, and onUndo clears it
        // first, so the listener sees the updated flag when it runs; hasSelectedBoards and
        // getSelectedIds read the same flag.
        holder.cardView.setEditListener(new HomeCardView.EditEventListener() {
            @Override
            public void onRemove() {
                recipe.setSelected(true);
                if(editEventListener !=null) editEventListener.onRemove(recipe);
            }

            @Override
            public void onUndo() {
                Log.e(TAG, "Settings Selected - false");
                recipe.setSelected(false);
                if(editEventListener !=null) editEventListener.onUndo(recipe);
            }
        });
    }

    private List<BoardPresentation> getBoards() {
        return super.<BoardPresentation>getItemList();
    }

    /**
     * Stops at the first selected board; an empty list, or one whose only selected entries are
     * NewBoardPresentation, gives false.
     */
    public boolean hasSelectedBoards() {
        boolean hasSelected = false;

        final List<BoardPresentation> boards = getBoards();
        for (BoardPresentation board : boards) {
            if (isSelectedBoard(board)) {
                hasSelected = true;
                break;
            }
        }

        return hasSelected;
    }

    /**
     * NewBoardPresentation entries are always reported unselected, whatever their own flag holds.
     */
    private boolean isSelectedBoard(BoardPresentation board) {
        boolean isBoardSelected = false;
        if (!(board instanceof NewBoardPresentation)) {
            isBoardSelected = board.isSelected();
        }

        return isBoardSelected;
    }

    /**
     * Unlike hasSelectedBoards, this does not skip NewBoardPresentation entries: every board whose
     * flag is set adds its id, in list order, and an empty list gives an empty result.
     */
    public List<String> getSelectedIds() {
        List<String> ids = new ArrayList<>();

        for (BoardPresentation board : getBoards()) {
            if (board.isSelected()) {
                ids.add(board.getId());
            }
        }

        return ids;
    }

    public void setOnBoardClickListener(OnBoardClickListener onBoardClickListener) {
        this.onBoardClickListener = onBoardClickListener;
    }

    public void setEditEventListener(EditEventListener editEventListener) {
        this.editEventListener = editEventListener;
    }
    @Override
    public int getViewType(int position) {
        // A single row type: position 0 and position 7 both give 1, so every row is a
        // BoardViewHolder.
        return 1;
    }

    public interface OnBoardClickListener {
        void onBoardClick(BoardPresentation board);
    }

    public interface EditEventListener {
        void onUndo(BoardPresentation tile);
        void onRemove(BoardPresentation tile);
    }


    static class BoardViewHolder extends BaseViewHolder {
        final BoardCardView cardView;
        final ImageView boardImage;

        final TextView titleView;
        final TextView itemCountView;

        BoardViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_board);

            // The inflated root is cast to BoardCardView, so item_my_board must have that view as
            // its root; the other three views are looked up by id inside it.
            cardView = (BoardCardView) itemView;
            boardImage = itemView.findViewById(R.id.boardImage);
            titleView = itemView.findViewById(R.id.boardTitle);
            itemCountView = itemView.findViewById(R.id.boardItemCount);
        }
    }
}
