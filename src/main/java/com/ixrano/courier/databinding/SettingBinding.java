/*
 * Routes clicks on a logout button and seven rows to SettingActivity.onClickView, passing the
 * clicked view on. setActivity() stores the activity, sets bit 0x2 and requests a rebind, and
 * invalidateAll() replaces the flags with 0x4. Any pass that sees either bit builds or reuses one
 * SettingClickHandler wrapping the current activity. It sets that handler on all eight views, or
 * sets null on them when no activity is set.
 */
package com.ixrano.courier.databinding;

import android.view.View;

public class SettingBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, every child is located through its layout tag, which is why each one has its
     * tag cleared in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.Button btnLogout;
    private final android.widget.LinearLayout containerLayout;
    public final android.widget.RelativeLayout rowOne;
    public final android.widget.RelativeLayout rowTwo;
    public final android.widget.RelativeLayout rowThree;
    public final android.widget.RelativeLayout rowFour;
    public final android.widget.RelativeLayout rowFive;
    public final android.widget.RelativeLayout rowSix;
    public final android.widget.RelativeLayout rowSeven;
    // variables
    private com.ixrano.courier.activities.user.SettingActivity activity;
    private SettingClickHandler clickHandler;

    public SettingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0, the rows at 1 to 7 and the logout button at 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnLogout = (android.widget.Button) bindings[8];
        this.btnLogout.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        // Field names do not follow slot order: rowOne reads slot 7 and rowFive reads slot 1. Keep
        // each field on its slot when editing.
        this.rowOne = (android.widget.RelativeLayout) bindings[7];
        this.rowOne.setTag(null);
        this.rowTwo = (android.widget.RelativeLayout) bindings[4];
        this.rowTwo.setTag(null);
        this.rowThree = (android.widget.RelativeLayout) bindings[5];
        this.rowThree.setTag(null);
        this.rowFour = (android.widget.RelativeLayout) bindings[2];
        this.rowFour.setTag(null);
        this.rowFive = (android.widget.RelativeLayout) bindings[1];
        this.rowFive.setTag(null);
        this.rowSix = (android.widget.RelativeLayout) bindings[3];
        this.rowSix.setTag(null);
        this.rowSeven = (android.widget.RelativeLayout) bindings[6];
        this.rowSeven.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * 0x4 lies inside the 0x6 mask, so the first pass installs listeners whenever an activity was
     * already set.
     */
    public void invalidateAll() {
        synchronized(this) {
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
     * A null activity is accepted; the next pass then removes the click listeners from all eight
     * views.
     */
    public void setActivity(com.ixrano.courier.activities.user.SettingActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // Bit 0x2 alone also satisfies the 0x6 mask in executeBindings().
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
        SettingClickHandler activityOnClickViewAndroidViewViewOnClickListener = null;
        // The activity is read once into a local, so all eight views get a listener built from the
        // same object.
        com.ixrano.courier.activities.user.SettingActivity activity = this.activity;

        if ((dirtyFlags & 0x6L) != 0) {
                // With a null activity the listener stays null, and the writes below clear the
                // views' click listeners.
                if (activity != null) {
                    // read activity::onClickView
                    activityOnClickViewAndroidViewViewOnClickListener = (((clickHandler == null) ? (clickHandler = new SettingClickHandler()) : clickHandler).setValue(activity));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // One handler instance serves all eight views. onClickView gets the clicked view and
            // must distinguish them itself.
            this.btnLogout.setOnClickListener(activityOnClickViewAndroidViewViewOnClickListener);
            this.rowOne.setOnClickListener(activityOnClickViewAndroidViewViewOnClickListener);
            this.rowTwo.setOnClickListener(activityOnClickViewAndroidViewViewOnClickListener);
            this.rowThree.setOnClickListener(activityOnClickViewAndroidViewViewOnClickListener);
            this.rowFour.setOnClickListener(activityOnClickViewAndroidViewViewOnClickListener);
            this.rowFive.setOnClickListener(activityOnClickViewAndroidViewViewOnClickListener);
            this.rowSix.setOnClickListener(activityOnClickViewAndroidViewViewOnClickListener);
            this.rowSeven.setOnClickListener(activityOnClickViewAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations

    public static class SettingClickHandler implements android.view.View.OnClickListener{
        /**
         * The target of forwarded clicks; each pass that rebuilds the listener replaces it.
         */
        private com.ixrano.courier.activities.user.SettingActivity value;
        /**
         * Returns null for a null activity, so the views receive no listener instead of a handler
         * with nothing to call.
         */
        public SettingClickHandler setValue(com.ixrano.courier.activities.user.SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view unchanged to the activity's onClickView.
            this.value.onClickView(arg0); 
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
