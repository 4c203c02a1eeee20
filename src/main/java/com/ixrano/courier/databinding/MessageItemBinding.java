/*
 * Fills one message row with the creation time and content of a MessageModel, and holds a third
 * text view that is never written here. setModel() stores the model and sets bit 0x1, and
 * invalidateAll() replaces all flags with 0x2; both request a rebind. executeBindings() takes and
 * clears the flags under the lock. If either bit was set, it reads both strings and writes them to
 * their views, passing null through when the model or a field is null.
 */
package com.ixrano.courier.databinding;

import android.view.View;

import com.ixrano.courier.R;

public class MessageItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // tv_tongzhi is found by id at slot 3. The root is at slot 0, the time at 1 and the
        // content at 2, so mapBindings below needs 4 slots.
        sViewsWithIds.put(R.id.tv_tongzhi, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvCreateTime;
    public final android.widget.TextView tvTongzhi;
    // variables
    private com.ixrano.courier.Model.RespParam.MessageModel model;

    public MessageItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvContent = (android.widget.TextView) bindings[2];
        this.tvContent.setTag(null);
        this.tvCreateTime = (android.widget.TextView) bindings[1];
        this.tvCreateTime.setTag(null);
        // This view was found by id rather than by layout tag, so its tag is left as it is.
        this.tvTongzhi = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Overwrites pending bits with 0x2, which lies inside the 0x3 mask and so makes the next pass
     * rewrite both texts.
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

    /**
     * The model is stored before flagging, so the next pass reads the new object; null is accepted
     * and clears both texts.
     */
    public void setModel(com.ixrano.courier.Model.RespParam.MessageModel model) {
        this.model = model;
        synchronized(this) {
            // Bit 0x1 is within the 0x3 mask, so the next pass writes both texts from the model.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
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
        // The model is read once into a local, so both texts come from the same object even if
        // setModel() runs during the pass.
        com.ixrano.courier.Model.RespParam.MessageModel model = this.model;
        java.lang.String modelCreateTime = null;
        java.lang.String modelContent = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both strings stay null, and both views are set with null.
                if (model != null) {
                    // read model.createTime
                    modelCreateTime = model.getCreate_time();
                    // read model.content
                    modelContent = model.getContent();
                }
        }
        // Both views are written together, only in passes where the strings were just recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, modelContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, modelCreateTime);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
