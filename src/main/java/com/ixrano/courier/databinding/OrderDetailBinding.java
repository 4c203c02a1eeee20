/*
 * Gives typed access to the order detail layout's map area, sender and address views, buttons and
 * remark text, all located once in the constructor. It binds no data, so callers fill these views
 * themselves.
 */
package com.ixrano.courier.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.ixrano.courier.R;

/**
 * Binds views only: no variables and no observed fields, so onFieldChange(int, Object, int) always returns
 * false.
 */
public class OrderDetailBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Every view except the root is found by id, and each id maps to one of slots 1 to 13; slot 0
    // is the tagged root.
    sViewsWithIds.put(R.id.include_header, 1);
    sViewsWithIds.put(R.id.rl_mapview, 2);
    sViewsWithIds.put(R.id.mv_order, 3);
    sViewsWithIds.put(R.id.iv_dingwei_pickup, 4);
    sViewsWithIds.put(R.id.tv_time, 5);
    sViewsWithIds.put(R.id.btn_navigation, 6);
    sViewsWithIds.put(R.id.rl_pickup_address, 7);
    sViewsWithIds.put(R.id.tv_name, 8);
    sViewsWithIds.put(R.id.iv_phone, 9);
    sViewsWithIds.put(R.id.tv_address, 10);
    sViewsWithIds.put(R.id.ll_more_address, 11);
    sViewsWithIds.put(R.id.tv_remark, 12);
    sViewsWithIds.put(R.id.btn_submit, 13);
  }
  // views
  public final Button btnNavigation;
  public final Button btnSubmit;
  /**
   * Held as a plain View from the include_header slot, so callers cast it to use anything more
   * specific.
   */
  public final View includeHeader;
  public final ImageView ivDingweiPickup;
  public final ImageView ivPhone;
  public final LinearLayout llAddressList;
  private final RelativeLayout rootLayout;
  /**
   * The Baidu MapView found through the mv_order id in slot 3.
   */
  public final MapView mapView;
  public final RelativeLayout rlMapView;
  /**
   * Typed as RelativeLayout, matching the rl_pickup_address view in slot 7.
   */
  public final RelativeLayout llSenderInfo;
  public final TextView tvSenderAddress;
  public final TextView tvSenderName;
  public final TextView tvRemark;
  public final TextView tvTimeDesc;

  public OrderDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // 14 slots: the root plus the 13 ids above; only the root is reached by binding tag, so only
    // its tag is cleared.
    final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
    this.btnNavigation = (Button) bindings[6];
    this.btnSubmit = (Button) bindings[13];
    this.includeHeader = (View) bindings[1];
    this.ivDingweiPickup = (ImageView) bindings[4];
    this.ivPhone = (ImageView) bindings[9];
    this.llAddressList = (LinearLayout) bindings[11];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.mapView = (com.baidu.mapapi.map.MapView) bindings[3];
    this.rlMapView = (RelativeLayout) bindings[2];
    this.llSenderInfo = (RelativeLayout) bindings[7];
    this.tvSenderAddress = (TextView) bindings[10];
    this.tvSenderName = (TextView) bindings[8];
    this.tvRemark = (TextView) bindings[12];
    this.tvTimeDesc = (TextView) bindings[5];
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x1, so exactly one pending pass is scheduled.
    invalidateAll();
  }

  /**
   * executeBindings() only reads and clears these bits; nothing is applied to the views.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Rejects every variable id; this binding has no variables to set.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True only between invalidateAll and the next executeBindings pass.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
