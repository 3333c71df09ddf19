/*
 * Finds the city spinner and the contacts list by id in a source and assigns them to the
 * fragment's fields, then nulls both fields on unbind so the fragment drops those views.
 */
package ru.ralvodex.mz.ui.contacts;

import android.view.View;

import butterknife.ButterKnife;

import ru.ralvodex.mz.R;

public class ContactsFragment$$ViewBinder<T extends ContactsFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Either lookup fails if its id is missing from the source layout.
        view = finder.findRequiredView(source, R.id.contacts_city_spinner, "field 'contactsCitySpinner'");
        target.contactsCitySpinner = finder.castView(view, R.id.contacts_city_spinner, "field 'contactsCitySpinner'");

        view = finder.findRequiredView(source, R.id.contacts_recyclerView, "field 'contactsRecyclerView'");
        target.contactsRecyclerView = finder.castView(view, R.id.contacts_recyclerView, "field 'contactsRecyclerView'");
    }

    @Override public void unbind(T target) {
        target.contactsCitySpinner = null;
        target.contactsRecyclerView = null;
    }
}
