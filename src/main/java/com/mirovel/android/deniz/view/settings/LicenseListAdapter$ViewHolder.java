/*
 * Holds the name TextView of one license row, which ButterKnife fills from the row layout.
 */
package com.mirovel.android.deniz.view.settings;

import android.widget.TextView;

import butterknife.BindView;

import denizbank.android.R;

public class LicenseListAdapter$ViewHolder {
        @BindView(R.id.rowLicenseList_textView_name)
        TextView textView_name;
    }
