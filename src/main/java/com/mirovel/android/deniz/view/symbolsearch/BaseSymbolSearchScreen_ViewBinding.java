/*
 * Binds BaseSymbolSearchScreen's views by id into its fields and connects the search field and the
 * click views to its handlers. Text changes go to onTextChanged, both OK views go to
 * onSearchOkClick, and the type text goes to onClickType. The constructor needs every id present
 * in source with the stated type. unbind reverses the work once, nulling the fields and detaching
 * each watcher and listener.
 */
package com.mirovel.android.deniz.view.symbolsearch;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;

import cv.StateLayout;

import denizbank.android.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class BaseSymbolSearchScreen_ViewBinding implements Unbinder {
  private BaseSymbolSearchScreen target;

  /**
   * The search field and its watcher are kept together because removeTextChangedListener needs the
   * same watcher instance that was added.
   */
  private View viewSearch;

  private TextWatcher viewSearchTextWatcher;

  private View viewToolbarOk;

  private View viewOk;

  private View viewType;

  /**
   * A failed lookup reports its description string, which names the field and, for views with
   * handlers, the method as well.
   */
  public BaseSymbolSearchScreen_ViewBinding(final BaseSymbolSearchScreen target, View source) {
    this.target = target;

    View view;
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenSymbolSearch_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.viewGroup_searchContainer = Utils.findRequiredViewAsType(source, R.id.screenSymbolSearch_relativeLayout_searchContainer, "field 'viewGroup_searchContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.screenSymbolSearch_editText_search, "field 'editText_search' and method 'onTextChanged'");
    target.editText_search = Utils.castView(view, R.id.screenSymbolSearch_editText_search, "field 'editText_search'", EditText.class);
    viewSearch = view;
    // Only onTextChanged forwards; the before and after callbacks do nothing. The screen therefore
    // gets the whole new text on each edit, while start, before and count are dropped.
    viewSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewSearchTextWatcher);
    // The toolbar OK view and the in-field OK text are separate views with separate listeners, and
    // both call onSearchOkClick.
    view = Utils.findRequiredView(source, R.id.screenSymbolSearch_textView_toolbar_ok, "field 'view_toolbarOk' and method 'onSearchOkClick'");
    target.view_toolbarOk = view;
    viewToolbarOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenSymbolSearch_textView_ok, "field 'textView_search_ok' and method 'onSearchOkClick'");
    target.textView_search_ok = Utils.castView(view, R.id.screenSymbolSearch_textView_ok, "field 'textView_search_ok'", TextView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchOkClick();
      }
    });
    target.viewGroup_errorContainer = Utils.findRequiredViewAsType(source, R.id.layoutNoResult_linearLayout_container, "field 'viewGroup_errorContainer'", ViewGroup.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.screenSymbolSearch_listView, "field 'listView'", ListView.class);
    target.stickyListHeadersListView = Utils.findRequiredViewAsType(source, R.id.screenSymbolSearch_stickyListHeaderListView, "field 'stickyListHeadersListView'", StickyListHeadersListView.class);
    target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenSymbolSearch_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
    // view_type is stored without a listener. Only textView_type gets a click handler.
    target.view_type = Utils.findRequiredView(source, R.id.screenSymbolSearch_linearLayout_type, "field 'view_type'");
    view = Utils.findRequiredView(source, R.id.screenSymbolSearch_textView_type, "field 'textView_type' and method 'onClickType'");
    target.textView_type = Utils.castView(view, R.id.screenSymbolSearch_textView_type, "field 'textView_type'", TextView.class);
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickType();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means the bindings were already cleared, so a second call throws. The field is
    // nulled before the cleanup runs.
    BaseSymbolSearchScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The screen fields are nulled first. The watcher and click listeners are then detached
    // through this binding's own references, which do not depend on the screen fields just
    // cleared.
    target.stateLayout = null;
    target.viewGroup_searchContainer = null;
    target.editText_search = null;
    target.view_toolbarOk = null;
    target.textView_search_ok = null;
    target.viewGroup_errorContainer = null;
    target.listView = null;
    target.stickyListHeadersListView = null;
    target.denizToolbar = null;
    target.view_type = null;
    target.textView_type = null;

    ((TextView) viewSearch).removeTextChangedListener(viewSearchTextWatcher);
    viewSearchTextWatcher = null;
    viewSearch = null;
    viewToolbarOk.setOnClickListener(null);
    viewToolbarOk = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewType.setOnClickListener(null);
    viewType = null;
  }
}
