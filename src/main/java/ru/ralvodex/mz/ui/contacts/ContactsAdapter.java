/*
 * Shows a paged list of offices as expandable rows. The inherited paginated adapter supplies items
 * by position; this class inflates each row and fills its header, contact texts and HTML
 * description. Taps on the phone, mail and location views open a dialer, a message, or a map
 * screen for that office.
 */
package ru.ralvodex.mz.ui.contacts;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.Office;
import ru.ralvodex.mz.network.entities.OfficeList;
import ru.ralvodex.mz.ui.base.PaginatedDataAdapter;
import ru.ralvodex.mz.ui.widget.ExpandableLayout;
import ru.ralvodex.mz.util.IntentUtils;

public final class ContactsAdapter extends PaginatedDataAdapter<Office, OfficeList, ContactsAdapter.OfficeViewHolder> {

    @Override
    public OfficeViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_office, parent, false);
        return new OfficeViewHolder(itemView);
    }

    @Override
    public void bindCustomViewHolder(OfficeViewHolder holder, int position) {
        Office office = getItem(position);
        holder.expandableLayout.setHeaderText(office.title());
        holder.phoneView.setText(office.phoneNumber());
        holder.mailView.setText(office.email());
        holder.addressView.setText(office.address());
        // The description is rendered as HTML markup, not shown as raw text.
        holder.descriptionView.setText(Html.fromHtml(office.description()));
        // Listeners are replaced on every bind, so a recycled holder acts on the office at its
        // current position, not the one it showed before.
        holder.phoneView.setOnClickListener(v -> IntentUtils.dialPhoneNumber(holder.phoneView.getContext(), office.phoneNumber()));
        holder.mailView.setOnClickListener(v -> IntentUtils.sendMessage(holder.mailView.getContext(), office.email()));
        holder.locationPointView.setOnClickListener(v -> {
            Context context = holder.locationPointView.getContext();
            context.startActivity(MapActivity.getStartIntent(context, office.title(), office.address(), office.latLon()));
        });

        // expand first view, if single view; every other row, recycled ones too, starts closed
        holder.expandableLayout.setExpanded(position == 0 && getItemCount() == 1);
    }

    /**
     * Holds one row's views; the row root itself must be an ExpandableLayout, because the
     * constructor casts it.
     */
    static final class OfficeViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.phone_view)
        TextView phoneView;
        @Bind(R.id.mail_view)
        TextView mailView;
        @Bind(R.id.address_view)
        TextView addressView;
        @Bind(R.id.description_view)
        TextView descriptionView;
        @Bind(R.id.location_point_view)
        ImageView locationPointView;

        ExpandableLayout expandableLayout;

        public OfficeViewHolder(View itemView) {
            super(itemView);
            this.expandableLayout = (ExpandableLayout) itemView;
            // Binding fills the annotated child views through the matching view binder;
            // expandableLayout is set by the cast instead, because it is the root rather than a
            // child.
            ButterKnife.bind(this, itemView);
        }
    }
}
