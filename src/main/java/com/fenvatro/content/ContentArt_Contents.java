/*
 * Shows one article: a background thread fetches it from the url extra, then the main thread
 * either reports a network error or fills the WebView.
 */
package com.fenvatro.content;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatro.bean.ContentTitleInformation;
import com.fenvatro.e12122811232806.R;
import com.fenvatro.function.GetContent;
import com.fenvatro.tools.FenvatroActivity;

/**
 * 文章内容: the article at the "url" extra, its HTML in a WebView under the "title" extra (or the
 * article's own title).
 */
public class ContentArt_Contents extends FenvatroActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.art_con_activity);
		// title is kept final so the callback can tell whether the caller supplied one; when it is
		// null, the article's own title is written into the title bar's text view.
		final String title = getIntent().getStringExtra("title");
		initTitleBar(title);
		final WebView webView = (WebView) findViewById(R.id.webview_art);
		final String url = getIntent().getStringExtra("url");
		new Thread() {
			@Override
			public void run() {
				final ContentTitleInformation art = GetContent.GetArticalContent(url);
				runOnUiThread(new Runnable() {
					public void run() {
						if (art == null) {
							Toast.makeText(ContentArt_Contents.this, R.string.fenvatro_net_error, Toast.LENGTH_SHORT).show();
							return;
						}
						if (title == null) {
							((TextView) findViewById(R.id.titleTextView)).setText(art.getTitle());
						}
						// A null base URL means relative links in the HTML have nothing to resolve
						// against.
						webView.loadDataWithBaseURL(null, art.getContent(), "text/html", "utf-8", null);
					}
				});
			}
		}.start();
	}
}
