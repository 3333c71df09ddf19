package ru.ralvodex.mz.ui.tours;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ru.ralvodex.mz.AppDriver;
import ru.ralvodex.mz.R;
import ru.ralvodex.mz.TestServer;

import static org.junit.Assert.assertTrue;

/** What the tour screens' tests do on them as a user: wait for lists, tap rows, answer dialogs. */
final class ToursDriver {

    private ToursDriver() {
    }

    /** The screen's list once it holds at least {@code count} rows, laid out as on a phone screen. */
    static RecyclerView list(Activity activity, int count) throws InterruptedException {
        assertTrue("rows in " + activity, TestServer.settleUntil(() -> activity.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount() >= count,
                AppDriver.TIMEOUT));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        layout(list);
        return list;
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** A tap, then the frame passes (ButterKnife takes no second tap before that). */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The titles of the offer groups on the start screen. */
    static List<String> groupTitles(TourOfferGroupsActivity activity) throws InterruptedException {
        TourGroupsAdapter groups = (TourGroupsAdapter) list(activity, 1).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < groups.getItemCount(); i++) {
            titles.add(groups.getItem(i).titleSecondLevel());
        }
        return titles;
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean progressShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof ProgressDialog && dialog.isShowing();
    }

    static AlertDialog latestAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("an alert is showing", dialog instanceof AlertDialog && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    /** Opens a spinner's choice dialog, taps the named rows and confirms a multiple choice. */
    static void choose(View spinner, String... names) throws InterruptedException {
        spinner.performClick();
        AlertDialog dialog = latestAlert();
        ListView items = find(dialog.getWindow().getDecorView(), ListView.class);
        layout(items);
        for (String name : names) {
            View row = find(items, name);
            if (row.hasOnClickListeners()) {
                row.performClick();
            } else {
                tapItem(items, items.getPositionForView(row));
            }
        }
        View ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (ok != null && ok.getVisibility() == View.VISIBLE) {
            ok.performClick();
        }
        TestServer.settle(100);
    }

    /** The first view of the class, or the text view with the text, in a view tree. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Object classOrText) {
        if (classOrText instanceof Class ? ((Class<?>) classOrText).isInstance(view)
                : view instanceof TextView && classOrText.equals(((TextView) view).getText().toString())) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), classOrText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void tapItem(ListView items, int position) {
        layout(items);
        items.performItemClick(items.getChildAt(position), position, items.getItemIdAtPosition(position));
    }
}
