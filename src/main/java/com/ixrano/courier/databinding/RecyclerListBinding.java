/*
 * Gives typed access to a list layout's root, pull-to-refresh recycler view and no-data text, all
 * located once in the constructor; nothing is bound to them.
 */
package com.ixrano.courier.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.ixrano.courier.R;

/**
 * Binds views only: no variables and no observed fields, so onFieldChange(int, Object, int) always returns
 * false.
 */
public class RecyclerListBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The no-data text and recycler view are found by id in slots 1 and 2; slot 0 is the tagged
    // root, whose tag is cleared.
    sViewsWithIds.put(R.id.tv_no_data_home, 1);
    sViewsWithIds.put(R.id.recy_list, 2);
  }
  // views
  public final com.ixrano.courier.pulltorefresh.PtrRecyclerView recyclerView;
  public final android.widget.TextView noDataView;
  private final android.widget.LinearLayout rootLayout;

  public RecyclerListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView = (com.ixrano.courier.pulltorefresh.PtrRecyclerView) bindings[2];
    this.noDataView = (android.widget.TextView) bindings[1];
    setRootTag(root);
    // The constructor's invalidateAll replaces the all-ones initial flags, so hasPendingBindings
    // stays true only until the first pass.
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
    // Rejects every variable id; this binding stores no variables.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reports a pending pass only between invalidateAll and the next executeBindings, the only
      // writers of mDirtyFlags after construction.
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
