/*
 * Configures the contacts screen as a titled top-level screen with a navigation drawer rather than
 * back navigation, hosting ContactsFragment as main content.
 */
package ru.ralvodex.mz.ui.contacts;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.base.BaseActivity;

public final class ContactsActivity extends BaseActivity {

    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .title(R.string.title_contacts)
                .useBackNavigation(false)
                .useNavigationDrawer(true)
                .mainFragmentClass(ContactsFragment.class)
                .build();
    }
}
