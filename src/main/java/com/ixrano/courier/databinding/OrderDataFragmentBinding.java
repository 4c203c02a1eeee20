/*
 * Gathers the root and fifteen id-mapped child views of a layout into public fields, so a fragment
 * can fill them and attach listeners itself. No data reaches the views from here.
 * executeBindings() only clears the dirty flags that invalidateAll() sets to 0x2. setFragment()
 * stores a reference without setting any flag or requesting a rebind.
 */
package com.ixrano.courier.databinding;

import android.view.View;

import com.ixrano.courier.R;

public class OrderDataFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids take slots 1 to 15 in this order, and the root takes slot 0. mapBindings below is
        // therefore given 16.
        sViewsWithIds.put(R.id.time, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.tv_remark, 3);
        sViewsWithIds.put(R.id.is_show_mutil, 4);
        sViewsWithIds.put(R.id.tv_show_price, 5);
        sViewsWithIds.put(R.id.view_line, 6);
        sViewsWithIds.put(R.id.tv_pickup_address, 7);
        sViewsWithIds.put(R.id.ll_moreaddress, 8);
        sViewsWithIds.put(R.id.ll_order_type, 9);
        sViewsWithIds.put(R.id.tv_getorder_type, 10);
        sViewsWithIds.put(R.id.tv_getorder_weight, 11);
        sViewsWithIds.put(R.id.tv_getorder_kilometre1, 12);
        sViewsWithIds.put(R.id.tv_getorder_kilometre2, 13);
        sViewsWithIds.put(R.id.tv_to_map, 14);
        sViewsWithIds.put(R.id.qiangBtn, 15);
    }
    // views
    public final android.widget.ImageView ivClose;
    public final android.widget.TextView tvShowMutil;
    public final android.widget.LinearLayout llMoreAddress;
    public final android.widget.LinearLayout llOrderType;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.Button btnQiang;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvGetorderKilometre1;
    public final android.widget.TextView tvGetorderKilometre2;
    public final android.widget.TextView tvGetorderType;
    public final android.widget.TextView tvGetorderWeight;
    public final android.widget.TextView tvPickupAddress;
    public final android.widget.TextView tvRemark;
    public final android.widget.TextView tvShowPrice;
    public final android.widget.TextView tvToMap;
    public final android.view.View viewLine;
    // variables
    private com.ixrano.courier.fragments.OrderDataFragment fragment;

    public OrderDataFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // Each field must read the slot that sViewsWithIds gives its id. For example, R.id.close
        // maps to 2 and so to ivClose, and R.id.qiangBtn maps to 15 and so to btnQiang. Changing
        // one side without the other would hand a field the wrong view, or fail the cast with a
        // ClassCastException.
        this.ivClose = (android.widget.ImageView) bindings[2];
        this.tvShowMutil = (android.widget.TextView) bindings[4];
        this.llMoreAddress = (android.widget.LinearLayout) bindings[8];
        this.llOrderType = (android.widget.LinearLayout) bindings[9];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root was found by layout tag, so only its tag is cleared; the id-mapped
        // children keep theirs.
        this.rootLayout.setTag(null);
        this.btnQiang = (android.widget.Button) bindings[15];
        this.tvTime = (android.widget.TextView) bindings[1];
        this.tvGetorderKilometre1 = (android.widget.TextView) bindings[12];
        this.tvGetorderKilometre2 = (android.widget.TextView) bindings[13];
        this.tvGetorderType = (android.widget.TextView) bindings[10];
        this.tvGetorderWeight = (android.widget.TextView) bindings[11];
        this.tvPickupAddress = (android.widget.TextView) bindings[7];
        this.tvRemark = (android.widget.TextView) bindings[3];
        this.tvShowPrice = (android.widget.TextView) bindings[5];
        this.tvToMap = (android.widget.TextView) bindings[14];
        this.viewLine = (android.view.View) bindings[6];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Replaces the all-ones starting value with 0x2. The next pass then clears it, after which
     * hasPendingBindings() returns false.
     */
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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

    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested, so
     * hasPendingBindings() is unaffected.
     */
    public void setFragment(com.ixrano.courier.fragments.OrderDataFragment fragment) {
        this.fragment = fragment;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
