/*
 * Shows a bottom sheet with three buttons: take a picture, choose from all pictures, or cancel.
 * The int tag given to the constructor is passed back to PictureDialogInterface.takePicture or
 * allPicture, so one callback can tell apart several places that open the dialog. Every known
 * button then dismisses.
 */
package com.ixrano.courier.View.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixrano.courier.R;

public class PictureDialog extends Dialog implements View.OnClickListener {
    TextView btn_takePicture;
    TextView btn_allPicture;
    TextView btn_cancel;
    Context context;
    int tag;
    PictureDialogInterface pictureDialogInterface;

    public PictureDialog(Context context, int tag, PictureDialogInterface pictureDialogInterface) {
        super(context, R.style.Dialog);
        this.context = context;
        this.tag = tag;
        this.pictureDialogInterface = pictureDialogInterface;
    }

    /**
     * This constructor sets no callback or tag, so the two picture buttons only dismiss and pass 0
     * to no one.
     */
    protected PictureDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onClick(View v) {
        // Each callback is skipped when null, and the dialog still dismisses. An unknown id
        // returns before dismiss() and keeps the dialog open.
        switch (v.getId()) {
            case R.id.btn_takePicture:
                if (pictureDialogInterface != null) {
                    pictureDialogInterface.takePicture(tag);
                }
                break;
            case R.id.btn_allPicture:
                if (pictureDialogInterface != null) {
                    pictureDialogInterface.allPicture(tag);
                }
                break;
            case R.id.btn_cancel:
                break;
            default:
                return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picture);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.AlterDialogAnima);
        window.setGravity(Gravity.BOTTOM);
        btn_takePicture = (TextView) findViewById(R.id.btn_takePicture);
        btn_allPicture = (TextView) findViewById(R.id.btn_allPicture);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_takePicture.setOnClickListener(this);
        btn_allPicture.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    public interface PictureDialogInterface {
        void takePicture(int tag);

        void allPicture(int tag);
    }
}
