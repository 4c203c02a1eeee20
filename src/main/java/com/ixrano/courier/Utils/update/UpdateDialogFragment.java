/*
 * A dialog fragment that shows the available version and its release notes, with an update button
 * that closes the dialog and starts ApkDownloader on the model's URL. The model is set before
 * showing and is also kept in the fragment's arguments so it can be read back in onCreateDialog.
 * When the model's is_reload is 1, the close icon is hidden and the back key is swallowed, so the
 * dialog can only be left through the update button. onStart sizes the window relative to the
 * screen.
 */
package com.ixrano.courier.Utils.update;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrano.courier.Model.ReqParam.DialogModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.AppUtils;

public class UpdateDialogFragment extends DialogFragment {

    private DialogModel model;

    public static UpdateDialogFragment newInstance() {
        return new UpdateDialogFragment();
    }

    /**
     * A null model is ignored, so earlier arguments stay in place. The model must be Serializable
     * to go into the Bundle; storing it there lets a recreated fragment, whose field is empty,
     * recover it.
     */
    public void setModel(DialogModel model) {
        if (model == null)
            return;
        this.model = model;
        Bundle args = new Bundle();
        args.putSerializable("model", model);
        setArguments(args);
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The field is null after the system recreates the fragment, so the model is read back
        // from the arguments saved by setModel.
        if (model == null && getArguments() != null) {
            model = (DialogModel) getArguments().getSerializable("model");
        }
        Dialog dialog = new Dialog(getActivity(), R.style.mydialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final View v = inflater.inflate(R.layout.dialog_update_app, null, false);
        LinearLayout mContent = (LinearLayout) v.findViewById(R.id.content);
        ImageView chacha = (ImageView) v.findViewById(R.id.chacha);

        // Forced update: with the close icon gone and the back key consumed, the only way out of
        // the dialog is the update button.
        if (model != null && model.getIs_reload() == 1) {
            chacha.setVisibility(View.GONE);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        return true;
                    }
                    return false;
                }
            });
        } else {
            chacha.setVisibility(View.VISIBLE);
        }
        Button update_btn = (Button) v.findViewById(R.id.update_btn);
        TextView banben = (TextView) v.findViewById(R.id.title);

        if (model != null) {
            banben.setText("立即升级V" + model.getApp_version());
        }
        // The release notes go into a separately inflated TextView added to the content container.
        // A null description would show as the text "null" because of the string concatenation.
        TextView mTv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_update_app, null);
        if (model != null) {
            mTv.setText("" + model.getDialogContent());
        }
        mContent.addView(mTv);

        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model != null && getActivity() != null) {
                    // The dialog is dismissed first, and the downloader then opens its own
                    // progress dialog on the same activity.
                    dismissAllowingStateLoss();
                    new ApkDownloader(getActivity()).download(model.getValString());
                }
            }
        });

        chacha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Width is 85% of the screen, so a 1080 px wide screen gives 918 px; height is fixed
            // at 350 dp, converted to pixels by AppUtils.
            window.setLayout((int) (metrics.widthPixels * 0.85), AppUtils.dpToPx(getActivity(), 350.0F));
        }
    }
}
