package com.priravik.youstink.oldmessages;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListView;
import android.widget.Toast;

import com.priravik.youstink.R;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class OldMessagesView extends ActionBarActivity {

	// Declare Variables
	ProgressDialog mProgressDialog;
	ListView listview;
	/**
	 * The rows that the query returns. doInBackground copies each Msg into MessageList, which
	 * onPostExecute reads afterwards on the UI thread.
	 */
	List<ParseObject> rows;
	OldMessagesAdapter adapter;
	private List<OldMessages> MessageList = null;
	// Set when the query fails, so onPostExecute can tell the user
	private ParseException loadError;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_messages_view);
		// Execute RemoteDataTask AsyncTask
		new RemoteDataTask().execute();

	}

	// RemoteDataTask AsyncTask
	private class RemoteDataTask extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(OldMessagesView.this);
			// Set progressdialog title
			mProgressDialog.setTitle("Loading Messages");
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Create the array
			MessageList = new ArrayList<OldMessages>();
			try {
				// Locate the class table named "Messages"
				ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Messages");
				// Rows come back sorted by PostNum ascending.
				query.orderByAscending("PostNum");
				// find() blocks until the server replies, so it must stay in doInBackground, off
				// the UI thread.
				rows = query.find();
				for (ParseObject row : rows) {
					 OldMessages oldMessage = new  OldMessages();
					// A row with no Msg gives a null entry in the list.
					oldMessage.setMsg((String) row.get("Msg"));
					MessageList.add(oldMessage);
				}
			} catch (ParseException e) {
				e.printStackTrace();
				loadError = e;
			}
			return null;
		}

		
		@Override
		protected void onPostExecute(Void result) {
			// Locate the listview in the layout
			listview = (ListView) findViewById(R.id.listview);
			// Pass the results into OldMessagesAdapter
			adapter = new OldMessagesAdapter(OldMessagesView.this, MessageList);
			// Binds the Adapter to the ListView
			listview.setAdapter(adapter);
			// Close the progressdialog
			mProgressDialog.dismiss();
			if (loadError != null) {
				Toast.makeText(getApplicationContext(),
						"Failed to Load Messages", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
