/*
 * Robolectric tests that drive the compose and history screens through their views and check the
 * results on the live server with blocking Parse queries. Each test tags its data with a random
 * UUID, so rows left by earlier runs can't change the counts or the order. Server replies arrive
 * asynchronously, so waitFor polls while pumping the main looper until a dialog, toast or adapter
 * appears. After every test, resetParse tears down Parse's static state. sendSavesTrimmedText also
 * calls it midway, to re-initialize Parse with a bad application id.
 */
package com.priravik.youstink;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.Parse;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.priravik.youstink.message.NewMessage;
import com.priravik.youstink.oldmessages.OldMessagesView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/** Runs the app's screens against the Parse Server that server/start runs. */
@RunWith(RobolectricTestRunner.class)
public class YouStinkTest {

	@After
	public void resetParse() throws Exception {
		// Each test gets a new Application, and Parse may be initialized only once
		Field queue = Parse.class.getDeclaredField("eventuallyQueue");
		queue.setAccessible(true);
		queue.set(null, null);
		Method destroy = Parse.class.getDeclaredMethod("destroy");
		destroy.setAccessible(true);
		destroy.invoke(null);
	}

	/**
	 * Polls up to 200 times, sleeping 50 ms and then idling the main looper so posted callbacks
	 * run, about 10 s in all; the final call fails the test if the condition never held.
	 */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	/**
	 * performClick runs the send button's handler at once; returning the activity lets a test
	 * reuse the same screen.
	 */
	private static NewMessage send(NewMessage activity, String text) {
		((EditText) activity.findViewById(R.id.messageBdy)).setText(text);
		activity.findViewById(R.id.send).performClick();
		return activity;
	}

	private static int saved(String text) throws Exception {
		// count() blocks until the server answers; matching the exact text shows both that the
		// message was saved and how it was stored.
		return new ParseQuery<ParseObject>("Messages").whereEqualTo("Msg", text).count();
	}

	private static ShadowAlertDialog dialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void sendSavesTrimmedText() throws Exception {
		NewMessage activity = send(Robolectric.setupActivity(NewMessage.class), "   ");
		assertEquals("Error", dialog().getTitle());
		assertEquals("Please, write a comment", dialog().getMessage());

		String text = "sent " + UUID.randomUUID();
		// The unique text is padded with spaces, so a count of 1 for the bare text proves the
		// saved value was trimmed.
		send(activity, "  " + text + " ");
		waitFor(() -> "Comment".equals(dialog().getTitle()));
		assertEquals("Your comment was sent", dialog().getMessage());
		assertEquals(1, saved(text));

		// The server refuses an application id that it doesn't know
		Application app = RuntimeEnvironment.getApplication();
		// Parse is re-initialized against the same server, so the save reaches it but is rejected.
		resetParse();
		Parse.initialize(new Parse.Configuration.Builder(app).applicationId("unknown")
				.server(app.getString(R.string.parse_server_url)).build());
		send(Robolectric.setupActivity(NewMessage.class), text);
		waitFor(() -> "Failed to Save".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void prefilledMessageIsSent() throws Exception {
		String text = "prefilled " + UUID.randomUUID();
		Intent intent = new Intent().putExtra("noteTitle", text);
		NewMessage activity = Robolectric.buildActivity(NewMessage.class, intent).setup().get();
		assertEquals(text, ((EditText) activity.findViewById(R.id.messageBdy)).getText().toString());
		activity.findViewById(R.id.send).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("Comment", dialog().getTitle());
		assertEquals(1, saved(text));
	}

	@Test
	public void listShowsMessagesInPostNumOrder() throws Exception {
		String id = UUID.randomUUID().toString();
		for (int n : new int[] {3, 1, 2}) {
			ParseObject ob = new ParseObject("Messages");
			ob.put("Msg", id + n);
			ob.put("PostNum", n);
			ob.save();
		}
		new ParseObject("Messages").save();

		ListView list = (ListView) Robolectric.setupActivity(OldMessagesView.class).findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
		// The object without Msg gives an empty row
		assertTrue(rows.contains(""));
		List<String> ours = Arrays.asList(id + 1, id + 2, id + 3);
		// retainAll keeps the list's order and drops rows from other runs, so this equality checks
		// ascending PostNum order.
		rows.retainAll(ours);
		assertEquals(ours, rows);
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading Messages", shadowOf(dialog).getTitle());
		// The progress dialog is expected to be gone once the list has loaded.
		assertFalse(dialog.isShowing());
	}
}
