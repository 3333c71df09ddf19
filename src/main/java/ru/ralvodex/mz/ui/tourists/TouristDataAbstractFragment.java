package ru.ralvodex.mz.ui.tourists;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import java.util.List;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.ui.tourists.entities.TouristInfo;
import ru.ralvodex.mz.util.Assertions;
import ru.ralvodex.mz.util.CollectionUtils;

/**
 * List of tourists, one row each. A row's button opens the subclass's editing screen for that
 * tourist; the edited item comes back as the activity result and replaces the row.
 *
 * @param <D> the data holding the tourist items
 * @param <I> one tourist item, passed to the editing screen and returned by it
 */
public abstract class TouristDataAbstractFragment<D, I extends Parcelable> extends BaseFragment {

    @Bind(R.id.tourists_recycler_view) RecyclerView listView;

    protected D data;

    protected TouristsDataAdapter touristsDataAdapter;

    /**
     * Row being edited, set when the editing screen is started and read when it returns.
     */
    private int changingPosition;

    public void setData(D data) {
        this.data = data;
    }

    /**
     * The list inside data; an edited item is put back into it, so it must be mutable.
     */
    protected abstract List<I> getItemList(D data);

    protected abstract TouristInfo getTouristInfo(I item);

    /**
     * The intent of the screen that edits the item; it must return the edited item as a result
     * under Consts.EXTRA_TOURIST_INFO.
     */
    protected abstract Intent getStartEditActivityIntent(String title, I item);

    /**
     * Called after an edited item has replaced its row.
     */
    protected void onTouristItemChanged(Intent intentData) {

    }

    @Override
    protected void onViewCreated() {
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Data set before the view exists is shown at once; otherwise the subclass loads it and
        // calls initAdapter itself.
        if (data != null) {
            initAdapter(CollectionUtils.map(getItemList(data), this::getTouristInfo));
        }
    }

    /**
     * The list is kept by the adapter and changed in place when an item is edited.
     */
    protected void initAdapter(List<TouristInfo> touristInfoList) {
        touristsDataAdapter = new TouristsDataAdapter(touristInfoList);
        touristsDataAdapter.setItemClickListener((recyclerView, position, view) ->
                onTouristItemClicked(position, view));
        listView.setAdapter(touristsDataAdapter);
    }

    /**
     * The adapter reports the row's title view, whose text becomes the editing screen's title.
     */
    private void onTouristItemClicked(int position, View titleView) {
        changingPosition = position;
        String title = ((TextView) titleView).getText().toString();
        Intent intent = getStartEditActivityIntent(title, getItemList(data).get(position));
        // Started from the fragment, so the result comes back to this fragment.
        startActivityForResult(intent, Consts.REQUEST_CODE_TOURIST_INFO_FILLING);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        super.onActivityResult(requestCode, resultCode, intentData);
        // The editing screen started from onTouristItemClicked(); a cancelled edit leaves the row
        // as it was.
        if (requestCode == Consts.REQUEST_CODE_TOURIST_INFO_FILLING && resultCode == Activity.RESULT_OK) {
            Assertions.assertIntentExtraPresent(intentData, Consts.EXTRA_TOURIST_INFO);
            I item = intentData.getParcelableExtra(Consts.EXTRA_TOURIST_INFO);
            getItemList(data).set(changingPosition, item);
            touristsDataAdapter.changeInfo(getTouristInfo(item), changingPosition);
            onTouristItemChanged(intentData);
        }
    }
}
