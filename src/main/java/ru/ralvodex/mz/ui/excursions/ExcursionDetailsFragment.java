/*
 * Loads one excursion's full record over the network and fills the details screen with it. When
 * connectivity is reported, onInternetIsAvailable takes the ExcursionShort from the hosting
 * activity's intent and requests the detail by its id. On success, setValuesFromData writes the
 * text fields, keeps the full description and feeds the image carousel; errors go to a generic
 * handler. The saved fullDescription is the only state shared with the click handler, which shows
 * it in a dialog once it has loaded.
 */
package ru.ralvodex.mz.ui.excursions;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.List;

import ru.ralvodex.imagegallery.ImageGalleryActivity;
import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.ExcursionFull;
import ru.ralvodex.mz.network.entities.ExcursionShort;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.ui.widget.ImageSwitchLinearLayout;
import ru.ralvodex.mz.util.Actions;
import ru.ralvodex.mz.util.CollectionUtils;
import ru.ralvodex.mz.util.StringUtils;

import rx.Observable;

public final class ExcursionDetailsFragment extends BaseFragment {

    @Bind(R.id.excursion_details_title) TextView titleView;
    @Bind(R.id.excursion_details_duration_days) TextView durationDaysView;
    @Bind(R.id.excursion_details_duration_time) TextView durationTimeView;
    @Bind(R.id.excursion_details_depart_from) TextView departFromView;
    @Bind(R.id.excursion_details_short_description) TextView shortDescriptionView;
    @Bind(R.id.excursion_details_content) ImageSwitchLinearLayout bgImageView;

    // nullable till loaded
    @Nullable private String fullDescription;


    @NonNull
    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .layoutResId(R.layout.fragment_excursion_details)
                .usesNetwork(true)
                .build();
    }

    @Override
    protected void onInternetIsAvailable(boolean isActivityStart) {
        ExcursionShort excursionShort = getActivity().getIntent()
                .getParcelableExtra(Consts.EXTRA_EXCURSION);
        Observable<ExcursionFull> excursionFullObservable = getApplicationComponent()
                .excursionService()
                .getExcursionDetail(excursionShort.id());
        bindUntilOnDestroy(excursionFullObservable).subscribe(
                excursion -> setValuesFromData(excursion),
                Actions.handleGenericError(getActivity()));
    }

    @SuppressWarnings("WeakerAccess")
    final void setValuesFromData(ExcursionFull excursion) {
        titleView.setText(excursion.title());
        durationDaysView.setText(StringUtils.join(", ", excursion.days(), ""));
        // Quantity and type are joined by one space; for example, quantity 3 and type "hours" give
        // "3 hours".
        durationTimeView.setText(excursion.duration().quantity() + " " + excursion.duration().type());
        // Departure points are mapped to their titles and then joined with the same separator as
        // the days.
        departFromView.setText(StringUtils.join(", ", excursion.departFrom(),
                departure -> departure.title(), ""));
        shortDescriptionView.setText(excursion.shortDescription());
        // Kept for onReadDetailsClick; until this line runs, the field stays null and the button
        // does nothing.
        fullDescription = excursion.fullDescription();
        fillBackgroundImages(excursion.gallery());
    }

    private void fillBackgroundImages(List<String> images) {
        // The carousel gets at most Consts.CAROUSEL_MAX_IMAGE_COUNT images, while the gallery
        // opened on click receives the full, unlimited list.
        List<String> carouselImages = CollectionUtils.limit(images, Consts.CAROUSEL_MAX_IMAGE_COUNT);
        bgImageView.setImages(this, getBaseActivity().getTaskManager(), carouselImages);
        bgImageView.setImageClickAction(() -> {
            startActivity(
                    ImageGalleryActivity.createIntent(
                            getActivity(),
                            getResources().getString(R.string.excursion_photos_title),
                            images));
        });
    }

    @SuppressWarnings("WeakerAccess")
    @OnClick(R.id.excursion_details_read_full_description_button)
    void onReadDetailsClick() {
        // This guard covers taps made before the detail response arrives, and also a response
        // whose full description is null.
        if (fullDescription != null) {
            // The description is treated as HTML and rendered through Html.fromHtml. The OK button
            // has no listener, so it simply dismisses the dialog.
            new AlertDialog.Builder(getActivity())
                    .setMessage(Html.fromHtml(fullDescription))
                    .setCancelable(true)
                    .setPositiveButton(R.string.action_ok, null)
                    .show();
        }
    }
}
