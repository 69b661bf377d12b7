/*
 * Demo activity that wires buttons to the XoSdk singleton for silent login, normal login, payment,
 * account binding, role setup and login events. onCreate builds the click handlers first and then
 * keeps the SDK instance in a field, which onActivityResult later needs. Resume and pause are
 * passed on to the SDK. The shared roleid is overwritten by login callbacks, extended by role
 * creation and read by every onLogin call, while serverID and levelno stay fixed.
 */
package com.prirerix.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ixdevel.wdtkwdt.huawei.R;
import com.xiaoao.pay.util.PubUtils;
import com.xiaoao.sdk.login.UserBean;
import com.xiaoaosdk.comm.XLog;
import com.xiaoaosdk.comm.XoLoginCallBack;
import com.xiaoaosdk.comm.XoRegistCallBack;
import com.xiaoaosdk.comm.XoSdk;

import java.util.Random;

public class MainActivity extends Activity {
	Button init,login,pay,register,loginEvent,rechargeEvent,registerEvent,upgradeEvent,createRole;
	XoSdk xoSdk;
	String serverID="1";

	String levelno="1";

	/**
	 * Starts fixed, becomes the user ID after a login, and grows with each createRole press, e.g.
	 * "565656" then "565656_3" then "565656_3_8".
	 */
	String roleid="565656";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.color.emui_color_gray_10);
		initView();
		// Must run before any activity result arrives, since onActivityResult calls through the
		// xoSdk field this sets.
		initSdk();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forwards the lifecycle to the SDK's static hooks, paired with onPause below.
		XoSdk.onResume(MainActivity.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		XoSdk.onPause(MainActivity.this);
	}

	public void initSdk() {
		xoSdk = XoSdk.getInstance(this);
		xoSdk.setDebug(true);
	}
	public void initView()
	{
		// The silent-login button is not kept in a field; on success it logs the user data and an
		// MD5 over user ID, token, game ID and app key joined in that order.
		findViewById(R.string.agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XoSdk.getInstance(MainActivity.this).SilentLoginView(true, new XoLoginCallBack() {
                    @Override
                    public void loginSuccess(UserBean user) {
                        XLog.v("loginSuccess=" + user.getUserId() + ",," + "=" + user.getUserName() + "---" + user.getToken());
                        XLog.v("loginSuccess=" + "MD5:" + PubUtils.MD5(user.getUserId() + user.getToken() + PubUtils.getGameID(MainActivity.this.getApplicationContext()) + PubUtils.getAppKey(MainActivity.this.getApplicationContext())));

                        // Later onLogin and setAccount calls report this user ID instead of the
                        // default role.
                        roleid=user.getUserId();

                        Toast.makeText(MainActivity.this, "登录成功：" + user.getUserId(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void loginFail(String msg) {

                    }
                });
            }
        });
		login = (Button)findViewById(R.string.agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536);
		login.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				XoSdk.getInstance(MainActivity.this).showLoginView(new XoLoginCallBack() {
					
					@Override
					public void loginSuccess(UserBean user) {
						XLog.v("loginSuccess=" +user.getUserId() +",,"+"="+user.getUserName());
						roleid=user.getUserId();
						Toast.makeText(MainActivity.this, "登录成功："+user.getUserId(), Toast.LENGTH_LONG).show();
						
						XLog.v("loginSuccess=" +user.getUserId() +",,"+"="+user.getUserName()+"---"+user.getToken());
						// The same ordered concatenation is hashed here; it is final so the worker
						// thread below can capture it.
						final String sign=PubUtils.MD5(user.getUserId() +user.getToken()+PubUtils.getGameID(MainActivity.this.getApplicationContext())+PubUtils.getAppKey(MainActivity.this.getApplicationContext()));
						XLog.v("loginSuccess=MD5:" +sign);
						
						// The POST runs off the main thread because Android rejects network calls
						// on the UI thread; the body is "mid=9002&sign=<md5>" and the reply is
						// only logged.
						new Thread(new Runnable() {
							public void run() {
								StringBuffer param = new StringBuffer();
								param.append("mid=9002");
								param.append("&sign="+sign);
								String tokenSign= PubUtils.sendPost("http://community.example/GameServer/client/index.jsp", param.toString());
								XLog.v("loginSuccess=tokenSign:" +tokenSign+"--sign:"+param.toString());
							}
						}).start();
						
						
						// Appends one random digit 0 to 9 to roleid without storing it, e.g.
						// "565656" and 7 give "5656567".
						XoSdk.getInstance(MainActivity.this).onLogin(levelno, serverID, roleid+new Random().nextInt(10));
						
					}
					
					@Override
					public void loginFail(String msg) {
						XLog.v("loginFail=" +msg);
					}
				});
				
			}
		});
		
		pay = (Button)findViewById(R.string.agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3);
		pay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Order number is the current milliseconds followed by "11111", e.g. 1234 gives
				// "123411111".
				String out_trade_no = System.currentTimeMillis()+"11111";
				// Theme is looked up by its style name; then product name, amount 1, order number
				// and product ID "1" are passed to prefill the dialog.
				PayDialog	dialog =	new PayDialog(MainActivity.this,
								PubUtils.getIdentifier(MainActivity.this, "FullScreenDialog_new", "style"),
								"1钻石", 1, out_trade_no,"1");
				dialog.show();
							
			}
		});
		register = (Button)findViewById(R.string.agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18);
		register.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				XoSdk.getInstance(MainActivity.this).showRegistView(new XoRegistCallBack() {
					
					@Override
					public void registSuccess() {
						XLog.v("绑定成功。");
					}
					
					@Override
					public void registFail(String msg) {
						XLog.v("绑定失败。"+msg);
					}
				});
				// This toast sits outside the callbacks, so it shows right after the view opens,
				// whatever the binding result.
				Toast.makeText(MainActivity.this, "绑定", Toast.LENGTH_SHORT).show();
			}
		});


		createRole = (Button)findViewById(R.string.agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136);
		createRole.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int index = new Random().nextInt(10);
				roleid=roleid+"_"+index;
				
				// The nickname uses the same digit that was just appended to roleid.
				XoSdk.getInstance(MainActivity.this).setAccount(roleid, "账号昵称_"+index, serverID);
			}
		});
		
		
		loginEvent=(Button)findViewById(R.string.agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB);
		loginEvent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Each press may report a different ID, since the random digit is not kept in
				// roleid.
				XoSdk.getInstance(MainActivity.this).onLogin(levelno, serverID, roleid+new Random().nextInt(10));
				
				XLog.v("登录事件");
			}
		});
		
		
	}
	 @Override  
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {  
	        super.onActivityResult(requestCode, resultCode, data);  
	        // Lets the SDK handle results of activities it started.
	        xoSdk.onActivityResult(requestCode, resultCode, data);
	    }
	

@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }




	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true without inflating anything leaves the menu empty.
		return true;
	}

}
