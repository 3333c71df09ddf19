/*
 * Shows one place on a map with a single marker. Callers build the launch intent with
 * getStartIntent, which packs a title, a snippet and the two coordinates as separate extras.
 * onCreate reads them back into fields and then asks the map fragment for its map. onMapReady,
 * called later, centres the camera on those coordinates and adds a marker carrying the title and
 * snippet. These fields are the only state shared between intent parsing and the map callback.
 */
package ru.ralvodex.mz.ui.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.Location;
import ru.ralvodex.mz.ui.base.BaseActivity;

public class MapActivity extends BaseActivity implements OnMapReadyCallback {

    private static final String TITLE_EXTRA = "title";
    private static final String SNIPPET_EXTRA = "snippet";

    private static final String LATITUDE_EXTRA = "latitude";
    private static final String LONGITUDE_EXTRA = "longitude";

    private String title;
    private String snippet;

    private double latitude;
    private double longitude;

    /**
     * The extra keys used here must match the ones read back in initiateParams.
     */
    @NonNull
    public static Intent getStartIntent(@NonNull Context context,
                                        @NonNull String title,
                                        @NonNull String snippet,
                                        @NonNull Location location) {
        Intent intent = new Intent(context, MapActivity.class);

        intent.putExtra(TITLE_EXTRA, title);
        intent.putExtra(SNIPPET_EXTRA, snippet);

        intent.putExtra(LATITUDE_EXTRA, location.latitude());
        intent.putExtra(LONGITUDE_EXTRA, location.longitude());

        return intent;
    }

    @NonNull
    @Override
    protected ConfigSpec getConfigSpec() {
        return ConfigSpec.builder()
                .useBackNavigation(true)
                .contentLayoutResId(R.layout.activity_map_content)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Params are read first so that title, snippet and coordinates are already set when the
        // asynchronous onMapReady callback reads them.
        initiateParams();
        initiateMap();
    }

    private void initiateParams() {
        Intent intent = getIntent();

        title = intent.getStringExtra(TITLE_EXTRA);
        // The same title is used for the action bar and for the marker.
        getSupportActionBar().setTitle(title);

        snippet = intent.getStringExtra(SNIPPET_EXTRA);

        // Coordinates are read as string extras and parsed. A missing extra makes Double.valueOf
        // throw a NullPointerException, and non-numeric text throws a NumberFormatException.
        latitude = Double.valueOf(intent.getStringExtra(LATITUDE_EXTRA));
        longitude = Double.valueOf(intent.getStringExtra(LONGITUDE_EXTRA));
    }

    private void initiateMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map is delivered later through this activity's onMapReady.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        LatLng sydney = new LatLng(latitude, longitude);

        float CAMERA_ZOOM_SCALE = 13;

        // Enables the my-location layer, then moves the camera to the stored point at a fixed zoom
        // of 13 without animation, before the marker is placed there.
        map.setMyLocationEnabled(true);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, CAMERA_ZOOM_SCALE));

        map.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_place))
                .title(title)
                .snippet(snippet)
                .position(sydney));
    }

}
