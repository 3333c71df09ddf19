/*
 * Shows one hotel's details. Once the internet is reported available, it reads the hotel id from
 * the activity intent, asks the tour service for the description, and waits for a Google map,
 * which is null when Play services are unavailable. It zips the two into one pair that fills the
 * title, image, stars, featured services, info buttons and map. The MapView gets the fragment's
 * lifecycle events forwarded to it. The click handlers open a gallery, a grouped services dialog
 * or an additional info dialog. The services handler reads hotelData, which is stored when the
 * widgets are filled.
 */
package ru.ralvodex.mz.ui.tours;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.ralvodex.imagegallery.ImageGalleryActivity;
import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.HotelDescription;
import ru.ralvodex.mz.network.entities.HotelDescription.AdditionalInfo;
import ru.ralvodex.mz.network.entities.HotelDescription.HotelService;
import ru.ralvodex.mz.network.services.TourService;
import ru.ralvodex.mz.ui.base.BaseFragment;
import ru.ralvodex.mz.ui.util.BitmapUtils;
import ru.ralvodex.mz.ui.util.UiUtils;
import ru.ralvodex.mz.util.Actions;
import ru.ralvodex.mz.util.Assertions;
import ru.ralvodex.mz.util.CollectionUtils;
import ru.ralvodex.mz.util.StringUtils;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public final class HotelDetailsFragment extends BaseFragment {

  /**
   * Code of the synthetic distance-to-sea entry that addFeaturedServices puts first;
   * getServiceIcon maps it to the sea icon.
   */
  public static final String HOTEL_SERVICE_CODE_DISTANCE_SEA = "distance";

  static final String EXTRA_HOTEL_ID = Consts.EXTRA_HOTEL_ID;

  /**
   * These fields are assigned by the view binder and reset to null when it unbinds.
   */
  @Bind(R.id.hotel_details_title) TextView titleView;
  @Bind(R.id.hotel_details_subtitle) TextView subtitleView;
  @Bind(R.id.hotel_details_featured_services) ViewGroup featuredServicesView;
  @Bind(R.id.hotel_details_additional_info) ViewGroup additionalInfoView;
  @Bind(R.id.hotel_details_description) TextView descriptionView;
  @Bind(R.id.hotel_details_image) ImageView imageView;
  @Bind(R.id.hotel_details_stars) ImageView starsView;
  @Bind(R.id.hotel_details_map) MapView mapView;

  /**
   * Assigned in setWidgetsFromData; the services button that reads it is only created after that
   * assignment.
   */
  private HotelDescription hotelData;

  /**
   * A BehaviorSubject replays its latest value to later subscribers, so a map, or the null sent
   * when Play services are missing, still reaches the zip even if it arrived before subscription.
   */
  private BehaviorSubject<GoogleMap> googleMapSubject = BehaviorSubject.create();

  @Override
  protected ConfigSpec getConfigSpec() {
    return ConfigSpec.builder()
      .layoutResId(R.layout.fragment_hotel_details)
      .usesNetwork(true)
      .build();
  }

  @Override
  protected void onInternetIsAvailable(boolean isActivityStart) {
    super.onInternetIsAvailable(isActivityStart);
    Intent intent = getActivity().getIntent();

    Assertions.assertIntentExtraPresent(intent, EXTRA_HOTEL_ID);

    // Only the first map item is taken, so the zip below can produce at most one pair however many
    // maps the subject later receives.
    Observable<GoogleMap> mapObservable = prepareGoogleMap().take(1);

    TourService tourService = getApplicationComponent().tourService();
    Observable<HotelDescription> observable =
        tourService.getHotelDescription(intent.getStringExtra(EXTRA_HOTEL_ID))
        .compose(UiUtils.<HotelDescription>createDefaultLoadIndicator(getActivity(), null));

    // Zip emits a pair only after both the map and the description have arrived; an error from the
    // description request goes to the logging handler and leaves the widgets unfilled.
    bindUntilOnDestroy(Observable.zip(mapObservable, observable, (map, description) -> Pair.create(map, description)))
        .subscribe(
            data -> setWidgetsFromData(data),
            Actions.logError("failed to load hotel description")
        );
  }

  /**
   * The map may be null here; setMapInfo handles that case by hiding the map view.
   */
  void setWidgetsFromData(Pair<GoogleMap, HotelDescription> data) {
    hotelData = data.second;
    GoogleMap map = data.first;

    setImages(hotelData.image(), hotelData.gallery());

    titleView.setText(hotelData.title());
    subtitleView.setText(hotelData.resort().title());

    // The HTML markup is rendered and then flattened to plain text with the surrounding whitespace
    // trimmed, so no formatting reaches the TextView.
    descriptionView.setText(Html.fromHtml(hotelData.shortDescription()).toString().trim());
    int hotelRateDrawable = UiUtils.getHotelRateDrawable(hotelData.hotelCategory());
    // A result of 0 means the category has no star drawable, and the stars view is then left
    // unchanged.
    if (hotelRateDrawable != 0) {
      starsView.setImageResource(hotelRateDrawable);
    }

    addFeaturedServices(hotelData);

    addAdditionalInfo(hotelData);

    setMapInfo(map, hotelData);
  }

  private void addFeaturedServices(HotelDescription hotelData) {
    // The capacity is one larger than the hotel's list to hold the extra distance entry.
    ArrayList<HotelService> services = new ArrayList<>(hotelData.services().size() + 1);
    // add distance to the sea in first position
    services.add(
        HotelService.create(
            HOTEL_SERVICE_CODE_DISTANCE_SEA,
            getResources().getString(R.string.label_distance_to_sea, hotelData.distanceToSea()),
            "-1"
        )
    );
    services.addAll(hotelData.services());

    LayoutInflater inflater = LayoutInflater.from(featuredServicesView.getContext());

    int size = services.size();
    for (int i = 0; i < size; i++) {
      HotelService service = services.get(i);
      // Inflating against the parent without attaching gives the view layout params of the
      // parent's type, which the LinearLayout cast below relies on.
      TextView view = (TextView) inflater.inflate(
          R.layout.hotel_details_featured_service, featuredServicesView, false);
      view.setText(service.title());
      view.setCompoundDrawablesWithIntrinsicBounds(
          getServiceIcon(service.code()), 0, 0, 0);
      // add margin between views
      LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
      // With three entries, the top margins are 0, 8dp and 8dp, so the spacing falls only between
      // entries.
      lp.topMargin = (i != 0) ? UiUtils.dpToPx(view.getResources(), 8) : 0;
      featuredServicesView.addView(view, lp);
    }
  }

  /**
   * The services button always comes first, followed by one button per additional info item; the
   * list passes through emptyIfNull before it is iterated.
   */
  private void addAdditionalInfo(HotelDescription hotelData) {
    LayoutInflater inflater = LayoutInflater.from(additionalInfoView.getContext());
    TextView view = (TextView) inflater.inflate(
        R.layout.hotel_details_additional_info_button, additionalInfoView, false);
    view.setText(R.string.label_services);
    additionalInfoView.addView(view);
    view.setOnClickListener(clicked -> onServicesButtonClicked());

    List<AdditionalInfo> infoList = CollectionUtils.emptyIfNull(hotelData.additionalInfoList());
    for (AdditionalInfo info : infoList) {
      TextView infoView = (TextView) inflater.inflate(
          R.layout.hotel_details_additional_info_button, additionalInfoView, false);
      infoView.setText(info.title());
      // The tag carries the item so that one shared click handler can read back which entry was
      // tapped.
      infoView.setTag(info);
      infoView.setOnClickListener(clicked -> onAdditionalInfoItemClicked(clicked));
      additionalInfoView.addView(infoView);
    }
  }

  private void setImages(String imageUrl, final List<String> galleryUrls) {

    // The requested crop uses the full screen width and a fixed dimension for the height, matching
    // the image area.
    int width = getResources().getDisplayMetrics().widthPixels;
    int height = getResources().getDimensionPixelSize(R.dimen.hotel_details_image_height);

    String url = BitmapUtils.appendCropQueryParams(imageUrl, width, height);

    // RGB_565 uses two bytes per pixel and has no alpha. fit waits until imageView is measured,
    // and then centerCrop scales the image to fill its bounds.
    Picasso.with(getActivity())
        .load(url)
        .config(Bitmap.Config.RGB_565)
        .centerCrop()
        .fit()
        .into(imageView);

    // The image opens the gallery only when there are gallery URLs; otherwise it gets no click
    // listener.
    if (!CollectionUtils.isNullOrEmpty(galleryUrls)) {
      imageView.setOnClickListener(view -> {
        Intent intent = ImageGalleryActivity.createIntent(
            getActivity(),
            getResources().getString(R.string.hotel_photos_title),
            galleryUrls);
        startActivity(intent);
      });
    }
  }

  /**
   * The map is hidden when it is null or when the location cannot be parsed. Otherwise gestures
   * are disabled, a marker is placed and the camera jumps to zoom level 15 centred on the hotel.
   */
  public void setMapInfo(@Nullable GoogleMap map, HotelDescription hotelData) {
    if (map == null) {
      Timber.e("map is not available, hiding map view");
      mapView.setVisibility(View.GONE);
    } else {
      LatLng latLng = extractLocation(hotelData.location());
      if (latLng == null) {
        Timber.e("location is not available, hiding map view");
        mapView.setVisibility(View.GONE);
      } else {
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setAllGesturesEnabled(false);
        map.addMarker(new MarkerOptions()
            .position(latLng));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
      }
    }
  }

  /**
   * Splits the text on commas and reads the first two parts as latitude and longitude; for example
   * "55.75,37.61" gives LatLng(55.75, 37.61). It returns null when there are fewer than two parts
   * or a part is not a number, as with "abc,1".
   */
  @Nullable
  private static LatLng extractLocation(String encodedLocation) {
    List<String> result = StringUtils.split(",", encodedLocation, true, true);
    LatLng latLng;
    if (result.size() < 2) {
      latLng = null;
    } else {
      try {
        latLng = new LatLng(Double.parseDouble(result.get(0)), Double.parseDouble(result.get(1)));
      } catch (NumberFormatException e) {
        Timber.e(e, "failed to parse longitude/lattitude: %s", encodedLocation);
        latLng = null;
      }
    }
    return latLng;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // mapView must already be bound when the base call returns, since it is used right after.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    mapView.onCreate(savedInstanceState);
    return view;
  }

  @Override
  public void onDestroyView() {
    // onDestroy reaches the map before the base class runs its own onDestroyView.
    mapView.onDestroy();
    super.onDestroyView();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    mapView.onLowMemory();
  }

  @Override
  public void onPause() {
    super.onPause();
    mapView.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    mapView.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mapView.onSaveInstanceState(outState);
  }

  /**
   * When Play services report SUCCESS, the map callback pushes the ready map into the shared
   * subject. Otherwise null is pushed at once. Each call registers a further callback on the same
   * subject, and the caller receives a serialized view of that subject.
   */
  private Observable<GoogleMap> prepareGoogleMap() {
    int statusCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity());
    if (statusCode == ConnectionResult.SUCCESS) {
      mapView.getMapAsync(new OnMapReadyCallback() {
        @Override public void onMapReady(GoogleMap googleMap) {
          googleMapSubject.onNext(googleMap);
        }
      });
    } else {
      Timber.e("unable to access google api services, not displaying a map, status code = %d", statusCode);
      googleMapSubject.onNext(null);
    }
    return googleMapSubject.toSerialized();
  }

  /**
   * Builds one section per group key, looking up the group's icon and title from its code. An
   * unknown code gets the no-category icon and an empty title.
   */
  void onServicesButtonClicked() {
    Map<String, List<String>> serviceMap = hotelData.servicesFullListTitlesGrouped();
    List<InfoSection> sections = new ArrayList<>(serviceMap.size());
    for (Map.Entry<String, List<String>> e : serviceMap.entrySet()) {
      sections.add(
          new InfoSection(getServiceGroupIcon(e.getKey()),
              getServiceGroupTitle(getResources(), e.getKey()), e.getValue())
      );
    }

    showInfoDialog(sections);
  }

  /**
   * The tag was set to the AdditionalInfo in addAdditionalInfo, and its HTML content is rendered
   * in the message.
   */
  void onAdditionalInfoItemClicked(View view) {
    AdditionalInfo content = (AdditionalInfo) view.getTag();
    new AlertDialog.Builder(view.getContext())
        .setTitle(content.title())
        .setMessage(Html.fromHtml(content.content()))
        .setPositiveButton(R.string.action_ok, null)
        .show();
  }

  private void showInfoDialog(List<InfoSection> infoSections) {
    SectionInfoAdapter adapter = new SectionInfoAdapter(getActivity());
    adapter.swapData(infoSections);
    // The adapter rows get a null listener, so tapping a row does nothing; the dialog only closes
    // through its OK button.
    new AlertDialog.Builder(getActivity())
        .setAdapter(adapter, null)
        .setPositiveButton(R.string.action_ok, null)
        .show();
  }

  @DrawableRes
  private static int getServiceIcon(String code) {
    switch (code) {
      case HOTEL_SERVICE_CODE_DISTANCE_SEA:
        return R.drawable.ic_sea;
      case "1":
        return R.drawable.ic_pool;
      case "7":
        return R.drawable.ic_wifi;
      case "137":
        return R.drawable.ic_spa;
      default:
        return R.drawable.ic_nocategory;
    }
  }

  @DrawableRes
  private static int getServiceGroupIcon(String code) {
    // Cases "6", "2" and "3" fall through to default, so they share the no-category icon.
    switch (code) {
      case "1":
        return R.drawable.ic_hotel;
      case "4":
        return R.drawable.ic_bar;
      case "5":
        return R.drawable.ic_beach;
      case "8":
        return R.drawable.ic_child;
      case "7":
        return R.drawable.ic_hotelinfo;
      case "6":
        // TODO: find appropriate icon
      case "2":
        // TODO: find appropriate icon
      case "3":
        // TODO: find appropriate icon
      default:
        return R.drawable.ic_nocategory;
    }
  }

  private static String getServiceGroupTitle(Resources resources, String code) {
    // 0 is the fallback for codes with no case; for example, "9" keeps 0 and yields an empty
    // title.
    int stringResId = 0;
    switch (code) {
      case "1":
        stringResId = R.string.label_hotel_service_group_hotel;
        break;
      case "2":
        stringResId = R.string.label_hotel_service_group_fun;
        break;
      case "3":
        stringResId = R.string.label_hotel_service_group_sport;
        break;
      case "4":
        stringResId = R.string.label_hotel_service_group_restaurants;
        break;
      case "5":
        stringResId = R.string.label_hotel_service_group_beach;
        break;
      case "6":
        stringResId = R.string.label_hotel_service_group_additional_info;
        break;
      case "7":
        stringResId = R.string.label_hotel_service_group_room_service;
        break;
      case "8":
        stringResId = R.string.label_hotel_service_group_children;
        break;
    }
    return (stringResId != 0) ? resources.getString(stringResId) : "";
  }

  /**
   * One block of the services dialog: an icon, a heading and the service titles of one group; it
   * is built only inside the fragment, since its constructor is private.
   */
  static final class InfoSection {
    @DrawableRes
    final int drawableResId;
    final String title;
    final List<String> items;

    private InfoSection(@DrawableRes int drawableResId,
                        String title,
                        List<String> items) {
      this.drawableResId = drawableResId;
      this.title = title;
      this.items = items;
    }
  }
}
