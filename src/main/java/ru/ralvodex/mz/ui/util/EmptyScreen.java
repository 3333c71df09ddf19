/*
 * Shows an error placeholder inside the activity's R.id.content container. It does this by driving
 * a LoadIndicator with an Observable that fails at once, so the indicator shows the given drawable
 * and message. While shown, the container's positive top margin is set to zero. Callers keep the
 * returned instance and call remove() to put the margin back and take the indicator down.
 */
package ru.ralvodex.mz.ui.util;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import ru.ralvodex.loadindicator.LoadIndicator;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.base.BaseActivity;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.util.Actions;

import rx.Observable;

public final class EmptyScreen {

    private final LoadIndicator<Object> indicator;
    private final ViewGroup container;
    /**
     * Holds the top margin from before it was zeroed; it stays 0 when the container had none,
     * which tells the restore step to leave the layout alone.
     */
    private int originalMargin;
    private final BaseActivity activity;

    /**
     * A fragment's placeholder goes into its hosting activity's content container, not into the
     * fragment's own views.
     */
    public static EmptyScreen showIn(BaseFragment baseFragment, @StringRes int errorResId, @DrawableRes int drawableResId) {
        return new EmptyScreen(baseFragment.getBaseActivity(), errorResId, drawableResId);
    }

    public static EmptyScreen showIn(BaseActivity baseActivity, @StringRes int errorResId, @DrawableRes int drawableResId) {
        return new EmptyScreen(baseActivity, errorResId, drawableResId);
    }

    private EmptyScreen(final BaseActivity activity, @StringRes int errorResId, @DrawableRes int drawableResId) {
        this.activity = activity;
        container = ButterKnife.findById(activity, R.id.content);
        removeContainerTopMarginIfNeeded(container);
        indicator = LoadIndicator.builder()
                .showIn(container)
                .withContentLayout(R.layout.load_indicator_mz_content)
                .withErrorDrawable(drawableResId)
                .withErrorMessage(errorResId)
                .build();
        // The failing Observable only serves to put the indicator into its error state; passing an
        // error callback keeps RxJava from raising OnErrorNotImplementedException.
        Observable.error(new RuntimeException())
                .compose(indicator)
                .subscribe(Actions.noAction(), Actions.noAction());
    }

    private void removeContainerTopMarginIfNeeded(ViewGroup container) {
        // The cast needs the container's layout params to be margin-based, or it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        if (params.topMargin > 0) {
            this.originalMargin = params.topMargin;
            params.topMargin = 0;
        }
        // Setting the params again, even unchanged, makes the view request a new layout with the
        // edited margin.
        container.setLayoutParams(params);
    }

    private void restoreContainerTopMarginIfNeeded(ViewGroup container) {
        if (this.originalMargin > 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            params.topMargin = originalMargin;
            container.setLayoutParams(params);
        }
    }

    public void remove() {
        restoreContainerTopMarginIfNeeded(container);
        indicator.remove();
    }

}
