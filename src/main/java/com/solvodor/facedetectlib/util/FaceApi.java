/*
 * Wraps a face server's HTTP endpoints and local liveness settings behind static methods.
 * Comparison posts two JPEG-compressed bitmaps and maps the reply into a RegisterResponse with a
 * rescaled confidence. Registration and search both first post one image to a detection endpoint
 * and take the feature string of the first detected face. That feature is then posted as JSON to a
 * register or search endpoint, and the outcome is reported through a ResultCallback. All requests
 * share a lazily created AsyncHttpClient and a singleton holding the server base URL, and
 * registration passes the user id to the later feature step through ResultCache.
 */
package com.solvodor.facedetectlib.util;

import android.graphics.Bitmap;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solvodor.facedetectlib.R;
import com.solvodor.facedetectlib.XSApplication;
import com.solvodor.facedetectlib.callback.FaceCallback;
import com.solvodor.facedetectlib.callback.HandleCallback;
import com.solvodor.facedetectlib.callback.ResultCallback;
import com.solvodor.facedetectlib.model.DetectConfig;
import com.solvodor.facedetectlib.model.EmptyResponse;
import com.solvodor.facedetectlib.model.FaceInfo;
import com.solvodor.facedetectlib.model.FaceMatch;
import com.solvodor.facedetectlib.model.RegisterResponse;
import com.solvodor.facedetectlib.model.SearchResponse;
import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸识别API 提供人脸注册，人脸查找
 */
public class FaceApi {
    protected static String TAG = "test";
    /**
     * Read from the app's string resources once, when the singleton is built, so XSApplication's
     * context must exist before the first request; buildUrl prefixes every endpoint path with it.
     */
    private String baseUrl = XSApplication.getContext().getString(R.string.face_server_url);

    private FaceApi() {

    }
    
    /**
     * Each map entry is written as a JSON string field, and the UTF-8 bytes are wrapped in an
     * entity tagged application/json. Returns null if a put throws, and also null if UTF-8
     * encoding is rejected, because jsonEntity stays unassigned.
     */
    private static ByteArrayEntity toJsonEntity(Map<String, String> data) {
    	JSONObject jsonObject = new JSONObject();
    	try {
			for(String key : data.keySet()) {
				jsonObject.put(key, data.get(key));
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			return null;
		}
    	
    	ByteArrayEntity jsonEntity = null;
    	try {
    		jsonEntity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
    		jsonEntity.setContentType(new BasicHeader("Content-Type","application/json"));
    	} catch (UnsupportedEncodingException e) {
    		e.printStackTrace();
    	}
    	
    	return jsonEntity;
    }

    /**
     * 构建URL地址
     * @param url
     * @return
     */
    private static String buildUrl(String url){
    	// Plain concatenation: "/face/onlineauth" is appended to the configured URL exactly as
    	// given, with no slash inserted or removed.
    	return getInstance().baseUrl + url;
    }
    
    /**
     * 核对人脸
     * @param bimage1
     * @param bimage2
     * @param faceCallback
     */
    public static void compareFaces(Bitmap bimage1, Bitmap bimage2, FaceCallback faceCallback) {
    	// Any null argument makes the call return with neither a request nor a callback.
    	if(faceCallback == null || bimage1 == null || bimage2 == null) {
    		return;
    	}

    	byte[] file1 = ImageUtil.compressToJpeg(bimage1);
    	byte[] file2 = ImageUtil.compressToJpeg(bimage2);
    	
    	compareFaceBytes(file1, file2, faceCallback);
    }      
    
    /**
     * 核对人脸
     * @param file1
     * @param file2
     * @param faceCallback
     */
    public static void compareFaceBytes(byte[] file1, byte[] file2, final FaceCallback faceCallback) {
		// Both images go as multipart file parts named file1 and file2, each already compressed to
		// JPEG bytes.
		RequestParams params = new RequestParams();
		params.put("file1", new ByteArrayInputStream(file1), "file1.jpg", "image/jpg");
		params.put("file2", new ByteArrayInputStream(file2), "file2.jpg", "image/jpg");

		getHttpClient().post(buildUrl("/face/onlineauth"), params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				RegisterResponse registerResponse = new RegisterResponse();

				// The body is decoded with the platform default charset; an empty body is reported
				// as code -403, the same code used for a transport failure.
				String responseStr = new String(response);
				if(!responseStr.isEmpty()) {
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(responseStr);
						JSONObject resultObj = jsonObject.getJSONObject("result");
						// Here retcode and data sit inside the nested result object. A non-zero
						// retcode is passed back as the response code; a missing retcode is
						// reported as -99.
						if (resultObj != null && resultObj.has("retcode")) {
							int retCode = resultObj.getInt("retcode");
							if (retCode != 0) {
								registerResponse.message = "比对结果不一致";
								registerResponse.code = resultObj.getInt("retcode");
								faceCallback.onResult(registerResponse);
								return;
							}
							
							// data.result becomes userId and data.score is rescaled below; a
							// missing key throws and is reported as -3.
							JSONObject dataObj = resultObj.getJSONObject("data");
							if (dataObj != null) {
								registerResponse.userId = dataObj.getString("result");
								double score = dataObj.getDouble("score");
								// Only scores up to 1.05 are rescaled. With result "yes", 1.03 is
								// capped to 1 and yields normalizeScore(1) = 86.5, and 0.4 yields
								// 77.5. With any other result, scores above 0.3 keep their raw
								// value (0.4 stays 0.4), while 0.2 becomes about 46.7. Scores over
								// 1.05 pass through unchanged.
								if(score <= 1.05 && registerResponse.userId != null) {
									if(registerResponse.userId.equals("yes")) {
										if(score > 1) {
											score = normalizeScore(1);
										}else {
											score = normalizeScore(score);
										}
									}else {
										if(score > 0.3) {
											// 保持原始分数
										}else {
											score = normalizeScore(score);
										}
									}
								}
								// Negative values are clamped to 0 before being stored.
								registerResponse.confidence = score < 0 ? 0 : score;
							}else {
								registerResponse.code = -2;
								registerResponse.message = "数据报文格式错误";
							}
							faceCallback.onResult(registerResponse);
						}else {
							registerResponse.message = "比对结果不一致";
							registerResponse.code = -99;
							faceCallback.onResult(registerResponse);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						registerResponse.code = -3;
						registerResponse.message = "数据报文不是json格式";
						faceCallback.onResult(registerResponse);
					}
				} else {
					registerResponse.code = -403;
					registerResponse.message = "通讯错误";
					faceCallback.onResult(registerResponse);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
				// Transport errors and error statuses arrive here and are reported as -403, with a
				// different message than the empty-body case.
				RegisterResponse registerResponse = new RegisterResponse();
				registerResponse.code = -403;
				registerResponse.message = "通讯失败";
				faceCallback.onResult(registerResponse);
			}
		});
    }
    
    /**
     * 注册人脸信息
	 * 
	 * @param bimage1
	 * @param userId 
	 * @param resultCallback
	 */
	public static void registerFace(Bitmap bimage1, String userId, final ResultCallback resultCallback) {
		// A null id or one shorter than two characters is rejected with -404 before any request is
		// made.
		if(userId == null || userId.length() < 2) {
			notifyError(-404, "用户名不合法，请重新选择图片后重试", true, resultCallback);
			return;
		}

		// Both values must be cached before the detection request, because registerFeature reads
		// them back only after the asynchronous detection reply. "old" is not "v1", so it selects
		// "/face/register/".
		ResultCache.getInstance().putString("rcuid", userId);
		ResultCache.getInstance().putString("registerurl", "old");
		detectAndMatch(bimage1, true, resultCallback);
	}    

	/**
	 * 取人脸特征并查找人脸
	 * 
	 * @param bimage 待检测图片
	 * @param resultCallback 结果回调
	 */
	public static void searchFace(Bitmap bimage, final ResultCallback resultCallback) {
		// register=false makes the detection reply continue to searchFeature, and any error
		// arrives as a SearchResponse.
		detectAndMatch(bimage, false, resultCallback);
	}

	/**
	 * 检测人脸合法性，返回人脸特征
	 * 
	 * @param bimage 待检测图片
	 * @param register 是否为注册
	 * @param resultCallback 结果回调
	 */
	private static void detectAndMatch(Bitmap bimage, final boolean register, final ResultCallback resultCallback) {
		if(bimage != null) {
			RequestParams params = new RequestParams();
			byte[] file1 = ImageUtil.compressToJpeg(bimage);
			// A single multipart image part; registration and search differ only in what happens
			// to the extracted feature.
			params.put("file1", new ByteArrayInputStream(file1), "file1.jpg", "image/jpg");
			
			getHttpClient().post(buildUrl("/face/detectionface"), params, new AsyncHttpResponseHandler(){
				
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] response) {
					String responseStr = new String(response);
					if(!responseStr.isEmpty()) {
						try {
							Log.d(TAG, responseStr);
							JSONObject jsonObject = new JSONObject(responseStr);
							JSONObject resultObj = jsonObject.getJSONObject("result");
							if (resultObj != null && resultObj.has("retcode")) {
								int retCode = resultObj.getInt("retcode");
								if(retCode == 0) {
									String uuid = jsonObject.getString("uuid");
									
									// Only the first detected face's feature is used. An empty
									// data array throws and is reported as -98, like any other
									// parse failure. uuid, by contrast, is read from the top-level
									// object.
									JSONArray dataArray = resultObj.getJSONArray("data");
									JSONObject dataObj = dataArray.getJSONObject(0);
									String feature = dataObj.getString("feature"); // 人脸特征
									if(register) {
										registerFeature(uuid, feature, resultCallback);
									} else {
										searchFeature(feature, resultCallback);
									}
								} else {
									// A non-zero retcode and a missing retcode both produce -1
									// with the same message.
									notifyError(-1, "解析人脸特征码失败", register, resultCallback);
								}
							} else {
								notifyError(-1, "解析人脸特征码失败", register, resultCallback);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							notifyError(-98, "解析服务器返回报文失败", register, resultCallback);
						}
					} else {
						notifyError(-99, "服务器返回报文为空", register, resultCallback);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
					notifyError(-998, "通讯失败，请检查网络后重试", register, resultCallback);
				}
				
			});
		}
	}

    /**
     * 注册人脸信息
     * 
     * @param uuid
     * @param feature 人脸特征
     * @param resultCallback
     */
    private static void registerFeature(String uuid, String feature, final ResultCallback resultCallback) {
    	// The id is re-read from ResultCache rather than passed along, so it is checked again with
    	// the same rule and error code as registerFace.
    	String userId = ResultCache.getInstance().getString("rcuid");
    	if(userId == null || userId.length() < 2) {
    		notifyError(-404, "用户名不合法，请重新选择图片后重试", true, resultCallback);
    		return;
    	}
    	
    	// The JSON body has three string fields: id, group (the fixed groupName) and feature.
    	Map<String, String> paramsPart0 = new HashMap<String, String>();
        paramsPart0.put("id", userId);
        paramsPart0.put("group", groupName);
        paramsPart0.put("feature", feature);

        // Only the cached value "v1" selects the versioned path; null or any other value uses
        // "/face/register/".
        String regUrl = ResultCache.getInstance().getString("registerurl");
        if(regUrl != null && regUrl.equals("v1")) {
        	regUrl = "/face/register/v1";
        }else {
        	regUrl = "/face/register/";
        }

        ByteArrayEntity entity = toJsonEntity(paramsPart0);
		// JsonHttpResponseHandler parses the body before onSuccess, so response already arrives as
		// a JSONObject.
		getHttpClient().post(XSApplication.getContext(), buildUrl(regUrl), entity , "application/json", new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					JSONObject result = response.getJSONObject("result");
					// A missing result object throws and is reported as -12; a missing or non-zero
					// retcode gives -11.
					if (result == null || !result.has("retcode") || result.getInt("retcode") != 0) {
						notifyError(-11, "解析人脸特征码失败", true, resultCallback);
						return;
					}
					
					// Success carries no data, only code 0 and the message.
					EmptyResponse registerResponse = new EmptyResponse();
					registerResponse.code = 0;
					registerResponse.message = "注册成功"; // 注册人脸成功 

					resultCallback.onResult(registerResponse);
				} catch (JSONException e) {
					notifyError(-12, "注册人脸返回的报文不合法", true, resultCallback);
				}
			}

		    @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            	notifyError(-14, "注册人脸通讯失败", true, resultCallback);
            }
		});
    }
    
    
    /**
     * 查找人脸
     * @param feature 人脸特征
     * @param resultCallback
     */
    private static void searchFeature(String feature, final ResultCallback resultCallback) {
		// Uses the same group value as registration.
		Map<String, String> paramsPart0 = new HashMap<String, String>();
    	paramsPart0.put("group", groupName);
    	paramsPart0.put("feature", feature);

    	ByteArrayEntity entity = toJsonEntity(paramsPart0);
		getHttpClient().post(XSApplication.getContext(), buildUrl("/face/searchforfeature"), entity, "application/json", new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					Log.d(TAG, response.toString());
					JSONObject result = response.getJSONObject("result");
					if (result == null || !result.has("retcode") || result.getInt("retcode") != 0) {
						notifyError(-111, "查找人脸特征码失败", false, resultCallback);
						return;
					}
					
					SearchResponse searchResponse = new SearchResponse();
					searchResponse.code = 0;
					searchResponse.message = "找到结果";
					
					// A missing data key throws and is reported as -112. An empty array gives code
					// -115 and leaves matches unset.
					JSONArray dataArr = result.getJSONArray("data");
					if(dataArr == null || dataArr.length() <= 0) {
						searchResponse.code = -115;
						searchResponse.message = "找到结果";
					}else {
						searchResponse.matches = new ArrayList<FaceMatch>();
						// Each entry becomes one FaceMatch, in server order. Its score is stored
						// raw as similarity, not passed through normalizeScore.
						for(int i = 0; i < dataArr.length(); i++) {
							JSONObject dataItem = dataArr.getJSONObject(i);
							
							FaceMatch faceMatch = new FaceMatch();
							faceMatch.userId = dataItem.getString("id");
							faceMatch.similarity = dataItem.getDouble("score");
							
							searchResponse.matches.add(faceMatch);
						}
					}
						
					resultCallback.onResult(searchResponse);
				} catch (JSONException e) {
					notifyError(-112, "查找人脸返回的报文不合法", false, resultCallback);
				}
			}
			
	        @Override
	        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
	        	notifyError(-114, "查找人脸通讯失败", false, resultCallback);
	        }
		});
    }
    
    
    /**
     * 返回错误
     * 
     * @param errCode
     * @param errMsg 
     * @param register 这个错误来源是注册还是查找人脸
     * @param resultCallback
     */
    private static void notifyError(int errCode, String errMsg, boolean register, ResultCallback resultCallback) {
    	// The register flag picks the response type the caller expects: EmptyResponse for
    	// registration, SearchResponse for search. The callback is invoked unconditionally.
    	if(register) {
    		EmptyResponse registerResponse = new EmptyResponse();
    		registerResponse.code = errCode;
    		registerResponse.message = errMsg;
    		resultCallback.onResult(registerResponse);
    	}else {
    		SearchResponse searchResponse = new SearchResponse();
    		searchResponse.code = errCode;
    		searchResponse.message = errMsg;
    		resultCallback.onResult(searchResponse);
    	}
    }

    /* 单例 */
    private static FaceApi instance = null;

    /**
     * Synchronized lazy creation; the instance only holds baseUrl for buildUrl.
     */
    private static synchronized FaceApi getInstance() {
        if (null == instance) {
        	instance = new FaceApi();
        }
        return instance;
    }
    
    /**
     * 获取异步请求实例
     * @return
     */
    protected static AsyncHttpClient getHttpClient(){
        // Created on first use and reused by every request, so the 60 000 ms timeout applies to
        // all calls.
        if(httpClient==null){
            httpClient=new AsyncHttpClient();
            httpClient.setTimeout(60*1000);    //设置请求60秒超时
        }
        return httpClient;
    }

    /**
     * Piecewise linear map. Below 0.3 it scales by 233.3, so 0.2 → 46.66. On [0.3, 0.5) it maps
     * onto 70–85, so 0.4 → 77.5. From 0.5 up it adds 3 per unit from 85, so 1 → 86.5. Zero or less
     * gives 0. The pieces meet almost exactly at 0.3 (69.99 vs 70) and exactly at 0.5 (85).
     */
    public static double normalizeScore(double score) {
        if(score <= 0) {
            return 0;
        }else if(score < 0.3) {
            return 233.3 * score;
        }else if(score < 0.5) {
            return 70 + (score - 0.3) * 75;
        }else {
            return 85 + (score - 0.5) * 3.0;
        }
    }

    // 群组名称
    private static String groupName = "android";
    
    private static AsyncHttpClient httpClient = null;
    
    public static DetectConfig getLivingParams() {
        // Returns whatever fetchLivingParams or setLivingParams cached. If nothing is cached, it
        // builds a local default with waitSeconds 5 and sequence 0,1,2,3, and caches that.
        if(livingParams == null) {
        	livingParams = new DetectConfig();

        	livingParams.detection = 0;
        	livingParams.timeout = 10;
        	livingParams.title = "活体识别";
        	livingParams.tracking = 1;
        	livingParams.drawPoint = 1;
        	livingParams.threshold = 5;
        	livingParams.sound = 1;
        	livingParams.animation = 2;
        	livingParams.waitSeconds = 5;
        	livingParams.sequence = new ArrayList<Integer>();
        	for(int i = 0; i < 4; i++) {
        		livingParams.sequence.add(i);
        	}
        }
        
        return livingParams;
    }

    /**
     * A null callback skips everything. A cached config, including the default built by
     * getLivingParams, is delivered synchronously without a request.
     */
    public static void fetchLivingParams(final HandleCallback callback) {
    	if(callback == null) {
    		return;
    	}
    	
        if(livingParams != null) {
            callback.onResult(livingParams);
            return;
        }
        
        getHttpClient().get(buildUrl("/face/getlivingparam"), null, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
				try {
					String responseStr = new String(bytes);
                    if(responseStr.isEmpty()) {
                        Log.e(TAG, "获取数据有误");
                        callback.onResult(null);
                    }else {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        // Unlike the face endpoints, retcode and data are read at the top level
                        // here, not under result. A missing or non-zero retcode reports null and
                        // leaves the cache unchanged.
                        if(!jsonObject.has("retcode") || jsonObject.getInt("retcode") != 0) {
                            callback.onResult(null);
                            return;
                        }
                        JSONObject dataObj = jsonObject.getJSONObject("data");

                        // The cache is replaced before the fields are read, so when a later field
                        // is missing, the catch block resets it to null instead of leaving a
                        // half-filled config.
                        livingParams = new DetectConfig();
                        livingParams.detection = dataObj.getInt("detection");
                        livingParams.timeout = dataObj.getInt("timeout");
                        livingParams.title = dataObj.getString("title");
                        livingParams.tracking = dataObj.getInt("tracking");
                        livingParams.drawPoint = dataObj.getInt("draw_point");
                        livingParams.threshold = dataObj.getInt("threshold");
                        livingParams.sound = dataObj.getInt("sound");
                        livingParams.animation = dataObj.getInt("animation");
                        // waitSeconds is not taken from the server; fetched configs get 3, while
                        // the local default uses 5.
                        livingParams.waitSeconds = 3;
                        livingParams.sequence = new ArrayList<Integer>();
                        JSONArray seqArr = dataObj.getJSONArray("sequence");
                        for(int i = 0; i < seqArr.length(); i++) {
                            livingParams.sequence.add(seqArr.getInt(i));
                        }

                        callback.onResult(livingParams);
                    }
				} catch(Exception e) {
					livingParams = null;
					callback.onResult(null);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
				Log.e(TAG, "获取规则失败");
			    // A failure reports null without touching the cache, so a later call sends the
			    // request again.
			    callback.onResult(null);
			}
        	
        });
    }
    private static DetectConfig livingParams = null;
    /**
     * Replaces the cache directly; null makes the next fetchLivingParams call go to the server.
     */
    public static void setLivingParams(DetectConfig params) {
        livingParams = params;
    }

    private static Random random = new Random();
    private static ArrayList<FaceInfo> livenessSteps = null;
    /**
     * Built once and then reused, so every caller shares the same FaceInfo objects and flags set
     * on them persist. Action codes pair up as blink 1/2, left/right 3/4, up/down 7/8 and mouth
     * 5/6; SoundPlayer plays the clip at index code − 1, so code 7 maps to the turn-up clip.
     */
    public static ArrayList<FaceInfo> getLivenessSteps() {
    	if(livenessSteps == null) {
	        livenessSteps = new ArrayList<FaceInfo>();
	        
	        FaceInfo step1 = new FaceInfo();
	        step1.actionCode = 1; step1.prompt = "请眨眼";
	        step1.promptEn = "Please close your eyes";
	        step1.secondActionCode = 2; step1.secondPrompt = "请眨眼";
	        step1.secondPromptEn = "Please close your eyes";
	        step1.timeoutSeconds = 10;step1.threshold = 5;
	        livenessSteps.add(step1);

	        FaceInfo step2 = new FaceInfo();
	        step2.actionCode = 3; step2.prompt = "请向左摇头";
	        step2.promptEn = "Please shake head to the left";
	        step2.secondActionCode = 4; step2.secondPrompt = "请向右摇头";
	        step2.secondPromptEn = "Please shake head to the right";
	        step2.timeoutSeconds = 10;step2.threshold = 5;
	        livenessSteps.add(step2);

	        FaceInfo step3 = new FaceInfo();
	        step3.actionCode = 7; step3.prompt = "请抬头";
	        step3.promptEn = "Please look up up";
	        step3.secondActionCode = 8; step3.secondPrompt = "请低头";
	        step3.secondPromptEn = "Please bend down";
	        step3.timeoutSeconds = 10;step3.threshold = 5;
	        livenessSteps.add(step3);

	        FaceInfo step4 = new FaceInfo();
	        step4.actionCode = 5; step4.prompt = "请张嘴";
	        step4.promptEn = "Please open your mouth";
	        step4.secondActionCode = 6; step4.secondPrompt = "请张嘴";
	        step4.secondPromptEn = "Please open your mouth";
	        step4.timeoutSeconds = 10;step4.threshold = 5;
	        livenessSteps.add(step4);
	        
	    	// The flags are reset only when the list is first built, not on later calls.
	    	for( FaceInfo finfo : livenessSteps) {
	    		finfo.inSecondPhase = false;
	    		finfo.completed = false;
	    	}
    	}

        return livenessSteps;
    }
}
