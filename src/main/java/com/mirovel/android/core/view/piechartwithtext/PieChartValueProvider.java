package com.mirovel.android.core.view.piechartwithtext;

/**
 * What one slice shows: the item it stands for, its size (any positive scale, slices are sized
 * by their share of the total) and its label.
 */
public interface PieChartValueProvider<T> {

    T getValue();

    float getPieValue();

    String getText();
}
