/*
 * Shows one flight's details on a card. init inflates the flight layout into this vertical
 * LinearLayout and then binds the annotated fields to its views. bindFlight fills airline, flight
 * number, service class, times and airports, and picks the background from the selected flag.
 * setFlightName shows the direction row with a label and an icon that depends on whether it is the
 * outbound flight.
 */
package ru.ralvodex.mz.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.FlightInformation;
import ru.ralvodex.mz.ui.util.ViewUtils;
import ru.ralvodex.mz.util.DateFormats;

public class FlightInformationElement extends LinearLayout {

    /**
     * These fields are package-private so the binder in this package can assign them; they are set
     * in init.
     */
    @Bind(R.id.flight_direction) TextView flightDirection;
    @Bind(R.id.background_view) View backgroundView;
    @Bind(R.id.plane_name) TextView planeName;
    @Bind(R.id.flight_class) TextView flightClass;
    @Bind(R.id.start_time) TextView startTime;
    @Bind(R.id.end_time) TextView endTime;
    @Bind(R.id.start_airport) TextView startAirport;
    @Bind(R.id.end_airport) TextView endAirport;

    public FlightInformationElement(Context context) {
        super(context);
        init();
    }

    public FlightInformationElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlightInformationElement(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, because binding looks up
     * required ids and fails if they are absent.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_flight_information, this);
        ButterKnife.bind(this);
    }

    /**
     * Treats the flight as selected, which gives it the plain white background.
     */
    public void bindFlight(FlightInformation flightInfo) {
        bindFlight(flightInfo, true);
    }

    public void bindFlight(FlightInformation flightInfo, boolean isSelected) {
        // A selected flight gets a white background; an unselected one gets the card drawable.
        backgroundView.setBackgroundResource(isSelected ? android.R.color.white : R.drawable.flight_information_card_bg);

        // Joins the airline title and flight number with one space, so titles "A" and "12" show as
        // "A 12".
        planeName.setText(flightInfo.airlineTitle() + " " + flightInfo.flightNumber());
        flightClass.setText(flightInfo.serviceClass());
        // Both times use the shared DateFormats.TIME_FORMAT.
        startTime.setText(DateFormats.TIME_FORMAT.format(flightInfo.flightDepartureTime()));
        endTime.setText(DateFormats.TIME_FORMAT.format(flightInfo.flightArrivalTime()));
        startAirport.setText(flightInfo.departureAirport());
        endAirport.setText(flightInfo.arrivalAirport());
    }

    /**
     * Always makes the direction row visible first. A false isStartFlight puts the rotated icon at
     * the text's left.
     */
    public void setFlightName(String flightName, boolean isStartFlight) {
        setFlightDirectionVisible(true);
        flightDirection.setText(flightName);
        flightDirection.setCompoundDrawablesWithIntrinsicBounds(
                isStartFlight ? R.drawable.ic_flight_green : R.drawable.ic_flight_green_rotated, 0, 0, 0);
    }

    public void setFlightDirectionVisible(boolean visible) {
        ViewUtils.setVisible(flightDirection, visible);
    }
}
