/*
 * Binds the home screen layout to a HomeDataModel, a TodayDataModel and a HomeActivity. Each typed
 * setter stores its value, sets its bit in mDirtyFlags and requests a rebind. The models and the
 * address and is_open fields are watched through updateRegistration, and their changes reach
 * onFieldChange, which sets further bits. executeBindings snapshots and clears mDirtyFlags under
 * the lock, then recomputes and applies only the texts and click listeners whose masks intersect
 * the snapshot.
 */
package com.ixrano.courier.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.ixrano.courier.Model.HomeDataModel;
import com.ixrano.courier.Model.RespParam.TodayDataModel;
import com.ixrano.courier.R;
import com.ixrano.courier.activities.order.HomeActivity;

public class HomeActivityBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These views are found by layout id, not by binding tag, so mapBindings puts them in slots 10
    // to 15; slots 0 to 9 come from tagged views.
    sViewsWithIds.put(R.id.ll_order, 10);
    sViewsWithIds.put(R.id.time, 11);
    sViewsWithIds.put(R.id.rl_location, 12);
    sViewsWithIds.put(R.id.ll_lj, 13);
    sViewsWithIds.put(R.id.tv_dqd_num, 14);
    sViewsWithIds.put(R.id.tv_wallet, 15);
  }
  // views
  public final android.widget.Button btnOnline;
  public final android.widget.Button btnOrders;
  public final android.widget.LinearLayout llOrder;
  public final android.widget.LinearLayout llStatus;
  public final android.widget.LinearLayout llIncome;
  public final android.widget.LinearLayout llLj;
  public final android.widget.LinearLayout llOrderList;
  private final android.widget.RelativeLayout rlRoot;
  private final android.widget.LinearLayout llRoot;
  public final android.widget.RelativeLayout rlLocation;
  public final android.widget.TextView tvTime;
  public final android.widget.TextView tvDqdNum;
  public final android.widget.TextView tvAddress;
  public final android.widget.TextView tvOrderTotal;
  public final android.widget.TextView tvCommission;
  public final android.widget.TextView tvWallet;
  // variables
  private HomeDataModel homeData;
  private TodayDataModel todayData;
  private HomeActivity activity;
  private HomeClickHandler clickHandler;

  public HomeActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // 4 matches localFieldId cases 0-3 in onFieldChange(int, Object, int).
    super(bindingComponent, root, 4);
    final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
    this.btnOnline = (android.widget.Button) bindings[7];
    // Tagged views have their tag cleared once mapped; the id-only views from sViewsWithIds are
    // left as they are.
    this.btnOnline.setTag(null);
    this.btnOrders = (android.widget.Button) bindings[9];
    this.btnOrders.setTag(null);
    this.llOrder = (android.widget.LinearLayout) bindings[2];
    this.llOrder.setTag(null);
    this.llStatus = (android.widget.LinearLayout) bindings[8];
    this.llStatus.setTag(null);
    this.llIncome = (android.widget.LinearLayout) bindings[4];
    this.llIncome.setTag(null);
    this.llLj = (android.widget.LinearLayout) bindings[13];
    this.llOrderList = (android.widget.LinearLayout) bindings[10];
    this.rlRoot = (android.widget.RelativeLayout) bindings[0];
    this.rlRoot.setTag(null);
    this.llRoot = (android.widget.LinearLayout) bindings[1];
    this.llRoot.setTag(null);
    this.rlLocation = (android.widget.RelativeLayout) bindings[12];
    this.tvTime = (android.widget.TextView) bindings[11];
    this.tvDqdNum = (android.widget.TextView) bindings[14];
    this.tvAddress = (android.widget.TextView) bindings[6];
    this.tvAddress.setTag(null);
    this.tvOrderTotal = (android.widget.TextView) bindings[3];
    this.tvOrderTotal.setTag(null);
    this.tvCommission = (android.widget.TextView) bindings[5];
    this.tvCommission.setTag(null);
    this.tvWallet = (android.widget.TextView) bindings[15];
    setRootTag(root);
    // The initial all-ones mDirtyFlags value is replaced here by 0x40, so the first pass runs
    // every branch of executeBindings.
    invalidateAll();
  }

  /**
   * 0x40 is in every mask executeBindings() checks, so the next pass recomputes and applies everything.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so callers must use the typed setters below; a generic
    // setVariable call binds nothing.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any dirty bit, including one set by an observed field change, has not yet been
      // consumed by executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void setHomeData(HomeDataModel HomeData) {
    // Slot 0 observes the new model in place of the previous one; bit 0x1 reruns both the address
    // and is_open branches.
    updateRegistration(0, HomeData);
    this.homeData = HomeData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  public void setTodayData(TodayDataModel TodayData) {
    // Slot 2 observes the model; bit 0x4 falls in both the 0x64 order-total mask and the 0x44
    // commission mask, so both texts refresh.
    updateRegistration(2, TodayData);
    this.todayData = TodayData;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  public void setActivity(HomeActivity Activity) {
    // The activity is only stored, not observed; bit 0x10 reaches just the 0x50 listener branch.
    this.activity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 is homeData, 1 its address field, 2
    // todayData and 3 its is_open field. Returning true tells the base class a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeHomeData((HomeDataModel) object, fieldId);
      case 1 :
        return onChangeAddress((android.databinding.ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeTodayData((TodayDataModel) object, fieldId);
      case 3 :
        return onChangeIsOpen((android.databinding.ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHomeData(HomeDataModel HomeData, int fieldId) {
    // Only fieldId 0, the whole-object change notification, marks the home data dirty; other
    // property ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAddress(android.databinding.ObservableField<String> HomeDataAddress, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeTodayData(TodayDataModel TodayData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 11) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIsOpen(android.databinding.ObservableField<String> HomeDataIsOpen, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String isOpenHomeDataGet = null;
    java.lang.String address = null;
    // The variables are copied to locals once, so each pass works from one consistent set even if
    // a setter runs meanwhile.
    com.ixrano.courier.activities.order.HomeActivity activity = this.activity;
    com.ixrano.courier.Model.RespParam.TodayDataModel todayData = this.todayData;
    HomeClickHandler activityOnClickHomeClickHandlerAndroidViewViewNull = null;
    java.lang.String todayDataTodayCommission = null;
    android.databinding.ObservableField<java.lang.String> isOpenHomeData = null;
    com.ixrano.courier.Model.HomeDataModel homeData = this.homeData;
    java.lang.String todayDataOrderTotal = null;
    java.lang.String todayDataOrderTotalStringEle = null;
    java.lang.String todayDataTodayCommissionStringEle = null;
    android.databinding.ObservableField<java.lang.String> address1 = null;
    boolean todayDataOrderTotalIsNull = false;
    boolean todayDataTodayCommissionIsNull = false;

    if ((dirtyFlags & 0x50L) != 0) {
        // One HomeClickHandler is created on first need and reused for every later activity; a
        // null activity yields a null listener, which clears the click handling of the five views.
        activityOnClickHomeClickHandlerAndroidViewViewNull = ((activity) != (null)) ? ((clickHandler == null) ? (clickHandler = new HomeClickHandler()) : clickHandler).withActivity(activity) : null;
    }
    if ((dirtyFlags & 0x4bL) != 0) {
        if ((dirtyFlags & 0x43L) != 0) {
            address1 = ((homeData) != (null)) ? homeData.address : null;
            // Re-registering slot 1 on each pass moves observation to the address field of the
            // current homeData, so a later set on that field marks 0x2; a null homeData
            // unregisters the slot.
            updateRegistration(1, address1);
            address = (address1 != null) ? address1.get() : null;
        }
        if ((dirtyFlags & 0x49L) != 0) {
            isOpenHomeData = ((homeData) != (null)) ? homeData.is_open : null;
            // The same applies to slot 3 and is_open, whose later changes mark 0x8 and reach the
            // 0x49 button-text branch.
            updateRegistration(3, isOpenHomeData);
            isOpenHomeDataGet = (isOpenHomeData != null) ? isOpenHomeData.get() : null;
        }
    }
    // extra local bits pick the suffixed text (0x200/0x80) or an empty one (0x400/0x100)
    if ((dirtyFlags & 0x64L) != 0) {
        todayDataOrderTotal = ((todayData) != (null)) ? todayData.getToday_finished_order_total() : null;
        todayDataOrderTotalIsNull = (todayDataOrderTotal == null);
        if (todayDataOrderTotalIsNull) {
            dirtyFlags |= 0x400L;
        } else {
            dirtyFlags |= 0x200L;
        }
        // The commission is read only for 0x40 or 0x4, not for a bare 0x20 change.
        if ((dirtyFlags & 0x44L) != 0) {
            todayDataTodayCommission = ((todayData) != (null)) ? todayData.getToday_commission() : null;
            todayDataTodayCommissionIsNull = (todayDataTodayCommission == null);
            if (todayDataTodayCommissionIsNull) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
        }
    }
    if ((dirtyFlags & 0x200L) != 0) {
        // For example, an order total of 12 becomes 12单; a null total takes the 0x400 path and is
        // shown as an empty string below.
        todayDataOrderTotalStringEle = todayDataOrderTotal + "单";
    }
    if ((dirtyFlags & 0x80L) != 0) {
        // A commission of 3.5 becomes 3.5元 here; a null commission is replaced by an empty string
        // below.
        todayDataTodayCommissionStringEle = todayDataTodayCommission + "元";
    }
    long commissionFlags = dirtyFlags & 0x44L;
    if (commissionFlags != 0) {
        if (todayDataTodayCommissionIsNull) {
            todayDataTodayCommissionStringEle = "";
        }
    } else {
        // Outside its mask the text is nulled, but tvCommission is then left untouched because
        // commissionFlags is reused as the apply condition.
        todayDataTodayCommissionStringEle = null;
    }
    long orderTotalFlags = dirtyFlags & 0x64L;
    if (orderTotalFlags != 0) {
        if (todayDataOrderTotalIsNull) {
            todayDataOrderTotalStringEle = "";
        }
    } else {
        todayDataOrderTotalStringEle = null;
    }
    if ((dirtyFlags & 0x50L) != 0) {
        this.btnOnline.setOnClickListener(activityOnClickHomeClickHandlerAndroidViewViewNull);
        this.btnOrders.setOnClickListener(activityOnClickHomeClickHandlerAndroidViewViewNull);
        this.llOrder.setOnClickListener(activityOnClickHomeClickHandlerAndroidViewViewNull);
        this.llStatus.setOnClickListener(activityOnClickHomeClickHandlerAndroidViewViewNull);
        this.llIncome.setOnClickListener(activityOnClickHomeClickHandlerAndroidViewViewNull);
    }
    if ((dirtyFlags & 0x49L) != 0) {
        // btnOnline's text is the is_open field's current value, or null when homeData or the
        // field is null.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.btnOnline, isOpenHomeDataGet);
    }
    if ((dirtyFlags & 0x43L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, address);
    }
    if (orderTotalFlags != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderTotal, todayDataOrderTotalStringEle);
    }
    if (commissionFlags != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommission, todayDataTodayCommissionStringEle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
    public static class HomeClickHandler implements android.view.View.OnClickListener {
        /**
         * Holds the activity whose onClickView receives every click from the views this listener
         * is attached to.
         */
        private HomeActivity activity;

        public HomeClickHandler withActivity(HomeActivity activity) {
            this.activity = activity;
            // Returning null for a null activity lets callers pass the result straight to
            // setOnClickListener to clear it.
            return (activity == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.activity.onClickView(view);
        }

    }
}
