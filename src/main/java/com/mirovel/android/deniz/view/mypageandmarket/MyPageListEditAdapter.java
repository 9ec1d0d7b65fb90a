/*
 * Backs the list-editing RecyclerView with an in-memory list of names, one row per name, each row
 * with a remove icon and a drag handle. addItem, removeItem and setItems each change the list,
 * notify the RecyclerView and then call the ListChangeListener so the owner can react to the new
 * count. moveItem notifies the RecyclerView but not the listener. Drags start from the row handle
 * through the supplied ItemTouchHelper; in MyPageListEditScreen that helper's callback calls
 * moveItem and removeItem back. getItems hands out the live list.
 */
package com.mirovel.android.deniz.view.mypageandmarket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import denizbank.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyPageListEditAdapter extends RecyclerView.Adapter<MyPageListEditAdapter.ViewHolder> {

  /**
   * Called after every add, remove or replace, but not after a move.
   */
  public interface ListChangeListener {
    void onListChanged();
  }

  private LayoutInflater inflater;
  private ItemTouchHelper itemTouchHelper;
  private List<String> items;
  private ListChangeListener listener;

  public MyPageListEditAdapter(
      Context context, ItemTouchHelper itemTouchHelper, ListChangeListener listener) {
    this.inflater = LayoutInflater.from(context);
    this.itemTouchHelper = itemTouchHelper;
    this.listener = listener;
    this.items = new ArrayList<>();
  }

  public void addItem(String name) {
    items.add(name);
    notifyDataSetChanged();
    listener.onListChanged();
  }

  /**
   * Returns the adapter's own list, so callers see the current order and any change they make
   * bypasses notification.
   */
  public List<String> getItems() {
    return items;
  }

  @Override
  public void onBindViewHolder(ViewHolder viewHolder, int position) {
    viewHolder.bindName(items.get(position));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    return new ViewHolder(inflater.inflate(R.layout.row_with_remove_move, viewGroup, false));
  }

  public void removeItem(int position) {
    // Negative positions are ignored, such as the -1 a holder reports once it no longer has an
    // adapter position.
    if (items.size() > 0 && position >= 0 && position <= items.size()) {
      items.remove(position);
      notifyItemRemoved(position);
      listener.onListChanged();
    }
  }

  // Moves the item one step at a time towards its new position.
  public boolean moveItem(int fromPosition, int toPosition) {

    // Swapping neighbour by neighbour shifts the items in between by one place. For example,
    // moving index 1 to 3 in [A,B,C,D] swaps (1,2) and then (2,3), giving [A,C,D,B]. Returning
    // true tells ItemTouchHelper the move was applied; a target outside the range returns false
    // and leaves the list untouched.
    if (toPosition >= 0 && toPosition <= items.size()) {
      if (fromPosition < toPosition) {
        for (int i = fromPosition; i < toPosition; i++) {
          // This guard skips any swap that would step past the end of the list.
          if (i + 1 < items.size() && (i + 1) >= 0) {
            Collections.swap(items, i, i + 1);
          }
        }
      } else {
        for (int i = fromPosition; i > toPosition; i--) {
          if (i - 1 < items.size() && (i - 1) >= 0) {
            Collections.swap(items, i, i - 1);
          }
        }
      }
      // A single move notification covers the whole shifted range, so the rows animate without
      // being rebound.
      notifyItemMoved(fromPosition, toPosition);

      return true;
    }

    return false;
  }

  /**
   * Copies the given names into the existing list instead of keeping the caller's list, so later
   * edits here leave newItems as it was.
   */
  public void setItems(List<String> newItems) {
    items.clear();
    items.addAll(newItems);
    notifyDataSetChanged();
    listener.onListChanged();
  }

  protected class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rowWithRemoveMove_textView)
    TextView textView;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    private void bindName(String name) {
      textView.setText(name);
    }

    @OnClick(R.id.rowWithRemoveMove_imageView_remove)
    protected void onClickRemove() {
      // Uses the holder's current adapter position, so the correct row is removed even after
      // earlier moves or removals.
      removeItem(getAdapterPosition());
    }

    // Pressing the move handle starts dragging the row.
    @OnTouch(R.id.rowWithRemoveMove_imageView_move)
    protected boolean onTouchMove(MotionEvent event) {
      // Only the first press starts the drag, and ItemTouchHelper then follows the rest of the
      // gesture itself. All other actions return false.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        itemTouchHelper.startDrag(this);
        return true;
      }
      return false;
    }
  }
}
