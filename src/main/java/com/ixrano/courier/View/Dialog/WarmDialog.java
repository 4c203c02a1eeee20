/*
 * Builds a confirmation dialog with an optional title, an optional content view and up to two
 * buttons. onCreate runs init, which inflates the layout, binds views, applies the constructor
 * texts through refresh and sets the width to 80% of the screen. refresh decides visibility from
 * which texts are blank. When an IFDMDialog is set, it also fetches a content view for the current
 * type and swaps it in. Button taps go to that same IFDMDialog with the type, so setClicklistener
 * and setDialogType should be called before the first show for init to use them.
 */
package com.ixrano.courier.View.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixrano.courier.Model.ReqParam.ButtonsModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.View.CustomLayout;

public class WarmDialog extends Dialog {

	private View btn_line;
	private  Context context;
	/**
	 * Passed unchanged to every IFDMDialog call, letting one listener serve several dialog kinds;
	 * 0 unless setDialogType changes it.
	 */
	private int type = 0;
	private TextView dialog_line,tvTitle;

	private TextView tvConfirm, tvCancel;

	private LinearLayout dialog_bg;

	private LinearLayout layout_content;

	private String title;

	private String confirmButtonText;

	private String cacelButtonText;

	private IFDMDialog ifdmDialog;

	/**
	 * When false, init clears the padding of dialog_layout.
	 */
	private boolean isNeedPadding = true;

	private RelativeLayout dialog_layout;

	private LinearLayout btnsLayout;

	private ScrollView scroll_view;

	/**
	 * Only stored and returned here; nothing else in this class reads them.
	 */
	private ButtonsModel btnLeftModel;
	private ButtonsModel btnRightModel;

	public WarmDialog(Context context, String msg, String okText,
			String cancelText, boolean isBackCancelable) {
		super(context, R.style.dialog);
		this.context = context;
		this.title = msg;
		this.confirmButtonText = okText;
		// Back cannot cancel the dialog; whether a touch outside closes it follows the last
		// argument.
		this.setCancelable(false);
		this.cacelButtonText = cancelText;

		this.setCanceledOnTouchOutside(isBackCancelable);
	}

	public WarmDialog(Context context, String msg, String okText,
					  String cancelText, boolean isNeedPadding, boolean isBackCancelable) {
		super(context, R.style.dialog);
		this.context = context;
		this.title = msg;
		this.setCancelable(false);
		this.confirmButtonText = okText;
		this.cacelButtonText = cancelText;
		this.isNeedPadding = isNeedPadding;

		this.setCanceledOnTouchOutside(isBackCancelable);
	}

	public ButtonsModel getBtnLeftModel() {
		return btnLeftModel;
	}

	public ButtonsModel getBtnRightModel() {
		return btnRightModel;
	}

	/**
	 * Null until init has run, that is, until the dialog is first created.
	 */
	public TextView getTextConfirm() {
		return tvConfirm;
	}

	public void init() {
		// Inflated without a parent; the width is set afterwards on the window by setWindow.
		View view = LayoutInflater.from(context).inflate(
				R.layout.ui_confirm_dialog, null);
		setContentView(view);
		btn_line = view.findViewById(R.id.btn_line);
		scroll_view = (ScrollView) view.findViewById(R.id.scroll_view);
		btnsLayout = (LinearLayout) view.findViewById(R.id.btnsLayout);
		layout_content = (LinearLayout) view.findViewById(R.id.layout_content);
		dialog_bg = (LinearLayout) view.findViewById(R.id.dialog_bg);
		tvTitle = (TextView) view.findViewById(R.id.title);
		dialog_line = (TextView) view.findViewById(R.id.dialog_line);
		tvConfirm = (TextView) view.findViewById(R.id.confirm);
		tvConfirm.setOnClickListener(new clickListener());
		tvCancel = (TextView) view.findViewById(R.id.cancel);
		tvCancel.setOnClickListener(new clickListener());

		dialog_layout = (RelativeLayout) view.findViewById(R.id.dialog_layout);
		if(isNeedPadding == false)
		{
			dialog_layout.setPadding(0, 0, 0, 0);
		}

		// refresh needs the views just bound, and setWindow(0) runs last, so on first creation the
		// width ends at 80% even when refresh chose 60% for a CustomLayout.
		refresh(title, confirmButtonText, cacelButtonText);
		setWindow(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	public void refresh(String msg, String okText, String cancleText) {
		// A blank message hides both the title and the line under it.
		if(tvTitle!=null && dialog_line != null && !StringUtils.isBlank(msg))
		{
			tvTitle.setText(msg);
			tvTitle.setVisibility(View.VISIBLE);
			dialog_line.setVisibility(View.VISIBLE);
		}
		else
		{
			tvTitle.setVisibility(View.GONE);
			dialog_line.setVisibility(View.GONE);
		}
		if (tvConfirm != null) {
			// Blank button text hides that button.
			if (StringUtils.isBlank(okText))
				tvConfirm.setVisibility(View.GONE);
			else {
				tvConfirm.setText(okText);
				tvConfirm.setVisibility(View.VISIBLE);
			}
		}
		if (tvCancel != null) {
			if (StringUtils.isBlank(cancleText))
				tvCancel.setVisibility(View.GONE);
			else {
				tvCancel.setVisibility(View.VISIBLE);
				tvCancel.setText(cancleText);
			}
		}
		// Both texts blank hide the whole button row; e.g. ok "OK" with cancel "" keeps the row,
		// and the next check hides the divider between buttons.
		if (StringUtils.isBlank(cancleText)
				&& StringUtils.isBlank(okText)) {
			btnsLayout.setVisibility(View.GONE);
		} else {
			btnsLayout.setVisibility(View.VISIBLE);
		}
		if (StringUtils.isBlank(cancleText)
				|| StringUtils.isBlank(okText)) {
			btn_line.setVisibility(View.GONE);
		} else {
			btn_line.setVisibility(View.VISIBLE);
		}
		// Backgrounds are reset on every refresh, overwriting any set earlier through
		// setConfirmBtn, setCancleBtn or setBg.
		setConfirmBtn(R.drawable.btn_red_selector);
		setCancleBtn(R.drawable.btn_white_selector);
		setBg(R.drawable.dialog_bg);
		if (ifdmDialog != null) {
			// getContentLayout is called again when adding, so it should return the same view each
			// time for this type check to match what gets added.
			View ly = ifdmDialog.getContentLayout(type);
			layout_content.removeAllViews();
			// Lists, edit fields and CustomLayout go straight into layout_content; any other view
			// replaces dialog_layout's children, with scroll_view moved into layout_content.
			if (ly instanceof ListView || ly instanceof EditText
					|| ly instanceof CustomLayout) {
				layout_content.addView(ifdmDialog.getContentLayout(type));
			} else {
				if(dialog_layout != null && scroll_view != null)
				{
					layout_content.addView(scroll_view);
					dialog_layout.removeAllViews();
					dialog_layout.addView(ifdmDialog.getContentLayout(type));
				}
			}
			// CustomLayout content gets 60% of the screen width, anything else 80%.
			if (ly instanceof CustomLayout) {
				setWindow(0.6f);
			} else {
				setWindow(0.8f);
			}
		}
	}

	public void setBg(int res) {
		dialog_bg.setBackgroundResource(res);
	}

	public void setCancleBtn(int bg) {
		tvCancel.setBackgroundResource(bg);
	}

	public void setClicklistener(IFDMDialog ifdmDialog) {
		this.ifdmDialog = ifdmDialog;
	}

	public void setConfirmBtn(int bg) {
		tvConfirm.setBackgroundResource(bg);
	}

	public void setDialogType(int type) {
		this.type = type;
	}

	public void setLeftModel(ButtonsModel btnModel) {
		this.btnLeftModel = btnModel;
	}

	public void setRightModel(ButtonsModel btnModel) {
		this.btnRightModel = btnModel;
	}

	public void setTitle2(String msg) {
		tvTitle.setText(msg);
	}

	/**
	 * Sets only the width, as a share of the screen; 0 means the default 0.8, and e.g. 0.6 on a
	 * 1080-pixel-wide screen gives 648 pixels.
	 */
	public void setWindow(float widthPercent) {
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		double percent = widthPercent;
		if (widthPercent == 0) {
			percent = 0.8;
		}
		lp.width = (int) (displayMetrics.widthPixels * percent);
		window.setAttributes(lp);
	}

	public void showDialog() {
		this.getWindow().setWindowAnimations(R.style.dialogWindowAnim);  //设置窗口弹出动画
		this.show();
	}

	/**
	 * Shows the title view even if refresh hid it for a blank message; the divider line keeps its
	 * state.
	 */
	public void showTitle() {
		tvTitle.setVisibility(View.VISIBLE);
	}

	private class clickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// Without a listener, taps do nothing; this handler never dismisses the dialog itself.
			if (ifdmDialog == null) {
				return;
			}
			switch (v.getId()) {
			case R.id.cancel:
				ifdmDialog.doCancel(type);
				break;
			case R.id.confirm:
				ifdmDialog.doConfirm(type);
				break;
			default:
				break;
			}

		}

	}

	/**
	 * Supplies the content view for a dialog type and receives the button taps for that type.
	 */
	public interface IFDMDialog {
		public View getContentLayout(int type);

		public void doCancel(int type);

		public void doConfirm(int type);
	}

}
