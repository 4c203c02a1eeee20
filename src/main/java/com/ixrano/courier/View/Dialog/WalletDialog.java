/*
 * Shows a bottom-anchored dialog with four buttons. Three of them forward to the matching
 * WalletCallBack method, the cancel button does nothing more, and all four then dismiss the
 * dialog. Views are bound only in onCreate, so isWithdraw works only after the dialog has been
 * shown.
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

import com.ixrano.courier.IInterface.WalletCallBack;
import com.ixrano.courier.R;

public class WalletDialog extends Dialog implements View.OnClickListener{

    Context context;

    TextView btn_add,btn_tixian,btn_bujiao,btn_cancel;

    WalletCallBack walletCallBack;

    int tag;

    public WalletDialog(Context context,WalletCallBack walletCallBack) {
        super(context, R.style.Dialog);
        this.context = context;
        this.walletCallBack = walletCallBack;
    }

    /**
     * This constructor leaves context and walletCallBack null, so every button then only
     * dismisses.
     */
    protected WalletDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The button is bound in onCreate, so this needs a prior show(); 1 shows the button and any
     * other value hides it.
     */
    public void isWithdraw(int isWithDraw) {
        btn_tixian.setVisibility(isWithDraw==1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Cancel has no action of its own and goes straight to the dismiss below; clicks from any
        // other view return without dismissing.
        switch (v.getId()) {
            case R.id.btn_add:
                if (walletCallBack!=null) {
                    walletCallBack.addWithdrawAccount();
                }
                break;
            case R.id.btn_bujiao:
                if (walletCallBack!=null) {
                    walletCallBack.bujiao();
                }
                break;
            case R.id.btn_cancel:

                break;
            case R.id.btn_tixian:
                if (walletCallBack!=null) {
                    walletCallBack.tixian();
                }
                break;
            default:
                return;
        }
        // Each recognised button closes the dialog after its callback returns.
        this.dismiss();
    }

    public interface PictureDialogInterface{
        void takePicture(int tag);

        void allPicture(int tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wallet);
        //位置
        Window dialogWindow = getWindow();
        // The window gets its animation style and sits at the bottom of the screen.
        dialogWindow.setWindowAnimations(R.style.AlterDialogAnima);
        dialogWindow.setGravity(Gravity.BOTTOM);

        btn_add = ((TextView) findViewById(R.id.btn_add));
        btn_tixian = ((TextView) findViewById(R.id.btn_tixian));
        btn_bujiao = ((TextView) findViewById(R.id.btn_bujiao));
        btn_cancel = ((TextView) findViewById(R.id.btn_cancel));

        // All four buttons share this dialog as listener and are told apart by view id in onClick.
        btn_tixian.setOnClickListener(this);
        btn_bujiao.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_add.setOnClickListener(this);
    }

}
