/*
 * Base for non-cancelable server-request dialogs whose layout is chosen by the subclass.
 * setParentView supplies the layout id, init inflates it into mainView, and the setters reveal and
 * fill the message, title and button views inside it. A request can be bound for subclasses to
 * use.
 */
package com.velralio.hotel.dialogutil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.ElongRequest;

/**
 * 请求服务器Dialog
 */
public abstract class BaseHttpDialog extends Dialog{
	
	protected int parentViewId;
	protected ElongRequest request;
	protected View mainView;

	
	protected BaseHttpDialog(Context context) {
		super(context);
		init(context);
	}
	
	public BaseHttpDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}

	protected void init(Context context){
		// Must run first: subclasses set parentViewId here, and the inflate below reads it.
		// Because it is called from the constructor, it runs before subclass field initialisers.
		setParentView();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(
				new ColorDrawable(android.R.color.transparent));
		mainView = LayoutInflater.from(context).inflate(parentViewId, null);
		setContentView(mainView);
		// Back presses and outside touches do not cancel this dialog.
		setCancelable(false);
	}
	
	public void bindRequest(ElongRequest request){
		this.request = request;
	}
	
    /**
     * The message view may start hidden, so it is made visible before its text is set.
     */
    public void setMessage(String message) {
    	mainView.findViewById(R.id.dialog_message).setVisibility(View.VISIBLE);
    	((TextView) mainView.findViewById(R.id.dialog_message)).setText(message);
    }
    
    public void setTitle(String title){
    	mainView.findViewById(R.id.dialog_title_container).setVisibility(View.VISIBLE);
        ((TextView) mainView.findViewById(R.id.dialog_title)).setText(title);
    }
    
    public void setPositiveText(String text){
    	TextView textView = ((TextView) mainView.findViewById(R.id.dialog_positive_button));
    	textView.setText(text);
    	textView.setVisibility(View.VISIBLE);
    }
    
    public void setNegativeText(String text){
    	TextView textView = ((TextView) mainView.findViewById(R.id.dialog_negative_button));
    	textView.setText(text);
    	textView.setVisibility(View.VISIBLE);
    }
    
    public abstract void setParentView();
}
