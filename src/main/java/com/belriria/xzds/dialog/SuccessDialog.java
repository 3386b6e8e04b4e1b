/*
 * A modal pop-up showing one message and an OK button, built from the dialog_success layout. The
 * themed constructor inflates the layout and finds the text and button views. Callers then set the
 * text with setMsg and attach a click handler, since the button has no listener of its own.
 */
package com.belriria.xzds.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belriria.xzds.R;

public class SuccessDialog extends Dialog {
	private TextView msgText;
	private Button okButton;
	private Context context = null;

	public SuccessDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		View view = LayoutInflater.from(this.context).inflate(
				R.layout.dialog_success, null);
		msgText = (TextView) view.findViewById(R.id.title_tv);
		okButton = (Button) view.findViewById(R.id.btn_ok);
		// Touches outside the window leave it open.
		setCanceledOnTouchOutside(false);
		setContentView(view);
	}

	 /**
	  * Inflates nothing, so msgText and okButton stay null and setMsg then changes nothing.
	  */
	 public SuccessDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		 super(context, cancelable, cancelListener);
		 this.context = context;
	    }

	public static SuccessDialog createBuilder(Context context) {
		return new SuccessDialog(context);
	}

	/**
	 * Applies the PopDialog theme; createBuilder returns this variant.
	 */
	public SuccessDialog(Context context) {
		// style文件
		this(context, R.style.PopDialog);
		this.context = context;
	}

	// 设置确定按钮监听
	public void setOKOnClickListener(android.view.View.OnClickListener onclick) {
		okButton.setOnClickListener(onclick);
	}

	public SuccessDialog setMsg(String msg) {
		if (msgText != null) {
			msgText.setText(msg);
		}
		return this;
	}

	public SuccessDialog setMsg(int msg) {
		if (msgText != null) {
			// The int is a string resource id, resolved through the stored context.
			msgText.setText(context.getString(msg));
		}
		return this;
	}
	
	/**
	 * Sets the same button as setOKOnClickListener, so whichever is called last wins.
	 */
	public void setClickListener(android .view.View.OnClickListener onclick) {
		okButton.setOnClickListener(onclick);
	}
}
