/*
 * Shows four amounts from a MyDataModel in text views and exposes a pull-to-refresh list and an
 * empty-state text for callers to manage. setModel() stores the model and sets bit 0x1, while
 * invalidateAll() replaces all flags with bit 0x2; both then request a rebind. executeBindings()
 * takes and clears the shared dirtyFlags under the object lock. If either bit was set, it reads
 * the four strings from the model and writes them to their text views, with a null model or null
 * field shown as empty text. The list and the empty-state text are only held here and are never
 * written.
 */
package com.ixrano.courier.databinding;

import android.view.View;

import com.ixrano.courier.R;

public class CashAccountBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views that take no data to their slots in the bindings array: the empty-state
     * text goes to slot 5 and the list to slot 6. The root sits at slot 0 and the four data texts
     * at slots 1 to 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_no_data_home, 5);
        sViewsWithIds.put(R.id.recy_cashaccount, 6);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * The four data text views are private, so callers change what they show only through
     * setModel().
     */
    private final android.widget.TextView tvValidBalance;
    private final android.widget.TextView tvCommissionTotal;
    private final android.widget.TextView tvMonthCommission;
    private final android.widget.TextView tvYesterdayCommission;
    /**
     * Public so the owner can attach an adapter and refresh handling; no binding pass touches this
     * view.
     */
    public final com.ixrano.courier.pulltorefresh.PtrRecyclerView recyclerCashAccount;
    public final android.widget.TextView tvNoData;
    // variables
    private com.ixrano.courier.Model.RespParam.MyDataModel model;

    public CashAccountBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 7 is one more than the highest slot used (6), so every index cast below has
        // an entry.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Views that receive data were found through their layout tags, and each tag is cleared
        // once the view is held. The two id-mapped views below keep their tags.
        this.rootLayout.setTag(null);
        this.tvValidBalance = (android.widget.TextView) bindings[1];
        this.tvValidBalance.setTag(null);
        this.tvCommissionTotal = (android.widget.TextView) bindings[2];
        this.tvCommissionTotal.setTag(null);
        this.tvMonthCommission = (android.widget.TextView) bindings[3];
        this.tvMonthCommission.setTag(null);
        this.tvYesterdayCommission = (android.widget.TextView) bindings[4];
        this.tvYesterdayCommission.setTag(null);
        this.recyclerCashAccount = (com.ixrano.courier.pulltorefresh.PtrRecyclerView) bindings[6];
        this.tvNoData = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // The first pass runs with no model set, so all four texts start as empty strings.
        invalidateAll();
    }
    /**
     * Overwrites any pending bits with 0x2 alone. That bit passes the 0x3 mask, so the next pass
     * rewrites all four texts from the current model.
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
     * The field is assigned before the bit is set, so a pass that sees bit 0x1 also sees the new
     * model. Passing null is accepted, and the next pass then blanks all four texts.
     */
    public void setModel(com.ixrano.courier.Model.RespParam.MyDataModel model) {
        this.model = model;
        synchronized(this) {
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
        // The copy and the reset happen together under the lock. A setModel() that runs during
        // this pass therefore sets its bit in the field and gets its own later pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass works on one object even if
        // setModel() runs concurrently.
        com.ixrano.courier.Model.RespParam.MyDataModel model = this.model;
        java.lang.String modelCommissionTotalEmptyStringTvCommissionTotalAndroidStringCommissionTotal = null;
        java.lang.String modelCommissionTotal = null;
        java.lang.String modelMonthCommissionEmptyStringTvMonthCommissionAndroidStringMonthCommission = null;
        java.lang.String modelMonthCommission = null;
        boolean modelCommissionTotalNull = false;
        boolean modelMonthCommissionNull = false;
        java.lang.String modelYesterdayCommissionEmptyStringTvYesterdayCommissionAndroidStringYesterdayCommission = null;
        java.lang.String modelValidBalance = null;
        boolean modelValidBalanceNull = false;
        java.lang.String modelYesterdayCommission = null;
        boolean modelYesterdayCommissionNull = false;
        java.lang.String modelValidBalanceEmptyStringTvValidBalanceAndroidStringValidBalance = null;


        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all four strings stay null, so each null check below is true
                // and every text view receives "".
                if (model != null) {
                    // read model.commissionTotal
                    modelCommissionTotal = model.getCommission_total();
                    // read model.monthCommission
                    modelMonthCommission = model.getMonth_commission();
                    // read model.validBalance
                    modelValidBalance = model.getValid_balance();
                    // read model.yesterdayCommission
                    modelYesterdayCommission = model.getYesterday_commission();
                }


                // read model.commissionTotal == null
                modelCommissionTotalNull = (modelCommissionTotal) == (null);
                // read model.monthCommission == null
                modelMonthCommissionNull = (modelMonthCommission) == (null);
                // read model.validBalance == null
                modelValidBalanceNull = (modelValidBalance) == (null);
                // read model.yesterdayCommission == null
                modelYesterdayCommissionNull = (modelYesterdayCommission) == (null);
            // These bits go only into the local copy: commissionTotal null gives 0x200 else 0x100,
            // monthCommission 0x8 or 0x4, validBalance 0x20 or 0x10, yesterdayCommission 0x80 or
            // 0x40. They are never written back, so they do not make hasPendingBindings() report pending work.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelCommissionTotalNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelMonthCommissionNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelValidBalanceNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelYesterdayCommissionNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // missing values are shown as empty text

            if (modelCommissionTotalNull) {
                // For example, a null getCommission_total() gives "", and "12.50" is shown
                // unchanged.
                modelCommissionTotalEmptyStringTvCommissionTotalAndroidStringCommissionTotal = "";
            } else {
                modelCommissionTotalEmptyStringTvCommissionTotalAndroidStringCommissionTotal = modelCommissionTotal;
            }
            if (modelMonthCommissionNull) {
                modelMonthCommissionEmptyStringTvMonthCommissionAndroidStringMonthCommission = "";
            } else {
                modelMonthCommissionEmptyStringTvMonthCommissionAndroidStringMonthCommission = modelMonthCommission;
            }
            if (modelValidBalanceNull) {
                modelValidBalanceEmptyStringTvValidBalanceAndroidStringValidBalance = "";
            } else {
                modelValidBalanceEmptyStringTvValidBalanceAndroidStringValidBalance = modelValidBalance;
            }
            if (modelYesterdayCommissionNull) {
                modelYesterdayCommissionEmptyStringTvYesterdayCommissionAndroidStringYesterdayCommission = "";
            } else {
                modelYesterdayCommissionEmptyStringTvYesterdayCommissionAndroidStringYesterdayCommission = modelYesterdayCommission;
            }
        }
        // Uses the same mask as above, so the texts are written exactly when the strings were
        // recomputed in this pass.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvValidBalance, modelValidBalanceEmptyStringTvValidBalanceAndroidStringValidBalance);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommissionTotal, modelCommissionTotalEmptyStringTvCommissionTotalAndroidStringCommissionTotal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMonthCommission, modelMonthCommissionEmptyStringTvMonthCommissionAndroidStringMonthCommission);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvYesterdayCommission, modelYesterdayCommissionEmptyStringTvYesterdayCommissionAndroidStringYesterdayCommission);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
