/*
 * Shows OldMessages items in a ListView, one built-in single-line text row per item displaying
 * that item's Msg.
 */
package com.priravik.youstink.oldmessages;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class OldMessagesAdapter extends ArrayAdapter<OldMessages> {

	public OldMessagesAdapter(Context context, List<OldMessages> MessageList) {
		super(context, android.R.layout.simple_list_item_1, MessageList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base adapter inflates or reuses simple_list_item_1, whose root view is a TextView,
		// so this cast holds.
		TextView row = (TextView) super.getView(position, convertView, parent);
		// Show the Msg text; a null Msg gives an empty row
		row.setText(getItem(position).getMsg());
		return row;
	}
}
