package com.ixrano.courier.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.ixrano.courier.R;

/**
 * Binds views only: no variables and no observed fields, so a(int, Object, int) always returns
 * false.
 */
public class OrderTabBinding extends ViewDataBinding {
  private static final ViewDataBinding.b_2 sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.sliding_tabs_order, 1);
    sViewsWithIds.put(R.id.viewpager_order, 2);
  }
  // views
  public final android.support.design.widget.TabLayout tabLayout;
  public final android.support.v4.view.ViewPager viewPager;
  private final android.widget.LinearLayout rootLayout;

  public OrderTabBinding(android.databinding.f bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = a(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Slots 1 and 2 come from sViewsWithIds and keep their tags; only the root's tag is cleared.
    this.tabLayout = (android.support.design.widget.TabLayout) bindings[1];
    this.viewPager = (android.support.v4.view.ViewPager) bindings[2];
    a(root);
    i();
  }

  /**
   * b() only reads and clears these bits; nothing is applied to the views.
   */
  public void i() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    e();
  }

  @Override
  public boolean c() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean a(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void b() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
