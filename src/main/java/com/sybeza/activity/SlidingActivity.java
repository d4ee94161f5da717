/*
 * Main screen hosting a three-pane SlidingMenu with left and right menu fragments and a center
 * ContentFragment. onCreate first runs initSlidingMenu, which loads app info, settings and the
 * stored user, starts token validation for a logged-in user, and installs the fragments. It then
 * checks for an upgrade and the device UUID when online, and finally wires and shows the center
 * fragment. onItemSelected swaps the center fragment per tab, sending users who are not logged in
 * to a login popup for any tab other than 0 and 3. The prefs field is reused for both the
 * "setting" and "user" stores.
 */
package com.sybeza.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.dodowaterfall.ApiClient;
import com.example.slidingmenu.callback.OnMenuItemSelectedListener;
import com.example.slidingmenu.infos.ContentFragment;
import com.example.slidingmenu.infos.LeftMenuFragment;
import com.example.slidingmenu.infos.LoginPopup;
import com.example.slidingmenu.infos.PersonalFragment;
import com.example.slidingmenu.infos.RightMenuFragment;
import com.example.slidingmenu.view.SlidingMenu;
import com.sybeza.AppSettings;
import com.sybeza.R;
import com.sybeza.UILApplication;
import com.sybeza.b.IndexCallback;
import com.sybeza.entity.ApiFrInfo;
import com.sybeza.entity.UserInfo;
import com.sybeza.util.AppConfig;
import com.sybeza.util.Config;
import com.sybeza.util.ImageIoUtils;
import com.sybeza.util.LoginGuard;
import com.sybeza.util.UserPrefs;

import java.util.UUID;

public class SlidingActivity extends FragmentActivity implements OnMenuItemSelectedListener,IndexCallback{
	SlidingMenu slidingMenu;
    LeftMenuFragment leftMenuFragment;
    RightMenuFragment rightFragment;
    ContentFragment centerFragment;
    String[] tabTitles;
    SharedPreferences prefs;
    Handler handler = new Handler();
    private String deviceId;
    UILApplication app;
    private SharedPreferences userPrefs;
    private static final String LOG_TAG = "log";
    
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        // Must precede setContentView, or Android rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        // Must run before setupCenterFragment below, because it assigns slidingMenu and
        // centerFragment, which that call dereferences.
        initSlidingMenu();
        // resetData clears this "user" store.
        userPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);
        if (ApiClient.isNetworkAvailable(this)) {
			checkUpgradeAndDeviceId();
		}
		// Adds the SlidingMenuListener to the center fragment created in initSlidingMenu and
		// brings the center pane into view.
		setupCenterFragment(centerFragment, 0);
    }  
    
    private void initSlidingMenu(){
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    			WindowManager.LayoutParams.FLAG_FULLSCREEN); 
    	
    	TelephonyManager   telephonyManager = ( TelephonyManager ) getSystemService( TELEPHONY_SERVICE );  
    	
		// init the data
		AppConfig.getAppInfo().setApp(Config.getAppName(this));
		AppConfig.getAppInfo().setAppVerStr(Config.getAppVersion(this));
		AppConfig.setChannel(telephonyManager.getDeviceId());
		
		// prefs first points at "setting" for AppSettings.load, then is reassigned to "user" for
		// the user record; whichever store was assigned last is what later code sees.
		prefs = getSharedPreferences("setting", Context.MODE_PRIVATE);
		AppSettings.load(prefs);	
		app = (UILApplication)getApplicationContext();
		deviceId =app.getDeviceId2();
		prefs = getSharedPreferences("user",Context.MODE_PRIVATE);
		UserPrefs.loadUser(prefs, AppConfig.getUserInfo());
		// An IMEI is filled in from the telephony device id only when none was stored, and then
		// persisted, so the check runs at most once per stored user.
		if(AppConfig.getUserInfo().getImei()==null||"".equals(AppConfig.getUserInfo().getImei())){
			AppConfig.getUserInfo().setImei(telephonyManager.getDeviceId());
			UserPrefs.saveUser(prefs, AppConfig.getUserInfo());
		}
		// load user data
		UILApplication application = (UILApplication) getApplication();
		
		application.setUserInfo(AppConfig.getUserInfo());
		ApiFrInfo appInfo = AppConfig.getAppInfo();
		// Reads the app-name + "db" internal file; resetData later overwrites the same file with
		// "".
		ImageIoUtils.readInternalFile(appInfo.getApp() +"db", true, this);
		
    	
		// Token validation runs on its own thread, so onCreate does not wait for it.
		if (AppConfig.isLoggedIn((UILApplication) getApplication())) {
			startInitTask();
		}
    	
    	tabTitles = getResources().getStringArray(R.array.tab_left_titles);
        
        slidingMenu = (SlidingMenu) findViewById(R.id.slidingMenu);  
          
        slidingMenu.setLeftView(getLayoutInflater().inflate(R.layout.left_frame, null));  
        slidingMenu.setRightView(getLayoutInflater().inflate(R.layout.right_frame, null));
        slidingMenu.setCenterView(getLayoutInflater().inflate(R.layout.center_frame, null));
        
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        leftMenuFragment = new LeftMenuFragment();
        leftMenuFragment.setOnMenuItemSelectedListener(this);
        transaction.replace(R.id.left_frame, leftMenuFragment);
        
        rightFragment = new RightMenuFragment();
        transaction.replace(R.id.right_frame, rightFragment);
        
        
        centerFragment = new ContentFragment();
        Bundle bundle = new Bundle();
        // The first center pane gets the title of tab 0, matching the default tab.
        bundle.putString("fragmentTitle", tabTitles[0]);
        centerFragment.setArguments(bundle);
        centerFragment.setOnMenuItemSelectedListener(this);
        centerFragment.setIndexCallback(this);
        transaction.replace(R.id.center_frame, centerFragment);
        
        transaction.commit();

        

    }
    

	/**
	 * Reloads "setting" on its own, so it does not depend on the prefs field's current store. It
	 * also reassigns prefs, which ends up pointing at "setting" after onCreate when online.
	 */
	void checkUpgradeAndDeviceId() {
		prefs = getSharedPreferences("setting", Context.MODE_PRIVATE);
		AppSettings.load(prefs);
		Log.v(LOG_TAG, "--upgrade?---"+AppSettings.showUpgradeTips);
		
		// The update check runs on a separate thread so onCreate is not blocked.
		if (AppSettings.showUpgradeTips) {
			new Thread(new UpdateCheckRunnable(this)).start();
		}

		// create and store the device UUID once
		SharedPreferences prefs = getSharedPreferences("deviceUuid",Context.MODE_PRIVATE);
		// A UUID is generated and saved only when the "deviceUuid" store holds an empty value, so
		// later launches keep the first one.
		if ("".equals(UserPrefs.getDeviceUuid(prefs))) {
			String deviceUuid = generateDeviceUuid();
			UserPrefs.saveDeviceUuid(prefs,deviceUuid);
		}
	}	

	/**
	 * Deterministic UUID from device identifiers: the same device id, SIM serial and ANDROID_ID
	 * always give the same string. Concatenating with "" turns a null identifier into "null",
	 * which still hashes.
	 */
	public String generateDeviceUuid(){  
		final TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

		final String tmDevice, tmSerial, androidId;
	    tmDevice = "" + tm.getDeviceId();
	    tmSerial = "" + tm.getSimSerialNumber();
	    androidId = "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	    // The high 64 bits are the ANDROID_ID hash, sign-extended. The low 64 bits put the device
	    // id hash in the upper 32 bits and the SIM serial hash in the lower 32. The 0xffffffffL
	    // mask stops a negative serial hash, such as -1, from sign-extending to all ones and
	    // erasing the device id half.
	    UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
	    String deviceId = deviceUuid.toString();
		return deviceId;
	}

	private String createRandomUuid() {
		UUID uuid = UUID.randomUUID();
		String ret = uuid.toString();
		Log.d(LOG_TAG, "----->UUID" +uuid);
		return ret;
	}
    private void updateStatus(String string, String string2) {
	}
  
	/**
	 * Wires the menu, index and sliding-menu listeners onto the fragment and shows the center
	 * pane; the index argument is not read here.
	 */
	private void setupCenterFragment(ContentFragment fragment,int index) {
		fragment.setOnMenuItemSelectedListener(this);
		fragment.setIndexCallback(this);
		fragment.setSlidingMenuListener(new SlidingMenuListener(this, fragment));
		showContent();
	}
	
    public void showContent() {
		slidingMenu.showCenterView();
	}

	public void showRightMenu() {
		slidingMenu.showRightView();
	}

	public void showLeftMenu() {
		slidingMenu.showLeftView();
	}

    @Override  
    public void onItemSelected(int tabId, int pos) { 
        //根据id在内容页创建和展示内容视图  
    	if (!LoginGuard.checkLoginIf(this, slidingMenu, false)
				&& tabId != 0
				&& tabId != 3) {
			LoginPopup.getInstance().show(this, slidingMenu);
		} else {
	        Fragment fragment = null;  
	        Bundle bundle = new Bundle();
	        switch (tabId) {  
	            case 0:  
	            	fragment = new ContentFragment();
	            	setupCenterFragment((ContentFragment)fragment, tabId);
	            	// Tabs 0 and 1 both use ContentFragment and differ only in the isFavor flag (0
	            	// or 1) and title.
	            	bundle.putString("fragmentTitle", tabTitles[tabId]);
	            	bundle.putInt("isFavor", 0);
                    fragment.setArguments(bundle);
	                break;  
	            case 1: 
	            	fragment = new ContentFragment();  
	            	setupCenterFragment((ContentFragment)fragment, tabId);
	            	bundle.putInt("isFavor", 1);
	            	bundle.putString("fragmentTitle", tabTitles[tabId]);
		            fragment.setArguments(bundle);
	                break;
	            case 2:
	            	fragment = new PersonalFragment();  
	            	// pos 1 switches to the center pane; pos 2 instead highlights the tab in the
	            	// left menu adapter.
	            	if(pos==1) showContent();
	            	bundle.putString("fragmentTitle", tabTitles[tabId]);
	                fragment.setArguments(bundle);
	                if(pos==2){
	                	leftMenuFragment.getAdapter().setSelectedPosition(tabId);
	                	leftMenuFragment.getAdapter().notifyDataSetChanged();
	                }
	                break;                             
	            case 3:  
	            	// The About tab opens a separate activity, so fragment stays null and the
	            	// center pane is not replaced.
	            	showContent();
	            	Intent intent = new Intent(SlidingActivity.this, AboutActivity.class);
	            	startActivity(intent);
	            	break;
	        }
	        // Tab ids outside 0 to 2 leave fragment null and commit no transaction.
	        if (fragment != null) {  
	            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();  
	            transaction.replace(R.id.center_frame, fragment);  
	            transaction.commit();  
	        }
		}
    }  
    
    private void startInitTask() {
		TokenValidateThread taskThread = new TokenValidateThread(this);
		taskThread.start();
	}

	/**
	 * Clears the in-memory user, the "user" preferences and the app-name + "db" file, then gives
	 * the application a fresh UserInfo.
	 */
	void resetData() {
		AppConfig.clearUserInfo(app);
		UserPrefs.clearPrefs(userPrefs);
		ApiFrInfo appInfo = AppConfig.getAppInfo();
		ImageIoUtils.writeInternalFile(appInfo.getApp()+ "db", "", true, this);
		app.setUserInfo(new UserInfo());
	}
	@Override
	public void onIndexSelected(int what) {
		// Only what == 1 refreshes the left menu; other values are ignored.
		if(what==1)leftMenuFragment.refresh();
	}
}
