/*
 * Holds the one text view of a dropdown row, bound to the framework text1 id.
 */
package com.mirovel.android.deniz.util.view.column;

import android.widget.TextView;

import butterknife.BindView;

public class ColumnAdapter$ViewHolderDropdown {
    @BindView(android.R.id.text1)
    TextView textView;
}
