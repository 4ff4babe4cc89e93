/*
 * Shows a ProgressDialog in the fluctuate_dialog style with a custom layout and a message that is
 * either the default text or the one passed in. show calls super first, then sets the layout and
 * message and stops taps outside from closing it.
 */
package gallevia.njxch.com.gallevia.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import gallevia.njxch.com.gallevia.R;

public class  LoadingDialog extends ProgressDialog {
	
	String msg = "加载中...";
	
	public LoadingDialog(Context context){
		super(context, R.style.fluctuate_dialog);
	}
	
	public LoadingDialog(Context contex, String msg) {
		super(contex, R.style.fluctuate_dialog);
		this.msg = msg;
	}
	
	private void init(){
		Context context  = getContext();
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_layout, null);
		setContentView(view);
		((TextView) view.findViewById(R.id.msg)).setText(msg);
	}

	@Override
	public void show() {
		super.show();
		// Runs on every show, so each showing inflates the layout again and writes msg into its
		// text view.
		init();
		setMessage(msg);
		setCanceledOnTouchOutside(false);
	}

}
