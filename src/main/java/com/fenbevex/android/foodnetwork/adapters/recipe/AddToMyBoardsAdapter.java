/*
 * Lists boards in a RecyclerView as checkable rows, with one extra row at position 0 whose click
 * is forwarded to onNewCollectionClickListener. The constructor inserts null at the front of the
 * item list, and getViewType gives that position type 1 (NewCollectionViewHolder) and every other
 * position type 0 (CollectionViewHolder). Ticking a row writes the choice into its
 * BoardPresentation and notifies onItemCheckmarkChangedListener, and getSelectedIds later collects
 * the ids of the ticked boards. viewUtils is used on every board-row bind and imageUtils whenever
 * a board has an image, so both must be injected before board rows bind.
 */
package com.fenbevex.android.foodnetwork.adapters.recipe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.BoardPresentation;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.ListUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@SuppressLint("SetTextI18n")
public class AddToMyBoardsAdapter extends BaseRecyclerAdapter {
    private static final String TAG = AddToMyBoardsAdapter.class.getSimpleName();

    ViewUtils viewUtils;
    ImageUtils imageUtils;

    private OnNewCollectionClickListener onNewCollectionClickListener;
    private OnItemCheckmarkChangedListener onItemCheckmarkChangedListener;

    public AddToMyBoardsAdapter(Context context, ArrayList<BoardPresentation> recipeBoards) {
        // The check guards against getItems returning null; when a list exists, index 0 becomes
        // the null placeholder for the new-collection row and the existing items move up one
        // index.
        super(context, ListUtils.Companion.concatenate(recipeBoards, null));

        if (getItems() != null) {
            getItems().add(0, null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        // Position 0 yields type 1 and a NewCollectionViewHolder; position 2 yields type 0 and a
        // CollectionViewHolder.
        switch (viewType) {
            case 0:
                holder = new CollectionViewHolder(parent);
                break;

            case 1:
                holder = new NewCollectionViewHolder(parent);
                break;

            default:
                holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int viewType, int position) {
        switch (viewType) {
            case 0:
                bindCollection((CollectionViewHolder) holder, position);
                break;

            case 1:
                bindNewCollection((NewCollectionViewHolder) holder);
                break;

            default:
                super.bindItemViewHolder(holder, viewType, position);
        }
    }

    /**
     * No data is bound here; the row only forwards its click, and the listener is read at click
     * time, so it may be set after binding.
     */
    private void bindNewCollection(NewCollectionViewHolder holder) {
        holder.itemView.setOnClickListener(this::onNewCollectionClicked);
    }

    private void onNewCollectionClicked(View v) {
        if (onNewCollectionClickListener != null) {
            onNewCollectionClickListener.onNewCollectionClick();
        }
    }

    public void bindCollection(CollectionViewHolder holder, int position) {
        // Position 0 never reaches this method, so the null placeholder is never cast or
        // dereferenced.
        BoardPresentation selectedBoard = (BoardPresentation ) getItem(position);
        String imageUrl = selectedBoard.getImage();

        // With a blank or missing URL the old bitmap is cleared, so a recycled holder does not
        // keep showing the previous board's picture.
        if(StringUtils.isNotBlank(imageUrl)) {
            imageUtils.loadImage(imageUrl, holder.boardImage);
        } else {
            holder.boardImage.setImageBitmap(null);
            holder.boardImage.destroyDrawingCache();
        }

        final @ColorRes int SELECTED_COLOR = R.color.slices_secondBlue;
        final @ColorRes int UNSELECTED_COLOR = R.color.greyish;

        // Both colors are resolved on every bind; the tint call takes the unselected color first
        // and the selected one second.
        int colorSelected = ContextCompat.getColor(getContext(),  SELECTED_COLOR);
        int colorUnselected = ContextCompat.getColor(getContext(), UNSELECTED_COLOR);

        viewUtils.setCompoundButtonTint(colorUnselected, colorSelected, holder.checkBox);
        // The listener is removed before setChecked so that restoring the model's state does not
        // fire the previous lambda. That lambda still refers to the board this recycled holder
        // showed before, and it would notify the listener of a change the user did not make.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedBoard.isSelected());
        holder.checkBoxBackground.setVisibility(selectedBoard.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(holder, selectedBoard, buttonView, isChecked));
        holder.nameView.setText(selectedBoard.getName());

        // Tapping the image flips the checkbox, which fires the listener above, so the model, the
        // background and the callback update just as they do for a direct tick.
        holder.boardImage.setOnClickListener(v -> toggleCheckbox(holder, v));
    }

    /**
     * Runs for direct ticks and image taps alike, keeping the background visibility, the board
     * flag and the callback in step with the checkbox.
     */
    private void onCheckedChanged(CollectionViewHolder holder, BoardPresentation board, CompoundButton buttonView, boolean isChecked) {
        holder.checkBoxBackground.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);

        board.setSelected(isChecked);

        if (onItemCheckmarkChangedListener != null) {
            onItemCheckmarkChangedListener.onCheckmarkChanged();
        }
    }

    private static void toggleCheckbox(CollectionViewHolder holder, View v) {
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
    }

    /**
     * Includes the null placeholder at index 0, so callers must skip nulls.
     */
    private List<BoardPresentation> getBoards() {
        return super.getItemList();
    }

    public void setOnNewCollectionClickListener(OnNewCollectionClickListener onNewCollectionClickListener) {
        this.onNewCollectionClickListener = onNewCollectionClickListener;
    }

    public void setOnItemCheckmarkChangedListener(OnItemCheckmarkChangedListener onItemCheckmarkChangedListener) {
        this.onItemCheckmarkChangedListener = onItemCheckmarkChangedListener;
    }

    /**
     * The null check skips the placeholder row; ids come out in list order, and an empty list is
     * returned when nothing is ticked.
     */
    public List<String> getSelectedIds() {
        List<String> ids = new ArrayList<>();

        for (BoardPresentation board : getBoards()) {
            if (board != null && board.isSelected()) {
                ids.add(board.getId());
            }
        }

        return ids;
    }

    @Override
    public int getViewType(int position) {
        // Only the first position is the new-collection row.
        return position == 0 ? 1 : 0;
    }

    public interface OnItemCheckmarkChangedListener {
        void onCheckmarkChanged();
    }

    public interface OnNewCollectionClickListener {
        void onNewCollectionClick();
    }

    static class CollectionViewHolder extends BaseViewHolder {
        final View checkBoxBackground;
        final AppCompatCheckBox checkBox;
        final ImageView boardImage;
        final TextView nameView;

        CollectionViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_recipe_detail_add_to_boards);

            checkBoxBackground = itemView.findViewById(R.id.checkBoxBackground);
            checkBox = itemView.findViewById(R.id.checkBox);
            boardImage = itemView.findViewById(R.id.boardImage);
            nameView = itemView.findViewById(R.id.textView);
        }
    }

    static class NewCollectionViewHolder extends BaseViewHolder {
        NewCollectionViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_add_to_myboards_add_new);
        }
    }
}
