/*
 * Robolectric tests of the registration screen against a stub HTTPS server. Each test builds the
 * activity, fills its four fields through submit and clicks register; since the server reply
 * arrives off the main thread, answerDialog idles the main looper until the reply dialog shows.
 * Cases cover a successful sign-up followed by a duplicate name, each form validation rule, the
 * password strength icon, the two ways to leave, and an unreachable server.
 */
package bo.tuba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpsServer;
import com.zaldara.jiwu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.RegistrationServer;

@RunWith(RobolectricTestRunner.class)
public class BoTubaRegisterActivityTest {

	private HttpsServer server;
	private BoTubaRegisterActivity activity;

	@Before
	public void setUp() throws Exception {
		// Port 443 is the default for the https base address; a new server per test means
		// registered names persist only within one test.
		server = RegistrationServer.start(443);
		activity = Robolectric.buildActivity(BoTubaRegisterActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private void submit(String name, String psw, String email, String again) {
		((EditText) activity.findViewById(R.id.et_username)).setText(name);
		((EditText) activity.findViewById(R.id.et_userpsw)).setText(psw);
		((EditText) activity.findViewById(R.id.et_useremail)).setText(email);
		((EditText) activity.findViewById(R.id.et_aguserpsw)).setText(again);
		activity.findViewById(R.id.bt_enrollment).performClick();
	}

	/** Runs the main looper until a dialog other than the spinner shows. */
	private AlertDialog answerDialog() throws InterruptedException {
		// Up to 200 rounds with 50 ms sleeps, about ten seconds, before failing.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			// ProgressDialog extends AlertDialog, so it is excluded to skip the waiting spinner.
			if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing()) {
				return (AlertDialog) dialog;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no answer dialog");
	}

	@Test
	public void registersNewUserThenRefusesTheSameName() throws Exception {
		submit("newuser", "abc123", "newuser@example.com", "abc123");
		AlertDialog dialog = answerDialog();
		assertEquals("注册成功，请登录", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		// Confirming success finishes the screen with result code 10.
		assertEquals(10, shadowOf(activity).getResultCode());

		// A fresh screen submits the same name, which the server now refuses.
		activity = Robolectric.buildActivity(BoTubaRegisterActivity.class).setup().get();
		submit("newuser", "abc123", "newuser@example.com", "abc123");
		dialog = answerDialog();
		assertEquals("该账号已被注册", shadowOf(dialog).getMessage());
		assertEquals("重新注册", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
	}

	@Test
	public void eachFormRuleShowsItsToastAndSendsNothing() {
		// Each row is name, password, email, confirmation, then the expected toast.
		String[][] cases = {
				{ "user1", "", "a@b.com", "abc123", "不能有一个或一个以上的编辑框为空！" },
				{ "user1", "abc12", "a@b.com", "abc12", "密码不能少于六位数！" },
				{ "user1", "abc123", "a@b.org", "abc123", "邮箱格式不正确,请检查是否使用小写字母，不能使用大写！" },
				{ "张三", "abc123", "a@b.com", "abc123", "账号不能为中文" },
				{ "ab", "abc123", "a@b.com", "abc123", "账号最少数字不少于3或不多于10" },
				{ "user1", "abc123", "a@b.com", "abc124", "两次输入的密码不相同！" } };
		for (String[] c : cases) {
			submit(c[0], c[1], c[2], c[3]);
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
			// No dialog means no spinner appeared, so no request was sent.
			assertNull(ShadowDialog.getLatestDialog());
		}
	}

	@Test
	public void strengthIconFollowsThePassword() {
		EditText psw = activity.findViewById(R.id.et_userpsw);
		ImageView icon = activity.findViewById(R.id.imagePathT);
		// Digits only and letters only share an icon; letters with digits, an added symbol, and a
		// three-character password each get their own.
		String[] passwords = { "123456", "abcdef", "abc123", "abc12!", "abc" };
		int[] icons = { R.drawable.chat_record_m_1, R.drawable.chat_record_m_1, R.drawable.chat_record_f_2,
				R.drawable.chat_record_friend, R.drawable.chat_record_m_3 };
		for (int i = 0; i < passwords.length; i++) {
			psw.setText(passwords[i]);
			// The password is the failure message, naming the case that broke.
			assertEquals(passwords[i], icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void cancelAndBackCloseTheForm() {
		activity.findViewById(R.id.bt_cancel).performClick();
		assertTrue(activity.isFinishing());
		// Loading both pending transition animations fails if either resource id is invalid.
		AnimationUtils.loadAnimation(activity, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		AnimationUtils.loadAnimation(activity, shadowOf(activity).getPendingTransitionExitAnimationResourceId());

		activity = Robolectric.buildActivity(BoTubaRegisterActivity.class).setup().get();
		activity.findViewById(R.id.textView).performClick();
		assertTrue(activity.isFinishing());
		// Leaving through the text view also reports result code 10.
		assertEquals(10, shadowOf(activity).getResultCode());
	}

	@Test
	public void unreachableServerShowsNetworkError() throws Exception {
		server.stop(0);
		submit("user2", "abc123", "user2@example.com", "abc123");
		assertEquals("网络连接错误! 请确定是否开启网络连接。", shadowOf(answerDialog()).getMessage());
		// Restarted so tearDown has a running server to stop.
		server = RegistrationServer.start(443);
	}
}
