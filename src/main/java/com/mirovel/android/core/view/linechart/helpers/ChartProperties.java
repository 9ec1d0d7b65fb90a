package com.mirovel.android.core.view.linechart.helpers;

import android.graphics.Color;

/**
 * Everything a line chart's look is set through: the grids and labels of both axes, the marker
 * of the last value and the line itself.
 */
public class ChartProperties {

    private final Grid gridX = new Grid();
    private final Grid gridY = new Grid();
    private final PropertyLabel labelX = new PropertyLabel();
    private final PropertyLabel labelY = new PropertyLabel();
    private final LastIndicator lastIndicator = new LastIndicator();
    private final Line line = new Line();

    /**
     * The vertical lines at the x labels.
     */
    public Grid gridX() {
        return gridX;
    }

    /**
     * The horizontal lines at the y labels.
     */
    public Grid gridY() {
        return gridY;
    }

    public PropertyLabel labelX() {
        return labelX;
    }

    public PropertyLabel labelY() {
        return labelY;
    }

    public LastIndicator lastIndicator() {
        return lastIndicator;
    }

    public Line line() {
        return line;
    }

    /**
     * Grid lines at the label values; start and end are the lines on the plot's edges.
     */
    public static class Grid {
        private boolean drawGrid = true;
        private boolean drawStart = true;
        private boolean drawEnd = true;

        public Grid setDrawGrid(boolean drawGrid) {
            this.drawGrid = drawGrid;
            return this;
        }

        public boolean isDrawGrid() {
            return drawGrid;
        }

        public Grid setDrawStart(boolean drawStart) {
            this.drawStart = drawStart;
            return this;
        }

        public boolean isDrawStart() {
            return drawStart;
        }

        public Grid setDrawEnd(boolean drawEnd) {
            this.drawEnd = drawEnd;
            return this;
        }

        public boolean isDrawEnd() {
            return drawEnd;
        }
    }

    /**
     * A dot on the last point with its value beside the y labels.
     */
    public static class LastIndicator {
        private boolean draw = true;

        public LastIndicator setDraw(boolean draw) {
            this.draw = draw;
            return this;
        }

        public boolean isDraw() {
            return draw;
        }
    }

    /**
     * The line's width and colour, and the fill under it from the top colour to the bottom one.
     */
    public static class Line {
        private int lineSize = 2;
        private int lineColor = Color.BLUE;
        private int fillTopColor = Color.TRANSPARENT;
        private int fillBottomColor = Color.TRANSPARENT;

        public Line setLineSize(int lineSize) {
            this.lineSize = lineSize;
            return this;
        }

        public int getLineSize() {
            return lineSize;
        }

        public Line setLineColor(int lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        public int getLineColor() {
            return lineColor;
        }

        public Line setFillColor(int topColor, int bottomColor) {
            this.fillTopColor = topColor;
            this.fillBottomColor = bottomColor;
            return this;
        }

        public int getFillTopColor() {
            return fillTopColor;
        }

        public int getFillBottomColor() {
            return fillBottomColor;
        }
    }
}
