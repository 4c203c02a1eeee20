/*
 * Centered message dialog driven by a DialogModel: onResume reads the model to set the title, the
 * close icon, one or two buttons and the content, which is a plain text view, a caller view placed
 * in the content area, or a caller view replacing the whole layout. setDialogVal must be called
 * before the dialog resumes for the model to appear, and the add methods work only after
 * onCreateView has found the views. Button taps dismiss unless the model asks to stay open, then
 * tell ICustomBtnDialog whether the sure side was pressed, along with the model's type. The window
 * is 70% of the screen width.
 */
package com.ixrano.courier.View.Dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrano.courier.IInterface.ICustomBtnDialog;
import com.ixrano.courier.Model.LocalParam.DialogModel;
import com.ixrano.courier.R;

public class MsgDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Null until setDialogVal gets a non-null model; a null argument keeps the previous model.
     */
    private DialogModel dialogModel;
    /**
     * Root of the inflated layout; addCustom replaces its children.
     */
    private View view;
    private TextView dialog_title;
    private TextView dialog_cancel;
    private TextView dialog_line;
    private TextView dialog_sure;
    private LinearLayout dialog_content;
    private LinearLayout dialog_button;
    private TextView dialog_line_horizontal;
    private ImageView imageView;
    private ICustomBtnDialog iCustomBtnDialog;

    public static MsgDialog newInstance() {
        return new MsgDialog();
    }

    /**
     * 替换整个对话框内容
     *
     * @param view
     */
    public void addCustom(View view) {
        // Before onCreateView the root is null and the call is ignored.
        if (this.view == null || view == null) {
            return;
        }
        // Every child goes, title and buttons included, so only the given view remains.
        ViewGroup root = (ViewGroup) this.view;
        root.removeAllViews();
        root.addView(view);
    }

    /**
     * 替换提示内容区域
     *
     * @param view
     */
    public void addContentCustom(View view) {
        // Ignored before onCreateView; clearing first means repeated calls leave exactly one
        // content view.
        if (dialog_content == null || view == null) {
            return;
        }
        dialog_content.removeAllViews();
        dialog_content.addView(view);
    }

    public DialogModel getDialogModel() {
        return dialogModel;
    }

    public void setDialogVal(DialogModel model) {
        if (model == null) {
            return;
        }
        this.dialogModel = model;
    }

    @Override
    public void onClick(View v) {
        // cancel is true only for the cancel button; finish is true when there is no model or
        // isClose() is false, so with isClose() true the sure and close taps leave the dialog open
        // while cancel still closes it.
        boolean cancel = (v == dialog_cancel);
        boolean finish = (dialogModel == null || !dialogModel.isClose()) ? true : false;
        if (cancel || finish) {
            this.dismissAllowingStateLoss();
        }
        // The close icon may dismiss under the rule above but never reaches the callback.
        if (v == imageView) {
            return;
        }

        if (iCustomBtnDialog == null) {
            return;
        }
        // The first argument is true for the sure button; the type falls back to 0 without a
        // model, so a sure tap with model type 3 reports (true, 3).
        iCustomBtnDialog.dialogDismissListener(!cancel, dialogModel != null ? dialogModel.getType() : 0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.mydialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside taps do not close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the layout's own background show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view = inflater.inflate(R.layout.dialog_msg, null, false);
        dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        dialog_cancel = (TextView) view.findViewById(R.id.dialog_cancel);
        dialog_line = (TextView) view.findViewById(R.id.dialog_line);
        dialog_sure = (TextView) view.findViewById(R.id.dialog_sure);
        dialog_content = (LinearLayout) view.findViewById(R.id.dialog_content);
        dialog_button = (LinearLayout) view.findViewById(R.id.dialog_button);
        dialog_line_horizontal = (TextView) view.findViewById(R.id.dialog_line_horizontal);
        imageView = (ImageView) view.findViewById(R.id.dialog_close);
        dialog_cancel.setOnClickListener(this);
        dialog_sure.setOnClickListener(this);
        imageView.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; without a model the layout stays as inflated.
        if (dialogModel == null) {
            return;
        }
        imageView.setVisibility(dialogModel.getShowClose() ? View.VISIBLE : View.GONE);
        if (dialogModel.getDialogTitle() != null) {
            dialog_title.setText(dialogModel.getDialogTitle());
            dialog_title.setVisibility(View.VISIBLE);
        } else {
            dialog_title.setVisibility(View.GONE);
        }
        //如果按钮都存在 显示线
        if (dialogModel.getDialogYes() != null && dialogModel.getDialogNO() != null) {
            dialog_line.setVisibility(View.VISIBLE);
        } else {
            dialog_line.setVisibility(View.GONE);
        }
        //至少有一个按钮时显示按钮栏
        if (dialogModel.getDialogYes() != null || dialogModel.getDialogNO() != null) {
            dialog_button.setVisibility(View.VISIBLE);
            dialog_line_horizontal.setVisibility(View.VISIBLE);
        } else {
            dialog_button.setVisibility(View.GONE);
            dialog_line_horizontal.setVisibility(View.GONE);
        }
        if (dialogModel.getDialogNO() == null) {
            dialog_cancel.setVisibility(View.GONE);
        } else {
            dialog_cancel.setVisibility(View.VISIBLE);
            dialog_cancel.setText(dialogModel.getDialogNO());
        }
        if (dialogModel.getDialogYes() == null) {
            dialog_sure.setVisibility(View.GONE);
        } else {
            dialog_sure.setVisibility(View.VISIBLE);
            dialog_sure.setText(dialogModel.getDialogYes());
        }
        // isCustom 1 puts the model's view into the content area, 2 replaces the whole layout and
        // drops title and buttons, and anything else, or a missing view, shows getDialogContent as
        // centered 16sp text with 25 pixel padding.
        if (dialogModel.getIsCustom() == 1 && dialogModel.getCustoView() != null) {
            addContentCustom(dialogModel.getCustoView());
        } else if (dialogModel.getIsCustom() == 2 && dialogModel.getCustoView() != null) {
            View view = dialogModel.getCustoView();
            addCustom(view);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tv_content = new TextView(getActivity());
            tv_content.setLayoutParams(layoutParams);
            tv_content.setGravity(Gravity.CENTER_HORIZONTAL);
            tv_content.setTextColor(getActivity().getResources().getColor(R.color.text_default));
            tv_content.setTextSize(16);
            tv_content.setPadding(25, 25, 25, 25);
            tv_content.setText(dialogModel.getDialogContent());
            addContentCustom(tv_content);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setWindowSize();
    }

    private void setWindowSize() {
        android.app.Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // On a 1080-pixel-wide display the window is (int)(1080 × 0.70) = 756 pixels wide, and
            // the height wraps the content.
            window.setLayout((int) (dm.widthPixels * 0.70), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setICustomBtnDialog(ICustomBtnDialog iCustomBtnDialog) {
        this.iCustomBtnDialog = iCustomBtnDialog;
    }
}
