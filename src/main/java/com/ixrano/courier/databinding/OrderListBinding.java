/*
 * Exposes a pull-to-refresh list and a text view of a layout rooted in a RelativeLayout, leaving
 * their contents to the caller. invalidateAll() sets bit 0x1 and requests a rebind.
 * executeBindings() then clears the flags and writes nothing.
 */
package com.ixrano.courier.databinding;

import android.view.View;

import com.ixrano.courier.R;

public class OrderListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The list takes slot 1 and the text slot 2 after the root at 0, so mapBindings below
        // needs 3.
        sViewsWithIds.put(R.id.ptr_order, 1);
        sViewsWithIds.put(R.id.tv_no_data, 2);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    public final com.ixrano.courier.pulltorefresh.PtrRecyclerView ptrOrder;
    public final android.widget.TextView tvNoData;

    public OrderListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is cleared, while the two id-mapped views keep theirs.
        this.rootLayout.setTag(null);
        this.ptrOrder = (com.ixrano.courier.pulltorefresh.PtrRecyclerView) bindings[1];
        this.tvNoData = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
      return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
