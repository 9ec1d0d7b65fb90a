package com.mirovel.android.core.view.linechart.helpers;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * The labels of one axis of a line chart: how many, their text, font and place. Gravity puts
 * them at the start (left or top) or end (right or bottom) of the plot, placement inside or
 * outside it, and alignment places each text before, on or after its value line.
 */
public class PropertyLabel {

    public enum LabelGravity {
        START, END
    }

    public enum LabelPlacement {
        INSIDE, OUTSIDE
    }

    public enum LabelAlligment {
        START, CENTER, END
    }

    public interface LabelDisplayProvider {
        String getLabel(Double value);
    }

    private int numberOfLabels = 5;
    private LabelGravity labelGravity = LabelGravity.END;
    private LabelPlacement labelPlacement = LabelPlacement.OUTSIDE;
    private LabelAlligment labelAlligment = LabelAlligment.CENTER;
    private LabelDisplayProvider labelDisplayProvider = value -> String.valueOf(value);
    private int marginDistanceToAxis;
    private int marginDistanceToReference;
    private Typeface textFont = Typeface.DEFAULT;
    private boolean drawStart = true;
    private boolean drawEnd = true;
    private int textSize = 24;
    private int textColor = Color.GRAY;

    public PropertyLabel setNumberOfLabels(int numberOfLabels) {
        this.numberOfLabels = numberOfLabels;
        return this;
    }

    public int getNumberOfLabels() {
        return numberOfLabels;
    }

    public PropertyLabel setLabelGravity(LabelGravity labelGravity) {
        this.labelGravity = labelGravity;
        return this;
    }

    public LabelGravity getLabelGravity() {
        return labelGravity;
    }

    public PropertyLabel setLabelPlacement(LabelPlacement labelPlacement) {
        this.labelPlacement = labelPlacement;
        return this;
    }

    public LabelPlacement getLabelPlacement() {
        return labelPlacement;
    }

    public PropertyLabel setLabelAlligment(LabelAlligment labelAlligment) {
        this.labelAlligment = labelAlligment;
        return this;
    }

    public LabelAlligment getLabelAlligment() {
        return labelAlligment;
    }

    public PropertyLabel setLabelDisplayProvider(LabelDisplayProvider labelDisplayProvider) {
        this.labelDisplayProvider = labelDisplayProvider;
        return this;
    }

    public String getLabel(double value) {
        return labelDisplayProvider.getLabel(value);
    }

    /**
     * Gap in pixels between the plot edge and the labels.
     */
    public PropertyLabel setMarginDistanceToAxis(int marginDistanceToAxis) {
        this.marginDistanceToAxis = marginDistanceToAxis;
        return this;
    }

    public int getMarginDistanceToAxis() {
        return marginDistanceToAxis;
    }

    /**
     * Gap in pixels between a label aligned before or after its value line and that line.
     */
    public PropertyLabel setMarginDistanceToReference(int marginDistanceToReference) {
        this.marginDistanceToReference = marginDistanceToReference;
        return this;
    }

    public int getMarginDistanceToReference() {
        return marginDistanceToReference;
    }

    public PropertyLabel setTextFont(Typeface textFont) {
        this.textFont = textFont;
        return this;
    }

    public Typeface getTextFont() {
        return textFont;
    }

    /**
     * Whether the label at the lowest value is drawn.
     */
    public PropertyLabel setDrawStart(boolean drawStart) {
        this.drawStart = drawStart;
        return this;
    }

    public boolean isDrawStart() {
        return drawStart;
    }

    /**
     * Whether the label at the highest value is drawn.
     */
    public PropertyLabel setDrawEnd(boolean drawEnd) {
        this.drawEnd = drawEnd;
        return this;
    }

    public boolean isDrawEnd() {
        return drawEnd;
    }

    public PropertyLabel setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public int getTextSize() {
        return textSize;
    }

    public PropertyLabel setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }
}
