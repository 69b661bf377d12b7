/*
 * Dialog that shows purchase details prefilled by its caller, lets the user edit them, and starts
 * an SDK payment from the edited values. The full constructor stores name, amount, order and
 * product IDs; onCreate copies them into four text fields, sizes the window and wires the buy
 * button. On click the fields are read back, so edits replace the constructor values, and the
 * payment result is only logged.
 */
package com.prirerix.demo;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.ixdevel.wdtkwdt.huawei.R;
import com.xiaoao.pay.util.PubUtils;
import com.xiaoaosdk.comm.XLog;
import com.xiaoaosdk.comm.XoCallBack;
import com.xiaoaosdk.comm.XoSdk;

public class PayDialog extends Dialog {
	/**
	 * Kept as an Activity because onCreate needs its window manager to size the dialog.
	 */
	Activity context;
	public EditText text_rmb, text_pname,text_orderid,text_productid;
	private Button btn_buy ;
	int amt;
	String order_id,pname,productid;
	/**
	 * Leaves the purchase fields at defaults, so the amount field would show "0" and the text
	 * fields get null.
	 */
	public PayDialog(Activity context) {
		super(context);
		this.context = context;
	}
	
	public PayDialog(Activity context, int theme,String _pname,int _amt,String order_id,String productid) {
		super(context, theme);
		this.context = context;
		this.pname=_pname;
		this.amt=_amt;
		this.order_id=order_id;
		this.productid=productid;
	}
	
	 @Override  
	    protected void onCreate(Bundle savedInstanceState) {  
	        super.onCreate(savedInstanceState);  
	        setContentView(R.color.emui_color_gray_7); 
	        text_pname=(EditText)findViewById(R.string.agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5);  
	        text_pname.setText(pname);
	        text_rmb =(EditText)findViewById(R.string.agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B); 
	        // Converts the int to text for the field, e.g. 1 becomes "1".
	        text_rmb.setText(amt+"");
	        text_orderid =(EditText)findViewById(R.string.agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F); 
	        text_orderid.setText(order_id);
	        
	        text_productid =(EditText)findViewById(R.string.agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B); 
	        text_productid.setText(productid);
	        
	        btn_buy = (Button)findViewById(R.string.agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E);
	        Window dialogWindow = this.getWindow();
			Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
			WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
			// Width is 80 percent of the display width, truncated, e.g. 1080 becomes 864; height
			// is unchanged.
			p.width = (int) (d.getWidth() * 0.8);
			dialogWindow.setAttributes(p);

	 btn_buy.setOnClickListener(new View.OnClickListener() {  
	                @Override  
	                public void onClick(View v) {  
	  
	                	// The amount comes from the edited text, not from amt, so a user change
	                	// here is what gets charged.
	                	int in_amt = PubUtils.parseInt(text_rmb.getText().toString());
	                	//支付
	                	
	                	XoSdk.getInstance(context).reuqrstPaytype(context, in_amt, text_pname.getText().toString(), text_orderid.getText().toString(), text_productid.getText().toString(), new XoCallBack() {
							
	                		// Logs state, amount, message and IDs plus the current product field
	                		// text; the dialog stays open.
	                		@Override
	                		public void payResult(int aPayState, int amt, String msg,
	                				String orderId, String productId) {
	                			XLog.v("支付结果=="+aPayState+"-"+amt+"--"+msg+"--"+orderId+"---"+productId+"-"+text_productid.getText().toString());
	                		}
	                	});
	                	
	                }  
	            });  
	            
	 // Lets the back key dismiss the dialog.
	 setCancelable(true);  
	
}

}
