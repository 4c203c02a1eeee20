/*
 * Binds the user screen layout's views and routes clicks on three of its layouts to a
 * MyActivity.ClickHandler. setListener stores the handler, marks bit 0x4 and requests a rebind.
 * executeBindings then wraps the handler in a reused MineClickHandler and attaches it to rlTop,
 * rlAuth and rlIspass. The other setters only store values, and no observable data is registered.
 */
package com.ixrano.courier.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.R;
import com.ixrano.courier.activities.user.MyActivity;

/**
 * Only the listener reaches the views; myData and activity are stored but not used in executeBindings().
 */
public class MineBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 4 to 7 are found by id; slots 0 to 3 are the tagged root and three layouts, whose tags
    // the constructor clears.
    sViewsWithIds.put(R.id.iv_zj_indext, 4);
    sViewsWithIds.put(R.id.tv_auth_ispass, 5);
    sViewsWithIds.put(R.id.iv_test_indext, 6);
    sViewsWithIds.put(R.id.tv_ispass, 7);
  }
  // views
  public final android.widget.ImageView ivTest;
  public final android.widget.ImageView ivZj;
  private final android.widget.LinearLayout llRoot;
  public final android.widget.RelativeLayout rlTop;
  public final android.widget.RelativeLayout rlAuth;
  public final android.widget.RelativeLayout rlIspass;
  public final android.widget.TextView tvAuthIspass;
  public final android.widget.TextView tvIspass;
  // variables
  private MyDataModel myData;
  private MyActivity.ClickHandler listener;
  private MineClickHandler clickListener;
  private MyActivity activity;

  public MineBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // 0 observed fields, so onFieldChange(int, Object, int) always returns false.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.ivTest = (android.widget.ImageView) bindings[6];
    this.ivZj = (android.widget.ImageView) bindings[4];
    this.llRoot = (android.widget.LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.rlTop = (android.widget.RelativeLayout) bindings[1];
    this.rlTop.setTag(null);
    this.rlAuth = (android.widget.RelativeLayout) bindings[3];
    this.rlAuth.setTag(null);
    this.rlIspass = (android.widget.RelativeLayout) bindings[2];
    this.rlIspass.setTag(null);
    this.tvAuthIspass = (android.widget.TextView) bindings[5];
    this.tvIspass = (android.widget.TextView) bindings[7];
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is a full rebind; together with the listener bit 0x4 it forms the 0x14 mask used in
        // executeBindings().
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Rejects every id, so the listener can be set only through setListener.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first pass, and again after each setListener until the
      // next pass.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void setMyData(MyDataModel MyData) {
    // No dirty bit or rebind request follows, so storing a model changes nothing on screen.
    this.myData = MyData;
  }
  public void setListener(MyActivity.ClickHandler Listener) {
    this.listener = Listener;
    synchronized(this) {
      // 0x4 makes the next executeBindings() reattach the click listener to the three layouts.
      mDirtyFlags |= 0x4L;
    }
    // Notifies callbacks registered on this binding that property 8 changed.
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  public void setActivity(MyActivity Activity) {
    this.activity = Activity;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The listener is read into a local once, so the wrapping and the three attachments use the
    // same value.
    com.ixrano.courier.activities.user.MyActivity.ClickHandler listener = this.listener;
    MineClickHandler listenerWithListenerAndroidViewViewNull = null;
    if ((dirtyFlags & 0x14L) != 0) {
        // A single MineClickHandler is created on first need and then rebound to each new
        // listener; a null listener gives a null result, which removes click handling from the
        // three layouts.
        listenerWithListenerAndroidViewViewNull = ((listener) != (null)) ? ((clickListener == null) ? (clickListener = new MineClickHandler()) : clickListener).withListener(listener) : null;
    }
    if ((dirtyFlags & 0x14L) != 0) {
        this.rlTop.setOnClickListener(listenerWithListenerAndroidViewViewNull);
        this.rlAuth.setOnClickListener(listenerWithListenerAndroidViewViewNull);
        this.rlIspass.setOnClickListener(listenerWithListenerAndroidViewViewNull);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
    public static class MineClickHandler implements android.view.View.OnClickListener {
        /**
         * Receives each click from the layouts this instance is attached to.
         */
        private MyActivity.ClickHandler listener;

        public MineClickHandler withListener(MyActivity.ClickHandler listener) {
            this.listener = listener;
            // Null for a null listener, so the result can be passed directly to
            // setOnClickListener.
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view unchanged, so handleClick can tell the three layouts
            // apart.
            this.listener.handleClick(view);
        }

    }
}
