/*
 * Wraps the app's remote calls for live rooms, topics, comments, service centres, live
 * applications, shares, upload tokens, video download and device lookup, each reporting back
 * through a CallBack. Each method does its blocking work inside a Runnable given to
 * BackgroundExecutor, then, when it reports at all, wraps the callback in a second Runnable passed
 * to UiHelper2.post. Most requests go through the shared HttpHelper2 and are turned into entity
 * objects by the shared ResponseParser, while the token and device lookups hand back the raw
 * response string. Several methods read the logged-in user from MyApplication.currentUser while
 * building the request.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.constants.PathConstants;
import com.welridex.alliance.entity.LiveBean;
import com.welridex.alliance.entity.LiveCommentBean;
import com.welridex.alliance.entity.LiveFruimModel;
import com.welridex.alliance.entity.LoveBirdResult;
import com.welridex.alliance.entity.LoveBirdResult2;
import com.welridex.alliance.entity.LoveBirdsLiveResult;
import com.welridex.alliance.entity.QiniuTokenBean;
import com.welridex.alliance.entity.StartBusinessBean;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.BackgroundExecutor;
import com.welridex.alliance.util.FileUtils;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.util.net.HttpHelper2;
import com.welridex.alliance.util.net.NetworkDownloader;
import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Eager singleton: the only instance is created when the class loads and is reached through
 * getInstance, and the private constructor stops any other instance being made.
 */
public class HttpClient1 {
	/**
	 * Both helpers are fetched once, when the singleton is built, and are then shared by every
	 * request method.
	 */
	HttpHelper2 mHttpClient = HttpHelper2.getInstance();
	ResponseParser mJsonUtils = ResponseParser.getInstance();

	private static HttpClient1 mInstance = new HttpClient1();

	private HttpClient1() {

	}

	public static HttpClient1 getInstance() {
		return mInstance;
	}

	/**
	 * Sends no request data. The string returned by encodeUrl for the fixed address is parsed by
	 * parseQiniuToken, and whatever the parser returns, null included, goes to the callback.
	 */
	public void getQiniuToken(final CallBack<QiniuTokenBean> callBack) {
		BackgroundExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				String json = mHttpClient
						.encodeUrl("http://tokens.example/third/getQiniuUploadToken.html");
				final QiniuTokenBean bean = mJsonUtils.parseQiniuToken(json);
				UiHelper2.getInstance().post(new Runnable() {
					@Override
					public void run() {
						callBack.onResult(bean);
					}
				});
			}

		});
	}

	/**
	 * Requests one page of live rooms at five per page. The page number is sent as a decimal
	 * string, so page 2 becomes pageNo "2".
	 */
	public void getLiveRoomList(final int page,
			final CallBack<LoveBirdResult<LiveBean>> callBack) {
		BackgroundExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				JSONObject obj = new JSONObject();
				// If a put fails, the stack trace is printed and the request is still sent with
				// whatever keys were added before the failure.
				try {
					obj.put("pageSize", "5");
					obj.put("pageNo", page + "");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				String json = mHttpClient.postJson(
						"http://live.example/liverooms/v1/liverooms/getpage",
						obj.toString());

				// Parsing happens on the background task, so the callback receives an object that
				// is already built rather than raw text.
				final LoveBirdResult<LiveBean> result = mJsonUtils
						.parseLiveBean(json);
				UiHelper2.getInstance().post(new Runnable() {
					@Override
					public void run() {
						callBack.onResult(result);
					}
				});
			}

		});
	}

	/**
	 * Same flow as getLiveRoomList, but at ten topics per page, with the response parsed by
	 * parseLiveFruim into a LoveBirdsLiveResult.
	 */
	public void getLiveRoomHeaderList(final int page,
			final CallBack<LoveBirdsLiveResult<LiveFruimModel>> callBack) {
		BackgroundExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				JSONObject obj = new JSONObject();
				try {
					obj.put("pageSize", "10");
					obj.put("pageNo", page + "");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String json = mHttpClient.postJson(
						"http://live.example/liverooms/v1/topics/getlist",
						obj.toString());

				final LoveBirdsLiveResult<LiveFruimModel> result = mJsonUtils
						.parseLiveFruim(json);
				UiHelper2.getInstance().post(new Runnable() {
					@Override
					public void run() {
						callBack.onResult(result);
					}
				});
			}

		});
	}

	/**
	 * Lists the rooms under one topic at ten per page and parses them into the same LiveBean
	 * result type that getLiveRoomList uses.
	 */
	public void getLiveFruimRoomList(final int page, final String topicId,
			final CallBack<LoveBirdResult<LiveBean>> callBack) {
		BackgroundExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				JSONObject obj = new JSONObject();
				try {
					obj.put("pageSize", "10");
					obj.put("pageNo", page + "");
					// Concatenating with an empty string turns a null topicId into the text null
					// instead of leaving the key out.
					obj.put("topicId", topicId + "");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				String json = mHttpClient.postJson(
						"http://live.example/liverooms/v1/topics/liveroom/getlist",
						obj.toString());
				final LoveBirdResult<LiveBean> result = mJsonUtils
						.parseLiveBean(json);

				UiHelper2.getInstance().post(new Runnable() {
					@Override
					public void run() {
						callBack.onResult(result);
					}
				});
			}

		});
	}

	public void getLiveCommentList(final int page, String roomId,
			final CallBack<LoveBirdResult<LiveCommentBean>> callBack) {

		// roomId is copied to a final local so the anonymous Runnable can capture it. The same
		// pattern recurs in the methods below.
		final String roomIdReal = roomId;
		BackgroundExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				JSONObject obj = new JSONObject();
				try {
					obj.put("roomId", roomIdReal);
					obj.put("pageSize", "10");
					obj.put("pageNo", page + "");

				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Comments are paged ten at a time and scoped to the room given by roomId.
				String json = mHttpClient.postJson(
						"http://live.example/liverooms/v1/liverooms/comments/getlist",
						obj.toString());
				final LoveBirdResult<LiveCommentBean> result = mJsonUtils
						.parseLiveComment(json);
				UiHelper2.getInstance().post(new Runnable() {
					@Override
					public void run() {
						callBack.onResult(result);
					}
				});
			}

		});
	}

	public void getServerCenterList(final int page,
			final CallBack<LoveBirdResult<StartBusinessBean>> callBack) {
		BackgroundExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				JSONObject obj = new JSONObject();
				try {
					obj.put("pageSize", "10");
					obj.put("pageNo", page + "");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				String json = mHttpClient.postJson(
						"http://live.example/liverooms/v1/servicecenter/getlist",
						obj.toString());

				final LoveBirdResult<StartBusinessBean> result = mJsonUtils
						.parseStartBusiness(json);
				UiHelper2.getInstance().post(new Runnable() {
					@Override
					public void run() {
						// Unlike most methods here, a null parse result is dropped, so in that
						// case the caller gets no callback at all.
						if (result != null) {
							callBack.onResult(result);
						}
					}
				});
			}

		});
	}

	/**
	 * Submits an application of typeId 1 for the current user, with hasCamera and hasMike both
	 * sent as the string true. MyApplication.currentUser must be non-null, because it is
	 * dereferenced here without a check.
	 */
	public void applyLiveSubmit(final String name, final String number,
			final CallBack<LoveBirdResult> callBack) {
		BackgroundExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				JSONObject obj = new JSONObject();
				try {
					obj.put("userId", MyApplication.currentUser.getUser_id());
					obj.put("typeId", "1");
					obj.put("phoneNo", number);
					obj.put("realName", name);
					obj.put("hasCamera", "true");
					obj.put("hasMike", "true");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String json = mHttpClient
						.postJson(
								"http://live.example/liverooms/v1/users/applications/submit",
								obj.toString());
				final LoveBirdResult result = mJsonUtils
						.parseLoveBirdResult(json);
				UiHelper2.getInstance().post(new Runnable() {
					@Override
					public void run() {
						callBack.onResult(result);
					}
				});
			}

		});
	}

	/**
	 * Combines the current user's id and code image with the given image, web address, text and
	 * template id. currentUser must be set before this is called.
	 */
	public void applyShareSubmit(final String webUrl, final String imgUrl,
			final String content, final String templateId,
			final CallBack<LoveBirdResult2> callBack) {
		BackgroundExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				JSONObject obj = new JSONObject();
				try {
					obj.put("userId", MyApplication.currentUser.getUser_id());
					obj.put("codeImgUrl",
							MyApplication.currentUser.getCode_image());
					obj.put("imgUrl", imgUrl);
					obj.put("webUrl", webUrl);
					obj.put("content", content);
					obj.put("templateId", templateId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String json = mHttpClient.postJson(
						"http://live.example/liverooms/v1/user/share/submit",
						obj.toString());
				final LoveBirdResult2 result = mJsonUtils
						.parseLoveBirdResult2(json);
				UiHelper2.getInstance().post(new Runnable() {
					@Override
					public void run() {
						callBack.onResult(result);
					}
				});
			}

		});
	}

	/**
	 * Sends userId and typeId 1 as parameters through buildGetUrl, then parses the returned string
	 * as a LoveBirdResult. A logged-in user is required.
	 */
	public void getLiveState(final CallBack<LoveBirdResult> callBack) {
		BackgroundExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userId", MyApplication.currentUser.getUser_id());
				params.put("typeId", "1");
				String json = mHttpClient
						.buildGetUrl(
								"http://live.example/liverooms/v1/users/applications/status",
								params);
				final LoveBirdResult result = mJsonUtils
						.parseLoveBirdResult(json);
				UiHelper2.getInstance().post(new Runnable() {
					@Override
					public void run() {
						callBack.onResult(result);
					}
				});
			}

		});
	}

	/**
	 * Same shape as getLiveState, but it sends only userId and parses the response into
	 * LoveBirdResult2.
	 */
	public void getLiveTime(final CallBack<LoveBirdResult2> callBack) {
		BackgroundExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userId", MyApplication.currentUser.getUser_id());
				String json = mHttpClient
						.buildGetUrl(
								"http://live.example/liverooms/v1/liverooms/livetime",
								params);
				final LoveBirdResult2 result = mJsonUtils
						.parseLoveBirdResult2(json);
				UiHelper2.getInstance().post(new Runnable() {
					@Override
					public void run() {
						callBack.onResult(result);
					}
				});
			}

		});
	}

	public void sendCommentMsg(String roomId, final String content,
			final CallBack<LoveBirdResult> callBack) {
		final String roomIdReal = roomId;
		BackgroundExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				// When no user is logged in, a toast is shown and the callback is never called, so
				// callers must not wait on it.
				if (MyApplication.currentUser == null) {
					ToastHelper.showAnyThread(AppActivityManager
							.getInstance().getTopActivity(), "请登录");
				} else {
					JSONObject obj = new JSONObject();
					try {
						obj.put("roomId", roomIdReal);
						obj.put("userId", MyApplication.currentUser.getUser_id());
						obj.put("content", content);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					String json = mHttpClient
							.postJson(
									"http://live.example/liverooms/v1/liverooms/comments/publish",
									obj.toString());
					final LoveBirdResult result = mJsonUtils
							.parseLoveBirdResult(json);
					UiHelper2.getInstance().post(new Runnable() {
						@Override
						public void run() {
							callBack.onResult(result);
						}
					});
				}
			}
		});
	}

	/**
	 * Posts to the same comment publish address, with the same roomId, userId and content fields,
	 * as sendCommentMsg. It differs only in returning early when no user is logged in and in
	 * dropping a null parse result instead of passing it on.
	 */
	public void giveLiveGift(String roomId, final String content,
			final CallBack<LoveBirdResult> callBack) {
		final String roomIdReal = roomId;
		BackgroundExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				if (MyApplication.currentUser == null) {
					ToastHelper.showAnyThread(AppActivityManager
							.getInstance().getTopActivity(), "请登录");
					return;
				}
				JSONObject obj = new JSONObject();
				try {
					obj.put("roomId", roomIdReal);
					obj.put("userId", MyApplication.currentUser.getUser_id());
					obj.put("content", content);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				String json = mHttpClient
						.postJson(
								"http://live.example/liverooms/v1/liverooms/comments/publish",
								obj.toString());
				final LoveBirdResult result = mJsonUtils
						.parseLoveBirdResult(json);
				UiHelper2.getInstance().post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							callBack.onResult(result);
						}
					}
				});
			}
		});
	}

	/**
	 * Downloads the video into the local directory unless it is already there,
	 * and reports the local path, or null on failure.
	 */
	public void downloadVideo(String url, final CallBack<String> callBack) {
		final String urlReal = url;
		BackgroundExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				String fileName = urlReal.substring(urlReal.lastIndexOf("/") + 1);
				// rootDir is joined by plain concatenation, so it must already end with a path
				// separator.
				final File f = new File(PathConstants.rootDir + fileName);
				// An existing file is reported straight away and is not downloaded again.
				if (!f.exists()) {
					byte[] data = NetworkDownloader.download(urlReal);
					if (data != null) {
						// A failed write reports null, just as a failed download does, so callers
						// cannot tell the two apart.
						final boolean success = FileUtils.writeBytesToFile(f,
								data);
						UiHelper2.getInstance().post(new Runnable() {
							@Override
							public void run() {
								if (success) {
									callBack.onResult(f.getAbsolutePath());
								} else {
									callBack.onResult(null);
								}
							}
						});
					} else {
						UiHelper2.getInstance().post(new Runnable() {
							@Override
							public void run() {
								callBack.onResult(null);
							}
						});
					}
				} else {
					UiHelper2.getInstance().post(new Runnable() {
						@Override
						public void run() {

							callBack.onResult(f.getAbsolutePath());

						}
					});
				}
			}

		});
	}

	/**
	 * Sends the file name and size as JSON strings, then passes the response text to the callback
	 * without parsing it.
	 */
	public void getBaoFengToken(String fileName, String fileSize,final CallBack<String> callBack) {
		final String fileNameText = fileName;
		final String fileSizeText = fileSize;
		BackgroundExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				JSONObject obj = new JSONObject();
				try {
					obj.put("filename", fileNameText);
					obj.put("filesize", fileSizeText);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				final String json = mHttpClient
						.postJson(
								"http://live.example/liverooms/v1/liverooms/getBFUploadToken",
								obj.toString());
				UiHelper2.getInstance().post(new Runnable() {
					@Override
					public void run() {
						
						callBack.onResult(json);
						
					}
				});
			}
		});
	}
	/**
	 * 查询设备
	 */
	public void getQueryEquipment(String lng, String lat, int type, final CallBack<String> callBack) {
		final String lngText = lng;
		final String latText = lat;
		BackgroundExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				// Unlike the JSON methods, lng and lat go out as a form-encoded body through
				// postWithBody, and the raw response string is passed straight back.
				FormBody.Builder params = new FormBody.Builder();
				params.add("lng", lngText);
				params.add("lat", latText);
				final String json = HttpHelper2.getInstance().postWithBody("http://devices.example:8888/device_app/index/queryEquipment", params.build());
				
				UiHelper2.getInstance().post(new Runnable() {
					@Override
					public void run() {
						
						callBack.onResult(json);
						
					}
				});
			}
		});
	}

	/**
	 * Receives the outcome of one request. Each method here calls onResult at most once per call,
	 * and some paths never call it.
	 */
	public interface CallBack<T> {
		public void onResult(T bean);
	}

}
