/*
 * Tests the More screen and the member screens it reaches, each against a fresh stub server and a
 * config with no menus, tabs or banners. Static helpers build More as the home button or a tab
 * opens it, tap list rows and return the started intent, and check that intent's target before
 * building it. Others type into fields and wait for toasts. register and messages chain these
 * helpers to reach the filled registration form and the loaded message list. Other tests reuse tap
 * and more.
 */
package com.fenvatro.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatro.AppConfig.MyApp;
import com.fenvatro.LBS.LBSMainActivity;
import com.fenvatro.Site;
import com.fenvatro.WeiboShare.ShareListActivity;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.function.JsonPrise;
import com.fenvatro.stubs.SiteServer;
import com.fenvatro.tools.GotoUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/**
 * The More screen's entries, as its lists open them, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
	/**
	 * About page path for this app id, appended to the server URL in the invite and about checks.
	 */
	private static final String ABOUT = "/AppData/About?AppId=12122811232806";
	private SiteServer server;
	private MyApp app;

	@Before
	public void setUp() throws Exception {
		server = Site.start();
		app = (MyApp) RuntimeEnvironment.getApplication();
		app.setEa(JsonPrise.EaPrise("{Menus:[],Navigation:[],Adbanners:[],ShortcutUrl:'',LBSView:1,Width:1,Height:1}"));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The More screen as the home screen's right button opens it. */
	public static More more(boolean isTab) {
		// GotoUtility gets an empty app id and server URL, yet the URLs checked below carry the
		// app's own id and server, so More does not take them from this intent.
		return Robolectric.buildActivity(More.class, new GotoUtility(MyApp.getInstance(), "", "").gotoMore(isTab)).setup().get();
	}

	/** Taps a row of a list and returns the intent that the tap started. */
	public static Intent tap(Activity activity, int list, int position) {
		((ListView) activity.findViewById(list)).performItemClick(null, position, position);
		// Returns null when the tap started nothing, as in the nearby test without a location.
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Fails first if the intent targets another class, then builds and sets up that activity.
	 */
	static <T extends Activity> T open(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void toast(String text) throws Exception {
		// Runs the main looper until the latest toast has exactly this text, so an earlier toast
		// with the same text would match at once.
		Site.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static String title(ListView list, int row) {
		// Builds a fresh row view and reads its title, whatever the list has laid out.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.title)).getText().toString();
	}

	Registration register(String name, String password1, String password2) {
		// Each call opens a new More and a new registration form from top row 0, so repeated calls
		// start from empty fields.
		Registration reg = open(Registration.class, tap(more(false), R.id.more_list_top, 0));
		type(reg, R.id.quick_message_user, name);
		type(reg, R.id.quick_message_password1, password1);
		type(reg, R.id.quick_message_password2, password2);
		reg.findViewById(R.id.quick_submit).performClick();
		return reg;
	}

	ActivityController<Messages> messages() throws Exception {
		Intent intent = tap(more(false), R.id.more_list_top, 1);
		// The controller is returned so tests can pause and resume the screen to make it load
		// again.
		ActivityController<Messages> c = Robolectric.buildActivity(Messages.class, intent).setup();
		ListView list = c.get().findViewById(R.id._list_1);
		Site.waitFor(() -> list.getAdapter() != null);
		return c;
	}

	/** The top list with and without the nearby row, the bottom list by the share flag, tab mode. */
	@Test
	public void moreRowsOpenTheirScreens() {
		More more = more(false);
		assertEquals(View.VISIBLE, more.findViewById(R.id.backButton).getVisibility());
		// Top rows 0, 1 and 4 open registration, the message list URL and nearby while the nearby
		// flag is off; the bottom list has share, then service.
		open(Registration.class, tap(more, R.id.more_list_top, 0));
		assertTrue(tap(more, R.id.more_list_top, 1).getStringExtra("url").endsWith("/appdata/Feedback_GetPageList?page=1&pagesize=10&AppId=12122811232806"));
		open(LBSMainActivity.class, tap(more, R.id.more_list_top, 4));
		assertEquals(2, ((ListView) more.findViewById(R.id.more_list_bottom)).getCount());
		open(ShareListActivity.class, tap(more, R.id.more_list_bottom, 0));
		open(Service.class, tap(more, R.id.more_list_bottom, 1));
		app.setIsLbs(true);
		app.setIsShare(true);
		// With nearby and share on and tab mode, the back button is hidden, the top list has four
		// rows and only service stays at the bottom. With service also on, the bottom list is
		// gone.
		more = more(true);
		assertEquals(View.INVISIBLE, more.findViewById(R.id.backButton).getVisibility());
		assertEquals(4, ((ListView) more.findViewById(R.id.more_list_top)).getCount());
		assertEquals(1, ((ListView) more.findViewById(R.id.more_list_bottom)).getCount());
		open(Service.class, tap(more, R.id.more_list_bottom, 0));
		app.setIsService(true);
		assertEquals(View.GONE, more(true).findViewById(R.id.more_list_bottom).getVisibility());
	}

	/** The invite row texts the About link, the about row shows that page. */
	@Test
	public void inviteAndAbout() {
		More more = more(false);
		Intent sms = tap(more, R.id.more_list_top, 2);
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").endsWith("http://localhost:18086" + ABOUT));
		assertEquals("http://localhost:18086" + ABOUT, tap(more, R.id.more_list_top, 3).getStringExtra("url"));
	}

	/** Registration: an empty name and unequal passwords are refused without posting; then the member is added. */
	@Test
	public void registrationChecksThenPosts() throws Exception {
		// The first two forms are refused without posting and stay open. The third registers and
		// finishes, and the same name a second time gets the failure toast.
		assertTrue(!register(" ", "a", "a").isFinishing());
		toast("用户名不能为空");
		register("小王", "a", "b");
		toast("两次输入的密码不一致");
		Site.waitFor(register("小王", "a", "a")::isFinishing);
		toast("发送成功");
		register("小王", "a", "a");
		toast("发送失败");
	}

	/** Messages: page one with its reply blocks (a recycled row shows no old reply), the footer's next page, and again after a reload. */
	@Test
	public void messagesPagesAndReplies() throws Exception {
		ActivityController<Messages> c = messages();
		final ListView list = c.get().findViewById(R.id._list_1);
		// Page one is ten messages plus the footer at position 10. Row 1 has a reply, and reusing
		// its view for row 0 hides the reply block.
		assertEquals(11, list.getAdapter().getCount());
		View replied = list.getAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, replied.findViewById(R.id.recontent).getVisibility());
		assertEquals(View.GONE, list.getAdapter().getView(0, replied, list).findViewById(R.id.recontent).getVisibility());
		// The second page brings the count to 13 and hides the load-more text, as nothing remains.
		assertEquals(View.GONE, loadMore(list).getVisibility());
		assertEquals(13, list.getCount());
		final Object first = list.getAdapter();
		// Pause and resume load page one again into a new adapter. The footer then fetches page
		// two once more, giving 13 again rather than extra rows.
		c.pause().resume();
		Site.waitFor(() -> list.getAdapter() != first);
		loadMore(list);
		assertEquals(13, list.getCount());
	}

	/**
	 * Clicks the footer text, runs three seconds of delayed main-looper work, waits until the
	 * progress bar is gone, and returns the text view for visibility checks.
	 */
	static View loadMore(ListView list) throws Exception {
		View footer = list.getAdapter().getView(10, null, list);
		footer.findViewById(R.id.down_textView1).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Site.waitFor(() -> footer.findViewById(R.id.down_progressBar1).getVisibility() == View.GONE);
		return footer.findViewById(R.id.down_textView1);
	}

	/**
	 * A member registered from More logs in from the list's leave-message button
	 * (a wrong password is refused), leaves a message, and the list shows it on resume.
	 */
	@Test
	public void memberLogsInAndLeavesAMessage() throws Exception {
		// The login below accepts only this member, so the registration must finish first.
		Site.waitFor(register("小王", "pw", "pw")::isFinishing);
		ActivityController<Messages> c = messages();
		// With no member logged in, the right button opens login; after login the same button
		// opens the message form with the member's name.
		c.get().findViewById(R.id.rightButton).performClick();
		Login login = open(Login.class, shadowOf(c.get()).getNextStartedActivity());
		type(login, R.id.et_username, "小王");
		type(login, R.id.et_password, "wrong");
		login.findViewById(R.id.login_button).performClick();
		toast("用户名或密码错误");
		type(login, R.id.et_password, "pw");
		login.findViewById(R.id.login_button).performClick();
		Site.waitFor(login::isFinishing);
		// A successful login keeps the password on the application.
		assertEquals("pw", app.getPassword());
		LeavaMeassage leave = open(LeavaMeassage.class, shadowOf(login).getNextStartedActivity());
		type(leave, R.id.leave_message_title, "会员留言");
		type(leave, R.id.leave_message_content, "a&b=c");
		leave.findViewById(R.id.login_submit).performClick();
		Site.waitFor(leave::isFinishing);
		// Resume reloads the list, and the new message comes first.
		c.pause().resume();
		ListView list = c.get().findViewById(R.id._list_1);
		Site.waitFor(() -> "会员留言".equals(title(list, 0)));
		c.get().findViewById(R.id.rightButton).performClick();
		assertEquals("小王", open(LeavaMeassage.class, shadowOf(c.get()).getNextStartedActivity()).getIntent().getStringExtra("userNameString"));
	}

	/**
	 * The direct-message button's quick message refuses an empty name and QQ, then shows up in
	 * the list with its text whole; the thread that posted it ends.
	 */
	@Test
	public void quickMessage() throws Exception {
		Login login = Robolectric.setupActivity(Login.class);
		login.findViewById(R.id.dicrtmessage_button).performClick();
		QuickLeaveMeassage quick = open(QuickLeaveMeassage.class, shadowOf(login).getNextStartedActivity());
		quick.findViewById(R.id.login_submit).performClick();
		toast("姓名不能为空");
		type(quick, R.id.Quick_message_name, "访客");
		quick.findViewById(R.id.login_submit).performClick();
		toast("QQ不能为空");
		type(quick, R.id.Quick_message_QQ, "12345");
		type(quick, R.id.Quick_message_title, "快速&留言");
		quick.findViewById(R.id.login_submit).performClick();
		// Each poll runs 100 ms of main-looper time, so the form's delayed work can run before it
		// finishes.
		Site.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return quick.isFinishing();
		});
		ListView list = messages().get().findViewById(R.id._list_1);
		assertEquals("快速&留言", title(list, 0));
		// After four seconds of delayed work, waits until no thread has a frame in
		// QuickLeaveMeassage or its inner classes, which shows the posting thread has ended.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Site.waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
				.noneMatch(frame -> frame.getClassName().startsWith(QuickLeaveMeassage.class.getName())));
	}

	/** The service screen dials the number and mails the address. */
	@Test
	public void serviceDialsAndMails() {
		// Bottom row 1 is service while the share flag is off.
		Service service = open(Service.class, tap(more(false), R.id.more_list_bottom, 1));
		service.findViewById(R.id.contact_service).performClick();
		Intent dial = shadowOf(service).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:4008008000", dial.getAction() + " " + dial.getDataString());
		service.findViewById(R.id.send_email).performClick();
		Intent mail = shadowOf(service).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO + " mailto:service@localhost", mail.getAction() + " " + mail.getDataString());
		// Opened as a tab with category -6, the service screen hides its back button.
		Intent tab = new GotoUtility(app, "", "").gotoJump(null, "服务", -6, true);
		assertEquals(View.INVISIBLE, open(Service.class, tab).findViewById(R.id.backButton).getVisibility());
	}
}
