/*
 * Relays the outcome of an HTTP request from the async HTTP library to the thread that built this
 * object, through a Handler, and then hides a loading Dialog or ProgressBar there.
 * sendResponseMessage reads the body as UTF-8 text on status 200 and posts what=0. On any other
 * status it posts what=1 with that status code, and sendFailureMessage posts what=1 with the
 * error's message. Subclasses override onSuccess or onFail and call super to keep the indicator
 * hidden. The remaining interface methods do nothing, and the request getters return null.
 */
package com.lorvotro.bzpifa.app.Net;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.loopj.android.http.ResponseHandlerInterface;

import java.io.IOException;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * 自动对接返回数据的网络异步回调实现
 */
@SuppressLint("HandlerLeak")
public class DefaultAsyncCallback implements ResponseHandlerInterface {

	private ProgressBar mBar;
	/**
	 * When both are set, the dialog wins in onSuccess and onFail; the constructors only ever set
	 * one of them.
	 */
	private Dialog mDlg;
	private Context mContext;
	
	public DefaultAsyncCallback(Context context){
		this.mContext = context;
	}
	
	public DefaultAsyncCallback(Context context,Dialog dlg){
		this.mContext = context;
		this.mDlg = dlg;
	}
	
	public DefaultAsyncCallback(Context context,ProgressBar bar){
		this.mContext = context;
		this.mBar = bar;
	}
	
	@Override
	public void sendFinishMessage() {
		
	}

	/**
	 * 请求失败
	 */
	@Override
	public void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		// Failure code: what=1, arg1 carries the HTTP status and obj the error text, which onFail
		// receives on the Handler's thread.
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = statusCode;
		msg.obj = error.getMessage();
		mHandler.sendMessage(msg);
		
	}

	@Override
	public void sendProgressMessage(int bytesWritten, int bytesTotal) {
		
	}

	/**
	 * 请求失败重发
	 */
	@Override
	public void sendRetryMessage() {
		
	}

	@Override
	public void sendStartMessage() {
		
	}

	@Override
	public void sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody) {
		
	}

	/**
	 * 请求完成
	 */
	@Override
	public void sendResponseMessage(HttpResponse response) throws IOException {
		// Only exactly 200 counts as success; other 2xx codes, such as 204, take the failure
		// branch with the fixed text.
		if(response.getStatusLine().getStatusCode() == 200){
			HttpEntity entity = response.getEntity();
			// The body is always decoded as UTF-8, whatever charset the response declares.
			String responseBody = EntityUtils.toString(entity,"utf-8"); 
			
			Message msg = new Message();
			msg.what = 0;
			msg.obj = responseBody;
			mHandler.sendMessage(msg);
		}else{
			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = response.getStatusLine().getStatusCode();
			msg.obj = "返回数据错误！";
			mHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Hides the dialog if it is showing; the progress bar is touched only when no dialog was
	 * given.
	 */
	public void onSuccess(String content){
		if (mDlg != null){
			if(mDlg.isShowing())
			mDlg.dismiss();
		}else if (mBar != null){
			if(mBar.getVisibility() == View.VISIBLE)
			mBar.setVisibility(View.GONE);
		}
	}
	
	public void onFail(int statusCode,String msg){
		if (mDlg != null){
			if(mDlg.isShowing())
			mDlg.dismiss();
		}else if (mBar != null){
			if(mBar.getVisibility() == View.VISIBLE)
			mBar.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Created during construction, so messages are handled on the Looper of the thread that built
	 * the callback.
	 */
	private Handler mHandler = new Handler(){

		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			
			switch (msg.what) {
			case 0: // 成功
				// String.valueOf turns a null obj into the text "null" rather than passing null
				// on.
				onSuccess(String.valueOf(msg.obj));
				break;
			case 1: // 错误
				onFail(msg.arg1,String.valueOf(msg.obj));
				break;

			default:
				break;
			}
		}
		
	};

	@Override
	public Header[] getRequestHeaders() {
		return null;
	}

	@Override
	public URI getRequestURI() {
		return null;
	}

	@Override
	public void setRequestHeaders(Header[] requestHeaders) {
		
	}

	@Override
	public void setRequestURI(URI requestURI) {
		
	}

	@Override
	public void setUseSynchronousMode(boolean useSynchronousMode) {
		
	}


}
