/*
 * Helpers for showing HTML content in a WebView. configureWebView applies fixed settings:
 * JavaScript on, zoom allowed but without visible controls, single-column layout and no scroll
 * bars. fitImages rewrites markup so that every img fills the page width. isEnabled returns a
 * static flag that nothing here changes, so it is always true and ignores its argument.
 */
package com.telnelix.yucitest.util;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebViewUtils {
	
	private static boolean enabled = true;
	
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" }) 
	public static void configureWebView(final WebView wv) {
		final WebSettings ws = wv.getSettings();
		ws.setDefaultFontSize(15);
		ws.setJavaScriptEnabled(true);
		ws.setSupportZoom(true);// 支持缩放
		ws.setBuiltInZoomControls(false);// 设置不显示缩放按钮
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 自适应
		wv.setVerticalScrollBarEnabled(false); // 垂直不显示滚动条
		wv.setVerticalScrollbarOverlay(false);
		wv.setHorizontalScrollBarEnabled(false); // 水平不显示滚动条
		wv.setHorizontalScrollbarOverlay(false);
		// setDisplayZoomControls exists from API 11; older versions hide the zoom controls through
		// a ZoomButtonsController instead.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			ws.setDisplayZoomControls(false);// API 11 以上的
		} else {
			ZoomButtonsController zc = new ZoomButtonsController(wv);// 不出现缩放控件
			zc.getZoomControls().setVisibility(View.GONE);

		}
	}

	/**
	 * 
	  * @Title: fitImages 
	  * @Description: 这是图片设置自动适应页面宽度
	  * @param htmlStr
	  * @return String
	  *
	 */
	public static String fitImages(String htmlStr) {

		Document doc = Jsoup.parse(htmlStr);
		Elements imgs = doc.getElementsByTag("img");
		// Both branches return Jsoup's re-serialized document, so even input without images comes
		// back wrapped in html, head and body tags.
		if (imgs.size() == 0)
			// 图片数量为0，返回原始数据
			return doc.toString();
		for (Element img : imgs) {
			// 为每一个图片添加style属性并设置样式
			img.attr("style", "width:100%");
		}
		return doc.toString(); //返回新的数据
	}
	/**
	 * 
	  * @Title: isEnabled 
	  * @Description: 判断是否自适应展现图片
	  * @param setKey
	  * @return boolean
	  *
	 */
	public static boolean isEnabled(String setKey) {
		return enabled;
	}
}
