/*
 * Lets callers reach the pull-to-refresh list of a layout through the public refreshRecyclerView
 * field. The only state is a dirty-flag word that invalidateAll() sets and executeBindings()
 * clears.
 */
package com.ixrano.courier.databinding;

import android.view.View;

import com.ixrano.courier.R;

/**
 * Holds only the root and refreshRecyclerView. Nothing is bound from data, and a pass just clears flags.
 */
public class DqdListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The list takes slot 1 and the root slot 0, which is why mapBindings below is given 2.
        sViewsWithIds.put(R.id.ptr_dqd, 1);
    }
    // views
    public final com.ixrano.courier.pulltorefresh.PtrRecyclerView refreshRecyclerView;
    private final android.widget.LinearLayout rootLayout;

    public DqdListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.refreshRecyclerView = (com.ixrano.courier.pulltorefresh.PtrRecyclerView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root has its layout tag cleared; the list was found by id and keeps its tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bit 0x1 has no reader, so its only effect is that hasPendingBindings() reports true until
     * the next pass.
     */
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
        // The flags are copied and zeroed under the lock, but the copy is never read and no view
        // changes.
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
