/*
 * Preference entry with a title and summary whose id is mapped to a reading channel.
 */
package com.meizu.media.ebook.common.base.data;

import com.meizu.media.ebook.common.base.enums.Channel;

public class UserPreferenceItem extends UserPreference{

	public String title;
	public String summary;

	public UserPreferenceItem(String title,String summary,int id){
	    this.title = title;
		this.summary = summary;
		this.id = id;
	}

	/**
	 * Any id other than the BOYS or GIRLS channel id falls back to PUB.
	 */
	public Channel getChannel(){
		Channel channel = Channel.PUB;
		if (id == Channel.BOYS.getId()){
			channel = Channel.BOYS;
		}else if (id == Channel.GIRLS.getId()){
			channel = Channel.GIRLS;
		}
		return channel;
	}
}
