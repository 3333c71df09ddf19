/*
 * Models a hotel's details as abstract accessors: identity, resort, distance to the sea, review
 * count and average rate, category, gallery, location text, descriptions, service lists and extra
 * info. The one concrete method turns servicesFullList() into service titles grouped by group
 * code, and HotelService and AdditionalInfo are the nested element types.
 */
package ru.ralvodex.mz.network.entities;

import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.ralvodex.mz.annotations.AutoGson;

@AutoGson
public abstract class HotelDescription {

    public abstract String id();

    public abstract String title();

    public abstract String image();

    public abstract Resort resort();

    public abstract int distanceToSea();

    public abstract int reviewsCount();

    public abstract float averageRate();

    public abstract HotelCategory hotelCategory();

    public abstract List<String> gallery();

    public abstract String location();

    /*
        The full description of hotel
         */
    @Nullable
    public abstract String fullDescription();

    /*
    The short description of hotel
     */
    public abstract String shortDescription();

    /*
    Useful info about hotel services
     */
    public abstract List<HotelService> services();

    /*
    The full list of the hotel services with service group
     */
    public abstract List<HotelService> servicesFullList();

    public abstract List<AdditionalInfo> additionalInfoList();

    /**
     * Walks servicesFullList() once and appends each service title to the list stored under its
     * groupCode, creating that list the first time the code appears. Example: (a, Pool, leisure),
     * (b, Gym, leisure), (c, Wi-Fi, general) give leisure=[Pool, Gym] and general=[Wi-Fi]. Titles
     * keep list order within a group, and an empty service list yields an empty map.
     */
    public Map<String, List<String>> servicesFullListTitlesGrouped() {
        // Sized to the service count, which is the most distinct groups there can be.
        ArrayMap<String, List<String>> groupedServices = new ArrayMap<>(servicesFullList().size());
        for (HotelService service : servicesFullList()) {
            // A null result means this group code has not been seen yet.
            List<String> servicesTitles = groupedServices.get(service.groupCode());
            if (servicesTitles == null) {
                servicesTitles = new ArrayList<>();
                groupedServices.put(service.groupCode(), servicesTitles);
            }
            // Duplicate titles are kept, since nothing here de-duplicates.
            servicesTitles.add(service.title());
        }
        return groupedServices;
    }

    @AutoGson
    public abstract static class HotelService {

        /**
         * Arguments go to AutoParcel_HotelDescription_HotelService in the same order as the
         * accessors below.
         */
        public static HotelService create(String code, String title, String groupCode) {
            return new AutoParcel_HotelDescription_HotelService(code, title, groupCode);
        }

        public abstract String code();

        public abstract String title();

        public abstract String groupCode();
    }

    @AutoGson
    public abstract static class AdditionalInfo {

        public abstract String title();

        public abstract String content();
    }
}
