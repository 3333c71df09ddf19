/*
 * Shows a swipeable gallery of images whose title and URL list arrive as Intent extras built by
 * createIntent. onCreate sets up the toolbar before the pager, because setupToolbar looks up the
 * page counter label that the pager's page-change listener later writes into. The pager adapter
 * receives the URL list. The label shows the 1-based position over the adapter's count, refreshed
 * on each page selection and once for the starting page. Pressing the up button finishes the
 * activity.
 */
package ru.ralvodex.imagegallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ImageGalleryActivity extends AppCompatActivity {

    /**
     * Extra key shared by createIntent and the getIntent() read in setupToolbar.
     */
    private static final String EXTRA_TITLE = "image_gallery_title";

    /**
     * Extra key shared by createIntent and the getIntent() read in setupImagePager.
     */
    private static final String EXTRA_IMAGE_URLS = "image_url_list";

    /**
     * Gap between pages in dp, converted to pixels in setupImagePager.
     */
    private static final float DEFAULT_PAGE_MARGIN_DP = 16f;


    /**
     * Assigned only inside the action bar branch of setupToolbar, and read by the page-change
     * listener.
     */
    private TextView pageCountLabel;
    private ViewPager.SimpleOnPageChangeListener pageChangeListener;

    public static Intent createIntent(Context context, String title, @NonNull List<String> imagesUrls) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putStringArrayListExtra(EXTRA_IMAGE_URLS, new ArrayList<>(imagesUrls));
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        // Must run before setupImagePager, whose listener and posted runnable write into
        // pageCountLabel.
        setupToolbar();
        setupImagePager();
    }


    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // The counter label lives inside the toolbar layout, so it is looked up from the
            // toolbar view rather than the activity.
            pageCountLabel = (TextView) toolbar.findViewById(R.id.image_gallery_page_label);
            String title = getIntent().getStringExtra(EXTRA_TITLE);
            getSupportActionBar().setTitle(title);
        }
    }

    private void setupSystemUiVisibility() {
        final View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        actionBar.show();
                    } else {
                        actionBar.hide();
                    }

                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in setupToolbar; the call still falls through
        // to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupImagePager() {
        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        final ImageGalleryAdapter adapter = new ImageGalleryAdapter();
        List<String> imageUrls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        adapter.setImageUrls(imageUrls);
        viewPager.setAdapter(adapter);
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // For example, the first of five pages (position 0) reads "1/5".
                pageCountLabel.setText(String.valueOf(position + 1) + "/" + String.valueOf(adapter.getCount()));
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The dp margin is scaled by screen density and rounded to pixels; at density 2.0 the gap
        // is 16 × 2.0 = 32 px.
        viewPager.setPageMargin(Math.round(getResources().getDisplayMetrics().density * DEFAULT_PAGE_MARGIN_DP));
        // Runs the listener by hand for the starting item so the counter is filled before any
        // swipe; posting defers it to the pager's message queue, after this setup finishes.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                pageChangeListener.onPageSelected(viewPager.getCurrentItem());
            }
        });
    }
}
