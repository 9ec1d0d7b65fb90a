package sdk.client.shared.core.modules.news.model;

import mobile.platform.client.sdk.util.network.RequestParams;

/**
 * Which news to list: how many per page, from which sources (comma separated), in which
 * categories and about which symbols; empty values do not filter.
 */
public class NewsRequest {

    private int count = 15;
    private String sources = "";
    private String categories = "";
    private String symbols = "";

    public NewsRequest setCount(int count) {
        this.count = count;
        return this;
    }

    public NewsRequest setSources(String sources) {
        this.sources = sources == null ? "" : sources;
        return this;
    }

    public NewsRequest setCategories(String categories) {
        this.categories = categories == null ? "" : categories;
        return this;
    }

    public NewsRequest setSymbols(String symbols) {
        this.symbols = symbols == null ? "" : symbols;
        return this;
    }

    /**
     * The parameters of one page: the news published before the given item id, or the newest
     * when it is empty.
     */
    public RequestParams toParams(String before) {
        return RequestParams.builder().put("count", count).put("sources", sources).put("categories", categories)
                .put("symbols", symbols).put("before", before).build();
    }
}
