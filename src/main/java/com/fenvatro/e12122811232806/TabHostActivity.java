/*
 * Builds the bottom-tab shell: it stores a device record for push notifications and starts
 * PushService, then creates one tab per navigation entry from the application's configuration.
 * Each tab's content is the intent GotoUtility builds for its entry. Category codes on the entries
 * set flags on MyApp and choose which tab opens first.
 */
package com.fenvatro.e12122811232806;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TabHost;

import com.fenvatro.AppConfig.MyApp;
import com.fenvatro.LBS.PushControler;
import com.fenvatro.bean.Navigation;
import com.fenvatro.push.DBControler;
import com.fenvatro.push.DeviceBean;
import com.fenvatro.push.PushService;
import com.fenvatro.tools.GotoUtility;
import com.fenvatro.widgetInit.TabButton;

import java.util.ArrayList;

/**
 * 底部布局
 */
public class TabHostActivity extends TabActivity {
	/**
	 * Five tab images, where image i goes to tab i; the size check in onCreate keeps i inside this
	 * array.
	 */
	private int[] btn = {R.drawable.bottom_btn1,R.drawable.bottom_btn2,R.drawable.bottom_btn3,R.drawable.bottom_btn4,R.drawable.bottom_btn5,};
	private TabHost.TabSpec tabSpec;
	private ArrayList<Navigation> listNavigation;
	private Intent intent = new Intent();
	private TabButton[] tabButton;
	private static TabHost tabHost;
	private GotoUtility gotoUtil;
	private String isIndex;
	private MyApp	    myApp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabhost);
		Log.i("跳入：","===========>TabHostActivity");
		tabHost = getTabHost();

		myApp  = (MyApp) getApplicationContext();
		
		/* 推送配置 */
		DBControler dbController = new DBControler(TabHostActivity.this);
        // The device record is written and the database closed before the push service starts.
        dbController.InsertDevice(new DeviceBean(getResources().getString(R.string.AppId),R.drawable.icon,"优惠通知",PushControler.class.getName(),"GetPush"));
        dbController.close();
        startService(new Intent(TabHostActivity.this, PushService.class));
		
		listNavigation = myApp.getEa().getNavigation();
		gotoUtil = new GotoUtility(this, myApp.getAppId(), myApp.getServerUrl());
		// With zero entries or more than five, no tabs are added.
		if (listNavigation != null && listNavigation.size() > 0 && listNavigation.size() <= 5) {
			tabButton = new TabButton[listNavigation.size()];
			for (int i = 0; i < tabButton.length; i++) {
				intent = gotoUtil.gotoJump(listNavigation.get(i).getJsonUrl(), listNavigation.get(i).getTitle(), listNavigation.get(i).getCategory(),true);
				tabSpec = tabHost.newTabSpec("tab" + i);
				tabButton[i] = new TabButton(TabHostActivity.this, btn[i],listNavigation.get(i).getTitle());
				tabSpec.setIndicator(tabButton[i]);
				tabSpec.setContent(intent);
				tabHost.addTab(tabSpec);
				// Category -2 marks the start tab; if several entries have it the last one wins,
				// and if none does isIndex stays null.
				if(listNavigation.get(i).getCategory() == -2){
					isIndex 	= "tab" + i;
				}
				if(-4 == listNavigation.get(i).getCategory()){
					myApp.setIsLbs(true);
				}
				if(-7 == listNavigation.get(i).getCategory()){
					myApp.setIsShare(true);
				}
				if(-6== listNavigation.get(i).getCategory()){
					myApp.setIsService(true);
				}
			}
		}
		// Opens the tab whose tag was recorded as the start tab.
		tabHost.setCurrentTabByTag(isIndex);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
