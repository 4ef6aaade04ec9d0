/*
 * Binds the fragment_service_store_map layout to typed fields under a LinearLayout root. The
 * fields are a map SDK MapView, a navigation TextView, a LinearLayout info panel and four text
 * fields. Both inflate overloads create the hierarchy and delegate to bind. bind resolves seven
 * ids in a fixed order and builds the binding only when all are present. The first missing id
 * aborts with a NullPointerException carrying its resource name.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.MapView;
import com.rentetec.xkapp.R;

public final class FragmentServiceStoreMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNav;

  @NonNull
  public final LinearLayout llCurrentServiceStoreInfo;

  /**
   * Typed as the map SDK's MapView, so the layout must declare that class for map_view.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistrictDistance;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Private; called only from bind with every view already checked non-null.
   */
  private FragmentServiceStoreMapBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNav, @NonNull LinearLayout llCurrentServiceStoreInfo,
      @NonNull MapView mapView, @NonNull TextView tvAddress, @NonNull TextView tvDistrictDistance,
      @NonNull TextView tvName, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.btnNav = btnNav;
    this.llCurrentServiceStoreInfo = llCurrentServiceStoreInfo;
    this.mapView = mapView;
    this.tvAddress = tvAddress;
    this.tvDistrictDistance = tvDistrictDistance;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceStoreMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceStoreMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachment waits for addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_service_store_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceStoreMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so a break leaves id on the view that was
      // not found.
      id = R.id.btn_nav;
      TextView btnNav = rootView.findViewById(id);
      if (btnNav == null) {
        break missingId;
      }

      id = R.id.ll_current_service_store_info;
      LinearLayout llCurrentServiceStoreInfo = rootView.findViewById(id);
      if (llCurrentServiceStoreInfo == null) {
        break missingId;
      }

      id = R.id.map_view;
      // The generic findViewById casts on assignment, so a view of another type under map_view
      // throws ClassCastException rather than reaching the null check.
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_district_distance;
      TextView tvDistrictDistance = rootView.findViewById(id);
      if (tvDistrictDistance == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FragmentServiceStoreMapBinding((LinearLayout) rootView, btnNav,
          llCurrentServiceStoreInfo, mapView, tvAddress, tvDistrictDistance, tvName, tvPhoneNumber);
    }
    // Only one id is reported; if tv_name and tv_phone_number are both absent, the message names
    // tv_name because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
