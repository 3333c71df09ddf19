package ru.ralvodex.mz.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.DataPage;
import ru.ralvodex.mz.ui.widget.PaginatedDataHolder;

/**
 * Shows the loaded items plus one trailing loading row while the last appended page reported more
 * data.
 */
public abstract class PaginatedDataAdapter<T, F extends DataPage, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements PaginatedDataHolder {

    /**
     * Only ITEM_TYPE_ITEM rows reach createCustomViewHolder(). Every other row is the loading bar.
     */
    private final int ITEM_TYPE_ITEM = 0;
    private final int ITEM_TYPE_LOADING_BAR = 1;

    private List<T> data = new ArrayList<>();
    private boolean hasNext;

    /**
     * Replaces the items but keeps hasNext from the last appended page.
     */
    public void swapData(List<T> newData) {
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Example: 45 items plus a 45-item page notifies the inserted range (45, 45). An empty page
     * inserts nothing but still updates hasNext.
     */
    public void appendData(F dataPage) {
        int originalCount = data.size();
        boolean hadLoadingBar = getItemCount() > originalCount;
        List<T> newData = dataPage.items();
        data.addAll(newData);
        if (newData.isEmpty()) {
            // nothing to notify, everything is ok
        } else {
            // notify newly inserted items, so they are animated by default
            notifyItemRangeInserted(originalCount, newData.size());
        }
        // "hasMore" flag controls whether loading bar is shown or not - it is handled by
        // getItemCount() method.
        hasNext = dataPage.hasMore();
        if (hadLoadingBar && !hasNext) {
            // the last page has come, so the loading bar row below the items goes
            notifyItemRemoved(data.size());
        } else if (!hadLoadingBar && getItemCount() > data.size()) {
            // a page with more to come adds the loading bar row below the items
            notifyItemInserted(data.size());
        }
    }

    public T getItem(int position) {
        // The loading row has no item: null there.
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == ITEM_TYPE_ITEM) {
            vh = createCustomViewHolder(parent, viewType);
        } else {
            View customView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.load_indicator_adapter, parent, false);
            vh = new RecyclerView.ViewHolder(customView) {
            };
        }
        return vh;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int customType = holder.getItemViewType();
        if (customType == ITEM_TYPE_ITEM) {
            // This cast holds because holders of ITEM_TYPE_ITEM are always created by
            // createCustomViewHolder().
            bindCustomViewHolder((H) holder, position);
        } else {
            // keep loading bar static
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row at index data.size() exists only when getItemCount() adds the loading bar.
        return position == data.size() ? ITEM_TYPE_LOADING_BAR : ITEM_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // when data is empty, we don't show the loading indicator
        boolean loadingBar = !data.isEmpty() && getLastDataHasNextFlag();
        // Example: 45 items with hasNext gives 46 rows, and row 45 is the loading bar.
        return data.size() + (loadingBar ? 1 : 0);
    }

    @Override
    public boolean getLastDataHasNextFlag() {
        return hasNext;
    }

    @Override
    public int pageSize() {
        // Fixed page size reported to the pagination holder.
        return Consts.PAGED_DATA_PAGE_SIZE;
    }

    @Override
    public int itemCount() {
        return data.size();
    }

    public abstract H createCustomViewHolder(ViewGroup parent, int viewType);

    public abstract void bindCustomViewHolder(H holder, int pos);
}
