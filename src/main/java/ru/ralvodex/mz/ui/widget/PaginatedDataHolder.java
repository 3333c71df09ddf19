/*
 * Reports loaded item count, page size and the last page's has-next flag.
 */
package ru.ralvodex.mz.ui.widget;

public interface PaginatedDataHolder {

    public int itemCount();

    public int pageSize();

    public boolean getLastDataHasNextFlag();

}
