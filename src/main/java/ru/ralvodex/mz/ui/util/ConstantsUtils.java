/*
 * Maps a booking status string from the data layer to the string resource of its displayed label,
 * falling back to a not-defined label.
 */
package ru.ralvodex.mz.ui.util;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.R;

public class ConstantsUtils {

    /**
     * Matching is exact and case-sensitive, so a differently cased or spaced status gets the
     * not-defined label; a null id makes the string switch throw NullPointerException instead of
     * reaching default.
     */
    public static int extractStatusResource(String id) {
        switch (id) {
            case "In work":
                return R.string.label_booking_status_in_work;
            case Consts.BOOKING_STATUS_CANCELLED:
                return R.string.label_booking_status_cancelled;
            case "Wait list":
                return R.string.label_booking_status_wait_list;
            case "Enter into system":
                return R.string.label_booking_status_enter_into_system;
            case "Wait":
                return R.string.label_booking_status_wait;
            case Consts.BOOKING_STATUS_OK:
                return R.string.label_booking_status_ok;
            case "Web-guest":
                return R.string.label_booking_status_web_guest;
            case "Precancel":
                return R.string.label_booking_status_precancel;
            case "Ready to send":
                return R.string.label_booking_status_ready_to_send;
            case Consts.BOOKING_STATUS_SEND:
                return R.string.label_booking_status_send;
            case "Not confirmed":
                return R.string.label_booking_status_not_confirmed;
            default:
                return R.string.label_booking_status_not_defined;
        }
    }
}
