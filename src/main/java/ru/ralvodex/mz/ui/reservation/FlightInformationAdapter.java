/*
 * Shows flights in one list as two groups, departures first and arrivals after. It tracks one
 * selected flight per group. setData splits the incoming list by isDeparture and takes each
 * group's header name from its first item. A position below the departure count indexes
 * departures; any other position indexes arrivals, offset by that count. A click moves that
 * group's selection and refreshes the old and new rows, and getSelectedFlights returns the current
 * picks.
 */
package ru.ralvodex.mz.ui.reservation;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.ralvodex.mz.network.entities.FlightInformation;
import ru.ralvodex.mz.ui.util.UiUtils;
import ru.ralvodex.mz.ui.widget.FlightInformationElement;

public final class FlightInformationAdapter extends RecyclerView.Adapter<FlightInformationAdapter.ViewHolder> {
    static class ViewHolder extends RecyclerView.ViewHolder {
        public FlightInformationElement flightInformationElement;
        public ViewHolder(FlightInformationElement itemView) {
            super(itemView);
            this.flightInformationElement = itemView;
        }
    }

    private List<FlightInformation> departureData = Collections.emptyList();
    private List<FlightInformation> arrivalData = Collections.emptyList();
    private String departureDirectionName;
    private String arrivalDirectionName;
    /**
     * These are indexes within each group, not adapter positions. Both start at the first item.
     */
    private int selectedDepartureItem = 0;
    private int selectedArrivalItem = 0;

    public void setData(List<FlightInformation> data) {
        departureData = new ArrayList<>(data.size());
        arrivalData = new ArrayList<>(data.size());
        departureDirectionName = null;
        arrivalDirectionName = null;

        for (FlightInformation item : data) {
            if (item.isDeparture()) {
                departureData.add(item);
                // Only the first departure's direction name is kept, and it serves as the header
                // for the whole group.
                if (departureDirectionName == null) {
                    departureDirectionName = item.departureDirectionName();
                }
            } else {
                arrivalData.add(item);
                // Arrivals take the arrival direction name, while departures take the departure
                // direction name.
                if (arrivalDirectionName == null) {
                    arrivalDirectionName = item.arrivalDirectionName();
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the departure choice first, then the arrival choice. An empty group adds none.
     */
    public List<FlightInformation> getSelectedFlights() {
        ArrayList<FlightInformation> list = new ArrayList<>(2);
        if (!departureData.isEmpty()) list.add(departureData.get(selectedDepartureItem));
        if (!arrivalData.isEmpty()) list.add(arrivalData.get(selectedArrivalItem));
        return list;
    }

    @Override
    public FlightInformationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FlightInformationElement v =
                new FlightInformationElement(parent.getContext());
        // Gives every row 8dp of top padding, converted to pixels for the current screen density.
        int padding = UiUtils.dpToPx(parent.getResources(), 8);
        v.setPadding(0, padding, 0, 0);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FlightInformationAdapter.ViewHolder holder, int position) {
        // Departure flights come first, then arrival flights; each group gets a header on its first item
        if (position == 0) {
            holder.flightInformationElement.setFlightName(departureDirectionName, true);
        } else if (position == departureData.size()) {
            holder.flightInformationElement.setFlightName(arrivalDirectionName, false);
        } else {
            holder.flightInformationElement.setFlightDirectionVisible(false);
        }
        if (position < departureData.size()) {
            holder.flightInformationElement.bindFlight(departureData.get(position),
                    selectedDepartureItem == position);
        } else {
            // Example: with 3 departures, position 4 binds arrival index 1 and shows as selected
            // when selectedArrivalItem is 1.
            holder.flightInformationElement.bindFlight(arrivalData.get(position - departureData.size()),
                    selectedArrivalItem == position - departureData.size());
        }
        // The listener captures the position from this bind, so it is replaced each time the row
        // is bound.
        holder.flightInformationElement.setOnClickListener(v -> onItemClicked(position));
    }

    @Override
    public int getItemCount() {
        return departureData.size() + arrivalData.size();
    }

    public void onItemClicked(int position) {
        int prev;
        if (position < departureData.size()) {
            prev = selectedDepartureItem;
            selectedDepartureItem = position;
        } else {
            // The previous arrival selection is turned back into an adapter position by adding the
            // departure count. For example, with 3 departures and a selection of 0, row 3 is
            // refreshed.
            prev = departureData.size() + selectedArrivalItem;
            selectedArrivalItem = position - departureData.size();
        }
        // Both rows are refreshed so the old row loses its selected look. If the same row is
        // clicked again, both calls refresh that one position.
        notifyItemChanged(prev);
        notifyItemChanged(position);
    }
}
