/*
 * Runs the first-start setup. On view creation it reads the tour filter config stored under the
 * first-start id, and if one exists it fires the loaded and finished callbacks at once. If none
 * exists, it fades in a full-screen background, then asks for a departure city and then for adult
 * and child counts in two dialogs. The choices are saved as two filter configs, one under the
 * first-start id and one under the work id, and the finished callback fires once both saves
 * complete. Both callbacks are read when results arrive, so their setters must be called before
 * the query emits.
 */
package ru.ralvodex.mz.ui.tours;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.db.DbQueries;
import ru.ralvodex.mz.db.entities.FilterConfigTour;
import ru.ralvodex.mz.sync.entities.DictionaryEntry;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.ui.tours.widgets.PeopleCountView;
import ru.ralvodex.mz.ui.util.UiUtils;
import ru.ralvodex.mz.util.Actions;
import ru.ralvodex.mz.util.CollectionUtils;

import rx.Observable;
import rx.functions.Action0;

import timber.log.Timber;

public class FirstStartConfigFragment extends BaseFragment {
    @Bind(R.id.first_start_background_image)
    ImageView backgroundImage;
    @Bind(R.id.first_start_note)
    TextView noteView;

    /**
     * Callbacks supplied by the host, and neither is null-checked. configLoadedAction fires when a
     * saved config is found or just before the city list is fetched. configFinishedAction fires
     * once a config exists or has been saved.
     */
    private Action0 configFinishedAction;
    private Action0 configLoadedAction;

    private DictionaryEntry defaultCity;
    /**
     * Stays null until the city dialog first opens. While it is null, the lookup adds its 900 ms
     * delay and the fade, so a rerun after cancelling the people dialog skips both.
     */
    private DictionaryEntry selectedCity;
    /**
     * Set from the people dialog; a value of 0 is replaced by the default count before saving.
     */
    private int adultsCount;
    private int childrenCount;

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .layoutResId(R.layout.fragment_first_start_config)
                .usesNetwork(false)
                .build();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        loadDefaultConfig();
        return v;
    }


    private boolean isShowingCitySelectionFirstTime() {
        return selectedCity == null;
    }

    private void loadDefaultConfig() {
        // Emits a pair: the stored config with no bitmap, or null with the screen-sized background
        // bitmap when nothing is stored.
        Observable<Pair<FilterConfigTour, Bitmap>> result =
                DbQueries.getFilterConfig(getApplicationComponent().database(), Consts.TOUR_FILTER_CONFIG_FIRST_START_ID)
                        .map(fc -> {
                            if (fc == null) {
                                Bitmap b = loadFirstStartBackground(backgroundImage.getContext());
                                return Pair.create((FilterConfigTour) null, b);
                            } else {
                                return Pair.create(fc, (Bitmap) null);
                            }
                        });

        // selectedCity is null on every first pass, so even an existing config reaches its
        // callbacks only after 900 ms; a rerun after cancel gets its result at once.
        if (isShowingCitySelectionFirstTime()) {
            result = result.delay(900, TimeUnit.MILLISECONDS);
        }

        bindUntilOnDestroy(result)
                .subscribe(
                        this::processDefaultTourConfigResult,
                        Actions.logError("failed to retrieve default filter config"));
    }

    /**
     * Loads the logo synchronously through Picasso, resized and center-cropped to the display's
     * pixel size so it fills the screen. An IOException is rethrown unchecked from inside map, so
     * it reaches the subscriber's error logger.
     */
    private static Bitmap loadFirstStartBackground(Context context) {
        try {
            return Picasso.with(context)
                    .load(R.drawable.logo_bg)
                    .resize(
                            context.getResources().getDisplayMetrics().widthPixels,
                            context.getResources().getDisplayMetrics().heightPixels)
                    .centerCrop()
                    .get();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /*package*/ void processDefaultTourConfigResult(Pair<FilterConfigTour, Bitmap> r) {
        FilterConfigTour fc = r.first;
        // A null config means nothing was saved under the first-start id, which is treated as the
        // app's first start.
        if (fc == null) {
            Timber.d("detected app first start, showing helper");
            // Deferred so it can run either after the fade or at once. It reports the load, then
            // reads the departure cities for Consts.DICTIONARY_ID_RUSSIA and opens the city dialog
            // with them.
            Action0 showDialogAction = () -> {
                configLoadedAction.call();
                Observable<List<DictionaryEntry>> cities = DbQueries.getDepartureCities(getApplicationComponent().database(), Consts.DICTIONARY_ID_RUSSIA);
                bindUntilOnDestroy(cities)
                        .subscribe(this::showCitySelectDialog,
                                Actions.logError("failed to fetch city list from db"));
            };

            // Only the first pass fades in the bitmap; on a rerun the pair's bitmap is ignored.
            if (isShowingCitySelectionFirstTime()) {
                showSplashFadeAnimation(r.second, showDialogAction);
            } else {
                showDialogAction.call();
            }
        } else {
            // A saved config exists, so setup is skipped and both callbacks fire in order.
            configLoadedAction.call();
            configFinishedAction.call();
        }
    }

    public void setConfigFinishedAction(Action0 action) {
        this.configFinishedAction = action;
    }

    public void setConfigLoadedAction(Action0 action) {
        this.configLoadedAction = action;
    }

    private void showSplashFadeAnimation(Bitmap bitmapBg, Action0 postAction) {
        // The bitmap is faded from transparent to opaque over 2000 ms, and postAction runs from
        // onAnimationEnd, so the city dialog appears only after the fade.
        backgroundImage.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmapBg));
        backgroundImage.setAlpha(0F);
        backgroundImage.animate()
                .alpha(1F)
                .setDuration(2000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        postAction.call();
                    }
                });
    }

    /*package*/ void showCitySelectDialog(List<DictionaryEntry> cities) {
        // defaultCity is the entry whose id matches Consts.TOUR_FILTER_CONFIG_DEFAULT_CITY_ID. The
        // first pass preselects it, and later passes keep the earlier choice checked.
        defaultCity = CollectionUtils.findFirst(cities, c -> c.id().equals(Consts.TOUR_FILTER_CONFIG_DEFAULT_CITY_ID));
        if (selectedCity == null) {
            selectedCity = defaultCity;
        }
        List<String> names = CollectionUtils.map(cities, DictionaryEntry::name);

        String[] cityNamesArray = names.toArray(new String[names.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.choose_city_title)
                .setSingleChoiceItems(cityNamesArray, selectedCity != null ? cities.indexOf(selectedCity) : 0, (dialog, which) -> {
                    // Tapping a row only records the city. OK moves on with it, and Skip replaces
                    // it with defaultCity.
                    selectedCity = cities.get(which);
                })
                .setOnCancelListener(dialog -> {
                    // Outside touches are disabled, so cancelling means back, which closes the
                    // hosting activity without saving.
                    getActivity().finish();
                })
                .setPositiveButton(R.string.action_ok, (dialog, which) -> {
                    showPeopleSelectDialog();
                })
                .setNegativeButton(R.string.action_skip, (dialog, which) -> {
                    selectedCity = defaultCity;
                    showPeopleSelectDialog();
                });

        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // getButton is used after show() because the dialog's buttons exist only once it is shown.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.dark_gray));

        adjustDialogHeight(dialog);
    }

    private void showPeopleSelectDialog() {
        final PeopleCountView peopleCountView = new PeopleCountView(getActivity());
        final int padding = getResources().getDimensionPixelSize(R.dimen.margin_1_5x);
        peopleCountView.setPadding(padding, UiUtils.dpToPx(getResources(), 16), padding, 0);
        peopleCountView.setCountChangeAction((a, c) -> {
            this.adultsCount = a;
            this.childrenCount = c;
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.choose_people_count_title)
                .setView(peopleCountView)
                .setOnCancelListener(dialog -> {
                    // With nothing saved and selectedCity now set, the rerun lookup goes straight
                    // back to the city dialog with the previous choice checked.
                    loadDefaultConfig();
                })
                .setPositiveButton(R.string.action_ok, (dialog, which) -> {
                    saveCurrentConfigAndFinish();
                })
                .setNegativeButton(R.string.action_skip, (dialog, which) -> {
                    // Zeroing both counts lets fillDefaultsIfSkipped replace them with the default
                    // counts.
                    adultsCount = 0;
                    childrenCount = 0;
                    saveCurrentConfigAndFinish();
                });

        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.dark_gray));
    }

    private void adjustDialogHeight(AlertDialog dialog) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // The copied attributes keep the window's other settings, and only the height changes:
        // screen height less UiUtils.dpToPx of 150.
        lp.height = getResources().getDisplayMetrics().heightPixels - UiUtils.dpToPx(getResources(), 150);
        dialog.getWindow().setAttributes(lp);
    }

    private void saveCurrentConfigAndFinish() {
        fillDefaultsIfSkipped();
        // Both records carry the same city and counts and differ only in id, so the first-start
        // lookup finds a config on later launches.
        FilterConfigTour fcStart = FilterConfigTour.create(Consts.TOUR_FILTER_CONFIG_FIRST_START_ID, selectedCity.id(), adultsCount, childrenCount);
        FilterConfigTour fcWork = fcStart.withId(Consts.TOUR_FILTER_CONFIG_WORK_ID);

        StorIOSQLite db = getApplicationComponent().database();
        Observable<FilterConfigTour> startSaved = DbQueries.saveFilterConfig(db, fcStart);
        Observable<FilterConfigTour> workSaved = DbQueries.saveFilterConfig(db, fcWork);
        // The merged stream completes only after both saves complete, and then
        // configFinishedAction runs as onCompleted. If either save fails, the error is logged and
        // the callback is not called.
        Observable<FilterConfigTour> bothSaved = Observable.merge(startSaved, workSaved);
        bindUntilOnDestroy(bothSaved)
                .subscribe(Actions.noAction(),
                        Actions.logError("failed to save initial configuration"),
                        configFinishedAction);
    }

    private void fillDefaultsIfSkipped() {
        // Each check covers a skipped or zero choice. For example, 0 adults with 2 children saves
        // the default adult count with 2 children.
        if (selectedCity == null) {
            selectedCity = defaultCity;
        }
        if (adultsCount == 0) {
            adultsCount = Consts.TOUR_FILTER_CONFIG_DEFAULT_ADULTS_COUNT;
        }
        if (childrenCount == 0) {
            childrenCount = Consts.TOUR_FILTER_CONFIG_DEFAULT_CHILDREN_COUNT;
        }
    }
}
