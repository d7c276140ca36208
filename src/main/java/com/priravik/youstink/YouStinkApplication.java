/*
 * Sets up the Parse client on each process start, using the application id and server URL from
 * string resources, before any screen runs.
 */
package com.priravik.youstink;

import android.app.Application;

import com.parse.Parse;

public class YouStinkApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Connect to the Parse backend named in res/values/strings.xml
		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId(getString(R.string.parse_app_id))
				.server(getString(R.string.parse_server_url))
				.build());
	}
}
