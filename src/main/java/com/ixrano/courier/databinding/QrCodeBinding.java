/*
 * Wires the click handling of a QrCodeActivity onto three views of its layout and exposes the
 * other id-mapped views to callers. setActivity() stores the activity, sets bit 0x2 and requests a
 * rebind, and invalidateAll() sets bit 0x4. When executeBindings() sees either bit, it wraps the
 * activity in one reused QrCodeClickHandler. It sets that handler on rootLayout, tvHint and
 * tvSubtitle, or clears their listeners when no activity is set. setModel() only stores the model
 * and triggers nothing.
 */
package com.ixrano.courier.databinding;

import android.view.View;

import com.ixrano.courier.R;

public class QrCodeBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids take slots 4 to 11. Slots 0 to 3 hold containerLayout, rootLayout, tvSubtitle and
        // tvHint, which are found by layout tag, so mapBindings below needs 12.
        sViewsWithIds.put(R.id.rl_top, 4);
        sViewsWithIds.put(R.id.iv_comment_back, 5);
        sViewsWithIds.put(R.id.rg_invoice, 6);
        sViewsWithIds.put(R.id.invoice_application, 7);
        sViewsWithIds.put(R.id.application_record, 8);
        sViewsWithIds.put(R.id.tv_yqm, 9);
        sViewsWithIds.put(R.id.iv_code, 10);
        sViewsWithIds.put(R.id.tv_code, 11);
    }
    // views
    public final android.widget.RadioButton applicationRecord;
    public final android.widget.RadioButton invoiceApplication;
    public final android.widget.ImageView ivCode;
    public final android.widget.ImageView ivCommentBack;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.RadioGroup rgInvoice;
    public final android.widget.RelativeLayout rlTop;
    public final android.widget.TextView tvCode;
    public final android.widget.TextView tvHint;
    public final android.widget.TextView tvSubtitle;
    public final android.widget.TextView tvYqm;
    /**
     * Slot 0, the top of the view tree, is held here; the public rootLayout field is the child at
     * slot 1.
     */
    private final android.widget.LinearLayout containerLayout;
    // variables
    private com.ixrano.courier.activities.user.QrCodeActivity activity;
    private com.ixrano.courier.Model.RespParam.MyDataModel model;
    /**
     * Created on the first pass that has an activity and reused afterwards, so every pass hands
     * out the same listener instance.
     */
    private QrCodeClickHandler clickHandler;

    public QrCodeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.applicationRecord = (android.widget.RadioButton) bindings[8];
        this.invoiceApplication = (android.widget.RadioButton) bindings[7];
        this.ivCode = (android.widget.ImageView) bindings[10];
        this.ivCommentBack = (android.widget.ImageView) bindings[5];
        // Each view found by tag has its tag cleared, while the id-mapped views keep theirs.
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.rgInvoice = (android.widget.RadioGroup) bindings[6];
        this.rlTop = (android.widget.RelativeLayout) bindings[4];
        this.tvCode = (android.widget.TextView) bindings[11];
        this.tvHint = (android.widget.TextView) bindings[3];
        this.tvHint.setTag(null);
        this.tvSubtitle = (android.widget.TextView) bindings[2];
        this.tvSubtitle.setTag(null);
        this.tvYqm = (android.widget.TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones initial value rather than ORing into it, leaving only
                // bit 0x4. That bit falls inside the 0x6 mask that executeBindings() checks.
                dirtyFlags = 0x4L;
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
     * Only stores the model: no dirty bit is set and no rebind or property notification follows.
     */
    public void setModel(com.ixrano.courier.Model.RespParam.MyDataModel model) {
        this.model = model;
    }

    public void setActivity(com.ixrano.courier.activities.user.QrCodeActivity activity) {
        this.activity = activity;
        // Setting 0x2 makes the next executeBindings() pass rebuild the listener from the new activity,
        // including a null one.
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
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
        // The activity is read once into a local, so all three views get a listener built from the
        // same object.
        com.ixrano.courier.activities.user.QrCodeActivity activity = this.activity;
        QrCodeClickHandler activityOnClickAndroidViewViewOnClickListener = null;

        // The mask 0x6 covers both bit 0x2 (activity set) and bit 0x4 (invalidateAll), so either
        // one rebuilds the listener.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null activity the listener stays null, and the writes below remove any
                // click listener the three views had.
                if (activity != null) {
                    // read activity::onClick
                    activityOnClickAndroidViewViewOnClickListener = (((clickHandler == null) ? (clickHandler = new QrCodeClickHandler()) : clickHandler).setValue(activity));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The same listener goes on all three views. The clicked view is passed on, so the
            // activity's onClick tells them apart by view.
            this.rootLayout.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.tvHint.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.tvSubtitle.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations

    public static class QrCodeClickHandler implements android.view.View.OnClickListener{
        /**
         * The activity that clicks are forwarded to; each pass that rebuilds the listener replaces
         * it.
         */
        private com.ixrano.courier.activities.user.QrCodeActivity value;
        /**
         * Returning null for a null activity makes the caller install no listener, rather than a
         * handler with no target.
         */
        public QrCodeClickHandler setValue(com.ixrano.courier.activities.user.QrCodeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged to the activity's onClick.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
