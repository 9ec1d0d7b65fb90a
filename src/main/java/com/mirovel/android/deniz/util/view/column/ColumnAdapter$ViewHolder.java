/*
 * Holds a column row's name label and its handle image, which ColumnAdapter$ViewHolder_ViewBinding
 * fills from the row view.
 */
package com.mirovel.android.deniz.util.view.column;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import denizbank.android.R;

public class ColumnAdapter$ViewHolder {
    @BindView(R.id.rowSpinnerColumn_textView_name)
    TextView textView_name;

    @BindView(R.id.rowSpinnerColumn_imageView_handle)
    ImageView imageView_handle;
}
