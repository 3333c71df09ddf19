/*
 * Binds the hotel details fragment's eight view fields to views in an inflated layout, and
 * releases them again. bind looks up each id in source through the finder, casts the view to the
 * field's declared type and assigns it. unbind sets the same eight fields back to null so the
 * fragment stops referencing those views.
 */
package ru.ralvodex.mz.ui.tours;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;

// Generated code from Butter Knife. Do not modify!
public class HotelDetailsFragment$$ViewBinder<T extends HotelDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, with the quoted field description
    // in its message; castView likewise fails when the view found is not of the field's type.
    view = finder.findRequiredView(source, ru.ralvodex.mz.R.id.hotel_details_title, "field 'titleView'");
    target.titleView = finder.castView(view, ru.ralvodex.mz.R.id.hotel_details_title, "field 'titleView'");
    view = finder.findRequiredView(source, ru.ralvodex.mz.R.id.hotel_details_subtitle, "field 'subtitleView'");
    target.subtitleView = finder.castView(view, ru.ralvodex.mz.R.id.hotel_details_subtitle, "field 'subtitleView'");
    view = finder.findRequiredView(source, ru.ralvodex.mz.R.id.hotel_details_featured_services, "field 'featuredServicesView'");
    target.featuredServicesView = finder.castView(view, ru.ralvodex.mz.R.id.hotel_details_featured_services, "field 'featuredServicesView'");
    view = finder.findRequiredView(source, ru.ralvodex.mz.R.id.hotel_details_additional_info, "field 'additionalInfoView'");
    target.additionalInfoView = finder.castView(view, ru.ralvodex.mz.R.id.hotel_details_additional_info, "field 'additionalInfoView'");
    view = finder.findRequiredView(source, ru.ralvodex.mz.R.id.hotel_details_description, "field 'descriptionView'");
    target.descriptionView = finder.castView(view, ru.ralvodex.mz.R.id.hotel_details_description, "field 'descriptionView'");
    view = finder.findRequiredView(source, ru.ralvodex.mz.R.id.hotel_details_image, "field 'imageView'");
    target.imageView = finder.castView(view, ru.ralvodex.mz.R.id.hotel_details_image, "field 'imageView'");
    view = finder.findRequiredView(source, ru.ralvodex.mz.R.id.hotel_details_stars, "field 'starsView'");
    target.starsView = finder.castView(view, ru.ralvodex.mz.R.id.hotel_details_stars, "field 'starsView'");
    view = finder.findRequiredView(source, ru.ralvodex.mz.R.id.hotel_details_map, "field 'mapView'");
    target.mapView = finder.castView(view, ru.ralvodex.mz.R.id.hotel_details_map, "field 'mapView'");
  }

  /**
   * This must clear exactly the fields that bind sets; a field assigned in bind but left out here
   * would keep its view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.subtitleView = null;
    target.featuredServicesView = null;
    target.additionalInfoView = null;
    target.descriptionView = null;
    target.imageView = null;
    target.starsView = null;
    target.mapView = null;
  }
}
