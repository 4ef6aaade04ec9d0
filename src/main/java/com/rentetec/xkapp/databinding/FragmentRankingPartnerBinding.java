/*
 * Binds the fragment_ranking_partner layout to typed fields: a RecyclerView, a SmartRefreshLayout
 * and two TextViews under a LinearLayout root. The inflate methods create the hierarchy and pass
 * it to bind. bind resolves the four ids in order and returns a binding only if every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRankingPartnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the refresh library's SmartRefreshLayout, so the layout must declare that class for
   * refresh_layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvMyEarning;

  @NonNull
  public final TextView tvMyRank;

  /**
   * Private; reached only from bind once all four views are non-null.
   */
  private FragmentRankingPartnerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvMyEarning, @NonNull TextView tvMyRank) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvMyEarning = tvMyEarning;
    this.tvMyRank = tvMyRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does it only on request, and it needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.fragment_ranking_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingPartnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups follow this order, so if recycler_view and tv_my_rank are both missing,
      // recycler_view is the one reported.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_my_earning;
      TextView tvMyEarning = rootView.findViewById(id);
      if (tvMyEarning == null) {
        break missingId;
      }

      id = R.id.tv_my_rank;
      TextView tvMyRank = rootView.findViewById(id);
      if (tvMyRank == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentRankingPartnerBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          tvMyEarning, tvMyRank);
    }
    // The id from the failed step becomes a name such as one ending in id/tv_my_earning for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
