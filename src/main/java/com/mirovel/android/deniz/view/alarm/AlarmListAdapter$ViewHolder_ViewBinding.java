/*
 * Binds one alarm row's views to an AlarmListAdapter.ViewHolder: it fills the content, code,
 * description and type fields and hooks debounced clicks on the more icon and the delete frame to
 * the holder's handlers. Both clickable views are kept here so unbind can detach their listeners
 * after clearing the holder's fields.
 */
package com.mirovel.android.deniz.view.alarm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import denizbank.android.R;

public class AlarmListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlarmListAdapter.ViewHolder target;

  private View viewMore;

  private View viewDelete;

  public AlarmListAdapter$ViewHolder_ViewBinding(final AlarmListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.view_content = Utils.findRequiredView(source, R.id.rowAlarmList_relativeLayout_content, "field 'view_content'");
    target.textView_code = Utils.findRequiredViewAsType(source, R.id.rowAlarmList_textView_code, "field 'textView_code'", TextView.class);
    target.textView_description = Utils.findRequiredViewAsType(source, R.id.rowAlarmList_textView_description, "field 'textView_description'", TextView.class);
    target.textView_type = Utils.findRequiredViewAsType(source, R.id.rowAlarmList_textView_type, "field 'textView_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rowAlarmList_imageView_more, "method 'onClickMore'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
    // The delete frame's id must exist in the row layout too, or this lookup throws while the row
    // is being created.
    view = Utils.findRequiredView(source, R.id.rowSymbolDataList_frameLayout_delete, "method 'onClickDelete'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
  }

  @Override
  public void unbind() {
    AlarmListAdapter.ViewHolder target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_content = null;
    target.textView_code = null;
    target.textView_description = null;
    target.textView_type = null;

    viewMore.setOnClickListener(null);
    viewMore = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
