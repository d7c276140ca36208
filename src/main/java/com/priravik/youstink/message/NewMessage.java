package com.priravik.youstink.message;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.priravik.youstink.R;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

public class NewMessage extends ActionBarActivity {

	private String messageText;
	private Message message;
	private EditText messageEditText;
	public Button saveNoteButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_message);
		Intent intent = getIntent();
		messageEditText = (EditText) findViewById(R.id.messageBdy);

		// Prefills only when extras exist. The prefilled text is sent like typed text.
		if (intent.getExtras() != null) {
			// prefill with the message passed in the intent
			Message prefilled = new Message(intent.getStringExtra("noteTitle"));
			messageEditText.setText(prefilled.getMsg());
		}

		saveNoteButton = (Button) findViewById(R.id.send);
		saveNoteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveNote();
			}
		});
	}

	private void saveNote() {
		// The text is trimmed, so input of only spaces counts as empty and shows the error dialog.
		messageText = messageEditText.getText().toString();
		messageText = messageText.trim();

		if (messageText.isEmpty() == false) {
			// Saves only while message is null. A successful save sets it, so later taps send
			// nothing.
			if (message == null) {
				// create a new post
				ParseObject post = new ParseObject("Messages");
				post.put("Msg", messageText);
				// Display spinning wheel!
				setProgressBarIndeterminateVisibility(true);
				// Off until the save ends, so a second tap can't send a duplicate
				saveNoteButton.setEnabled(false);
				// The callback runs after the background save. It hides the spinner on both
				// outcomes before reporting.
				post.saveInBackground(new SaveCallback() {
					@Override
					public void done(ParseException e) {
						setProgressBarIndeterminateVisibility(false);
						saveNoteButton.setEnabled(true);
						if (e == null) {
							// messageText is a field read when the callback runs, so it holds the
							// text from the latest saveNote call.
							message = new Message(messageText);
							AlertDialog.Builder builder = new AlertDialog.Builder(NewMessage.this);
							builder.setMessage("Your comment was sent")
									.setTitle("Comment")
									.setPositiveButton(android.R.string.ok, null);
							AlertDialog dialog = builder.create();
							dialog.show();
						} else {
							Toast.makeText(getApplicationContext(),
									"Failed to Save", Toast.LENGTH_SHORT)
									.show();
							// Show a detailed error
							Log.d(getClass().getSimpleName(), "User update error: "
									+ e);
						}
					}
				});
			}
		} else {
			if (messageText.isEmpty() == true) {
				// user didn't enter comment
				AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
				builder1.setMessage("Please, write a comment")
						.setTitle("Error")
						.setPositiveButton(android.R.string.ok, null);
				AlertDialog dialog1 = builder1.create();
				dialog1.show();
			}
		}
	}
}
