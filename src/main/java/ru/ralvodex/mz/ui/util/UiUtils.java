package ru.ralvodex.mz.ui.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.List;

import ru.ralvodex.loadindicator.LoadIndicator;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.DataPage;
import ru.ralvodex.mz.network.entities.HotelCategory;
import ru.ralvodex.mz.util.CollectionUtils;
import ru.ralvodex.mz.util.RxUtils;
import ru.ralvodex.mz.util.StringUtils;

import rx.Observable;
import rx.functions.Action1;

public final class UiUtils {

    /**
     * Creates {@link LoadIndicator} with no message view for {@link Activity}
     */
    public static <T> LoadIndicator<T> createNoMessageLoadIndicator(Activity activity) {
        return LoadIndicator.<T>builder()
                .showIn((ViewGroup) activity.findViewById(R.id.content))
                .build();
    }

    /**
     * Creates {@link LoadIndicator} with no message view for {@link Fragment}
     */
    public static <T> LoadIndicator<T> createNoMessageLoadIndicator(Fragment fragment) {
        return LoadIndicator.<T>builder()
                .showIn((ViewGroup) fragment.getView())
                .build();
    }

    /**
     * Creates default {@link LoadIndicator}s for {@link Activity}. Shows error message in
     * case of connectivity error or other listed errors
     *
     * @param activity Activity, to which indicator will be shown
     * @param bringToFrontView optional view which must be brought to front when indicator is
     *                         displayed in empty state
     * @return LoadIndicator, which can be used with {@code Observable.compose}
     */
    public static <T> LoadIndicator<T> createDefaultLoadIndicator(Activity activity,
                                                                  @Nullable View bringToFrontView) {
        // The optional view is wired to the message hook only when given; with null no callback is
        // set.
        return LoadIndicator.<T>builder()
                .showIn((ViewGroup) activity.findViewById(R.id.content))
                .withContentLayout(R.layout.load_indicator_mz_content)
                .withErrorMessage(R.string.generic_loading_error)
                .withErrorDrawable(R.drawable.bg_error_connectivity)
                .doOnMessageShown(
                        bringToFrontView != null ?
                                bringToFrontWhenEmptyResults(bringToFrontView) : null)
                .build();
    }

    /**
     * Creates default {@link LoadIndicator}s for {@link ViewGroup}. Shows error message in
     * case of connectivity error or other listed errors
     */
    public static <T> LoadIndicator<T> createDefaultLoadIndicator(ViewGroup showInViewGroup) {
        // Unlike the Activity overload, this one has no hook for a view to bring forward.
        return LoadIndicator.<T>builder()
                .showIn(showInViewGroup)
                .withContentLayout(R.layout.load_indicator_mz_content)
                .withErrorMessage(R.string.generic_loading_error)
                .withErrorDrawable(R.drawable.bg_error_connectivity)
                .build();
    }

    /**
     * Creates {@link LoadIndicator} for {@link DataPage}
     * Shows different error message in case of connectivity error or other listed errors
     * <p>
     * It will add Load indicator labels ONLY
     * when DataPage is the first page
     */
    public static <T extends DataPage<E>, E>
    Observable.Transformer<T, T> createPagedDataLoadIndicator(ViewGroup container,
                                                              int pageNumber,
                                                              @Nullable View bringToFrontView) {
        // Only the first page gets the indicator, so loading later pages never covers items
        // already shown. Any other number passes the stream through unchanged.
        if (pageNumber == 0) {
            return LoadIndicator.<T>builder()
                    .withContentLayout(R.layout.load_indicator_mz_content)
                    .showIn(container)
                    .withErrorDrawable(R.drawable.bg_error_connectivity)
                    .withErrorMessage(R.string.generic_loading_error)
                    .withEmptyDrawable(R.drawable.bg_empty_noresult)
                    .withEmptyMessage(R.string.message_no_results)
                    .withEmptinessTest(page -> CollectionUtils.isNullOrEmpty(page.items()))
                    .doOnMessageShown(
                            bringToFrontView != null ?
                                    bringToFrontWhenEmptyResults(bringToFrontView) : null)
                    .build();
        }
        else {
            return RxUtils.identityTransformer();
        }
    }

    /**
     * Creates LoadIndicator for data of type {@code List<T>}
     * <p>
     * It will add Load indicator labels ONLY
     * when list is empty
     */
    public static <T>
    Observable.Transformer<List<T>, List<T>> createListDataLoadIndicator(Activity activity,
                                                                         @Nullable View bringToFrontView) {
        // A list counts as empty only when it has no elements. Any non-empty list is passed
        // through as content.
        return LoadIndicator.<List<T>>builder()
                .withContentLayout(R.layout.load_indicator_mz_content)
                .showIn((ViewGroup) activity.findViewById(R.id.content))
                .withErrorDrawable(R.drawable.bg_error_connectivity)
                .withErrorMessage(R.string.generic_loading_error)
                .withEmptyDrawable(R.drawable.bg_empty_noresult)
                .withEmptyMessage(R.string.message_no_results)
                .withEmptinessTest(List::isEmpty)
                .doOnMessageShown(bringToFrontView != null ?
                        bringToFrontWhenEmptyResults(bringToFrontView) : null)
                .build();
    }

    /**
     * Makes the view visible and brings it to front when the load indicator
     * shows a non-error (empty) message
     */
    private static Action1<Boolean> bringToFrontWhenEmptyResults(View view) {
        // The flag is true for error messages. Only the empty-state (non-error) message reveals
        // the view and raises it above the indicator; errors leave it untouched.
        return isErrorMessage -> {
            if (!isErrorMessage) {
                view.setVisibility(View.VISIBLE);
                ViewUtils.bringToFront(view);
            }
        };
    }

    /**
     * Converts dp value to pixels regarding Android system display density
     */
    public static int dpToPx(Resources resources, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, dp 3 at density
        // 1.5 gives 4.5 + 0.5 = 5.0, so 5 rather than 4.
        final float scale = resources.getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @DrawableRes
    public static int getHotelRateDrawable(HotelCategory hotelCategory) {
        // Returns 0 when the category is null or stars is anything other than "1" to "5". Zero is
        // not a valid resource id, so callers must check for it.
        int hotelCategoryDrawableId = 0;
        if (hotelCategory != null) {
            switch (StringUtils.emptyIfNull(hotelCategory.stars())) {
                case "1":
                    hotelCategoryDrawableId = R.drawable.ic_hotelrate1;
                    break;
                case "2":
                    hotelCategoryDrawableId = R.drawable.ic_hotelrate2;
                    break;
                case "3":
                    hotelCategoryDrawableId = R.drawable.ic_hotelrate3;
                    break;
                case "4":
                    hotelCategoryDrawableId = R.drawable.ic_hotelrate4;
                    break;
                case "5":
                    hotelCategoryDrawableId = R.drawable.ic_hotelrate5;
                    break;
            }
        }
        return hotelCategoryDrawableId;
    }

    /**
     * Method returns icon {@link  Drawable} by service category.
     */
    public static Drawable getServiceItemDrawable(Resources resources, String servCategory) {
        int drawableId;
        // servCategory must not be null, because switching on a null String throws
        // NullPointerException. Unknown codes fall back to the no-category icon.
        switch (servCategory) {
            case "CFLIGHT":
            case "LFLIGHT":
            case "FLIGHT":
                drawableId = R.drawable.ic_flight;
                break;
            case "TRANSFER":
            case "GMTRANSFER":
                drawableId = R.drawable.ic_transfer;
                break;
            case "HOTEL":
                drawableId = R.drawable.ic_hotel;
                break;
            case "INSUR":
                drawableId = R.drawable.ic_insurance;
                break;
            case "PAROM":
                drawableId = R.drawable.ic_ferry;
                break;
            case "REALESTATE":
                drawableId = R.drawable.ic_key;
                break;
            case "EXC":
            case "INFO":
                drawableId = R.drawable.ic_pointer;
                break;
            case "SHOP":
                drawableId = R.drawable.ic_shopping;
                break;
            case "GUARANTEE":
                drawableId = R.drawable.ic_guarantee;
                break;
            default:
                drawableId = R.drawable.ic_nocategory;
        }

        return resources.getDrawable(drawableId);
    }

    /**
     * Colors the status bar on API 21+ devices.
     *
     * @param colorId int value of resource of color
     */
    public static void setStatusBarColor(Activity activity, @ColorRes int colorId) {
        // Window.setStatusBarColor exists only from API 21, so on older devices this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            int color = activity.getResources().getColor(colorId);
            window.setStatusBarColor(color);
        }
    }

}
