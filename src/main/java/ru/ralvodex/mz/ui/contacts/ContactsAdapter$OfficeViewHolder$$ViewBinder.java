/*
 * Assigns the five view fields of an office row holder from views looked up by id inside a source,
 * and clears those fields again on unbind.
 */
package ru.ralvodex.mz.ui.contacts;

import android.view.View;

import butterknife.ButterKnife;

import ru.ralvodex.mz.R;

public class ContactsAdapter$OfficeViewHolder$$ViewBinder<T extends ContactsAdapter.OfficeViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source and names the quoted field
        // in its message; castView then casts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.phone_view, "field 'phoneView'");
        target.phoneView = finder.castView(view, R.id.phone_view, "field 'phoneView'");

        view = finder.findRequiredView(source, R.id.mail_view, "field 'mailView'");
        target.mailView = finder.castView(view, R.id.mail_view, "field 'mailView'");

        view = finder.findRequiredView(source, R.id.address_view, "field 'addressView'");
        target.addressView = finder.castView(view, R.id.address_view, "field 'addressView'");

        view = finder.findRequiredView(source, R.id.description_view, "field 'descriptionView'");
        target.descriptionView = finder.castView(view, R.id.description_view, "field 'descriptionView'");

        view = finder.findRequiredView(source, R.id.location_point_view, "field 'locationPointView'");
        target.locationPointView = finder.castView(view, R.id.location_point_view, "field 'locationPointView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field releases the holder's references to the row's views once it is
        // unbound.
        target.phoneView = null;
        target.mailView = null;
        target.addressView = null;
        target.descriptionView = null;
        target.locationPointView = null;
    }
}
