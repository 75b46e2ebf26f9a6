package com.lanvitia.peopledesk.mytab;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lanvitia.peopledesk.R;

import java.util.List;
import java.util.Locale;

/**
 * Shows a place on a map. With a LATITUDE extra it shows that place (and ADDRESS unless it is
 * "EMPTY"); without one it finds the device's location, lets a tap on the map move it, and on
 * submit returns LATITUDE, LONGITUDE and ADDRESS as strings with RESULT_OK. GPS_WITHOUT_ADDRESS
 * and OFFLINE_GPS skip the address lookup.
 */
public class MapActivity extends AppCompatActivity implements OnMapReadyCallback {

    private static final int REQUEST_LOCATION = 130;
    private GoogleMap googleMap;
    private Marker marker;
    private LatLng selectedLatLng;
    private String address = "";
    private boolean isPicker, withoutAddress, isOffline;
    private TextView tv_address, tv_submit;
    private LocationManager locationManager;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            setSelectedLocation(new LatLng(location.getLatitude(), location.getLongitude()));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        tv_address = findViewById(R.id.tv_address);
        tv_submit = findViewById(R.id.tv_submit);
        TextView tv_direction = findViewById(R.id.tv_direction);

        Intent intent = getIntent();
        withoutAddress = intent.hasExtra("GPS_WITHOUT_ADDRESS");
        isOffline = intent.hasExtra("OFFLINE_GPS");
        isPicker = !intent.hasExtra("LATITUDE");
        if (!isPicker) {
            try {
                selectedLatLng = new LatLng(Double.parseDouble(intent.getStringExtra("LATITUDE")),
                        Double.parseDouble(intent.getStringExtra("LONGITUDE")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            address = intent.getStringExtra("ADDRESS");
            if (address == null || address.equals("EMPTY")) {
                address = "";
            }
            tv_address.setText(address.equals("") && selectedLatLng != null
                    ? selectedLatLng.latitude + ", " + selectedLatLng.longitude : address);
        }
        tv_submit.setVisibility(isPicker ? View.VISIBLE : View.GONE);
        tv_direction.setVisibility(intent.getBooleanExtra("FROM_BEAT_OUTLET_INFO", false) && selectedLatLng != null ? View.VISIBLE : View.GONE);
        tv_direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("geo:" + selectedLatLng.latitude + "," + selectedLatLng.longitude
                        + "?q=" + selectedLatLng.latitude + "," + selectedLatLng.longitude);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitLocation();
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        if (isPicker) {
            startLocation();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        if (isPicker) {
            googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    if (locationManager != null) {
                        locationManager.removeUpdates(locationListener);
                    }
                    setSelectedLocation(latLng);
                }
            });
        }
        showMarker();
    }

    private void showMarker() {
        if (googleMap == null || selectedLatLng == null) {
            return;
        }
        if (marker == null) {
            marker = googleMap.addMarker(new MarkerOptions().position(selectedLatLng));
        } else {
            marker.setPosition(selectedLatLng);
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 16));
    }

    private void startLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        requestLocation();
    }

    @SuppressLint("MissingPermission")
    private void requestLocation() {
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && selectedLatLng == null) {
                setSelectedLocation(new LatLng(last.getLatitude(), last.getLongitude()));
            }
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestSingleUpdate(provider, locationListener, Looper.getMainLooper());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
        }
    }

    private void setSelectedLocation(LatLng latLng) {
        selectedLatLng = latLng;
        address = withoutAddress || isOffline ? "" : getAddress(latLng);
        tv_address.setText(address.equals("") ? latLng.latitude + ", " + latLng.longitude : address);
        showMarker();
    }

    private String getAddress(LatLng latLng) {
        try {
            List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address found = addresses.get(0);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i <= found.getMaxAddressLineIndex(); i++) {
                    if (i > 0) {
                        builder.append(", ");
                    }
                    builder.append(found.getAddressLine(i));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void submitLocation() {
        if (selectedLatLng == null) {
            tv_address.setText(R.string.map_fetching_location);
            return;
        }
        Intent result = new Intent();
        result.putExtra("LATITUDE", String.valueOf(selectedLatLng.latitude));
        result.putExtra("LONGITUDE", String.valueOf(selectedLatLng.longitude));
        result.putExtra("ADDRESS", address);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }
}
