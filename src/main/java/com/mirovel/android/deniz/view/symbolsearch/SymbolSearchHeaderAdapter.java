/*
 * Extends the symbol search list with sticky letter headers and fast-scroll sections. Each item
 * maps to a section character: the first character of its display code, '#' for an empty code, or
 * '$' for priority 1000 and above. Sections are runs of consecutive items with the same character,
 * so an unsorted list gives one section per run and a letter can repeat. setItems recomputes the
 * section starts and letters, and the header and index methods read them. Items added any other
 * way leave the sections stale.
 */
package com.mirovel.android.deniz.view.symbolsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;

import denizbank.android.R;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SymbolSearchHeaderAdapter extends SymbolSearchAdapter implements StickyListHeadersAdapter, SectionIndexer {

    /**
     * Start index of each section, in ascending order; null until setItems runs.
     */
    private int[] sectionPositions;
    /**
     * Section character for each entry of sectionPositions, at the same index.
     */
    private Character[] sectionLetters;
    private LayoutInflater inflater;

    public SymbolSearchHeaderAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    protected class SearchHeaderViewHolder {

        @BindView(R.id.rowSymbolSearchHeader_textView)
        TextView textView;


        protected SearchHeaderViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }

    private char getSectionChar(SymbolSearchItem item) {
        // items with priority 1000 or more all fall into the '$' section
        char c=0;
        if(item.getPriority()<1000) {
            String code = item.getDisplayCode().length() != 0 ? item.getDisplayCode() : "#";
            c=code.charAt(0);
        } else {
            c='$';
        }
        return c;
    }

    private int[] computeSectionPositions() {

        if (getCount() == 0) {
            return new int[0];
        }
        List<Integer> sectionPositions = new ArrayList<Integer>();
        char currentSection = getSectionChar(getItem(0));
        sectionPositions.add(0);
        // For the codes AKBNK, ALARK and BIMAS, the loop records 0 and 2, giving section 'A' at 0
        // and section 'B' at 2.
        for (int i = 1; i < getCount(); i++) {
            if (getSectionChar(getItem(i)) != currentSection) {
                currentSection = getSectionChar(getItem(i));
                sectionPositions.add(i);
            }
        }

        int[] returnValues = new int[sectionPositions.size()];
        for (int i = 0; i < sectionPositions.size(); i++) {
            returnValues[i] = sectionPositions.get(i);
        }
        return returnValues;
    }

    /**
     * Reads sectionPositions, so it must run after that field is assigned.
     */
    private Character[] computeSectionLetters() {

        Character[] sectionLetters = new Character[sectionPositions.length];
        for (int i = 0; i < sectionLetters.length; i++) {
            sectionLetters[i] = getSectionChar(getItem(sectionPositions[i]));
        }
        return sectionLetters;
    }

    /**
     * The header id is the code of the section character, for example 65 for 'A'; adjacent rows
     * with equal ids share one sticky header.
     */
    @Override
    public long getHeaderId(int i) {

        char headerChar = getSectionChar(getItem(i));
        return headerChar;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        SearchHeaderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_symbol_search_header, parent, false);
            holder = new SearchHeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SearchHeaderViewHolder) convertView.getTag();
        }
        //set header text as the section character
        char headerChar = getSectionChar(getItem(position));
        holder.textView.setText(String.valueOf(headerChar));
        // the '$' section has no visible header
        if (headerChar=='$') {
            holder.textView.setVisibility(View.GONE);
        } else {
            holder.textView.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    /**
     * Clamps out-of-range sections: with starts [0, 2], section 5 gives 2 and section -1 gives 0.
     */
    @Override
    public int getPositionForSection(int section) {
        if (sectionPositions == null || sectionPositions.length == 0) {
            return 0;
        }
        if (section >= sectionPositions.length) {
            section = sectionPositions.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return sectionPositions[section];
    }

    /**
     * Returns the index just before the first start that is greater than position. With starts [0,
     * 2], position 1 stops at i = 1 and returns 0, while position 4 falls through and returns 1.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (sectionPositions == null || sectionPositions.length == 0) {
            return 0;
        }
        for (int i = 0; i < sectionPositions.length; i++) {
            if (position < sectionPositions[i]) {
                return i - 1;
            }
        }
        return sectionPositions.length - 1;
    }

    /**
     * Null before the first setItems call.
     */
    @Override
    public Object[] getSections() {
        return sectionLetters;
    }

    @Override
    public void setItems(List<SymbolSearchItem> items) {

        super.setItems(items);
        sectionPositions = computeSectionPositions();
        sectionLetters = computeSectionLetters();
    }
}
