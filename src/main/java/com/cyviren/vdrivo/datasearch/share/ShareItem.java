/*
 * A search entry for a shared place that holds a title, an address and a GeoPoint. Its display
 * text is built once, from the title, a keyword resource and a shortened address. Selecting it
 * either sends the title through the SMS service or starts navigation to the point, and equality
 * compares only the points.
 */
package com.cyviren.vdrivo.datasearch.share;

import android.content.Context;

import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.location.GeoPoint;
import com.cyviren.vdrivo.sms.SmsService;

/**
 * Define one item to be shared following navigation.
 */
public class ShareItem extends SearchItem {
	private String title = null;
	private String address = null;
	private GeoPoint point = null;	
	private Context context = null;
	private String displayText = "";
	
	public ShareItem(Context context, String destName, String address, GeoPoint point){
		super(destName);
		this.context = context;
		this.title = destName;
		this.address = address;
		this.point = point;
		
		this.displayText = buildDisplayText();
	}
	
	/**
	 * Hands the title to the SMS service when the point has the 0.1/0.1
	 * placeholder coordinates, otherwise starts navigation to the point.
	 */
	@Override
	public void select(){
		if(!this.title.isEmpty() && this.point.getLatitude() == 0.1 && this.point.getLongitude() == 0.1){
			SmsService service = SmsService.getRunningInstance();
			service.broadcastNavigation(this.title);
			
			return;
		}
		
		VDrivoService service = VDrivoService.getInstance();
		if(service != null){
			//start navigation
			service.getNavigator().startNavigation(this.title, this.address, this.point);
		}
	}
	
	@Override
	public String getDisplayText(){
		return displayText;
	}
	
	public String getTitle(){
		return title;
	}
	
	public String getAddress(){
		return address;
	}
	
	public GeoPoint getPoint(){
		return point;
	}
	
	/**
	 * When the address starts with the title, ignoring case, that prefix is skipped, and the
	 * address is cut at the limit in location_text_len, read as a decimal integer. For example,
	 * title "Cafe", address "cafe Road 12" and limit 20 give length 12 and a matching sub of
	 * "cafe", so the result is "Cafe <keyword>  Road 12".
	 */
	private String buildDisplayText(){
		String description = title;
		
		if(address != null && !address.isEmpty()){
			String sub = "";
			// The prefix is taken only when the address is longer than the title; otherwise sub
			// stays empty and cannot match a non-empty title.
			if(address.length() > title.length()){
				sub = address.substring(0, title.length());
			}
			
			description += (" " + context.getString(StringResourceIds.location_detail_keyword) + " ");
			
			//limit the length of the appended address
			int length = address.length();
			int addrLen = Integer.valueOf(context.getString(StringResourceIds.location_text_len));
			if(length > addrLen){
				length = addrLen;
			}
			
			if(title.equalsIgnoreCase(sub)){
				// Math.max keeps the end at or past the start, so a limit shorter than the title
				// appends nothing instead of throwing.
				description += address.substring(title.length(), Math.max(title.length(), length));
			}
			else{
				description += address.substring(0, length);
			}
		}
		
		return description;
	}
	
	public boolean equals(Object object){
		if(object instanceof ShareItem){
			ShareItem item = (ShareItem)object;
			
			return item.getPoint().equals(point);
		}
		
		return false;
	}
}
