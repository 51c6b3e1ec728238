/*
 * Forwards status events to two analytics libraries, TalkingData's TCAgent and Baidu's
 * StatService, both set up in the constructor. A status pair is sent as an event with a category.
 * displayStatus and clearStatus bracket the same name, as a page in TCAgent and as a timed event
 * in StatService, with the name used as both event id and label.
 */
package com.cyviren.carspirit;

import android.content.Context;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.tendcloud.tenddata.TCAgent;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.StatusDisplay;

public class UseStatisticsReporter extends StatusDisplay {

	private Context context = null;

	/**
	 * Both libraries are initialised at once, so the context must already be usable.
	 */
	public UseStatisticsReporter(Context applicationContext) {
		context = applicationContext;
		initServices();
	}

	@Override
	protected void displayStatusPair(String status, String category) {
		VLog.debug("UseStatistic", "onEvent:" + status + " " + category);
		TCAgent.onEvent(context, status, category);
		StatService.onEvent(context, status, category);
	}

	@Override
	protected void displayStatus(String status) {
		VLog.debug("UseStatistic", "onEventStart:" + status);
		TCAgent.onPageStart(context, status);
		StatService.onEventStart(context, status, status);
	}

	@Override
	protected void clearStatus(String status) {
		VLog.debug("UseStatistic", "onEventEnd:" + status);
		TCAgent.onPageEnd(context, status);
		StatService.onEventEnd(context, status, status);
	}
	
	protected void initServices(){
		initTalkingData();
		initBaiduStat();
	}
	
	private void initBaiduStat(){
		// mtj
		String appId = context.getString(R.string.BaiduMtajAppId);
		VLog.debug("UseStatistic", "release");
		
		StatService.setAppKey(appId);
		// This channel name matches the one passed to TCAgent.init.
		StatService.setAppChannel(context, "offical_website", true);
		StatService.setOn(context, 1);
		StatService.setSendLogStrategy(context, SendStrategyEnum.APP_START, 1, false);
		
	}
	
	private void initTalkingData(){
		// talking data
		String mAppId = context.getString(R.string.TalkingDataAppId);
		VLog.debug("UseStatistic", "release");
		
		TCAgent.LOG_ON=false;
		TCAgent.setReportUncaughtExceptions(true);
		TCAgent.init(context, mAppId, "offical_website");


	}

}
