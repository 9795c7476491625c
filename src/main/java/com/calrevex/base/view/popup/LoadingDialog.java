/*
 * Builds its content from R.layout.loading_dialog and keeps a reference to the text view with id
 * tv_loading_view, which setMessage and setDefaultText change. Every constructor and method first
 * offers its arguments to PatchProxy. In onCreate and the two setters, a registered patch replaces
 * the body. In the constructors, the patch runs after the superclass constructor has already built
 * the dialog. Both constructors end up using R.style.AlertDialog.
 */
package com.calrevex.base.view.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.calrevex.base.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Untitled progress dialog that cannot be dismissed by touching outside. Its text view only exists
 * after onCreate.
 */
public class LoadingDialog extends Dialog{
	/**
	 * Patch hook consulted by every member of this class; it is static, so all instances share it.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private TextView loadingText;
	
	 /**
	  * Delegates to the two-argument constructor, so that constructor's patch check runs before
	  * this one's.
	  */
	 public LoadingDialog( Context context ){
		 this( context, R.style.AlertDialog );
		 if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f09062e3684c850d93814e20f7f35289", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
			 PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f09062e3684c850d93814e20f7f35289", new Class[]{Context.class}, Void.TYPE);
		 }
	 }
	 
	 public LoadingDialog( Context context, int theme ){
		 // The theme argument is ignored; R.style.AlertDialog is always used.
		 super( context, R.style.AlertDialog );
		 if (PatchProxy.isSupport(new Object[]{context, new Integer(theme)}, this, changeQuickRedirect, false, "d40e51f07d49aa867be340fc800b898d", 6917529027641081856L, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
			 PatchProxy.accessDispatch(new Object[]{context, new Integer(theme)}, this, changeQuickRedirect, false, "d40e51f07d49aa867be340fc800b898d", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
		 }
	 }
	 
	 /**
	  * The platform runs this once per dialog, on the first show, so loadingText is looked up only
	  * once.
	  */
	 @Override
	 public void onCreate( Bundle savedInstanceState ){
		 if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "035d537bfb3651c71f9926212df9a17b", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
			 PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "035d537bfb3651c71f9926212df9a17b", new Class[]{Bundle.class}, Void.TYPE);
			 // The early return also skips super.onCreate and the layout setup, so a patch must do
			 // them itself for the dialog to have content.
			 return;
		 }
		 super.onCreate( savedInstanceState );
		 // Must precede setContentView; the platform rejects window features requested after
		 // content is added.
		 this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 setContentView(R.layout.loading_dialog);
		 setCanceledOnTouchOutside(false);
		 // loadingText stays null until the dialog is first shown, which triggers onCreate. The
		 // setters below check for that.
		 loadingText = (TextView) findViewById(R.id.tv_loading_view);
	 }
	 
	 /**
	  * Does nothing for a null or empty message, or before onCreate has run. The message is not
	  * stored for later, so text set before the first show is lost.
	  */
	 public void setMessage(String message) {
		 if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "e4e1988119a1c54bf3a827c62a15c1b6", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
			 PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "e4e1988119a1c54bf3a827c62a15c1b6", new Class[]{String.class}, Void.TYPE);
		 } else if (!TextUtils.isEmpty(message) && loadingText != null) {
			 // An empty or null message leaves the current text in place, so it cannot clear the
			 // label; setDefaultText restores the resource text instead.
			 loadingText.setText(message);
		 }
	 }
	
	 /**
	  * Restores the default progress text, but only once the view exists.
	  */
	 public void setDefaultText() {
		 if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bc93634a8554f0ba07ee4e27ec021da8", 4611686018427387904L, new Class[0], Void.TYPE)) {
			 PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bc93634a8554f0ba07ee4e27ec021da8", new Class[0], Void.TYPE);
		 } else if (loadingText != null) {
			 loadingText.setText(R.string.progress_view_text);
		 }
	 }
}
