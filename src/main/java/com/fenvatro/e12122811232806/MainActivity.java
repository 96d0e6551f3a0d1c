/*
 * Builds the home screen: a rotating banner of ad images with indicator dots, a search box that
 * opens a web page, and a body whose content depends on the loaded menu list. On create, views are
 * bound and a worker thread reads menus, banner links and banner bitmaps from the application
 * object. It then messages UIHander, which sets up the banner in the configured mode and either
 * fills one list, grid or web view for a single menu or lists all menus. While the activity is
 * resumed, a timer fakes a fling every five seconds to advance the banner, and onPause cancels it.
 */
package com.fenvatro.e12122811232806;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatro.AppConfig.MyApp;
import com.fenvatro.adapter.FenvatroLocalListAdapte_2;
import com.fenvatro.adapter.FenvatroMainGalleryAdapter;
import com.fenvatro.adapter.GalleryAdapter;
import com.fenvatro.adapter.ListArt_Adapter;
import com.fenvatro.adapter.ListPicture_Grid_Adapter;
import com.fenvatro.adapter.List_Title_Adapter;
import com.fenvatro.bean.Adbanners;
import com.fenvatro.bean.Channel;
import com.fenvatro.bean.ContentTitleInformation;
import com.fenvatro.bean.ImgTitleInformation;
import com.fenvatro.bean.Menus;
import com.fenvatro.content.ContentArt_Contents;
import com.fenvatro.content.Web;
import com.fenvatro.function.GetContent;
import com.fenvatro.function.GetList;
import com.fenvatro.function.HttpURLConnectionGetUnit;
import com.fenvatro.function.InternetURL;
import com.fenvatro.function.JsonPrise;
import com.fenvatro.tools.FenvatroActivity;
import com.fenvatro.tools.GotoUtility;
import com.fenvatro.tools.Tool;
import com.fenvatro.widgetInit.FocusGallery;
import com.fenvatro.widgetInit.GalleryFlow;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页文件
 *模块：栏目列表  图片列表  内容
 */
public class MainActivity extends FenvatroActivity {
	private Gallery			 gallery2D;
	private LinearLayout	 layout;
	/**
	 * One dot per banner image; a gallery position is mapped to a dot by taking it modulo the dot
	 * count.
	 */
	private RadioButton[]	 gallery_point;										//广点
	private RadioGroup		 gallery_points;
	private ArrayList<Bitmap>	sys_ads_img = new ArrayList<Bitmap>();			//广告图
	private DisplayMetrics dm;
	private ArrayList<ContentTitleInformation> artList = new ArrayList<ContentTitleInformation>();
	private ArrayList<ImgTitleInformation> pictureList = new ArrayList<ImgTitleInformation>();
	/**
	 * Receives what=1 once data is read, or what=-1 when neither banner images nor menus are
	 * available.
	 */
	private Handler handler	= new UIHander();
	private MyApp           myApp;
	/*广告*/
	private ArrayList<Adbanners>            adbanners;
	/* 栏目列表 */
	private ArrayList<Menus> menus;
	private ListAdapter mListAdapter;
	private Thread thread;
	private LayoutInflater inflater;
	/**
	 * Read from the Gallery_mode resource in findId; 2 uses the flat gallery and 3 the 3D flow,
	 * and any other value sets up no carousel adapter and no auto-scroll.
	 */
	private int mode;
	private Timer timer = null;
	private TimerTask timerTask = null;
	private String content;
	private WebView webView;
	/**
	 * 列表头部
	 */
	private ArrayList<Channel> channel = new ArrayList<Channel>();
	private GotoUtility	    gotoUtil;
	/* 内容控件 */
	private ContentTitleInformation contenttitleinformation;
	private ListView listView;
	private GridView gridView;
	private List_Title_Adapter adapter;							//标题适配器
	private ListPicture_Grid_Adapter myGridAdapter;
	private EditText zd_et;
	private Button zd_btn;
	private GalleryFlow galleryFlow3D;
	


	/**
	 * Copies the menus, banner links and banner bitmaps held by MyApp into fields, then reports
	 * the result to UIHander; an exception is swallowed, so in that case no message is sent at
	 * all.
	 */
	private Runnable        loadRunnable    = new Runnable() {
		Message msg = new Message();
		
		@Override
		public void run() {
			// Defaults to success; it changes only when both sources are null.
			msg.what = 1;
			try{
			menus 				= 	myApp.getEa().getMenus();				//栏目
			adbanners 			= 	myApp.getAdbanners_list();			//广告链接
			sys_ads_img			= 	myApp.getAdbanners_pictures();		//广告图
			// One non-null source is enough to continue; UIHander checks each list again before
			// using it.
			if((sys_ads_img==null &&  menus==null)){
				msg.what = -1;
				handler.sendMessage(msg);
				return ;
			}
			handler.sendMessage(msg);
			}catch (Exception e) {
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index);
		Log.i("跳到了主页：","===>index");
		findId();
		addlistener();
		// Loading runs off the main thread; views are touched only on the main thread, from UIHander
		// once the message arrives.
		thread = new Thread(loadRunnable);
		thread.start();
	}

	@Override
	protected void onResume() {
		// A new Timer is created on every resume, which pairs with the cancel in onPause.
		autogallery();
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Stops the auto-scroll started in onResume so no fling messages arrive while the activity
		// is paused.
		timer.cancel();
		timerTask.cancel();
		super.onPause();
	}

	/**
	 * 列表头
	 */
	public void listTitle(final String url) {
		// The request runs on a worker thread; the list is filled on the main thread.
		new Thread() {
			public void run() {
				// The click listener below is registered immediately but reads channel at click
				// time, so it uses whatever list the worker last assigned.
				channel = JsonPrise.ChannelPrise(HttpURLConnectionGetUnit.httpget(url));
				runOnUiThread(new Runnable() {
					public void run() {
						adapter = new List_Title_Adapter(MainActivity.this, R.layout.list_title_item,
								channel,
								new int[] { R.id.title });
						listView.setAdapter(adapter);
					}
				});
			}
		}.start();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(gotoUtil.gotoChannel(channel.get(position)));
			}
		});
	}

	/**
	 * 对轮换栏位设置
	 * 
	 * @param mode
	 */
	public void modeSet(int mode) {
		DisplayMetrics metric = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metric);
		// Scales the configured banner height to the screen width and keeps the aspect ratio; for
		// example, width 1080 with configured 300×640 gives 1080*300/640 = 506 after integer
		// division, and multiplying first avoids losing the fraction early.
		int galleryHeight = metric.widthPixels*MyApp.getInstance().getmHeigth() / MyApp.getInstance().getmWidth();
		switch (mode) {
		case 2:
			galleryFlow3D.setVisibility(View.GONE);
			gallery2D.setAdapter(new FenvatroMainGalleryAdapter(this,
					R.layout.main_image_list, sys_ads_img, R.id.imageList_img,
					1, gallery2D,myApp.getmWidth(),galleryHeight));
			break;

		case 3:// 平滑轮换
			gallery2D.setVisibility(View.GONE);
			galleryFlow3D.setFadingEdgeLength(0);
			galleryFlow3D.setSpacing(-1);
			galleryFlow3D.setAdapter(new GalleryAdapter(
					this ,	MyApp.getInstance().getAdbanners_pictures(),
					MyApp.getInstance().getAdbanners_list(), MyApp.getInstance().getmWidth(),galleryHeight));
			// Starts the selection far from zero, e.g. 401 for four images; adClick maps positions
			// back to an image by modulo.
			galleryFlow3D.setSelection(MyApp.getInstance().getAdbanners_pictures().size() *100 + 1);
			break;
		}
		// Dots are inflated from gallery_icon and detached from their inflated parent before being
		// added to the group, because a view can have only one parent.
		gallery_point = new RadioButton[sys_ads_img.size()];
		for (int i = 0; i < gallery_point.length; i++) {
			layout = (LinearLayout) inflater.inflate(R.layout.gallery_icon,
					null);
			gallery_point[i] = (RadioButton) layout
					.findViewById(R.id.gallery_radiobutton);
			// The id equals the index, so gallery_points.check can select dot i through getId().
			gallery_point[i].setId(i);
			// 10dp is converted to pixels for a square dot.
			int dotSize = Tool.dp2px(this, 10);
			RadioGroup.LayoutParams lay = new RadioGroup.LayoutParams(dotSize, dotSize);
			gallery_point[i].setLayoutParams(lay);
			lay.setMargins(4, 0, 4, 0);
			gallery_point[i].setClickable(false);
			layout.removeView(gallery_point[i]);
			gallery_points.addView(gallery_point[i]);
		}
	}

	/**
	 * 轮换栏位监听
	 * 
	 */
	public void adClick() {
		gallery2D
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// With 4 dots, position 401 checks dot 1.
						gallery_points.check(gallery_point[position
								% gallery_point.length].getId());
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		gallery2D.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// The image count is the modulus and the result indexes adbanners, so the two
				// lists have to line up by index.
				position = position % sys_ads_img.size();
				gotoUtil.gotoAdClick(adbanners.get(position));
			}
		});
		galleryFlow3D
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The 3D flow uses the banner list held by MyApp as both the modulus and
						// the source of the clicked banner.
						position = position %MyApp.getInstance().getAdbanners_list().size();
						gotoUtil.gotoAdClick(MyApp.getInstance().getAdbanners_list().get(position));
						
					}
				});
		galleryFlow3D
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						gallery_points.check(gallery_point[position
								% gallery_point.length].getId());
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	}

	private void addlistener() {
		zd_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The trimmed text from the search box is URL-encoded, appended to the shortcut URL
				// and opened in Web.
				String  url=myApp.getEa().getShortcutUrl()+Uri.encode(zd_et.getText().toString().trim());
		        Intent i = new Intent();
		        i.setClass(MainActivity.this, Web.class);
		        i.putExtra("url", url);
		        i.putExtra("AdBottom", false);
		        i.putExtra("title", getResources().getString(R.string.app_name));
		        MainActivity.this.startActivity(i);
			}
		});
	}
	
	/**
	 * view 扫描加载
	 */
	public void findId() {
		inflater = LayoutInflater.from(getApplicationContext());
		myApp = (MyApp)getApplicationContext();
		zd_et = (EditText) findViewById(R.id.home_et);
		zd_btn = (Button) findViewById(R.id.home_zd);
		// The layout supplies a FocusGallery here, used through the plain Gallery field.
		gallery2D = (FocusGallery) findViewById(R.id.focusGallery);
		galleryFlow3D = (GalleryFlow) findViewById(R.id.galleryFlow);
		gallery_points = (RadioGroup) findViewById(R.id.galleryRaidoGroup);
		gotoUtil = new GotoUtility(this, myApp.getAppId(), myApp.getServerUrl());
		//title bar
		Button backButton	= (Button)findViewById(R.id.backButton);
		Button rightButton	= (Button)findViewById(R.id.rightButton);
		TextView barTextView= (TextView)findViewById(R.id.titleTextView);
		
		barTextView.setText(getResources().getString(R.string.app_name));
		backButton.setVisibility(View.INVISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.more_button);
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = gotoUtil.gotoMore(false);
				startActivity(intent);
			}
		});
		
		doubleBackToggle(true);
		listView = (ListView) findViewById(R.id.index_list);
		gridView = (GridView) findViewById(R.id.index_grid);
		webView  = (WebView)  findViewById(R.id.index_webview);
		// The resource must be an integer string, or parseInt throws NumberFormatException.
		mode = Integer.parseInt(getResources().getString(R.string.Gallery_mode));
		dm = new DisplayMetrics();
		// dm is kept for the screen height passed to the multi-menu list adapter.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
	}

	/**
	 * @param position
	 *            一级栏目或者底部导航按钮项 click
	 */
	public void onCheckedChangeListener(int position) {
		
		// position indexes menus directly and builds the same jump as a row click in the
		// multi-menu list.
		String url = menus.get(position).getJsonUrl();
		String title = menus.get(position).getTitle();
		int category = menus.get(position).getCategory();
		Intent intent = gotoUtil.gotoJump(url, title, category, false);
		startActivity(intent);
	}

	/**
	 * 广告轮换 自动播放
	 */
	private void autogallery() {
		timer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				Message mssage = new Message();
				handler_gallery.sendMessage(mssage);
			}
		};
		// The first tick comes after 8 seconds and then one every 5 seconds; the timer thread only
		// posts a message, and the handler does the view work on the main thread.
		timer.schedule(timerTask, 8000, 5000);
	}

	/**
	 * handler处理
	 */
	final Handler handler_gallery = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Two synthetic touch events at fixed coordinates; together with a horizontal velocity
			// of -800 they make the gallery act as if swiped leftward, moving it on by one item.
			MotionEvent e1 = MotionEvent.obtain(SystemClock.uptimeMillis(),
					SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
					89.333336f, 265.33334f, 0);
			MotionEvent e2 = MotionEvent.obtain(SystemClock.uptimeMillis(),
					SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 300,
					238.00003f, 0);
			if (mode == 3) {
				galleryFlow3D.onFling(e2, e1, -800, 0);
			} else if (mode == 2) {
				gallery2D.onFling(e2, e1, -800, 0);
			}
			super.handleMessage(msg);
		}
	};

	private final class UIHander extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The banner and its dots are set up only when there is at least one image.
				if (sys_ads_img != null && sys_ads_img.size() != 0) {
					modeSet(mode);
					adClick();
				}
				/*单一框架显示*/
				if (menus != null && menus.size() == 1) {
					String url = menus.get(0).getJsonUrl();
					// The single menu's category chooses what to show: 100, 110 and 130 load a
					// channel list, 101 an article list, 102 one article in the web view and 111 a
					// picture grid; any other code leaves the body empty.
					switch (menus.get(0).getCategory()) {                            
					case 100:// 栏目
						listView.setVisibility(View.VISIBLE);
						// The menu's json URL holds a numeric id here, so parseInt throws if it is
						// not a number.
						String Url = InternetURL.GetListUrl(myApp
								.getServerUrl(), 0, Integer.parseInt(url),false, myApp
								.getAppId());
						listTitle(Url);
						break;
					case 101://文章
						listView.setVisibility(View.VISIBLE);
						final String Url1 = InternetURL.GetArticalListURL(
								myApp.getServerUrl(), 1, 12, Integer
										.parseInt(url), "TD", myApp.getAppId());
						new Thread() {
							public void run() {
								artList=GetList.GetArticalList(Url1);
								runOnUiThread(new Runnable() {
									public void run() {
										mListAdapter = new ListArt_Adapter(getApplicationContext(), R.layout.art_list_item,
												artList,new int[]{R.id.tv_artlist_item},null);
										listView.setAdapter(mListAdapter);
									}
								});
							}
						}.start();

						// artList is read at click time, so a click before the fetch finishes sees
						// the previous list.
						listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								String url = InternetURL.getArticalContent(myApp.getServerUrl(), artList.get(position).getId());
								Intent intent = new Intent(getApplicationContext(), ContentArt_Contents.class);
								intent.putExtra("url", url);
								intent.putExtra("title", artList.get(position).getTitle());
								intent.putExtra("isArt", true);
								intent.putExtra("AdBottom", false);
								startActivity(intent);
							}
						});
						break;
					case 102:// 单个内容
						webView.setVisibility(View.VISIBLE);
						final String Url2 = InternetURL.getArticalContent(myApp.getServerUrl(), Integer.parseInt(url));
						new Thread() {
							public void run() {
								// The fetched article body is loaded as HTML text with no base
								// URL.
								contenttitleinformation = GetContent.GetArticalContent(Url2);
								content = contenttitleinformation.getContent();
								runOnUiThread(new Runnable() {
									public void run() {
										webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
									}
								});
							}
						}.start();
						break;
					case 110:// 二级栏目
						listView.setVisibility(View.VISIBLE);
						String Url3 = InternetURL.GetListUrl(myApp
								.getServerUrl(), 1, Integer
								.parseInt(url), false,myApp
								.getAppId());
						listTitle(Url3);
						break;
					case 111://图片
						gridView.setVisibility(View.VISIBLE);
						final String Url4 = InternetURL.GetPictureListURL(
								myApp.getServerUrl(), 1, Integer
										.parseInt(url), myApp.getAppId());
						new Thread() {
							public void run() {
								pictureList=GetList.GetPictureList(Url4);
								runOnUiThread(new Runnable() {
									public void run() {
										myGridAdapter = new ListPicture_Grid_Adapter(MainActivity.this,
												gridView,pictureList,1);
										gridView.setAdapter(myGridAdapter);
									}
								});
							}
						}.start();
						gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
								// The numeric picture id becomes a string by concatenation with an
								// empty string.
								Intent intent = gotoUtil.gotoPictures(pictureList.get(position).getId()+"", pictureList.get(position).getTitle(), false);
								startActivity(intent);
							}
						});
						break;
					case 130:// 三级栏目
						listView.setVisibility(View.VISIBLE);
						String Url5 = InternetURL.GetListUrl(myApp.getServerUrl(), 3, Integer.parseInt(url), false, myApp.getAppId());
						listTitle(Url5);
						break;
					}
				} else if(menus!=null && menus.size()>1){
					listView.setVisibility(View.VISIBLE);
					listView.setAdapter(new FenvatroLocalListAdapte_2(MainActivity.this,menus,listView,dm.heightPixels));
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							String url = menus.get(position).getJsonUrl();
							String title = menus.get(position).getTitle();
							int category = menus.get(position).getCategory();
							Intent intent = gotoUtil.gotoJump(url, title, category, false);
							startActivity(intent);
						}
					});
				}
				break;
			case -1:
				// Shown when loadRunnable found neither banner images nor menus.
				Toast.makeText(getApplicationContext(), "图片加载失败", 1000).show();
				break;
			}
		}
	}
}
