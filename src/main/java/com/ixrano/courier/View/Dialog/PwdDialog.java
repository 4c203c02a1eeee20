/*
 * Provides a framework DialogFragment for entering a password in a PasswordInputView. It fills the
 * screen width and wraps its height. finishOrder, the view's listener method, passes the typed
 * text to the IPwdCallBack. setType must be called before onActivityCreated runs, because that is
 * where the title is chosen. The host can clear the input or raise the soft keyboard, and the
 * activity gets the dismiss event if it implements OnDismissListener.
 */
package com.ixrano.courier.View.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ixrano.courier.IInterface.IPwdCallBack;
import com.ixrano.courier.R;
import com.ixrano.courier.View.PasswordInputView;

public class PwdDialog extends DialogFragment implements PasswordInputView.IEditTextListener {
    private PasswordInputView password_text;
    private TextView dialog_title;
    private IPwdCallBack callBack;
    private int type;

    public static PwdDialog newInstance() {
        return new PwdDialog();
    }

    @Override
    public void finishOrder() {
        if (callBack != null) {
            callBack.pwd(password_text.getText().toString());
        }
    }

    public PasswordInputView getPasswordInputView() {
        return password_text;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // dialog_title comes from onCreateView, which runs before this. A type of 1 selects the
        // first title, and any other value, including the default 0, selects the second.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogWindowAnim;
        if (type == 1) {
            dialog_title.setText("请输入取件密码");
        } else {
            dialog_title.setText("请输入收件密码");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_pwd, container, false);
        dialog_title = (TextView) rootView.findViewById(R.id.dialog_title);
        password_text = (PasswordInputView) rootView.findViewById(R.id.password_text);
        password_text.setIEditTextListener(this);
        password_text.setFocusable(true);
        password_text.setFocusableInTouchMode(true);
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        final Activity activity = getActivity();
        // Forwards the dismissal to the host activity only when it implements OnDismissListener;
        // otherwise nothing else is notified.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        // The size and dim are set in onStart because the dialog window exists by then. A dim of
        // 0.1 darkens the background only slightly, and MATCH_PARENT gives full width.
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.1f;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
    }

    public void setClearInputEditText() {
        if (password_text != null)
            password_text.clearInput();
    }

    public void setIPwdCallBack(IPwdCallBack callBack) {
        this.callBack = callBack;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void showKeyboard() {
        // Does nothing before onCreateView has created the input, and any exception while showing
        // the keyboard is silently ignored.
        try {
            if (password_text != null) {
                password_text.setFocusable(true);
                password_text.setFocusableInTouchMode(true);
                password_text.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) password_text.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(password_text, 0);
            }
        } catch (Exception e) {

        }
    }
}
