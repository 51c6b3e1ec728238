/*
 * Supplies the application's concrete components by overriding the builder's creation hooks. Each
 * hook builds one component from the inherited service context and the collaborators passed in,
 * makes the start-up call it needs (init, start or onReady) and returns it. The largest hook,
 * createActionManager, gathers the voice actions and channels into one ActionProviderRegistry.
 * Inherited fields such as player, channelManager, songDownloader and dialogController are read
 * directly when these hooks run.
 */
package com.cyviren.carspirit;

import com.umeng.message.PushAgent;
import com.cyviren.carspirit.common.ActionProviderRegistry;
import com.cyviren.carspirit.common.CarSpiritAppBuilder;
import com.cyviren.carspirit.common.NavigationController;
import com.cyviren.carspirit.common.SplashScreenActivity;
import com.cyviren.carspirit.common.TtsDetailResource;
import com.cyviren.carspirit.common.action.chat.ChatMessageAccessibilityHandler;
import com.cyviren.carspirit.common.action.channel.ChannelAction;
import com.cyviren.carspirit.common.action.channel.ChannelFactory;
import com.cyviren.carspirit.common.action.channel.ChannelFeature;
import com.cyviren.carspirit.common.action.channel.ChannelInputAction;
import com.cyviren.carspirit.common.action.channel.ChannelMainActivity;
import com.cyviren.carspirit.common.action.channel.hotmusic.HotMusicChannel;
import com.cyviren.carspirit.common.action.channel.local.LocalMusicChannel;
import com.cyviren.carspirit.common.action.channel.stock.StockInfoChannel;
import com.cyviren.carspirit.common.action.channel.stock.StockInfoChannelActivity;
import com.cyviren.carspirit.common.action.shortcut.AllShortcutAction;
import com.cyviren.carspirit.common.action.shortcut.AllShortcutActionActivity;
import com.cyviren.carspirit.common.action.shortcut.CallLogDialActionActivity;
import com.cyviren.carspirit.common.action.shortcut.InstanceVoiceDialActionActivity;
import com.cyviren.carspirit.common.action.shortcut.InstanceVoiceNavigationActionActivity;
import com.cyviren.carspirit.common.action.shortcut.QuickNavigationActionActivity;
import com.cyviren.carspirit.common.action.shortcut.QuickNavigationShortcutAction;
import com.cyviren.carspirit.common.action.shortcut.ShortcutGroupAction;
import com.cyviren.carspirit.common.action.shortcut.TakePictureShortcutAction;
import com.cyviren.carspirit.common.action.shortcut.VoiceDialAction;
import com.cyviren.carspirit.common.action.shortcut.VoiceNavigationAction;
import com.cyviren.carspirit.common.device.DeviceRegistrar;
import com.cyviren.carspirit.common.ui.LocalMediaPlaybackActivity;
import com.cyviren.carspirit.common.ui.MediaPlaybackActivity;
import com.cyviren.tts.DefaultTts;
import com.cyviren.tts.TTS;
import com.cyviren.tts.TtsResource;
import com.cyviren.utils.PhoneContact;
import com.cyviren.vdrivo.action.ActionBase;
import com.cyviren.vdrivo.action.ActionManager;
import com.cyviren.vdrivo.action.KeyManager2;
import com.cyviren.vdrivo.action.UserActionController;
import com.cyviren.vdrivo.action.calllog.CallLogDialAction;
import com.cyviren.vdrivo.action.headset.PrivateHeadsetAction;
import com.cyviren.vdrivo.action.smsreader.SmsReaderAction;
import com.cyviren.vdrivo.audio.AudioFocusControllerFactory;
import com.cyviren.vdrivo.audio.SoundEffectPlayer;
import com.cyviren.vdrivo.datasearch.SearchDataSource;
import com.cyviren.vdrivo.datasearch.contact.ContactLookup;
import com.cyviren.vdrivo.remote.AbstractRemoteDevice;
import com.cyviren.vdrivo.bluetooth.AbstractHeadsetController;
import com.cyviren.vdrivo.bluetooth.BluetoothVtcpRemoteDevice;
import com.cyviren.vdrivo.location.BaiduLocationService;
import com.cyviren.vdrivo.location.LocationHistory;
import com.cyviren.vdrivo.location.LocationServiceBase;
import com.cyviren.vdrivo.navigation.NavigationApp;
import com.cyviren.vdrivo.navigation.NavigationManager;
import com.cyviren.vdrivo.navigation.a.AmapNavigator;
import com.cyviren.vdrivo.navigation.b.AutoNaviNavigator;
import com.cyviren.vdrivo.navigation.baidumap.BaiduMapNavigator;
import com.cyviren.vdrivo.navigation.baidunavisdk.BaiduNaviProvider;
import com.cyviren.vdrivo.sms.SmsManager;
import com.cyviren.vdrivo.utility.AppDownloadQueue;
import com.cyviren.vdrivo.utility.PhoneCallController;
import com.cyviren.voicerecognition.RecognizerController;

import java.util.ArrayList;
import java.util.List;

/**
 * @category VDrivo Component Assembler.
 */
public class CarSpiritComponentFactory extends CarSpiritAppBuilder {

	@Override
	protected void initCore() {

		// The reporter becomes the service's status display, so status events reach the analytics
		// libraries; push messaging is then enabled and told the app has started.
		UseStatisticsReporter reporter = new UseStatisticsReporter(service);
		service.setStatusDisplay(reporter);

		PushAgent.getInstance(service).enable();
		PushAgent.getInstance(service).onAppStart();

	}

	@Override
	protected TtsResource createTtsResource() {
		return new TtsDetailResource(service, true);
	}

	@Override
	protected TTS createTts(TtsResource mTtsResource) {
		// Speech data is kept under the app's private files directory, and init runs before the
		// instance is returned.
		TTS tts = new DefaultTts(service, mTtsResource, service.getFilesDir()
				.getAbsolutePath());
		tts.init();
		return tts;
	}

	@Override
	protected NavigationManager createNavigation(TTS mTts,
			LocationHistory mLocationHistory,
			SoundEffectPlayer mSoundEffectPlayer, AppDownloadQueue mAppQueue) {

		// Four navigation apps are registered in this order and handed to NavigationController
		// with the location history and download queue.
		ArrayList<NavigationApp> navigationApps = new ArrayList<NavigationApp>();
		navigationApps.add(new BaiduNaviProvider(service, mTts, mSoundEffectPlayer));
		navigationApps.add(new AutoNaviNavigator(service, mTts, mSoundEffectPlayer));
		navigationApps.add(new AmapNavigator(service, mTts, mSoundEffectPlayer));
		navigationApps.add(new BaiduMapNavigator(service, mTts, mSoundEffectPlayer));
		
		NavigationController navi = new NavigationController(service,
				navigationApps, mLocationHistory, mTts, mAppQueue);
		
		return navi;
	}

	@Override
	protected LocationServiceBase createActionRouter() {
		// The location service is started before it is returned, so it is already running when the
		// builder gets it.
		LocationServiceBase locationService = new BaiduLocationService(service);

		locationService.start();

		return locationService;
	}

	@Override
	protected DeviceRegistrar createDevice(AbstractHeadsetController mHeadset) {
		// onReady is called right after the registrar is wired to the headset controller.
		DeviceRegistrar mDevice = new DeviceRegistrar(service, mHeadset);
		mDevice.onReady();
		return mDevice;
	}

	@Override
	protected RecognizerController createPrimaryRecognizer() {
		// The primary recognizer gets the phone's contact names and one client name; the secondary
		// one gets no contact list and a different client name.
		return createRecognizerController(service,
				PhoneContact.GetContactNames(service), new String[] {
						"AsrRecognizerClient", });
	}

	@Override
	protected RecognizerController createSecondaryRecognizer() {
		return createRecognizerController(service, null, new String[] {
				"MscRecognizerClient", });
	}

	@Override
	protected UserActionController createUserActionController(
			ActionManager actManager) {

		// ChannelFeature serves as the user action controller and receives the action manager
		// passed in.
		return new ChannelFeature(service, actManager);
	}

	@Override
	protected KeyManager2 createDataProvider() {
		// A ChannelInputAction is returned as the KeyManager2 instance.
		ChannelInputAction inputAction = new ChannelInputAction(service);
		return inputAction;
	}

	@Override
	protected Class<?> getDefaultActivityClass() {
		return SplashScreenActivity.class;
	}

	@Override
	protected ActionManager createActionManager(TTS mTtsManager,
			RecognizerController mRecognizer,
			RecognizerController mSecondaryRecognizer,
			SearchDataSource mDataSource, SoundEffectPlayer mSoundPlayer,
			NavigationManager mNavigation, LocationHistory mLocationHistory,
			SmsManager mSmsManager, LocationServiceBase mLocationService,
			AudioFocusControllerFactory mAudioFocusFactory,
			AbstractRemoteDevice mRemoteDevice) {

		// One registry is passed into the actions that need providers, and is later returned as
		// the ActionManager once all providers are set.
		ActionProviderRegistry mActionProvider = new ActionProviderRegistry(
				service);

		List<ActionBase> mSupportedActions = new ArrayList<ActionBase>();

		// add main channel action
		ChannelFactory mChanelFactory = new ChannelFactory(service, player,
				mAudioFocusFactory, songDownloader, mTtsManager);

		ChannelAction mainChannelAction = new ChannelAction(service,
				ChannelMainActivity.class, mChanelFactory, mActionProvider,
				mTtsManager, mNavigation);

		mSupportedActions.add(mainChannelAction);
		
		mSupportedActions.add(new LocalMusicChannel(service,
				LocalMediaPlaybackActivity.class, player, channelManager,
				mAudioFocusFactory, mTtsManager));


		mSupportedActions.add(new StockInfoChannel(service,
				StockInfoChannelActivity.class, mTtsManager,
				mAudioFocusFactory, dialogController));

		mSupportedActions.add(new HotMusicChannel(service,
				MediaPlaybackActivity.class, player, mAudioFocusFactory,
				mTtsManager));

		// The cast needs the remote device to be an AbstractHeadsetController; any other type
		// throws ClassCastException here.
		mSupportedActions.add(new PrivateHeadsetAction(service,
				(AbstractHeadsetController) mRemoteDevice));

		mSupportedActions.add(new SmsReaderAction(service, null, mSmsManager));

		// The same shortcut group is registered as an action and also handed to AllShortcutAction
		// below.
		ShortcutGroupAction shortcutGroup = new ShortcutGroupAction(service,
				mActionProvider, dialogController);

		mSupportedActions.add(shortcutGroup);


		ContactLookup contactLookup = new ContactLookup(service);

		// Voice dial uses the primary recognizer together with a ContactLookup, and is explicitly
		// enabled before it is added.
		VoiceDialAction mVoiceDialAction = new VoiceDialAction(
				service,
				InstanceVoiceDialActionActivity.class, mRecognizer, mDataSource,
				mTtsManager, contactLookup, mSoundPlayer, mAudioFocusFactory);
		mVoiceDialAction.setEnabled(true);

		mSupportedActions.add(mVoiceDialAction);

		mSupportedActions
				.add(new CallLogDialAction(
						service,
						CallLogDialActionActivity.class,
						mTtsManager));

		// Voice navigation uses the secondary recognizer along with the location service and
		// navigation manager.
		mSupportedActions.add(new VoiceNavigationAction(service,
				InstanceVoiceNavigationActionActivity.class, mNavigation,
				mLocationService, mSecondaryRecognizer, mDataSource,
				mTtsManager, mSoundPlayer, mAudioFocusFactory));
		
		mSupportedActions.add(new QuickNavigationShortcutAction(
				service,
				QuickNavigationActionActivity.class, mTtsManager,
				mNavigation, mLocationHistory));

		mSupportedActions.add(new TakePictureShortcutAction(service,
				mSoundPlayer));

		mSupportedActions.add(new AllShortcutAction(service, AllShortcutActionActivity.class,
				shortcutGroup, mTtsManager));
		// The chat handler gets two package-name filters, both set to false, and is initialised
		// with null before it is added as the last action.
		ChatMessageAccessibilityHandler chatMessageAccessibilityHandler = new ChatMessageAccessibilityHandler(
				this.service);
		chatMessageAccessibilityHandler.putFilter(
				"com.tencent.mm", false);
		chatMessageAccessibilityHandler.putFilter(
				"com.tencent.mobileqq", false);

		chatMessageAccessibilityHandler.init(null);
		mSupportedActions.add(chatMessageAccessibilityHandler);

		// Providers are set in one call from the completed list, in the order they were added.
		mActionProvider.setProviders(mSupportedActions);

		return mActionProvider;
	}

	@Override
	protected AbstractRemoteDevice createBluetoothManager(
			SoundEffectPlayer mSoundPlayer,
			PhoneCallController mPhoneCallController, TTS mTtsManager) {
		BluetoothVtcpRemoteDevice bluetoothVtcpRemoteDevice = null;

		// The device gets a BluetoothConnectTtsListener, so a connection is announced through the
		// given TTS while the phone is idle.
		bluetoothVtcpRemoteDevice = new BluetoothVtcpRemoteDevice(service);
		bluetoothVtcpRemoteDevice
				.setDeviceListener(new BluetoothConnectTtsListener(this,
						mPhoneCallController, mTtsManager));

		return bluetoothVtcpRemoteDevice;
	}

}
