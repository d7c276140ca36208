package com.priravik.youstink.techviews;

/** Defines application constant */
public class Constants {
	// RSS feed URLs.
	public static final String[] TOPSTORIES = {
			"http://www.echobeirut.com/rss.php?action=feed&m=news&id=1&feed=rss20", 
			"http://feeds.feedburner.com/informationweek/dPJa",
			"http://feeds.feedburner.com/NDTV-Trending?format=xml",
			"http://feeds.feedburner.com/NDTV-Business?format=xml",
			"http://feeds.feedburner.com/NDTV-Cricket?format=xml",
			"http://feeds.feedburner.com/NDTV-Ent?format=xml"};

}
