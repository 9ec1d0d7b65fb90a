/*
 * Fluent builder for a page's argument Bundle; create starts one and toBundle returns the
 * inherited arguments Bundle.
 */
package app.view.pager;

import android.os.Bundle;

import com.mirovel.android.core.view.screenview.BundleBuilder;

public class PageArgsBuilder extends BundleBuilder<PageArgsBuilder> {

    protected PageArgsBuilder() {
        super();
    }

    public static PageArgsBuilder create() {
        return new PageArgsBuilder();
    }

    public Bundle toBundle() {
        return arguments;
    }
}
