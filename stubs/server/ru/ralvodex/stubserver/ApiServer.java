/*
 * Replacement for the company's API server, for local runs and tests. It answers the 24 endpoints the app
 * calls from the data StubData holds, under /api, plus generated pictures
 * under /img/<name>.png. Start: ApiServer.start(port) (0 picks a free port).
 */
package ru.ralvodex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import ru.ralvodex.stubserver.StubData.Booking;
import ru.ralvodex.stubserver.StubData.ChosenOption;
import ru.ralvodex.stubserver.StubData.Excursion;
import ru.ralvodex.stubserver.StubData.Flight;
import ru.ralvodex.stubserver.StubData.Hotel;
import ru.ralvodex.stubserver.StubData.Offer;
import ru.ralvodex.stubserver.StubData.Office;
import ru.ralvodex.stubserver.StubData.OptionItem;
import ru.ralvodex.stubserver.StubData.OptionPrice;
import ru.ralvodex.stubserver.StubData.Rev;
import ru.ralvodex.stubserver.StubData.Stay;
import ru.ralvodex.stubserver.StubData.Tour;
import ru.ralvodex.stubserver.StubData.TourOption;
import ru.ralvodex.stubserver.StubData.Tourist;
import ru.ralvodex.stubserver.StubData.User;

public final class ApiServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter TOUR_DATE = DateTimeFormatter.ofPattern("d.MM.yyyy");
    private static final Pattern NAME = Pattern.compile("\\p{L}[\\p{L} '\\-]{0,49}");
    private static final Pattern LOGIN = Pattern.compile("[A-Za-z0-9_.\\-]{3,32}");
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9 ()\\-]{7,20}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final String[] SERVICE_TITLES = {"FLIGHT", "Flight", "TRANSFER", "Group transfer",
            "HOTEL", "Accommodation", "INSUR", "Medical insurance", "EXC", "Excursions", "INFO", "Guide support",
            "GUARANTEE", "Price guarantee"};

    private final HttpServer server;
    private final StubData data = new StubData(LocalDate.now());

    /** A ServerError answer: HTTP status, the Code the app knows, and the text. */
    static final class ApiError extends RuntimeException {
        final int status, code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** One request: its path under /api, query and form parameters, JSON body and caller. */
    private final class Request {
        final String path, host, authorization;
        final Map<String, String> params = new HashMap<>();
        JsonObject json;

        Request(HttpExchange exchange) throws IOException {
            path = exchange.getRequestURI().getPath();
            String hostHeader = exchange.getRequestHeaders().getFirst("Host");
            host = hostHeader != null ? hostHeader : "127.0.0.1:" + port();
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            parseForm(exchange.getRequestURI().getRawQuery());
            String body = read(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body);
            } else if (body.trim().startsWith("{")) {
                try {
                    json = JsonParser.parseString(body).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new ApiError(400, 6, "The body is not valid JSON");
                }
            }
        }

        private void parseForm(String encoded) throws IOException {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        String param(String name) {
            return params.get(name);
        }

        /** An integer parameter, or the fallback when it is absent. */
        Integer intParam(String name, Integer fallback) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                return fallback;
            }
            try {
                return Integer.valueOf(value.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, 5, "Not a number: " + name + "=" + value);
            }
        }

        /** Comma-separated ids, or null when absent or empty (no filter). */
        Set<String> csv(String name) {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                return null;
            }
            Set<String> result = new LinkedHashSet<>();
            for (String id : value.split(",")) {
                if (!id.trim().isEmpty()) {
                    result.add(id.trim());
                }
            }
            return result;
        }

        LocalDate dateParam(String name) {
            String value = params.get(name);
            try {
                return value == null || value.isEmpty() ? null : LocalDate.parse(value);
            } catch (DateTimeParseException e) {
                throw new ApiError(400, 5, "Not a date (yyyy-MM-dd): " + name + "=" + value);
            }
        }

        String image(String name) {
            return "http://" + host + "/img/" + name + ".png";
        }

        /** The user of the Bearer token; 401 when it is missing or unknown. */
        User user() {
            User user = authorization != null && authorization.startsWith("Bearer ")
                    ? data.tokens.get(authorization.substring(7).trim()) : null;
            if (user == null) {
                throw new ApiError(401, 2, "Authorization required");
            }
            return user;
        }

        JsonObject body() {
            if (json == null) {
                throw new ApiError(400, 6, "A JSON body is expected");
            }
            return json;
        }
    }

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the loopback address; port 0 picks a free one. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The app's API base (its "mz.api.base" setting) for this server, e.g. http://127.0.0.1:8080/api/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=UTF-8";
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                body = png(path.substring(5, path.length() - 4));
                type = "image/png";
            } else {
                Request request = new Request(exchange);
                body = GSON.toJson(obj("Data", route(request))).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            body = GSON.toJson(obj("Code", e.code, "Err", e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = GSON.toJson(obj("Code", 1, "Err", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(Request r) {
        String p = r.path;
        if (!p.startsWith("/api/")) {
            throw new ApiError(404, 4, "No such method: " + p);
        }
        p = p.substring(4);
        if (p.startsWith("/Hotel/GetHotelDescription/")) {
            return hotelDescription(r, p.substring("/Hotel/GetHotelDescription/".length()));
        }
        if (p.startsWith("/Excursion/GetExcursion/")) {
            return excursion(r, p.substring("/Excursion/GetExcursion/".length()));
        }
        switch (p) {
            case "/Auth/Authorize": return authorize(r);
            case "/Auth/UserRegistration": return register(r);
            case "/Auth/PasswordRecovery": return recoverPassword(r);
            case "/Auth/GeneralAccessTest": r.user(); return true;
            case "/Tour/GetTourList": return tourList(r);
            case "/Basket/GetTour": return tour(r);
            case "/TourCategory/GetSecondLevelList": return secondLevelList(r);
            case "/Excursion/GetExcursions": return excursions(r);
            case "/Filial/GetFilials": return offices(r);
            case "/FilterDictionary/GetDictionaryHierarchy": return hierarchy(r);
            case "/FilterDictionary/GetLatestVersionAsNumber": return StubData.LATEST_VERSION;
            case "/FilterDictionary/GetLatestDictionary":
                return data.dictionaryList(StubData.LATEST_VERSION);
            case "/FilterDictionary/GetDictionaryByVersion":
                Integer version = r.intParam("versionId", null);
                if (version == null) {
                    throw new ApiError(400, 6, "versionId is missing");
                }
                return data.dictionaryUpdate(version);
            case "/Flight/TourFlightsWithPrices": r.user(); return flights(r);
            case "/Basket/GetTourOptions": r.user(); return tourOptions(r);
            case "/Basket/MakeReservation": return makeReservation(r, r.user());
            case "/Basket/ValidateUser": r.user(); return validateUser(r);
            case "/Order/ListOfReservations": return reservations(r, r.user());
            case "/Order/GetOrderInfo": return orderInfo(r, r.user());
            case "/Order/GetOrderInfoFull": return orderInfoFull(r, r.user());
            case "/Order/OrderCancel": return cancelOrder(r, r.user());
            case "/Order/UpdateOrderTourist": return updateTourist(r, r.user());
            default: throw new ApiError(404, 4, "No such method: " + p);
        }
    }

    // ---------------------------------------------------------------- Auth

    private Object authorize(Request r) {
        String login = r.param("Login");
        String password = r.param("Password");
        if (isBlank(login) || isBlank(password)) {
            throw new ApiError(400, 3, "Login and password are required");
        }
        User user = null;
        for (User u : data.users) {
            if (u.login.equalsIgnoreCase(login.trim())) {
                user = u;
            }
        }
        if (user == null) {
            throw new ApiError(404, 15, "User not found: " + login);
        }
        if (!user.password.equals(password)) {
            throw new ApiError(400, 14, "Wrong password");
        }
        return obj("AuthStatus", "Success", "UserId", user.id, "UserFirstName", user.firstName,
                "UserLastName", user.lastName, "UserType", user.type, "Token", newToken(user));
    }

    private String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        data.tokens.put(token, user);
        return token;
    }

    private Object register(Request r) {
        String country = r.param("countryUser");
        String firstName = r.param("firstNameUser");
        String lastName = r.param("lastNameUser");
        String login = r.param("loginUser");
        String password = r.param("passwordUser");
        String phone = r.param("phoneNumberUser");
        String email = r.param("emailUser");
        boolean knownCountry = false;
        for (Rev rev : data.entries("1", StubData.LATEST_VERSION)) {
            knownCountry |= rev.text.equalsIgnoreCase(trim(country));
        }
        check(knownCountry, 22, "Unknown country: " + country);
        check(matches(NAME, firstName), 23, "The first name is empty or has characters other than letters");
        check(matches(NAME, lastName), 24, "The last name is empty or has characters other than letters");
        check(matches(LOGIN, login), 25, "The login must be 3-32 latin letters, digits, '_', '.' or '-'");
        check(password != null && password.length() >= 6 && password.length() <= 64, 26,
                "The password must be 6-64 characters");
        check(matches(PHONE, phone) && phone.replaceAll("[^0-9]", "").length() >= 7, 27, "Wrong phone number");
        check(matches(EMAIL, email), 28, "Wrong email address");
        for (User u : data.users) {
            if (u.login.equalsIgnoreCase(login.trim())) {
                throw new ApiError(409, 31, "The login is already used");
            }
            if (u.email.equalsIgnoreCase(email.trim())) {
                throw new ApiError(409, 7, "The email is already used");
            }
        }
        User user = data.user(String.valueOf(data.nextUserId++), login.trim(), password, firstName.trim(),
                lastName.trim(), phone.trim(), email.trim(), country.trim());
        return obj("RegStatus", "Success", "UserId", user.id, "Token", newToken(user));
    }

    private Object recoverPassword(Request r) {
        String email = r.param("email");
        check(matches(EMAIL, email), 28, "Wrong email address");
        for (User u : data.users) {
            if (u.email.equalsIgnoreCase(email.trim())) {
                return obj("ResultMessage", "Instructions to restore your password have been sent to " + u.email);
            }
        }
        throw new ApiError(404, 15, "No user with the email " + email);
    }

    // ---------------------------------------------------------------- tours

    /** An offer and the party it is priced for, as a BasketKey's Code names them. */
    private static final class Party {
        Offer offer;
        int adults, children;

        int pax() {
            return adults + children;
        }

        double totalEur() {
            return offer.pricePerPerson * pax();
        }
    }

    private static String code(Offer offer, int adults, int children) {
        return offer.id() + "|" + adults + "|" + children;
    }

    private Party party(String code) {
        if (isBlank(code)) {
            throw new ApiError(400, 6, "The tour code is missing");
        }
        String[] parts = code.split("\\|");
        Party party = new Party();
        try {
            party.offer = parts.length == 3 ? data.offer(parts[0]) : null;
            party.adults = parts.length == 3 ? Integer.parseInt(parts[1]) : 0;
            party.children = parts.length == 3 ? Integer.parseInt(parts[2]) : 0;
        } catch (NumberFormatException e) {
            party.offer = null;
        }
        if (party.offer == null || party.adults < 0 || party.children < 0 || party.pax() == 0) {
            throw new ApiError(404, 4, "No such tour: " + code);
        }
        return party;
    }

    private Object tourList(Request r) {
        String departFrom = r.param("departFrom");
        int[] nights = range(r.param("nights"));
        Set<String> tourTypes = r.csv("tourType");
        Set<String> resorts = r.csv("city");
        Set<String> meals = r.csv("pansion");
        Set<String> categories = r.csv("stars");
        LocalDate from = r.dateParam("dateFrom");
        LocalDate to = r.dateParam("dateTo");
        Integer priceMin = r.intParam("priceMin", null);
        Integer priceMax = r.intParam("priceMax", null);
        int adults = r.intParam("adults", 1);
        int children = r.intParam("children", 0);
        List<Object> items = new ArrayList<>();
        for (Offer o : data.offers()) {
            Tour t = o.tour;
            double total = o.pricePerPerson * (adults + children);
            if ((departFrom != null && !t.cityId.equals(departFrom))
                    || (nights != null && (o.nights < nights[0] || o.nights > nights[1]))
                    || (tourTypes != null && !tourTypes.contains(t.categoryId))
                    || (from != null && o.date.isBefore(from)) || (to != null && o.date.isAfter(to))
                    || !anyStay(t, resorts, meals, categories)
                    || (priceMin != null && total < priceMin) || (priceMax != null && total > priceMax)) {
                continue;
            }
            items.add(tourOffer(r, o, adults, children));
        }
        return page(items, r);
    }

    /** "from,to" (or one number) as an inclusive range; null when absent. */
    private static int[] range(String value) {
        if (isBlank(value)) {
            return null;
        }
        String[] parts = value.split(",");
        try {
            int from = Integer.parseInt(parts[0].trim());
            return new int[]{from, parts.length > 1 ? Integer.parseInt(parts[1].trim()) : from};
        } catch (NumberFormatException e) {
            throw new ApiError(400, 5, "nights must be \"from,to\": " + value);
        }
    }

    /** Whether some stay of the tour is at one of the resorts, with one of the meals, in one of the categories. */
    private boolean anyStay(Tour t, Set<String> resorts, Set<String> meals, Set<String> categories) {
        for (Stay s : t.stays) {
            Hotel h = data.hotels.get(s.hotelId);
            if ((resorts == null || resorts.contains(h.resortId)) && (meals == null || meals.contains(s.mealId))
                    && (categories == null || categories.contains(h.categoryId))) {
                return true;
            }
        }
        return false;
    }

    /** The page asked for ("pageNumber" from 0, "pageSize"; all items when no size is given). */
    private static Map<String, Object> page(List<?> items, Request r) {
        int number = Math.max(0, r.intParam("pageNumber", 0));
        int size = r.intParam("pageSize", 0);
        if (size <= 0) {
            return obj("Items", items, "HasMore", false);
        }
        int from = (int) Math.min((long) number * size, items.size());
        int to = Math.min(from + size, items.size());
        return obj("Items", new ArrayList<>(items.subList(from, to)), "HasMore", (long) (number + 1) * size < items.size());
    }

    private Map<String, Object> tourOffer(Request r, Offer o, int adults, int children) {
        Hotel hotel = data.hotels.get(o.tour.stays.get(0).hotelId);
        return obj("BasketKey", basketKey(o, adults, children), "Id", o.id(), "TourDate", o.date.format(TOUR_DATE),
                "Nights", o.nights, "Accomodations", o.tour.stays.size(),
                "Prices", prices(o.pricePerPerson * (adults + children)), "Resort", resort(hotel.resortId),
                "Hotel", obj("Title", hotel.title, "Image", r.image("hotel_" + hotel.id)),
                "TourCategorySecondLevel", category(r, o.tour.categoryId, o.tour.cityId));
    }

    private static Map<String, Object> basketKey(Offer o, int adults, int children) {
        return obj("Date", o.date.toString(), "PriceKey", o.id(), "S", null, "Code", code(o, adults, children));
    }

    private static List<Object> prices(double eur) {
        return Arrays.<Object>asList(obj("Value", round(eur), "Currency", StubData.EUR),
                obj("Value", round(eur * StubData.RUB_PER_EUR), "Currency", StubData.RUB));
    }

    private Map<String, Object> resort(String id) {
        return obj("Id", id, "Title", data.text("5", id));
    }

    private Map<String, Object> hotelCategory(String id) {
        Rev rev = data.at("7", id, StubData.LATEST_VERSION);
        return obj("Id", id, "Title", rev.text, "Code", rev.code, "Stars", rev.options[1]);
    }

    /** A second-level tour type with the resorts, offers and dates it has from the city (any city if null). */
    private Map<String, Object> category(Request r, String id, String cityId) {
        Set<String> resorts = new HashSet<>();
        Set<String> dates = new TreeSet<>();
        int offers = 0;
        for (Offer o : data.offers()) {
            if (o.tour.categoryId.equals(id) && (cityId == null || o.tour.cityId.equals(cityId))) {
                offers++;
                dates.add(o.date.toString());
                for (Stay s : o.tour.stays) {
                    resorts.add(data.hotels.get(s.hotelId).resortId);
                }
            }
        }
        Rev first = data.firstLevelOf(id);
        return obj("IdSecondLevel", id, "TitleSecondLevel", data.text("3_" + first.value, id),
                "DescriptionSecondLevel", data.categories.get(id).description,
                "ImageSecondLevel", r.image(data.categories.get(id).image), "TitleFirstLevel", first.text,
                "ResortsCount", resorts.size(), "OffersCount", offers, "DatesAvailable", new ArrayList<>(dates));
    }

    private Object tour(Request r) {
        Party party = party(r.param("code"));
        Offer o = party.offer;
        if ((r.param("date") != null && !r.param("date").equals(o.date.toString()))
                || (r.param("priceKey") != null && !r.param("priceKey").equals(o.id()))) {
            throw new ApiError(404, 4, "The key does not match the tour " + r.param("code"));
        }
        List<Object> stays = new ArrayList<>();
        List<Object> gallery = new ArrayList<>(Arrays.asList(r.image("tour_" + o.tour.id + "_1"),
                r.image("tour_" + o.tour.id + "_2")));
        for (Stay s : o.tour.stays) {
            Hotel h = data.hotels.get(s.hotelId);
            stays.add(obj("Id", h.id, "Nights", o.tour.stayNights(s, o.nights), "Resort", resort(h.resortId),
                    "HotelCategory", hotelCategory(h.categoryId), "Image", r.image("hotel_" + h.id),
                    "Title", h.title, "Meal", data.text("9", s.mealId), "RoomType", s.roomType));
            gallery.add(r.image("hotel_" + h.id));
        }
        List<Object> services = new ArrayList<>();
        for (String code : o.tour.serviceCodes) {
            services.add(obj("Id", String.valueOf(services.size() + 1), "Code", code, "Title", serviceTitle(code)));
        }
        List<Offer> others = new ArrayList<>();
        for (Offer other : data.offers()) {
            if (other.tour == o.tour && other.nights == o.nights && !other.date.equals(o.date)) {
                others.add(other);
            }
        }
        Collections.sort(others, (a, b) -> Long.compare(Math.abs(a.date.toEpochDay() - o.date.toEpochDay()),
                Math.abs(b.date.toEpochDay() - o.date.toEpochDay())));
        others = new ArrayList<>(others.subList(0, Math.min(4, others.size())));
        Collections.sort(others, (a, b) -> a.date.compareTo(b.date));
        List<Object> nearest = new ArrayList<>();
        for (Offer other : others) {
            nearest.add(obj("TourDate", other.date.format(TOUR_DATE), "Nights", other.nights,
                    "Prices", prices(other.pricePerPerson * party.pax()),
                    "BasketKey", basketKey(other, party.adults, party.children)));
        }
        return obj("TourDate", o.date.format(TOUR_DATE), "Nights", o.nights, "Pax", party.pax(),
                "TourCategorySecondLevel", category(r, o.tour.categoryId, o.tour.cityId),
                "Prices", prices(party.totalEur()), "Key", basketKey(o, party.adults, party.children),
                "TourShortDescription", o.tour.shortDescription, "TourFullDescription", o.tour.fullDescription,
                "Accomodations", stays, "Services", services, "NearestDates", nearest, "Gallery", gallery);
    }

    private static String serviceTitle(String code) {
        for (int i = 0; i < SERVICE_TITLES.length; i += 2) {
            if (SERVICE_TITLES[i].equals(code)) {
                return SERVICE_TITLES[i + 1];
            }
        }
        return code;
    }

    private Object hotelDescription(Request r, String id) {
        Hotel h = data.hotels.get(id);
        if (h == null) {
            throw new ApiError(404, 4, "No such hotel: " + id);
        }
        List<Object> services = new ArrayList<>();
        List<Object> fullList = new ArrayList<>();
        for (String code : h.serviceCodes) {
            String[] s = data.hotelServices.get(code);
            Map<String, Object> service = obj("Code", code, "Title", s[0], "GroupCode", s[1]);
            fullList.add(service);
            if (code.equals("1") || code.equals("7") || code.equals("137")) {
                services.add(service);
            }
        }
        return obj("Id", h.id, "Title", h.title, "Image", r.image("hotel_" + h.id), "Resort", resort(h.resortId),
                "DistanceToSea", h.distanceToSea, "ReviewsCount", h.reviewsCount, "AverageRate", h.averageRate,
                "HotelCategory", hotelCategory(h.categoryId),
                "Gallery", Arrays.asList(r.image("hotel_" + h.id), r.image("hotel_" + h.id + "_2"),
                        r.image("hotel_" + h.id + "_3")),
                "Location", h.location, "FullDescription", h.fullDescription, "ShortDescription", h.shortDescription,
                "Services", services, "ServicesFullList", fullList,
                "AdditionalInfoList", Arrays.asList(
                        obj("Title", "Check-in and check-out", "Content", "<p>Check-in from 14:00, check-out until 12:00.</p>"),
                        obj("Title", "Payment", "Content", "<p>Visa and MasterCard are accepted at the reception.</p>")));
    }

    private Object secondLevelList(Request r) {
        String departFrom = r.param("departFrom");
        List<Object> result = new ArrayList<>();
        for (Rev first : data.entries("3", StubData.LATEST_VERSION)) {
            for (Rev second : data.entries("3_" + first.value, StubData.LATEST_VERSION)) {
                Map<String, Object> item = category(r, second.value, departFrom);
                if ((Integer) item.get("OffersCount") > 0) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /** Which tour types, resorts and hotel categories have offers from the city, narrowed by the choice made. */
    private Object hierarchy(Request r) {
        String departFrom = r.param("departFrom");
        Set<String> tourTypes = r.csv("tourType");
        Set<String> resorts = r.csv("city");
        Map<String, Set<String>> types = new LinkedHashMap<>();
        Set<String> resortIds = new TreeSet<>();
        Set<String> categoryIds = new TreeSet<>();
        for (Rev first : data.entries("3", StubData.LATEST_VERSION)) {
            types.put(first.value, new TreeSet<String>());
        }
        for (Tour t : data.tours) {
            if (departFrom != null && !t.cityId.equals(departFrom)) {
                continue;
            }
            types.get(data.firstLevelOf(t.categoryId).value).add(t.categoryId);
            if (tourTypes != null && !tourTypes.contains(t.categoryId)) {
                continue;
            }
            for (Stay s : t.stays) {
                Hotel h = data.hotels.get(s.hotelId);
                resortIds.add(h.resortId);
                if (resorts == null || resorts.contains(h.resortId)) {
                    categoryIds.add(h.categoryId);
                }
            }
        }
        List<Object> typeItems = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : types.entrySet()) {
            if (!e.getValue().isEmpty()) {
                typeItems.add(obj("Value", e.getKey(), "SubItems", new ArrayList<>(e.getValue())));
            }
        }
        return Arrays.asList(obj("Value", "3", "Items", typeItems), obj("Value", "5", "Items", values(resortIds)),
                obj("Value", "7", "Items", values(categoryIds)));
    }

    private static List<Object> values(Set<String> ids) {
        List<Object> result = new ArrayList<>();
        for (String id : ids) {
            result.add(obj("Value", id, "SubItems", new ArrayList<>()));
        }
        return result;
    }

    // ---------------------------------------------------------------- excursions and offices

    private Map<String, Object> excursionShort(Request r, Excursion e) {
        List<Object> departFrom = new ArrayList<>();
        for (String id : e.resortIds) {
            departFrom.add(obj("Id", Integer.parseInt(id), "Title", data.text("5", id)));
        }
        return obj("Image", r.image("excursion_" + e.id), "DepartFrom", departFrom, "Days", Arrays.asList(e.days),
                "Duration", obj("Quantity", e.durationQuantity, "Type", e.durationType), "Id", e.id, "Title", e.title);
    }

    private Object excursions(Request r) {
        Set<String> resorts = r.csv("departFrom");
        List<Object> items = new ArrayList<>();
        for (Excursion e : data.excursions) {
            if (resorts == null || !Collections.disjoint(resorts, Arrays.asList(e.resortIds))) {
                items.add(excursionShort(r, e));
            }
        }
        return page(items, r);
    }

    private Object excursion(Request r, String id) {
        for (Excursion e : data.excursions) {
            if (String.valueOf(e.id).equals(id)) {
                Map<String, Object> result = excursionShort(r, e);
                result.put("ShortDescription", e.shortDescription);
                result.put("FullDescription", e.fullDescription);
                result.put("Gallery", Arrays.asList(r.image("excursion_" + e.id), r.image("excursion_" + e.id + "_2")));
                return result;
            }
        }
        throw new ApiError(404, 4, "No such excursion: " + id);
    }

    private Object offices(Request r) {
        Integer cityId = r.intParam("cityId", null);
        int countryId = r.intParam("countryId", 0);
        List<Object> items = new ArrayList<>();
        for (Office o : data.offices) {
            if ((cityId == null || o.cityId == cityId) && (countryId == 0 || o.countryId == countryId)) {
                items.add(obj("Id", o.id, "Title", o.title, "PhoneNumber", o.phone, "Email", o.email,
                        "Address", o.address, "LatLon", obj("Latitude", o.latitude, "Longitude", o.longitude),
                        "Description", o.description));
            }
        }
        return page(items, r);
    }

    // ---------------------------------------------------------------- booking

    private Map<String, Object> flight(Flight f) {
        return obj("FlightNumber", f.number, "FlightRoute", f.route, "FlightDirection", f.direction,
                "FlightDepartureTime", time(f.departure), "FlightArrivalTime", time(f.arrival),
                "DepartureAirport", f.departureAirport, "ArrivalAirport", f.arrivalAirport,
                "AirlineTitle", f.airline, "ServiceClass", f.serviceClass);
    }

    private Object flights(Request r) {
        Party party = party(r.param("code"));
        List<Object> flights = new ArrayList<>();
        for (Flight f : data.flights(party.offer)) {
            flights.add(flight(f));
        }
        return obj("Flights", flights, "Prices", prices(party.totalEur()));
    }

    private Object tourOptions(Request r) {
        Party party = party(r.param("code"));
        List<Object> options = new ArrayList<>();
        for (TourOption o : party.offer.tour.withOptions ? data.tourOptions : new ArrayList<TourOption>()) {
            List<Object> items = new ArrayList<>();
            for (OptionItem item : o.items) {
                List<Object> prices = new ArrayList<>();
                for (OptionPrice p : item.prices) {
                    prices.add(obj("AgeFrom", p.ageFrom, "AgeTo", p.ageTo, "Cost", p.cost,
                            "CostWithDiscount", p.costWithDiscount, "ID", p.id, "IsDefault", p.isDefault));
                }
                items.add(obj("TourOptionItemId", item.id, "TourOptionItemName", item.name, "Prices", prices));
            }
            options.add(obj("TourOptionId", o.id, "TourOptionKey", o.key, "TourOptionName", o.name,
                    "TourOptionIsOn", o.isOn, "Prices", o.price == null ? new ArrayList<>() : prices(o.price),
                    "TourOptionItems", items));
        }
        return obj("Options", options);
    }

    private Object validateUser(Request r) {
        JsonObject b = r.body();
        Party party = party(string(b, "Code"));
        checkTourist("", string(b, "Name"), string(b, "Surname"), date(b, "BirthDate"), string(b, "Nationality"),
                string(b, "PassportSeries"), string(b, "PassportNumber"), date(b, "PassportDateEnd"),
                date(b, "PassportDate"), party.offer);
        return obj("Status", "Success");
    }

    /** The rules for a tourist's data; 400 with Code 5 naming the first field that breaks them. */
    private void checkTourist(String who, String name, String surname, Date birthDate, String nationality,
                              String series, String number, Date passportDue, Date passportIssued, Offer offer) {
        check(!isBlank(name), 5, who + "The first name is required");
        check(!isBlank(surname), 5, who + "The last name is required");
        check(birthDate != null, 5, who + "The birth date is required");
        check(StubData.localDate(birthDate).isBefore(data.today), 5, who + "The birth date must be in the past");
        check(!isBlank(nationality) && data.text("1", nationality) != null, 5, who + "Unknown citizenship");
        check(!isBlank(series), 5, who + "The passport series is required");
        check(!isBlank(number), 5, who + "The passport number is required");
        check(passportDue != null, 5, who + "The passport expiry date is required");
        check(StubData.localDate(passportDue).isAfter(offer.date.plusDays(offer.nights)), 5,
                who + "The passport expires before the end of the trip");
        boolean issueDateNeeded = Arrays.asList("375", "3272", "5").contains(nationality);
        check(passportIssued != null || !issueDateNeeded, 5, who + "The passport issue date is required");
        check(passportIssued == null || !StubData.localDate(passportIssued).isAfter(data.today), 5,
                who + "The passport issue date is in the future");
    }

    private Object makeReservation(Request r, User user) {
        JsonObject b = r.body();
        Party party = party(string(b, "Code"));
        Offer offer = party.offer;
        String officeCode = string(b, "OfficeCode");
        boolean knownOffice = false;
        for (Office o : data.offices) {
            knownOffice |= o.code.equals(officeCode);
        }
        check(knownOffice, 6, "Unknown office: " + officeCode);
        JsonArray touristsJson = array(b, "Tourists");
        check(touristsJson.size() == party.pax(), 6, party.pax() + " tourists expected, got " + touristsJson.size());
        List<Tourist> tourists = new ArrayList<>();
        List<ChosenOption> options = new ArrayList<>();
        for (int i = 0; i < touristsJson.size(); i++) {
            JsonObject t = touristsJson.get(i).getAsJsonObject();
            String who = "Tourist " + (i + 1) + ": ";
            Date birthDate = date(t, "BirthDate");
            checkTourist(who, string(t, "Name"), string(t, "Surname"), birthDate, string(t, "Citizenship"),
                    string(t, "PassportSeries"), string(t, "PassportNumber"), date(t, "PassportDateEnd"),
                    date(t, "PassportDate"), offer);
            for (JsonElement chosen : array(t, "TourOptions")) {
                check(offer.tour.withOptions, 6, who + "This tour has no options");
                options.add(chosenOption(who, chosen.getAsJsonObject(), StubData.age(birthDate, offer.date)));
            }
            tourists.add(data.tourist(string(t, "Name").trim(), string(t, "Surname").trim(),
                    t.has("IsMale") && t.get("IsMale").getAsBoolean(), birthDate, string(t, "Citizenship"),
                    string(t, "PassportSeries").trim(), string(t, "PassportNumber").trim(), date(t, "PassportDateEnd"),
                    date(t, "PassportDate")));
        }
        List<Flight> flights = new ArrayList<>();
        int outbound = 0;
        for (JsonElement sent : array(b, "Flights")) {
            String number = string(sent.getAsJsonObject(), "FlightNumber");
            String direction = string(sent.getAsJsonObject(), "FlightDirection");
            for (Flight f : data.flights(offer)) {
                if (f.number.equals(number) && f.direction.equals(direction)) {
                    flights.add(f);
                    outbound += f.direction.equals("depart") ? 1 : 0;
                }
            }
        }
        check(flights.size() == 2 && outbound == 1, 6, "Choose one outbound and one return flight of the tour");
        Booking booking = data.book(user, offer, party.adults, party.children, tourists, flights, options,
                officeCode, LocalDateTime.now());
        return obj("ReservationCode", booking.number, "HasErrors", false);
    }

    private ChosenOption chosenOption(String who, JsonObject chosen, int age) {
        String id = string(chosen, "TourOptionId");
        String itemId = string(chosen, "TourOptionItemId");
        for (TourOption o : data.tourOptions) {
            if (o.id.equals(id) && o.key.equals(string(chosen, "TourOptionKey"))) {
                OptionItem item = o.items.isEmpty() ? null : o.items.get(0);
                if (o.isSelector()) {
                    item = null;
                    for (OptionItem candidate : o.items) {
                        item = candidate.id.equals(itemId) ? candidate : item;
                    }
                    check(item != null, 6, who + "Choose an item of the option " + o.name);
                }
                return StubData.chosen(o, item, age);
            }
        }
        throw new ApiError(400, 6, who + "Unknown tour option " + id);
    }

    // ---------------------------------------------------------------- orders

    private Booking booking(Request r, User user, int notFoundCode, int noRightsCode) {
        String number = r.json != null ? string(r.json, "BookingNumber") : r.param("ReservationCode");
        Booking booking = number == null ? null : data.bookings.get(number.trim());
        if (booking == null) {
            throw new ApiError(404, notFoundCode, "No such reservation: " + number);
        }
        if (!booking.userId.equals(user.id)) {
            throw new ApiError(403, noRightsCode, "The reservation " + number + " is not yours");
        }
        return booking;
    }

    private Object reservations(Request r, User user) {
        String userId = r.param("UserId");
        if (userId == null || !userId.equals(user.id)) {
            throw new ApiError(403, 9, "The list is only for the signed-in user");
        }
        List<Booking> own = new ArrayList<>();
        for (Booking b : data.bookings.values()) {
            if (b.userId.equals(user.id)) {
                own.add(b);
            }
        }
        Collections.sort(own, (a, b) -> b.created.compareTo(a.created));
        List<Object> list = new ArrayList<>();
        for (Booking b : own) {
            Tourist main = b.tourists.get(0);
            list.add(obj("BookingDate", time(b.created), "BookingNumber", b.number,
                    "BookingPaymentDue", time(b.paymentDue), "BookingPaymentStatus", b.paymentStatus,
                    "BookingStartDate", time(StubData.date(b.offer.date)), "BookingStatus", b.status,
                    "BookingTitle", data.text("3_" + data.firstLevelOf(b.offer.tour.categoryId).value,
                            b.offer.tour.categoryId),
                    "IsArchive", b.offer.date.isBefore(data.today), "MainTouristName", main.name + " " + main.surname,
                    "Prices", Arrays.asList(bookingPrice(b, StubData.EUR, 1), bookingPrice(b, StubData.RUB,
                            StubData.RUB_PER_EUR))));
        }
        return obj("BookingList", list);
    }

    private static Map<String, Object> bookingPrice(Booking b, String currency, double rate) {
        return obj("PriceFull", money(b.totalEur() * rate), "SumPaid", money(b.paidEur * rate),
                "SumToPay", money((b.totalEur() - b.paidEur) * rate), "Currency", currency);
    }

    private List<Object> orderHotels(Booking b) {
        List<Object> result = new ArrayList<>();
        for (Stay s : b.offer.tour.stays) {
            Hotel h = data.hotels.get(s.hotelId);
            int nights = b.offer.tour.stayNights(s, b.offer.nights);
            result.add(obj("IdHotel", h.id, "NameHotel", h.title, "FoodTypeHotel", data.text("9", s.mealId),
                    "QuantityNightsHotel", String.valueOf(nights),
                    "BookingTotal", money(b.tourEur * nights / b.offer.nights)));
        }
        return result;
    }

    private static List<Object> orderOptions(Booking b) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (ChosenOption c : b.options) {
            String name = c.item == null || !c.option.isSelector() ? c.option.name : c.option.name + ": " + c.item.name;
            result.put(name, obj("OptionId", c.option.id, "OptionName", name, "OptionCode", c.option.key));
        }
        return new ArrayList<>(result.values());
    }

    private List<Object> orderFlights(Booking b) {
        List<Object> result = new ArrayList<>();
        for (Flight f : b.flights) {
            result.add(flight(f));
        }
        return result;
    }

    private Object orderInfo(Request r, User user) {
        Booking b = booking(r, user, 4, 32);
        String office = b.officeCode;
        for (Office o : data.offices) {
            office = o.code.equals(b.officeCode) ? o.title : office;
        }
        List<Object> prices = new ArrayList<>();
        for (Object[] c : new Object[][]{{StubData.EUR, 1.0}, {StubData.RUB, StubData.RUB_PER_EUR}}) {
            double rate = (Double) c[1];
            prices.add(obj("Currency", c[0], "TourPrice", money(b.tourEur * rate),
                    "OptionsPrice", money(b.optionsEur * rate), "SubTotal", money(b.totalEur() * rate),
                    "Value", money((b.totalEur() - b.paidEur) * rate)));
        }
        return obj("Office", office, "ReservationCode", b.number, "TourFlights", orderFlights(b),
                "Hotels", orderHotels(b), "TourOptions", orderOptions(b), "Prices", prices);
    }

    private Object orderInfoFull(Request r, User user) {
        Booking b = booking(r, user, 4, 32);
        List<Object> prices = new ArrayList<>();
        for (Object[] c : new Object[][]{{StubData.EUR, 1.0}, {StubData.RUB, StubData.RUB_PER_EUR}}) {
            double rate = (Double) c[1];
            String debt = money((b.totalEur() - b.paidEur) * rate);
            prices.add(obj("PaymentPrice", debt, "Debt", debt, "Paid", money(b.paidEur * rate),
                    "Currency", c[0], "Value", money(b.totalEur() * rate)));
        }
        List<Object> tourists = new ArrayList<>();
        for (Tourist t : b.tourists) {
            tourists.add(obj("TouristId", t.id, "Name", t.name, "Surname", t.surname, "IsMale", t.male,
                    "BirthDay", time(t.birthDate), "Nationality", t.nationality, "PassportSerie", t.passportSeries,
                    "PassportNumber", t.passportNumber, "PassportDue", time(t.passportDue),
                    "PassportDateIssued", time(t.passportIssued)));
        }
        return obj("Hotels", orderHotels(b), "ReservationCode", b.number, "PaymentDue", time(b.paymentDue),
                "Prices", prices, "TourNights", String.valueOf(b.offer.nights), "BookingStatus", b.status,
                "Tourists", tourists, "TourOptions", orderOptions(b), "TourFlights", orderFlights(b));
    }

    private Object cancelOrder(Request r, User user) {
        Booking b = booking(r, user, 30, 29);
        if (b.status.equals("Cancelled")) {
            throw new ApiError(409, 33, "The reservation " + b.number + " is already cancelled");
        }
        b.status = "Cancelled";
        b.cancelReason = r.param("Reason");
        return obj("Message", "The reservation " + b.number + " is cancelled", "IsCanceled", true);
    }

    private Object updateTourist(Request r, User user) {
        JsonObject p = r.body();
        Booking b = booking(r, user, 4, 32);
        if (b.status.equals("Cancelled")) {
            throw new ApiError(409, 33, "The reservation " + b.number + " is cancelled");
        }
        Tourist tourist = null;
        for (Tourist t : b.tourists) {
            tourist = t.id.equals(string(p, "TouristId")) ? t : tourist;
        }
        if (tourist == null) {
            throw new ApiError(404, 4, "No tourist " + string(p, "TouristId") + " in " + b.number);
        }
        checkTourist("", string(p, "Name"), string(p, "Surname"), tourist.birthDate, string(p, "Nationality"),
                string(p, "PassportSerie"), string(p, "PassportNumber"), date(p, "PassportDue"),
                date(p, "PassportDateIssued"), b.offer);
        tourist.name = string(p, "Name").trim();
        tourist.surname = string(p, "Surname").trim();
        tourist.nationality = string(p, "Nationality");
        tourist.passportSeries = string(p, "PassportSerie").trim();
        tourist.passportNumber = string(p, "PassportNumber").trim();
        tourist.passportDue = date(p, "PassportDue");
        tourist.passportIssued = date(p, "PassportDateIssued");
        return obj("ResponseStatus", true);
    }

    // ---------------------------------------------------------------- helpers

    /** A JSON object with its keys in the order given: obj("Code", 4, "Err", "..."). */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            result.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return result;
    }

    private static void check(boolean ok, int code, String message) {
        if (!ok) {
            throw new ApiError(400, code, message);
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static boolean matches(Pattern pattern, String s) {
        return s != null && pattern.matcher(s.trim()).matches();
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** The app's date format, device-local, no zone. */
    private static String time(Date date) {
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date);
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static Date date(JsonObject o, String key) {
        String value = string(o, key);
        if (isBlank(value)) {
            return null;
        }
        try {
            return new SimpleDateFormat(value.length() > 10 ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd", Locale.US)
                    .parse(value);
        } catch (ParseException e) {
            throw new ApiError(400, 5, "Not a date (yyyy-MM-dd'T'HH:mm:ss): " + key + "=" + value);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A small one-colour PNG, its colour taken from the name. */
    static byte[] png(String name) throws IOException {
        int width = 64, height = 48, rgb = name.hashCode() | 0x404040;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                deflater.write(0);  // no filter
                for (int x = 0; x < width; x++) {
                    deflater.write(rgb >> 16);
                    deflater.write(rgb >> 8);
                    deflater.write(rgb);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) width, 0, 0, 0, (byte) height, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] content) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        int length = content.length;
        out.write(new byte[]{(byte) (length >> 24), (byte) (length >> 16), (byte) (length >> 8), (byte) length});
        out.write(typeBytes);
        out.write(content);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(content);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
