/*
 * Gives callers direct access to the eleven id-mapped child views of a layout rooted in a
 * RelativeLayout, leaving all display work to whoever holds the binding. The only state is
 * dirtyFlags. The constructor's invalidateAll() sets bit 0x1 and requests a rebind, and
 * executeBindings() clears that bit without touching any view.
 */
package com.ixrano.courier.databinding;

import android.view.View;

import com.ixrano.courier.R;

public class OrderItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Child ids take slots 1 to 11 and the root takes slot 0, which is why mapBindings below
        // is given 12.
        sViewsWithIds.put(R.id.rl_type_dqd, 1);
        sViewsWithIds.put(R.id.tv_type_order, 2);
        sViewsWithIds.put(R.id.tv_price_order, 3);
        sViewsWithIds.put(R.id.tv_price2_dqd, 4);
        sViewsWithIds.put(R.id.tv_getorder_time_order, 5);
        sViewsWithIds.put(R.id.tv_show_getorder_time_address_order, 6);
        sViewsWithIds.put(R.id.tv_info_order, 7);
        sViewsWithIds.put(R.id.view_line, 8);
        sViewsWithIds.put(R.id.iv_qu_order, 9);
        sViewsWithIds.put(R.id.tv_show_getaddress_order, 10);
        sViewsWithIds.put(R.id.view_mutil_order_shou, 11);
    }
    // views
    public final android.widget.ImageView ivQu;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.RelativeLayout rlTypeDqd;
    public final android.widget.TextView tvGetorderTime;
    public final android.widget.TextView tvInfo;
    public final android.widget.TextView tvPrice2;
    public final android.widget.TextView tvPrice;
    public final android.widget.TextView tvShowGetaddress;
    public final android.widget.TextView tvShowGetorderTimeAddress;
    public final android.widget.TextView tvType;
    public final android.view.View viewLine;
    public final android.widget.LinearLayout layoutMultiShou;

    public OrderItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Fields are read by slot, not by declaration order. For example, R.id.iv_qu_order maps to
        // 9 and so to ivQu, and R.id.view_mutil_order_shou maps to 11 and so to layoutMultiShou.
        // That cast requires the view in the layout to be a LinearLayout, otherwise construction
        // throws a ClassCastException.
        this.ivQu = (android.widget.ImageView) bindings[9];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the root was located through its layout tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        this.rlTypeDqd = (android.widget.RelativeLayout) bindings[1];
        this.tvGetorderTime = (android.widget.TextView) bindings[5];
        this.tvInfo = (android.widget.TextView) bindings[7];
        this.tvPrice2 = (android.widget.TextView) bindings[4];
        this.tvPrice = (android.widget.TextView) bindings[3];
        this.tvShowGetaddress = (android.widget.TextView) bindings[10];
        this.tvShowGetorderTimeAddress = (android.widget.TextView) bindings[6];
        this.tvType = (android.widget.TextView) bindings[2];
        this.viewLine = (android.view.View) bindings[8];
        this.layoutMultiShou = (android.widget.LinearLayout) bindings[11];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Replaces the all-ones starting value with 0x1, which the next pass resets to zero.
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
