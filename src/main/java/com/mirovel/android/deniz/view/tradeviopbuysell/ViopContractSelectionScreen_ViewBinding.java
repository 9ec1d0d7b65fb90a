/*
 * Connects ViopContractSelectionScreen's fields to views found under a source view. It forwards
 * search text changes and base and board taps to the screen's handlers. The constructor keeps each
 * view that gets a listener, plus the watcher instance, so unbind can detach exactly those and
 * then null the screen's fields. unbind may run once; a second call throws.
 */
package com.mirovel.android.deniz.view.tradeviopbuysell;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;

import cv.StateLayout;

import denizbank.android.R;

public class ViopContractSelectionScreen_ViewBinding implements Unbinder {
  private ViopContractSelectionScreen target;

  /**
   * Kept only for unbind, which must remove the same watcher instance from the same view it was
   * added to.
   */
  private View searchView;
  private TextWatcher searchTextWatcher;
  private View baseView;
  private View boardView;

  public ViopContractSelectionScreen_ViewBinding(final ViopContractSelectionScreen target,
      View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is absent or the view has the wrong type, so a
    // layout mismatch fails at bind time.
    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenViopContractSelection_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenViopContractSelection_stateLayout, "field 'stateLayout'", StateLayout.class);
    // One lookup serves both the field and the watcher; the quoted text is what the error message
    // names.
    view = Utils.findRequiredView(source, R.id.screenViopContractSelection_editText_search, "field 'editText_search' and method 'onSearchTextChanged'");
    target.editText_search = Utils.castView(view, R.id.screenViopContractSelection_editText_search, "field 'editText_search'", EditText.class);
    searchView = view;
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards. s is the whole current text, so the screen refilters with
        // the full query, not just the edit.
        target.onSearchTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    view = Utils.findRequiredView(source, R.id.screenViopContractSelection_textView_base, "field 'textView_base' and method 'onClickBase'");
    target.textView_base = Utils.castView(view, R.id.screenViopContractSelection_textView_base, "field 'textView_base'", TextView.class);
    baseView = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBase();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenViopContractSelection_textView_board, "field 'textView_board' and method 'onClickBoard'");
    target.textView_board = Utils.castView(view, R.id.screenViopContractSelection_textView_board, "field 'textView_board'", TextView.class);
    boardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBoard();
      }
    });
    target.viopContractSelectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.screenViopContractSelection_viopContractSelectionRecyclerView, "field 'viopContractSelectionRecyclerView'", ViopContractSelectionRecyclerView.class);
  }

  @Override
  public void unbind() {
    ViopContractSelectionScreen target = this.target;
    // A second unbind throws instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the rest so the guard trips on a repeat call even if a later step
    // fails.
    this.target = null;

    target.denizToolbar = null;
    target.stateLayout = null;
    target.editText_search = null;
    target.textView_base = null;
    target.textView_board = null;
    target.viopContractSelectionRecyclerView = null;

    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchView = null;
    // Listeners are cleared on the kept views because the screen's own fields were nulled just
    // above.
    baseView.setOnClickListener(null);
    baseView = null;
    boardView.setOnClickListener(null);
    boardView = null;
  }
}
