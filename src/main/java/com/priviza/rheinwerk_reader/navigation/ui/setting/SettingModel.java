/*
 * One settings row; value is updated by SettingListAdapter when its switch changes.
 */
package com.priviza.rheinwerk_reader.navigation.ui.setting;

public class SettingModel {

	final String title;
	final String text;
	boolean value;

	public SettingModel(String title, String text, boolean value) {
		this.title = title;
		this.text = text;
		this.value = value;
	}
}
