/*
 * Replacement for the company's API server, for local runs and tests: the data it holds.
 * The seed (dictionaries with a change log over versions 1 and 2, tour categories, hotels, tours with
 * dated instances, excursions, offices, users, bookings) and the state that requests change.
 */
package ru.ralvodex.stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StubData {

    static final double RUB_PER_EUR = 95.0;
    static final String EUR = "EU";
    static final String RUB = "\u0440\u0431";
    static final int BUNDLED_VERSION = 1;
    static final int LATEST_VERSION = 2;

    /** Top-level dictionaries: id and name. Entries of "3" carry a second level, stored as "3_<entry id>". */
    static final String[][] DICTIONARIES = {
            {"1", "Countries"}, {"2", "Departure cities"}, {"3", "Tour types"},
            {"5", "Resorts"}, {"7", "Hotel categories"}, {"9", "Meal types"}};

    /** One revision of a dictionary entry: created or modified at version, or deleted at it. */
    static final class Rev {
        final int version;
        final String dict, value, text, code;
        final int order;
        final String[] options;  // name, value pairs
        final boolean deleted;

        Rev(int version, String dict, String value, String text, String code, int order, String[] options,
            boolean deleted) {
            this.version = version;
            this.dict = dict;
            this.value = value;
            this.text = text;
            this.code = code;
            this.order = order;
            this.options = options;
            this.deleted = deleted;
        }
    }

    static final class Category {
        String id, description, image;
    }

    static final class Hotel {
        String id, title, resortId, categoryId, shortDescription, fullDescription, location;
        int distanceToSea, reviewsCount;
        float averageRate;
        String[] serviceCodes;
    }

    static final class Stay {
        String hotelId, mealId, roomType;
        int nights;  // used when the tour has more than one stay; a single stay lasts the whole tour
    }

    static final class OptionPrice {
        int ageFrom, ageTo, id;
        double cost, costWithDiscount;
        boolean isDefault;
    }

    static final class OptionItem {
        String id, name;
        List<OptionPrice> prices = new ArrayList<>();
    }

    static final class TourOption {
        String id, key, name;
        boolean isOn;
        Double price;  // own EUR price of a check option, or null
        List<OptionItem> items = new ArrayList<>();

        /** A selector (no own price, other than one item) needs an item id; a check sends "". */
        boolean isSelector() {
            return price == null && items.size() != 1;
        }
    }

    static final class Tour {
        int id, basePrice, pricePerNight;
        String title, categoryId, cityId, destAirport, destCity, shortDescription, fullDescription;
        int[] nights;
        List<Stay> stays = new ArrayList<>();
        String[] serviceCodes;
        List<LocalDate> dates = new ArrayList<>();
        boolean withOptions = true;

        int stayNights(Stay stay, int tourNights) {
            return stays.size() == 1 ? tourNights : stay.nights;
        }
    }

    /** A dated instance of a tour: what the offers list shows and a booking refers to. */
    static final class Offer {
        final Tour tour;
        final LocalDate date;
        final int nights;
        final double pricePerPerson;

        Offer(Tour tour, LocalDate date, int nights, double pricePerPerson) {
            this.tour = tour;
            this.date = date;
            this.nights = nights;
            this.pricePerPerson = pricePerPerson;
        }

        String id() {
            return tour.id + "-" + date.toString().replace("-", "") + "-" + nights;
        }
    }

    static final class Flight {
        String number, route, direction, departureAirport, arrivalAirport, airline, serviceClass;
        Date departure, arrival;
    }

    static final class Excursion {
        int id;
        String title, shortDescription, fullDescription, durationQuantity, durationType;
        String[] resortIds, days;
    }

    static final class Office {
        int id, cityId, countryId;
        String code, title, phone, email, address, latitude, longitude, description;
    }

    static final class User {
        String id, login, password, firstName, lastName, phone, email, country, type;
    }

    static final class Tourist {
        String id, name, surname, nationality, passportSeries, passportNumber;
        boolean male;
        Date birthDate, passportDue, passportIssued;
    }

    static final class ChosenOption {
        TourOption option;
        OptionItem item;  // null for a check option without items
        double price;
    }

    static final class Booking {
        String number, userId, officeCode, status, paymentStatus, cancelReason;
        Offer offer;
        int adults, children;
        List<Tourist> tourists = new ArrayList<>();
        List<Flight> flights = new ArrayList<>();
        List<ChosenOption> options = new ArrayList<>();
        double tourEur, optionsEur, paidEur;
        Date created, paymentDue;

        double totalEur() {
            return tourEur + optionsEur;
        }
    }

    final LocalDate today;
    final List<Rev> revs = new ArrayList<>();
    final Map<String, Category> categories = new LinkedHashMap<>();
    final Map<String, Hotel> hotels = new LinkedHashMap<>();
    final Map<String, String[]> hotelServices = new LinkedHashMap<>();  // code -> title, group code
    final List<Tour> tours = new ArrayList<>();
    final List<TourOption> tourOptions = new ArrayList<>();
    final List<Excursion> excursions = new ArrayList<>();
    final List<Office> offices = new ArrayList<>();
    final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, Booking> bookings = new LinkedHashMap<>();
    int nextUserId = 3;
    int nextBookingNumber = 100001;
    int nextTouristId = 1;

    StubData(LocalDate today) {
        this.today = today;
        seedDictionaries();
        seedCatalogue();
        seedPeople();
    }

    // ---------------------------------------------------------------- dictionaries and their change log

    private void entry(int version, String dict, String value, String text, String code, int order,
                       String... options) {
        revs.add(new Rev(version, dict, value, text, code, order, options.length == 0 ? null : options, false));
    }

    private void delete(int version, String dict, String value) {
        revs.add(new Rev(version, dict, value, null, null, 0, null, true));
    }

    private void seedDictionaries() {
        entry(1, "1", "460", "Russia", "RU", 1);
        entry(1, "1", "5", "Ukraine", "UA", 2);
        entry(1, "1", "375", "Belarus", "BY", 3);
        entry(1, "1", "3272", "Kazakhstan", "KZ", 4);
        entry(1, "1", "29", "Greece", "GR", 5);
        entry(1, "1", "31", "Cyprus", "CY", 6);
        entry(1, "1", "88", "Serbia and Montenegro", "CS", 7);
        entry(1, "2", "1", "Moscow", "MOW", 1, "Country", "460");
        entry(1, "2", "2", "Saint Petersburg", "LED", 2, "Country", "460");
        entry(1, "2", "3", "Yekaterinburg", "SVX", 3, "Country", "460");
        entry(1, "3", "100", "Beach holidays", "BEACH", 1);
        entry(1, "3", "200", "Sightseeing tours", "SIGHT", 2);
        entry(1, "3_100", "101", "Halkidiki", "HAL", 1);
        entry(1, "3_100", "102", "Crete", "CRE", 2);
        entry(1, "3_100", "103", "Rhodes", "RHO", 3);
        entry(1, "3_100", "104", "Corfu", "CFU", 4);
        entry(1, "3_200", "201", "Classic Greece", "CLS", 1);
        entry(1, "3_200", "202", "Meteora monasteries", "MET", 2);
        entry(1, "5", "501", "Kassandra", null, 1, "Country", "29");
        entry(1, "5", "502", "Sithonia", null, 2, "Country", "29");
        entry(1, "5", "503", "Hersonissos", null, 3, "Country", "29");
        entry(1, "5", "504", "Rethymno", null, 4, "Country", "29");
        entry(1, "5", "505", "Faliraki", null, 5, "Country", "29");
        entry(1, "5", "506", "Athens", null, 6, "Country", "29");
        entry(1, "5", "507", "Kalambaka", null, 7, "Country", "29");
        entry(1, "5", "509", "Corfu Town", null, 9, "Country", "29");
        entry(1, "7", "71", "2 stars", "2*", 1, "Stars", "2");
        entry(1, "7", "72", "3 stars", "3*", 2, "Stars", "3");
        entry(1, "7", "73", "4 stars", "4*", 3, "Stars", "4");
        entry(1, "7", "74", "5 stars", "5*", 4, "Stars", "5");
        entry(1, "9", "91", "Bed and breakfast", "BB", 1);
        entry(1, "9", "92", "Half board", "HB", 2);
        entry(1, "9", "93", "Full board", "FB", 3);
        entry(1, "9", "94", "All inclusive", "AI", 4);
        // version 2
        delete(2, "1", "88");
        entry(2, "2", "4", "Kazan", "KZN", 4, "Country", "460");
        entry(2, "3_100", "102", "Crete island", "CRE", 2);
        delete(2, "3_100", "104");
        entry(2, "3_200", "203", "Thessaloniki city break", "SKG", 3);
        entry(2, "5", "508", "Thessaloniki", null, 8, "Country", "29");
        delete(2, "5", "509");
        entry(2, "9", "92", "Half board (breakfast and dinner)", "HB", 2);
        entry(2, "9", "95", "Ultra all inclusive", "UAI", 5);
    }

    /** The entry's latest revision at version, or null if it does not exist there (deleted or not yet made). */
    Rev at(String dict, String value, int version) {
        Rev found = null;
        for (Rev rev : revs) {
            if (rev.version <= version && rev.dict.equals(dict) && rev.value.equals(value)) {
                found = rev;
            }
        }
        if (found == null || found.deleted) {
            return null;
        }
        if (dict.startsWith("3_") && at("3", dict.substring(2), version) == null) {
            return null;  // a second-level entry goes with its first-level one
        }
        return found;
    }

    /** Live entries of a stored dictionary at version, by view order. */
    List<Rev> entries(String dict, int version) {
        Set<String> seen = new HashSet<>();
        List<Rev> result = new ArrayList<>();
        for (Rev rev : revs) {
            if (rev.dict.equals(dict) && seen.add(rev.value)) {
                Rev live = at(dict, rev.value, version);
                if (live != null) {
                    result.add(live);
                }
            }
        }
        Collections.sort(result, (a, b) -> Integer.compare(a.order, b.order));
        return result;
    }

    /** Text of a live entry at the latest version, or null. */
    String text(String dict, String value) {
        Rev rev = value == null ? null : at(dict, value, LATEST_VERSION);
        return rev == null ? null : rev.text;
    }

    /** The first-level tour type that holds a second-level id, at the latest version. */
    Rev firstLevelOf(String secondLevelId) {
        for (Rev first : entries("3", LATEST_VERSION)) {
            if (at("3_" + first.value, secondLevelId, LATEST_VERSION) != null) {
                return first;
            }
        }
        return null;
    }

    private static String dictionaryName(String id) {
        for (String[] d : DICTIONARIES) {
            if (d[0].equals(id)) {
                return d[1];
            }
        }
        return null;
    }

    private Map<String, Object> entryJson(Rev rev, List<Map<String, Object>> subItems) {
        List<Map<String, Object>> options = null;
        if (rev.options != null) {
            options = new ArrayList<>();
            for (int i = 0; i < rev.options.length; i += 2) {
                options.add(ApiServer.obj("Name", rev.options[i], "Value", rev.options[i + 1]));
            }
        }
        return ApiServer.obj("Value", rev.value, "Text", rev.text, "Code", rev.code, "ViewOrder", rev.order,
                "Options", options, "SubItems", subItems);
    }

    private Map<String, Object> dictionaryJson(String id, List<Map<String, Object>> items) {
        return ApiServer.obj("Value", id, "Text", dictionaryName(id), "ParentId", null, "Items", items);
    }

    /** Every dictionary as it stands at version (a DictionaryList's FilterDictionary). */
    List<Map<String, Object>> dictionariesAt(int version) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (String[] d : DICTIONARIES) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Rev rev : entries(d[0], version)) {
                items.add(entryJson(rev, d[0].equals("3") ? subItems(rev.value, version) : null));
            }
            result.add(dictionaryJson(d[0], items));
        }
        return result;
    }

    private List<Map<String, Object>> subItems(String firstLevelId, int version) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Rev rev : entries("3_" + firstLevelId, version)) {
            result.add(entryJson(rev, null));
        }
        return result;
    }

    Map<String, Object> dictionaryList(int version) {
        return ApiServer.obj("Version", version, "FilterDictionary", dictionariesAt(version));
    }

    /**
     * What changed after version: Updated holds the entries made or modified since (a first-level tour type
     * comes with all its live second level when it or any of them changed), Deleted the ids removed since, per
     * stored dictionary id. A version the server never had gets everything.
     */
    Map<String, Object> dictionaryUpdate(int version) {
        if (version < BUNDLED_VERSION || version > LATEST_VERSION) {
            return ApiServer.obj("Version", LATEST_VERSION, "Updated", dictionariesAt(LATEST_VERSION),
                    "Deleted", new ArrayList<>());
        }
        List<Map<String, Object>> updated = new ArrayList<>();
        for (String[] d : DICTIONARIES) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Rev rev : entries(d[0], LATEST_VERSION)) {
                boolean changed = rev.version > version;
                if (d[0].equals("3")) {
                    for (Rev sub : revs) {
                        changed |= sub.dict.equals("3_" + rev.value) && !sub.deleted && sub.version > version;
                    }
                }
                if (changed) {
                    items.add(entryJson(rev, d[0].equals("3") ? subItems(rev.value, LATEST_VERSION) : null));
                }
            }
            if (!items.isEmpty()) {
                updated.add(dictionaryJson(d[0], items));
            }
        }
        List<Map<String, Object>> deleted = new ArrayList<>();
        Set<String> storedIds = new LinkedHashSet<>();
        for (Rev rev : revs) {
            storedIds.add(rev.dict);
        }
        for (String dict : storedIds) {
            List<String> ids = new ArrayList<>();
            for (Rev rev : entries(dict, version)) {
                if (at(dict, rev.value, LATEST_VERSION) == null) {
                    ids.add(rev.value);
                }
            }
            if (!ids.isEmpty()) {
                String name = dict.startsWith("3_") ? at("3", dict.substring(2), version).text : dictionaryName(dict);
                deleted.add(ApiServer.obj("Value", dict, "Text", name, "Items", ids));
            }
        }
        return ApiServer.obj("Version", LATEST_VERSION, "Updated", updated, "Deleted", deleted);
    }

    // ---------------------------------------------------------------- tours, hotels, excursions, offices

    private void category(String id, String description) {
        Category c = new Category();
        c.id = id;
        c.description = description;
        c.image = "category_" + id;
        categories.put(id, c);
    }

    private void hotel(String id, String title, String resortId, String categoryId, int distanceToSea,
                       int reviewsCount, float averageRate, String location, String services, String description) {
        Hotel h = new Hotel();
        h.id = id;
        h.title = title;
        h.resortId = resortId;
        h.categoryId = categoryId;
        h.distanceToSea = distanceToSea;
        h.reviewsCount = reviewsCount;
        h.averageRate = averageRate;
        h.location = location;
        h.serviceCodes = services.split(",");
        h.shortDescription = "<p>" + description + "</p>";
        h.fullDescription = "<p>" + description + "</p><p>The rooms have air conditioning, a balcony, a fridge"
                + " and satellite TV.</p>";
        hotels.put(id, h);
    }

    private static Stay stay(String hotelId, int nights, String mealId, String roomType) {
        Stay s = new Stay();
        s.hotelId = hotelId;
        s.nights = nights;
        s.mealId = mealId;
        s.roomType = roomType;
        return s;
    }

    private void tour(int id, String title, String categoryId, String cityId, String destAirport, String destCity,
                      int[] nights, int basePrice, int pricePerNight, String services, Stay... stays) {
        Tour t = new Tour();
        t.id = id;
        t.title = title;
        t.categoryId = categoryId;
        t.cityId = cityId;
        t.destAirport = destAirport;
        t.destCity = destCity;
        t.nights = nights;
        t.basePrice = basePrice;
        t.pricePerNight = pricePerNight;
        t.serviceCodes = services.split(",");
        t.stays.addAll(Arrays.asList(stays));
        t.shortDescription = title + ": flight, transfers and accommodation.";
        t.fullDescription = "<h3>" + title + "</h3><p>The tour includes the flight from " + text("2", cityId)
                + " to " + destCity + " and back, group transfers, accommodation and medical insurance.</p>"
                + "<ul><li>Day 1: arrival and transfer to the hotel.</li><li>Last day: transfer to the airport."
                + "</li></ul>";
        // departures every 4 days, from 1-4 days ahead, for two months
        for (int i = 0; i < 15; i++) {
            t.dates.add(today.plusDays(1 + id % 4 + 4 * i));
        }
        tours.add(t);
    }

    private OptionItem optionItem(String id, String name, double... bands) {
        OptionItem item = new OptionItem();
        item.id = id;
        item.name = name;
        for (int i = 0; i < bands.length; i += 4) {
            OptionPrice p = new OptionPrice();
            p.id = Integer.parseInt(id) * 10 + i / 4 + 1;
            p.ageFrom = (int) bands[i];
            p.ageTo = (int) bands[i + 1];
            p.cost = bands[i + 2];
            p.costWithDiscount = bands[i + 3];
            item.prices.add(p);
        }
        return item;
    }

    private TourOption option(String id, String key, String name, boolean isOn, Double price, OptionItem... items) {
        TourOption o = new TourOption();
        o.id = id;
        o.key = key;
        o.name = name;
        o.isOn = isOn;
        o.price = price;
        o.items.addAll(Arrays.asList(items));
        tourOptions.add(o);
        return o;
    }

    private void excursion(int id, String title, String resortIds, String days, String quantity, String type,
                           String description) {
        Excursion e = new Excursion();
        e.id = id;
        e.title = title;
        e.resortIds = resortIds.split(",");
        e.days = days.split(",");
        e.durationQuantity = quantity;
        e.durationType = type;
        e.shortDescription = description;
        e.fullDescription = "<p>" + description + "</p><p>The price includes the guide, the bus and entrance"
                + " tickets. Pick-up from the hotel in the morning.</p>";
        excursions.add(e);
    }

    private void office(int id, String code, String title, int cityId, String phone, String email, String address,
                        String latitude, String longitude) {
        Office o = new Office();
        o.id = id;
        o.code = code;
        o.title = title;
        o.cityId = cityId;
        o.countryId = 460;
        o.phone = phone;
        o.email = email;
        o.address = address;
        o.latitude = latitude;
        o.longitude = longitude;
        o.description = "<p>Open Mon-Fri 10:00-20:00, Sat 11:00-17:00.</p><p>" + address + "</p>";
        offices.add(o);
    }

    private void seedCatalogue() {
        category("101", "Sandy beaches of the three Halkidiki peninsulas, pine woods and clear sea.");
        category("102", "The largest Greek island: beaches, Minoan palaces and mountain villages.");
        category("103", "The island of the knights: beaches of the Aegean and the old town of Rhodes.");
        category("104", "The green island of the Ionian Sea.");
        category("201", "Athens, Delphi and Meteora in one week.");
        category("202", "The monasteries on the rocks of Meteora.");
        category("203", "A short break in the northern capital of Greece.");

        String[][] services = {
                {"1", "Outdoor pool", "1"}, {"7", "Free Wi-Fi", "1"}, {"137", "Spa centre", "1"},
                {"20", "Animation programme", "2"}, {"21", "Tennis court", "3"}, {"22", "Fitness room", "3"},
                {"30", "Main restaurant", "4"}, {"31", "Pool bar", "4"}, {"40", "Sandy beach", "5"},
                {"41", "Sun loungers and umbrellas", "5"}, {"50", "Parking", "6"}, {"60", "24-hour reception", "7"},
                {"70", "Kids club", "8"}, {"71", "Children's pool", "8"}};
        for (String[] s : services) {
            hotelServices.put(s[0], new String[]{s[1], s[2]});
        }
        hotel("1001", "Kassandra Palace", "501", "74", 50, 214, 4.7f, "40.0796,23.4236",
                "1,7,137,20,21,22,30,31,40,41,50,60,70,71", "A resort hotel on its own beach in Kriopigi.");
        hotel("1002", "Sithonia Beach", "502", "73", 20, 156, 4.4f, "40.1697,23.7873",
                "1,7,20,30,31,40,41,50,60,71", "A family hotel by the sea in Nikiti.");
        hotel("1003", "Hersonissos Bay", "503", "73", 100, 321, 4.3f, "35.3167,25.3903",
                "1,7,137,22,30,40,41,60", "A hotel on the bay, a short walk from the centre of Hersonissos.");
        hotel("1004", "Rethymno Mare", "504", "72", 300, 98, 4.0f, "35.3692,24.4911",
                "1,7,30,40,50,60", "A quiet hotel near the long beach of Rethymno.");
        hotel("1005", "Faliraki Sun", "505", "72", 150, 187, 4.1f, "36.3400,28.2030",
                "1,7,20,30,31,41,60,70,71", "A lively hotel near Faliraki beach.");
        hotel("1006", "Athens Center", "506", "72", 9000, 402, 4.2f, "37.9795,23.7162",
                "7,30,60", "A city hotel ten minutes on foot from the Acropolis.");
        hotel("1007", "Meteora View", "507", "72", 140000, 133, 4.6f, "39.7079,21.6290",
                "1,7,30,50,60", "A hotel at the foot of the Meteora rocks.");
        hotel("1008", "Thessaloniki Plaza", "508", "73", 500, 275, 4.5f, "40.6321,22.9405",
                "7,137,22,30,60", "A modern hotel on the waterfront of Thessaloniki.");

        tour(1, "Halkidiki: Kassandra Palace", "101", "1", "SKG", "Thessaloniki", new int[]{7, 10}, 180, 55,
                "FLIGHT,TRANSFER,HOTEL,INSUR", stay("1001", 0, "94", "Double superior"));
        tour(2, "Halkidiki: Sithonia Beach", "101", "1", "SKG", "Thessaloniki", new int[]{7, 10}, 150, 45,
                "FLIGHT,TRANSFER,HOTEL,INSUR", stay("1002", 0, "93", "Double standard"));
        tour(3, "Crete: Hersonissos Bay", "102", "1", "HER", "Heraklion", new int[]{7, 10}, 200, 50,
                "FLIGHT,TRANSFER,HOTEL,INSUR,GUARANTEE", stay("1003", 0, "92", "Double sea view"));
        tour(4, "Crete: Rethymno Mare", "102", "2", "HER", "Heraklion", new int[]{7, 14}, 170, 40,
                "FLIGHT,TRANSFER,HOTEL,INSUR", stay("1004", 0, "91", "Double standard"));
        tour(5, "Rhodes: Faliraki Sun", "103", "1", "RHO", "Rhodes", new int[]{7, 10}, 190, 42,
                "FLIGHT,TRANSFER,HOTEL,INSUR", stay("1005", 0, "94", "Family room"));
        tour(6, "Classic Greece: Athens and Meteora", "201", "1", "ATH", "Athens", new int[]{7}, 260, 60,
                "FLIGHT,TRANSFER,HOTEL,EXC,INSUR,INFO", stay("1006", 4, "91", "Double standard"),
                stay("1007", 3, "92", "Double mountain view"));
        tour(7, "Meteora monasteries", "202", "2", "SKG", "Thessaloniki", new int[]{5}, 210, 50,
                "FLIGHT,TRANSFER,HOTEL,EXC,INSUR", stay("1007", 0, "92", "Double mountain view"));
        tour(8, "Thessaloniki city break", "203", "3", "SKG", "Thessaloniki", new int[]{4, 5}, 160, 48,
                "FLIGHT,TRANSFER,HOTEL,INSUR", stay("1008", 0, "91", "Double city view"));
        // no options are sold for the city break
        tours.get(tours.size() - 1).withOptions = false;

        // an age band takes its lower bound and stops before its upper one: (0, 2) is 0-1 years,
        // (2, 18) is 2-17, (18, 65) is 18-64
        option("1", "INSUR", "Medical insurance", true, null, optionItem("11", "Basic medical insurance",
                0, 2, 0, 0, 2, 18, 12, 10, 18, 65, 20, 18, 65, 120, 35, 32));
        tourOptions.get(0).items.get(0).prices.get(2).isDefault = true;
        option("2", "TRANSFER", "Individual transfer", false, 45.0);
        option("3", "EXC", "Excursion package", false, null,
                optionItem("31", "Athens city tour", -1, 120, 40, 36),
                optionItem("32", "Meteora day trip", -1, 120, 60, 54),
                optionItem("33", "Island cruise", -1, 120, 55, 50));
        for (TourOption o : tourOptions) {
            for (OptionItem item : o.items) {
                item.prices.get(0).isDefault |= item.prices.size() == 1;
            }
        }

        excursion(1, "Thessaloniki city tour", "501,502", "Mon,Thu", "8", "hours",
                "The White Tower, the Rotunda and the old upper town.");
        excursion(2, "Meteora monasteries", "501,502,506", "Tue,Sat", "12", "hours",
                "Two monasteries on the rocks and the village of Kastraki.");
        excursion(3, "Mount Athos cruise", "502", "Wed", "7", "hours",
                "A boat trip along the coast of the monastic peninsula.");
        excursion(4, "Knossos palace", "503,504", "Mon,Wed,Fri", "6", "hours",
                "The palace of King Minos and the archaeological museum of Heraklion.");
        excursion(5, "Samaria gorge", "503,504", "Tue", "1", "day",
                "A walk through the longest gorge of Europe down to the Libyan Sea.");
        excursion(6, "Lindos village", "505", "Thu,Sun", "9", "hours",
                "The acropolis of Lindos and St Paul's bay.");
        excursion(7, "Acropolis and museum", "506", "Mon,Tue,Wed,Thu,Fri,Sat,Sun", "5", "hours",
                "The Parthenon, the Erechtheion and the new Acropolis museum.");
        excursion(8, "Thessaloniki by night", "508", "Fri", "4", "hours",
                "The waterfront, Aristotelous square and a dinner in Ladadika.");

        office(1, "MOS", "Moscow, head office", 1, "+7 495 000-00-01", "moscow@mail.example",
                "Moscow, Tverskaya st. 1", "55.7600", "37.6100");
        office(2, "MOS2", "Moscow, Arbat office", 1, "+7 495 000-00-02", "arbat@mail.example",
                "Moscow, Arbat st. 10", "55.7500", "37.5900");
        office(3, "SPB", "Saint Petersburg office", 2, "+7 812 000-00-03", "spb@mail.example",
                "Saint Petersburg, Nevsky pr. 20", "59.9350", "30.3260");
        office(4, "SVX", "Yekaterinburg office", 3, "+7 343 000-00-04", "ekb@mail.example",
                "Yekaterinburg, Lenina pr. 5", "56.8380", "60.5970");
        office(5, "KZN", "Kazan office", 4, "+7 843 000-00-05", "kazan@mail.example",
                "Kazan, Baumana st. 7", "55.7900", "49.1200");
    }

    // ---------------------------------------------------------------- offers

    /** Every dated instance of every tour, by date, then price, then id. */
    List<Offer> offers() {
        List<Offer> result = new ArrayList<>();
        for (Tour t : tours) {
            for (int i = 0; i < t.dates.size(); i++) {
                for (int nights : t.nights) {
                    result.add(new Offer(t, t.dates.get(i), nights, t.basePrice + t.pricePerNight * nights + 20 * (i % 3)));
                }
            }
        }
        Collections.sort(result, (a, b) -> a.date.equals(b.date)
                ? (a.pricePerPerson != b.pricePerPerson ? Double.compare(a.pricePerPerson, b.pricePerPerson)
                : a.id().compareTo(b.id()))
                : a.date.compareTo(b.date));
        return result;
    }

    Offer offer(String id) {
        for (Offer o : offers()) {
            if (o.id().equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** Two outbound flights on the tour date, then two return flights on its last day. */
    List<Flight> flights(Offer offer) {
        String[][] airlines = {{"SU", "Aeroflot", "06:40", "15:30"}, {"S7", "S7 Airlines", "13:15", "21:05"}};
        String from = text("2", offer.tour.cityId);
        String fromAirport = cityAirport(offer.tour.cityId);
        List<Flight> result = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            result.add(flight(airlines[i], airlines[i][2], 2000 + offer.tour.id * 10 + 2 * i, "depart", offer.date,
                    from + " - " + offer.tour.destCity, fromAirport, offer.tour.destAirport));
        }
        for (int i = 0; i < 2; i++) {
            result.add(flight(airlines[i], airlines[i][3], 2001 + offer.tour.id * 10 + 2 * i, "return",
                    offer.date.plusDays(offer.nights), offer.tour.destCity + " - " + from, offer.tour.destAirport,
                    fromAirport));
        }
        return result;
    }

    private static String cityAirport(String cityId) {
        switch (cityId) {
            case "1": return "SVO";
            case "2": return "LED";
            case "3": return "SVX";
            default: return "KZN";
        }
    }

    private static Flight flight(String[] airline, String time, int number, String direction, LocalDate day,
                                 String route, String from, String to) {
        Flight f = new Flight();
        f.number = airline[0] + " " + number;
        f.airline = airline[1];
        f.direction = direction;
        f.route = route;
        f.departureAirport = from;
        f.arrivalAirport = to;
        f.serviceClass = "Economy";
        LocalDateTime departure = day.atTime(Integer.parseInt(time.substring(0, 2)), Integer.parseInt(time.substring(3)));
        f.departure = date(departure);
        f.arrival = date(departure.plusMinutes(225));
        return f;
    }

    static Date date(LocalDateTime time) {
        return Date.from(time.atZone(ZoneId.systemDefault()).toInstant());
    }

    static Date date(LocalDate day) {
        return date(day.atStartOfDay());
    }

    static LocalDate localDate(Date date) {
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Age in whole years on the given day. */
    static int age(Date birthDate, LocalDate on) {
        return birthDate == null ? 0 : java.time.Period.between(localDate(birthDate), on).getYears();
    }

    /** The EUR price of an option for one tourist of that age: its own price, else the item's age band. */
    static double optionPrice(TourOption option, OptionItem item, int age) {
        if (option.price != null) {
            return option.price;
        }
        for (OptionPrice p : item.prices) {
            if (p.ageFrom <= age && age < p.ageTo) {
                return p.costWithDiscount;
            }
        }
        return item.prices.get(0).costWithDiscount;
    }

    // ---------------------------------------------------------------- users and bookings

    User user(String id, String login, String password, String firstName, String lastName, String phone,
              String email, String country) {
        User u = new User();
        u.id = id;
        u.login = login;
        u.password = password;
        u.firstName = firstName;
        u.lastName = lastName;
        u.phone = phone;
        u.email = email;
        u.country = country;
        u.type = "Tourist";
        users.add(u);
        return u;
    }

    Tourist tourist(String name, String surname, boolean male, Date birthDate, String nationality, String series,
                    String number, Date due, Date issued) {
        Tourist t = new Tourist();
        t.id = String.valueOf(nextTouristId++);
        t.name = name;
        t.surname = surname;
        t.male = male;
        t.birthDate = birthDate;
        t.nationality = nationality;
        t.passportSeries = series;
        t.passportNumber = number;
        t.passportDue = due;
        t.passportIssued = issued;
        return t;
    }

    /** Makes a booking "Send (wait)", unpaid, due in 3 days (at the latest the day before the start). */
    Booking book(User user, Offer offer, int adults, int children, List<Tourist> tourists, List<Flight> flights,
                 List<ChosenOption> options, String officeCode, LocalDateTime now) {
        Booking b = new Booking();
        b.number = "MZ" + nextBookingNumber++;
        b.userId = user.id;
        b.offer = offer;
        b.adults = adults;
        b.children = children;
        b.tourists.addAll(tourists);
        b.flights.addAll(flights);
        b.options.addAll(options);
        b.officeCode = officeCode;
        b.status = "Send (wait)";
        b.paymentStatus = "Not paid";
        b.tourEur = offer.pricePerPerson * (adults + children);
        for (ChosenOption o : options) {
            b.optionsEur += o.price;
        }
        b.created = date(now);
        LocalDateTime due = now.plusDays(3);
        LocalDateTime latest = offer.date.minusDays(1).atTime(23, 59, 59);
        b.paymentDue = date(due.isAfter(latest) ? latest : due);
        bookings.put(b.number, b);
        return b;
    }

    private void seedPeople() {
        User ivan = user("1", "ivan", "ivan123", "Ivan", "Petrov", "+79161234567", "ivan@mail.example", "Russia");
        User anna = user("2", "anna", "anna123", "Anna", "Smirnova", "+79217654321", "anna@mail.example", "Russia");

        Date passportDue = date(today.plusYears(5));
        // a past trip, paid: archived in the list
        Tour t1 = tours.get(0);
        Offer past = new Offer(t1, today.minusDays(40), 7, t1.basePrice + t1.pricePerNight * 7);
        Booking b1 = book(ivan, past, 2, 0, Arrays.asList(
                tourist("Ivan", "Petrov", true, date(LocalDate.of(1980, 3, 14)), "460", "4510", "123456",
                        passportDue, date(LocalDate.of(2015, 5, 20))),
                tourist("Maria", "Petrova", false, date(LocalDate.of(1983, 8, 2)), "460", "4510", "654321",
                        passportDue, date(LocalDate.of(2016, 1, 11)))),
                first(flights(past)), Collections.<ChosenOption>emptyList(), "MOS",
                today.minusDays(70).atTime(12, 0));
        b1.status = "Ok";
        b1.paymentStatus = "Paid";
        b1.paidEur = b1.totalEur();
        // an upcoming trip, partly paid, with insurance
        Tour t3 = tours.get(2);
        Offer next = offers(t3).get(0);
        Tourist single = tourist("Ivan", "Petrov", true, date(LocalDate.of(1980, 3, 14)), "460", "4510", "123456",
                passportDue, date(LocalDate.of(2015, 5, 20)));
        Booking b2 = book(ivan, next, 1, 0, Collections.singletonList(single), first(flights(next)),
                Collections.singletonList(chosen(tourOptions.get(0), tourOptions.get(0).items.get(0),
                        age(single.birthDate, next.date))), "MOS", today.minusDays(2).atTime(18, 30));
        b2.status = "Ok";
        b2.paymentStatus = "Partially paid";
        b2.paidEur = 200;
        // someone else's booking, just sent
        Tour t2 = tours.get(1);
        Offer other = offers(t2).get(1);
        book(anna, other, 2, 1, Arrays.asList(
                tourist("Anna", "Smirnova", false, date(LocalDate.of(1988, 11, 5)), "460", "4011", "111222",
                        passportDue, date(LocalDate.of(2018, 4, 9))),
                tourist("Oleg", "Smirnov", true, date(LocalDate.of(1986, 6, 21)), "460", "4011", "333444",
                        passportDue, date(LocalDate.of(2017, 9, 30))),
                tourist("Kira", "Smirnova", false, date(today.minusYears(7)), "460", "4020", "555666",
                        passportDue, date(today.minusYears(1)))),
                first(flights(other)), Collections.<ChosenOption>emptyList(), "MOS",
                LocalDateTime.now().minusHours(3));
    }

    private List<Offer> offers(Tour tour) {
        List<Offer> result = new ArrayList<>();
        for (Offer o : offers()) {
            if (o.tour == tour) {
                result.add(o);
            }
        }
        return result;
    }

    /** The first outbound and the first return flight. */
    private static List<Flight> first(List<Flight> flights) {
        List<Flight> result = new ArrayList<>();
        for (Flight f : flights) {
            if (f.direction.equals("depart") && result.isEmpty()) {
                result.add(f);
            }
        }
        for (Flight f : flights) {
            if (!f.direction.equals("depart") && result.size() == 1) {
                result.add(f);
            }
        }
        return result;
    }

    static ChosenOption chosen(TourOption option, OptionItem item, int age) {
        ChosenOption c = new ChosenOption();
        c.option = option;
        c.item = item;
        c.price = optionPrice(option, item, age);
        return c;
    }
}
