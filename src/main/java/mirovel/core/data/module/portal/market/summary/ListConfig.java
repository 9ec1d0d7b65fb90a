package mirovel.core.data.module.portal.market.summary;

/**
 * How the market summary list is shown: symbols sorted by their daily change, only symbols that
 * have values, and a column header row under each market.
 */
public class ListConfig {

    private boolean sortable;
    private boolean filterable;
    private boolean headerVisible = true;

    public boolean isSortable() {
        return sortable;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public boolean isFilterable() {
        return filterable;
    }

    public void setFilterable(boolean filterable) {
        this.filterable = filterable;
    }

    public boolean isHeaderVisible() {
        return headerVisible;
    }

    public void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
    }
}
