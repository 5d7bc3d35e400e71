/*
 * Runs as a thread that shrinks an image file and uploads the result as a multipart form to the
 * server. run() decodes and saves a smaller copy off the calling thread, then posts message 1 to
 * the handler. The handler checks the network and starts the upload. The OkHttp callback reports
 * back through the same handler with message 2 (failure text) or 3 (id and path), so the listener
 * is called on the handler's thread. The handler binds to the looper of the thread that constructs
 * the object.
 */
package com.dalveria.allpeopleloke.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.lokeListener.RequestFileListener;
import com.xj.frame.configer.APPLog;
import com.xj.frame.model.KeyValue;
import com.xj.frame.request.NetUtil;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.ImageLoadUtils;
import com.xj.frame.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片的处理类， 压缩图片并上传至服务器
 */
public class PhotoHandleAsy extends Thread {

	/**
	 * Default upload target; only the six-argument constructor replaces it. The short constructor
	 * also keeps jsonKey at "ep_src".
	 */
	private String UpUrl =Connector.getInstance() .uploadEssayPic ;//图片上传URL

	private List<ReuestKeyValues>values=new ArrayList<>();//请求的参数

	private RequestFileListener listener;//上传图片成功的回调

	private String filePath;//物理地址

	private String jsonKey="ep_src";

	private Context context;


	public PhotoHandleAsy(Context context, RequestFileListener fileListener,
                          List<ReuestKeyValues> Values, String url, String filePath,String jsonKey) {
		this.listener=fileListener;
		this.filePath=filePath;
		this.UpUrl=url;
		if(Values!=null){
			// A null parameter list leaves the empty default list, so the loop in uploadingFile
			// always has a list to iterate.
			values=Values;
		}
		this.context=context;
		this.jsonKey=jsonKey;
	}

	public PhotoHandleAsy(Context context,RequestFileListener fileListener, String filePath) {
		this.listener=fileListener;
		this.filePath=filePath;
		this.context=context;
	}

	private String getString(int id){
		return context.getString(id);
	}

	@Override
	public void run() {
		super.run();

		// Reads a downsampled bitmap, passing 240 and 450 as the requested size, instead of
		// loading the full image into memory.
		Bitmap nBitmap = ImageLoadUtils.decodeSampledBitmapFromSdCard(filePath, 240, 450);
		String newFile="";
		try {
			// If saving fails, the exception is dropped and newFile stays empty, so the failure is
			// handled by the checks in onPostExecute.
			newFile = ImageLoadUtils.saveImageFile(nBitmap);//保存到sd卡处理后图片
		} catch (IOException e) {
		}

		Message message=new Message();
		message.what=1;
		message.obj=newFile;
		handler.sendMessage(message);
	}

	/**
	 * Field initializers run during construction, so this handler belongs to the constructing
	 * thread's looper, not to this worker thread.
	 */
	Handler handler= new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch(msg.what){
				case 1:
					onPostExecute(msg.obj.toString());
					break;
				case 2:
					String value=(String) msg.obj;
					listener.onFileFail(value);
					break;
				case 3:
					APPLog.e("进入3");
					KeyValue kv=(KeyValue)msg.obj;
					listener.onFileSucess(kv.getKey(), kv.getValue());
					break;
			}

		}
	};

	protected void onPostExecute(String result) {
		if(!NetUtil.checkNetworkInfo(context)){
			// With no network, the result is replaced by the "-1" marker so the branch below
			// reports a no-network failure instead of uploading.
			result="-1";
		}

		if(StringUtils.isNull(result)){
			listener.onFileFail("图片处理有误-请检查内存是否充足");
		}else if(result.equals("-1")){
			listener.onFileFail(getString(R.string.request_no_network));
		}else{
			uploadingFile(result, listener);
		}

	}

	private void uploadingFile(final String filepath, final RequestFileListener listener) {
		File file=new File(filepath);
		RequestBody fileBody=RequestBody.create(MediaType.parse("application/octet-stream"), file);
		MultipartBody.Builder multBody=new MultipartBody.Builder();

		ReuestKeyValues value;
		for(int i=0;i<values.size();i++){
			value=values.get(i);
			// Null keys and values are replaced with empty strings in the caller's own objects
			// before they are added as form parts.
			if(value.key==null){
				value.key="";
			}
			if(value.value==null){
				value.value="";
			}

			APPLog.e(value.key,value.value);
			multBody.addFormDataPart(value.key, value.value);
		}
		// The image goes last under the form name "file", with its on-disk name and a generic
		// binary type.
		multBody.addFormDataPart("file", file.getName(), fileBody);
		RequestBody requestBody=multBody.setType(MultipartBody.FORM).build();
		Request request=new Request.Builder()
				.url(UpUrl)
				.post(requestBody).build();

		OkHttpClient.Builder httpBuilder=new OkHttpClient.Builder();
		// Connect waits up to 10 s and write up to 15 s; the read timeout keeps OkHttp's default.
		OkHttpClient okHttpClient= httpBuilder.connectTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(15, TimeUnit.SECONDS)
				.build();

		// enqueue delivers callbacks on an OkHttp background thread, so results go through the
		// handler instead of calling the listener directly.
		okHttpClient.newCall(request).enqueue(new Callback() {

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result=response.body().string();

				APPLog.e("返回数据", result);

				// The compressed copy is deleted once a response arrives, and also on failure
				// below, so no temporary file is left behind.
				StringUtils.deleteFile(filepath);
				try{
					// Expects a "data" object that holds the path under jsonKey and the id under
					// "ep_id". A missing object or a null path throws, and the catch below reports
					// a parse failure.
					JSONObject data = JSON.parseObject(result).getJSONObject("data");
					String path = data.getString(jsonKey);//上传成功后服务器返回的文件路径名
					String id  =data.getString("ep_id");
					if(listener!=null){
						if(path.equals("")){
							Message message=new Message();
							message.what=2;
							message.obj="上传失败";
							handler.sendMessage(message);
						}else{
							Message message=new Message();
							message.what=3;
							// Becomes onFileSucess(id, path) when message 3 is handled.
							message.obj=new KeyValue(id, path);
							handler.sendMessage(message);
						}
					}
				}catch(Exception e){
					APPLog.e(e.getMessage());
					if(listener!=null){
						Message message=new Message();
						message.what=2;
						message.obj="解析错误";
						handler.sendMessage(message);
					}
				}
			}

			@Override
			public void onFailure(Call call, IOException e) {
				StringUtils.deleteFile(filepath);
				if(listener!=null){
					Message message=new Message();
					message.what=2;
					message.obj="上传失败";
					handler.sendMessage(message);
				}
			}
		});
	}


}
