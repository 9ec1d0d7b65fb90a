package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.configuration.model.ModulePermission;

/**
 * How a symbol search matches: search type 1 matches the text anywhere in the codes and the
 * description, any other type only at the start of the codes; texts shorter than the minimum
 * length find nothing; the return type decides what an empty text gives; a module permission
 * that is not granted finds nothing.
 */
public class SymbolSearchOptions {

    private int searchType;
    private int minimumLength = 1;
    private SearchReturnType returnType = SearchReturnType.RETURN_NONE;
    private ModulePermission modulePermission;

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setMinimumLength(int minimumLength) {
        this.minimumLength = minimumLength;
    }

    public void setReturnType(SearchReturnType returnType) {
        this.returnType = returnType;
    }

    public void setModulePermission(ModulePermission modulePermission) {
        this.modulePermission = modulePermission;
    }

    int getSearchType() {
        return searchType;
    }

    int getMinimumLength() {
        return minimumLength;
    }

    SearchReturnType getReturnType() {
        return returnType;
    }

    boolean isAllowed() {
        return modulePermission == null || (modulePermission.isShow() && modulePermission.isPermitted());
    }
}
