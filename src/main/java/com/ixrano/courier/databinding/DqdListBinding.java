package com.ixrano.courier.databinding;

import android.view.View;

import com.ixrano.courier.R;

/**
 * Holds only the root and ptrDqd. Nothing is bound from data, and a pass just clears flags.
 */
public class DqdListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.b_2 sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ptr_dqd, 1);
    }
    // views
    public final com.ixrano.courier.pulltorefresh.PtrRecyclerView ptrDqd;
    private final android.widget.LinearLayout rootLayout;

    public DqdListBinding(android.databinding.f bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 is the tagged root and 1 comes from ptr_dqd.
        final Object[] bindings = a(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.ptrDqd = (com.ixrano.courier.pulltorefresh.PtrRecyclerView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class defines.
                dirtyFlags = 0x1L;
        }
        e();
    }

    @Override
    public boolean c() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void b() {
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
