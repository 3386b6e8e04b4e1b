/*
 * Builds a two-button confirmation dialog whose message and second-button label are set through
 * chained setters. Callers attach click listeners before showing it, and only the theme
 * constructor prepares the views those setters use.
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

/**
 * Dialog with one message line and two buttons, inflated from comfrm_jifei_dialog; a touch outside
 * the dialog does not close it.
 */
public class ConfirmJiFeiDialog extends Dialog {
	private TextView msgText;
	private Button okButton, secondButton;
	/**
	 * Kept so setMsg(int) can resolve string resource ids.
	 */
	private Context context = null;

	/**
	 * Only this constructor inflates the layout and finds the views. The single-context
	 * constructor chains here; the cancelable constructor does not.
	 */
	public ConfirmJiFeiDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		// Inflated without a parent because setContentView below attaches it, so the root's
		// layout_ attributes in the XML are not applied.
		View view = LayoutInflater.from(this.context).inflate(
				R.layout.comfrm_jifei_dialog, null);
		msgText = (TextView) view.findViewById(R.id.atata);
		okButton = (Button) view.findViewById(R.id.firstserver);
		secondButton = (Button) view.findViewById(R.id.secondserver);
		setCanceledOnTouchOutside(false);
		setContentView(view);
	}

	 public ConfirmJiFeiDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		 super(context, cancelable, cancelListener);
		 this.context = context;
	    }

	/**
	 * Same as the one-argument constructor: a dialog in the PopDialog style with its views ready.
	 */
	public static ConfirmJiFeiDialog createBuilder(Context context) {
		return new ConfirmJiFeiDialog(context);
	}

	public ConfirmJiFeiDialog(Context context) {
		// style文件
		this(context, R.style.PopDialog);
		this.context = context;
	}

	// 设置确定按钮监听
	public void setOKOnClickListener(android.view.View.OnClickListener onclick) {
		// Sets only the first button; a later setClickListener call replaces this listener.
		okButton.setOnClickListener(onclick);
	}

	/**
	 * Returns this so calls chain, e.g. createBuilder(ctx).setMsg(text).show().
	 */
	public ConfirmJiFeiDialog setMsg(String msg) {
		if (msgText != null) {
			msgText.setText(msg);
		}
		return this;
	}
	
	/**
	 * msg is a string resource id and changes only the second button's label.
	 */
	public ConfirmJiFeiDialog setBtnMsg(int msg) {
		if (secondButton != null)
			secondButton.setText(msg);
		return this;
	}
	/**
	 * Looks the text up through the stored context before setting it.
	 */
	public ConfirmJiFeiDialog setMsg(int msg) {
		if (msgText != null) {
			msgText.setText(context.getString(msg));
		}
		return this;
	}
	
   /**
    * GONE removes the message from layout, so it takes no space, unlike INVISIBLE.
    */
   public void hideNofree(){
	   if(msgText != null){
		   msgText.setVisibility(View.GONE);
	   }
   }
	/**
	 * Both buttons share one listener, which must tell them apart by the clicked view's id.
	 */
	public void setClickListener(android .view.View.OnClickListener onclick) {
		okButton.setOnClickListener(onclick);
		secondButton.setOnClickListener(onclick);
	}
}
