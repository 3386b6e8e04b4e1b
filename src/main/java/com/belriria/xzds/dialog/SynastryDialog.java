/*
 * A modal pop-up with cancel and order buttons, built from the synastry_dialog layout in the
 * themed constructor and not closed by outside touches. Both buttons share the one listener from
 * setClickListener, so that listener must tell them apart by view id. The cancelable constructor
 * inflates nothing, leaving both buttons null.
 */
package com.belriria.xzds.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.belriria.xzds.R;

public class SynastryDialog extends Dialog {
	private Button cancelButton, orderButton;
	private Context context = null;

	public SynastryDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		View view = LayoutInflater.from(this.context).inflate(
				R.layout.synastry_dialog, null);
		// These ids must match views in synastry_dialog; a miss leaves the field null.
		cancelButton = (Button) view.findViewById(R.id.synastry_btn_cancel);
		orderButton = (Button) view.findViewById(R.id.synastry_btn_order);
		setCanceledOnTouchOutside(false);
		setContentView(view);
	}

	 public SynastryDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		 super(context, cancelable, cancelListener);
		 this.context = context;
	    }

	public static SynastryDialog createBuilder(Context context) {
		return new SynastryDialog(context);
	}

	public SynastryDialog(Context context) {
		// style文件
		this(context, R.style.PopDialog);
		this.context = context;
	}

	/**
	 * Neither button dismisses the dialog by itself; the listener has to do it.
	 */
	public void setClickListener(android .view.View.OnClickListener onclick) {
		cancelButton.setOnClickListener(onclick);
		orderButton.setOnClickListener(onclick);
	}
}
