/*
 * Registration screen that collects a username, password, repeated password and email, checks them
 * on the device, then posts them with CMD=NEWUSER and shows the server's reply. The HTTP callbacks
 * only store parsed fields and send integer codes to one Handler, which builds every dialog: 3
 * opens a spinner, 1 closes it, 0 shows the result and 2 reports a network error. A TextWatcher on
 * the password field swaps a strength icon while the user types. The checks read cached string
 * fields, so getvalue() must run before senseNull() and sensePsw().
 */
package bo.tuba.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import bo.boframework.app.Activity.BoBaseActivity;
import bo.boframework.util.http.BoHttpAsynchronismConnection;
import bo.boframework.util.http.BoHttpListener;

import com.zaldara.jiwu.R;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 注册界面，向服务器提交新用户信息
 * 
 */
public class BoTubaRegisterActivity extends BoBaseActivity {

	private EditText et_username;
	private EditText et_userpsw;
	private EditText et_useremail;
	private EditText et_aguserpsw;
	protected Object psw;

	private Button bt_enrollment;
	private Button bt_cancel;
	private Button bt_back;

	private Handler handler;

	private ImageView iv_image;

	private String username;
	private String userpsw;
	private String useremail;
	private String aguserpsw;
	/**
	 * msgResult and results are written in complete() before message 0 is sent, and message 0
	 * reads them back.
	 */
	private String msgResult;
	private String results;
	/**
	 * Created only by message 3; messages 1 and 2 cancel it, so they depend on the click listener
	 * sending 3 before the request starts.
	 */
	private ProgressDialog m_pDialog;
	private String url = "https://register.example/model/botuba_usermanger.php";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bridevel_item_publish);
		// Must follow setContentView, because findViewById searches the inflated layout and the
		// listeners below dereference these fields.
		initControl(); // 只作必要控件的无格式初始化 这个方法
		// 现在正式处理数据传输
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// results holds the server's "result" value as text: 1 offers a return to login, 0
				// offers a retry, and any other integer shows nothing.
				if (msg.what == 0) {
					if (Integer.parseInt(results) == 1) {
						new AlertDialog.Builder(BoTubaRegisterActivity.this)
								.setTitle("温馨提示：")
								.setMessage(msgResult)
								.setPositiveButton("回到登陆",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												doFinish(10);
											}
										}).show();
					} else if (Integer.parseInt(results) == 0) {
						new AlertDialog.Builder(BoTubaRegisterActivity.this)
								.setTitle("温馨提示：")
								.setMessage(msgResult)
								.setPositiveButton(
										"重新注册",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// Selecting every field's text lets the user
												// overwrite all entries directly on retry.
												et_username.selectAll();
												et_userpsw.selectAll();
												et_useremail.selectAll();
												et_aguserpsw.selectAll();
											}
										}).setNegativeButton("取消", null).show();
					}
				}
				if (msg.what == 1) {
					// The spinner closes before the reply is parsed, so a reply that fails to
					// parse only prints a stack trace and shows no dialog.
					m_pDialog.cancel();
				}
				if (msg.what == 2) {
					m_pDialog.cancel();
					new AlertDialog.Builder(BoTubaRegisterActivity.this)
							.setTitle("温馨提示：")
							.setMessage("网络连接错误! 请确定是否开启网络连接。")
							.setPositiveButton("确定", null).show();
				}
				if (msg.what == 3) {
					m_pDialog = new ProgressDialog(BoTubaRegisterActivity.this);
					m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					m_pDialog.setMessage("正在努力加载数据... ...");
					m_pDialog.setIndeterminate(false);
					m_pDialog.setCancelable(true);
					m_pDialog.show();
				}
			}
		};

		bt_enrollment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				psw=Uri.encode((String) psw);
				// Refreshes the cached strings first; the && makes sensePsw run only after
				// senseNull passes, so at most one toast appears.
				getvalue();
				if (senseNull() && sensePsw()) {
					// Queued before doHttp so the spinner exists by the time message 1 or 2
					// arrives.
					handler.sendEmptyMessage(3);
					doHttp(url);
				}
			}
		});
		bt_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel closes with the slide animation, while the back button goes through
				// doFinish(10).
				finish();
				overridePendingTransition(R.anim.slide_in,
						R.anim.slide_out);
			}
		});
		bt_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				doFinish(10);
			}
		});

		et_userpsw.addTextChangedListener(new TextWatcher() {// Watcher监控
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				userpsw = et_userpsw.getText().toString();
				// Icons by example: "12ab" (under six characters) gives m_3; "123456" or "abcdef"
				// gives m_1; "abc123" or "abc!!!" (missing one class) gives f_2; "ab12!@" gives
				// friend.
				if (userpsw.length() >= 6 && isNumeric(userpsw)) {
					iv_image.setImageResource(R.drawable.chat_record_m_1);
				} else if (userpsw.length() >= 6 && isChar(userpsw)) {
					iv_image.setImageResource(R.drawable.chat_record_m_1);
				} else if (!isNumeric(userpsw) && !isChar(userpsw)
						&& userpsw.length() >= 6 && !isOther(userpsw)) {
					iv_image.setImageResource(R.drawable.chat_record_f_2);
				} else if (isOther(userpsw) && userpsw.length() >= 6) {
					iv_image.setImageResource(R.drawable.chat_record_friend);
				} else {
					iv_image.setImageResource(R.drawable.chat_record_m_3);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Only username, password and email are sent; the repeated password is compared locally and
	 * never leaves the device.
	 */
	public void doHttp(String urls) {
		BoHttpAsynchronismConnection connection = new BoHttpAsynchronismConnection();
		connection.setUrl(urls);
		connection.addParams("CMD", "NEWUSER");
		connection.addParams("botuba_username", username);
		connection.addParams("botuba_userpsw", userpsw);
		connection.addParams("botuba_useremail", useremail);
		connection.doConnect(BoTubaRegisterActivity.this, 110, new BoHttpListener() {
			@Override
			public void complete(String result) {
				// Sent before parsing so the spinner is dismissed even when the JSON is malformed.
				handler.sendEmptyMessage(1);
				try {
					JSONObject jsonObj = new JSONObject(result);
					msgResult = jsonObj.get("msg").toString();
					results = jsonObj.get("result").toString();
					handler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void abort(int errorcode) {
				// Every abort code leads to the same network-error dialog.
				handler.sendEmptyMessage(2);
			}
		});
	}

	/**
	 * 判断字符串是否全为数字
	 * 
	 * @return 全为数字返回真
	 * */
	public static boolean isNumeric(String str) {
		// The * lets an empty string match, so callers check length before relying on this result.
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}

	/**
	 * 判断是否全是字母
	 * */
	private boolean isChar(String word) {
		// 65–90 and 97–122 are ASCII A–Z and a–z; an empty string returns true.
		for (int i = 0; i < word.length(); i++) {
			if (!((word.charAt(i) >= 65 && word.charAt(i) <= 90) || (word
					.charAt(i) >= 97 && word.charAt(i) <= 122))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 判断是否同时包含数字、字母和特殊符号
	 * */
	private static boolean isOther(String str) {
		// True only when digits, ASCII letters and at least one other character all occur, e.g.
		// "a1!" is true and "a1b" is false; non-ASCII letters count as other.
		boolean isDigit = false;
		// 定义是否为数字的bool
		boolean isLetter = false;
		// 定义是否为字母的bool
		boolean isOtherChar = false;
		// 定义是否为特殊情字符的bool
		char[] c = str.toCharArray();
		// 获取字符串的每一个字符
		for (int i = 0; i < c.length; i++) {
			// 遍历每个字符
			if ('0' <= c[i] && c[i] <= '9') {
				// 判断此字符是否为数字
				isDigit = true;
			} else if ('a' <= c[i] && c[i] <= 'z' || 'A' <= c[i]
					&& 'Z' >= c[i]) {
				// 判断此字符是否为字母
				isLetter = true;
			} else {
				// 否则皆为特殊字符
				isOtherChar = true;
			}
		}
		if (isDigit && isLetter && isOtherChar) {
			return true;
		}
		return false;
	}

	public void initControl() {
		bt_enrollment = (Button) findViewById(R.id.bt_enrollment);
		bt_cancel = (Button) findViewById(R.id.bt_cancel);

		et_useremail = (EditText) findViewById(R.id.et_useremail);
		et_userpsw = (EditText) findViewById(R.id.et_userpsw);
		et_username = (EditText) findViewById(R.id.et_username);
		et_aguserpsw = (EditText) findViewById(R.id.et_aguserpsw);

		// The back button is bound to the view whose id is textView.
		bt_back = (Button) findViewById(R.id.textView);
		iv_image = (ImageView) findViewById(R.id.imagePathT);
	}

	public void getvalue() {
		username = et_username.getText().toString();
		userpsw = et_userpsw.getText().toString();
		useremail = et_useremail.getText().toString();
		aguserpsw = et_aguserpsw.getText().toString();
	}

	
	
	/**
	 * 这个方法是用针对客户端表单空验证的，防止无格式请求。
	 * 
	 * @return boolean 真或假
	 * */
	public boolean senseNull() {
		// 判断是否有空项
		if (username.length() != 0 && userpsw.length() != 0
				&& useremail.length() != 0 && aguserpsw.length() != 0) {
			// Checks run in order and the first failure shows its toast and returns false; only
			// passing all of them returns true.
			if (userpsw.length() < 6) {
				Toast toast = Toast.makeText(BoTubaRegisterActivity.this,
						"密码不能少于六位数！", Toast.LENGTH_SHORT);
				toast.show();
			} else if (!useremail
					.matches("\\w+@\\w+\\.(com\\.cn)|\\w+@\\w+\\.(com|cn)")) {
				Toast toast = Toast.makeText(BoTubaRegisterActivity.this,
						"邮箱格式不正确,请检查是否使用小写字母，不能使用大写！", Toast.LENGTH_SHORT);
				toast.show();
			} else if (username.matches("[\\u4E00-\\u9FA5]+")) {
				Toast toast = Toast.makeText(BoTubaRegisterActivity.this,
						"账号不能为中文", Toast.LENGTH_SHORT);
				toast.show();
			} else if (username.length() < 3 || username.length() > 10) {
				Toast toast = Toast.makeText(BoTubaRegisterActivity.this,
						"账号最少数字不少于3或不多于10", Toast.LENGTH_SHORT);
				toast.show();
			} else {
				return true;
			}
		} else {
			Toast toast = Toast.makeText(BoTubaRegisterActivity.this,
					"不能有一个或一个以上的编辑框为空！", Toast.LENGTH_SHORT);
			toast.show();
		}
		return false;
	}

	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A press on an area that does not take it hides the soft keyboard of the focused field;
		// returning true consumes every touch event.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 隐藏软键盘
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			View focus = getCurrentFocus();
			if (focus != null) {
				inputMethodManager.hideSoftInputFromWindow(
						focus.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return true;
	}

	/**
	 * 本方法去判断两次密码是否一致
	 * 
	 * @return 如果相同返回真不同返回假。
	 * */
	public boolean sensePsw() {
		// Exact, case-sensitive comparison; senseNull has already ensured both strings are
		// non-empty.
		if (userpsw.equals(aguserpsw)) {
			return true;
		} else {
			Toast toast = Toast.makeText(BoTubaRegisterActivity.this,
					"两次输入的密码不相同！", Toast.LENGTH_SHORT);
			toast.show();
		}
		return false;
	}
}
