/*
 * Fills in FlightInformationElement's eight view fields from the given source by id, then clears
 * them again. bind looks up each required view and casts it to its field's type. unbind resets
 * every field to null so the target no longer holds those views.
 */
package ru.ralvodex.mz.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.ralvodex.mz.R;

public class FlightInformationElement$$ViewBinder<T extends FlightInformationElement> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.flight_direction, "field 'flightDirection'");
    target.flightDirection = finder.castView(view, R.id.flight_direction, "field 'flightDirection'");
    view = finder.findRequiredView(source, R.id.background_view, "field 'backgroundView'");
    // backgroundView is declared as a plain View, so no cast is needed.
    target.backgroundView = view;
    view = finder.findRequiredView(source, R.id.plane_name, "field 'planeName'");
    target.planeName = finder.castView(view, R.id.plane_name, "field 'planeName'");
    view = finder.findRequiredView(source, R.id.flight_class, "field 'flightClass'");
    target.flightClass = finder.castView(view, R.id.flight_class, "field 'flightClass'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.start_airport, "field 'startAirport'");
    target.startAirport = finder.castView(view, R.id.start_airport, "field 'startAirport'");
    view = finder.findRequiredView(source, R.id.end_airport, "field 'endAirport'");
    target.endAirport = finder.castView(view, R.id.end_airport, "field 'endAirport'");
  }

  @Override
  public void unbind(final T target) {
    // These are the same eight fields that bind assigns, so after unbind none of the target's
    // views stay referenced.
    target.flightDirection = null;
    target.backgroundView = null;
    target.planeName = null;
    target.flightClass = null;
    target.startTime = null;
    target.endTime = null;
    target.startAirport = null;
    target.endAirport = null;
  }
}
