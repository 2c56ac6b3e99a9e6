/*
 * Central client for the app's server calls, kept as one eagerly created singleton. Each public
 * method builds a task and queues it on BackgroundExecutor, so the calling thread never blocks. A
 * task is either a RequestTask, given a signed URL, an optional parameter map and a Gson type, or
 * a dedicated task class; each gets this client and the caller's CallBack. The shared fields give
 * tasks one HTTP helper, parser, cache and main-looper handler. MyRunnable turns a task's parsed
 * data into CallBack calls. The user id used in signatures is read from MyApplication.currentUser
 * at call time.
 */
package com.welridex.alliance.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.HttpResponseProcessor;
import com.welridex.alliance.entity.CommunitList;
import com.welridex.alliance.entity.ExpertBean;
import com.welridex.alliance.entity.FollowUserBean;
import com.welridex.alliance.entity.MessageDetailsBean;
import com.welridex.alliance.entity.MsgModel;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.ProductParamsModel;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.SpokesmanDetailsBean;
import com.welridex.alliance.entity.UserAccount;
import com.welridex.alliance.entity.UserMoneyBean;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.BackgroundExecutor;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.net.HttpHelper2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用主要的网络请求入口（单例）。每个请求由一个任务在 BackgroundExecutor 上执行，
 * 结果通过 mHandler 回到主线程交给 CallBack：成功时 OnResult 收到 Result 的 data，
 * 失败时 OnError 收到提示，最后都调用 onEnd。
 */
public class HttpClieny {
	/**
	 * Package-visible so that tasks, which receive this client, can reach the helper, parser,
	 * cache and handler.
	 */
	HttpHelper2 mHttpClient = HttpHelper2.getInstance();
	ResponseParser mJsonUtils = ResponseParser.getInstance();
	ResponseCache mCacheUtils = new ResponseCache();
	/**
	 * Bound to the main looper, so anything posted to it runs on the UI thread whichever thread
	 * posts it.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Created when the class loads, so getInstance needs no locking and every caller shares this
	 * instance.
	 */
	private static HttpClieny mInstance = new HttpClieny();

	private HttpClieny() {
	}

	public static HttpClieny getInstance() {
		return mInstance;
	}

	/**
	 * Every request task is queued here rather than run on the calling thread.
	 */
	private void execute(Runnable task) {
		BackgroundExecutor.getInstance().execute(task);
	}

	/** 当前登录用户的id，未登录时为空串 */
	private static String userId() {
		// Logged-out calls still go out with an empty id; followUser, for example, then signs ""
		// together with the target id.
		return MyApplication.currentUser == null ? "" : MyApplication.currentUser.getUser_id();
	}

	/*------| 签到、任务 |------*/

	public void getTudiList(int page, CallBack callBack) {
		execute(new TudiListLoader(this, callBack, page));
	}

	public void isSign(CallBack callBack) {
		execute(new IsSignTask(this, callBack));
	}

	public void userSign(CallBack callBack) {
		execute(new SignRunnable(this, callBack));
	}

	public void getSignDeiail(CallBack callBack) {
		execute(new SignDetailTask(this, callBack));
	}

	public void getSignQuestion(CallBack callBack) {
		execute(new QuestionOnSignRunnable(this, callBack));
	}

	public void saveQuestionOnAnswer(String questionId, String answerId, CallBack callBack) {
		execute(new SaveQuestionAnswerRunnable(this, callBack, questionId, answerId));
	}

	public void getTaskList(int page, CallBack callBack) {
		execute(new MyTaskListRunnable(this, callBack, page));
	}

	public void getTaskDetail(int taskId, CallBack callBack) {
		execute(new TaskDetailRunnable(this, callBack, taskId));
	}

	// 完成任务（如分享任务"9"）
	public void collectionFinish(String taskId, CallBack callBack) {
		execute(new DoTaskByIdTask(this, callBack, taskId));
	}

	public void getTodayFollowCount(CallBack callBack) {
		execute(new BeAttentionNumLoader(this, callBack));
	}

	public void getSystemNotify(String page, CallBack callBack) {
		execute(new SystemNotifyRunnable(this, callBack, page));
	}

	public void getKeyValue(String key, CallBack callBack) {
		execute(new CfgContentTask(this, callBack, key));
	}

	public void getSplurgeAd(CallBack callBack) {
		execute(new WelcomeBannerTask(this, callBack));
	}

	/*------| 用户 |------*/

	public void quickLogin(String phone, String code, CallBack callBack) {
		execute(new QuickLoginTask(this, callBack, phone, code));
	}

	public void isRegist(String mobile, String wechat, String qq, CallBack callBack) {
		execute(new UserExistsRunnable(this, callBack, mobile, wechat, qq));
	}

	// 发送短信验证码
	public void getPhoneCode(Context context, String phone, String type, CallBack callBack) {
		// Phone and type are signed together into one query parameter. The result type is a plain
		// Result, so OnResult gets whatever data the server sent, untyped.
		execute(new RequestTask(this, callBack, "http://server.example/ttt/" + "UserEvent/getPhoneCode"
				+ "?md5getPhoneCode=" + Signer.sign(phone, type), null,
				new TypeToken<Result>() {}.getType()));
	}

	public void getUserAccount(String userId, CallBack callBack) {
		// Only the user id is URL-encoded, not signed; on success OnResult receives a UserAccount.
		execute(new RequestTask(this, callBack, "http://server.example/ttt/" + "UserEvent/getUserAccount"
				+ "?md5getUserAccount=" + Signer.urlEncode(userId), null,
				new TypeToken<Result<UserAccount>>() {}.getType()));
	}

	public void userSaveInfo(Map<String, String> map, CallBack callBack) {
		// Caller-built fields go in the map instead of the query string, and the URL uses a
		// different host from the other user calls.
		execute(new RequestTask(this, callBack, "http://app.example/ttt/UserEvent/saveUserinfo", map,
				new TypeToken<Result>() {}.getType()));
	}

	public void getMyInfo(CallBack callBack) {
		// Uses the logged-in user's id, or "" when no one is logged in.
		getMyInfo(userId(), callBack);
	}

	public void getMyInfo(String userId, CallBack callBack) {
		execute(new MyAllNumLoader(this, callBack, userId));
	}

	public void getEntrepreneurship(CallBack callBack) {
		execute(new EnterpriseHomeNumRunnable(this, callBack));
	}

	/*------| 关注、粉丝、徒弟 |------*/

	public void followUser(String userId, CallBack callBack) {
		// Signs the current user's id with the target's. followUser, cancelFollowUser and
		// isfollowUser differ only in path, parameter name and result type.
		execute(new RequestTask(this, callBack, "http://server.example/ttt/" + "UserFansEvent/followUser"
				+ "?md5followUser=" + Signer.sign(userId(), userId), null,
				new TypeToken<Result>() {}.getType()));
	}

	public void cancelFollowUser(String userId, CallBack callBack) {
		execute(new RequestTask(this, callBack, "http://server.example/ttt/" + "UserFansEvent/cancelFollowUser"
				+ "?md5cancelFollowUser=" + Signer.sign(userId(), userId), null,
				new TypeToken<Result>() {}.getType()));
	}

	// data 为 true 表示未关注
	public void isfollowUser(String userId, CallBack callBack) {
		// Typed as Result<Boolean>, so OnResult receives a Boolean, or null if the reply has no
		// data.
		execute(new RequestTask(this, callBack, "http://server.example/ttt/" + "UserFansEvent/isfollowUser"
				+ "?md5isfollowUser=" + Signer.sign(userId(), userId), null,
				new TypeToken<Result<Boolean>>() {}.getType()));
	}

	public void getFollowUserList(int page, CallBack callBack) {
		// The page becomes a string through page + "" so it can be signed alongside the user id;
		// page 2 signs "2".
		execute(new RequestTask(this, callBack, "http://server.example/ttt/" + "UserFansEvent/getFollowUserList"
				+ "?md5getFollowUserList=" + Signer.sign(userId(), page + ""), null,
				new TypeToken<Result<List<FollowUserBean>>>() {}.getType()));
	}

	public void getMyFansList(int page, CallBack callBack) {
		execute(new FansListLoader(this, callBack, page));
	}

	public void getUserPrenticeList(int page, CallBack callBack) {
		execute(new UserTudiLoader(this, callBack, page));
	}

	public void getCustPrenticeList(int page, CallBack callBack) {
		execute(new CustomerTudiLoader(this, callBack, page));
	}

	public void getCustDiscipleList(int page, CallBack callBack) {
		execute(new CustomerTusunLoader(this, callBack, page));
	}

	/*------| 消息 |------*/

	public void getUserMessageList(int page, CallBack callBack) {
		execute(new MyMsgListRunnable(this, callBack, page));
	}

	public void getDetailsMsgList(int page, String toClientId, CallBack callBack) {
		// The signature covers user, peer and page in that order, and list items parse as
		// MessageDetailsBean.
		execute(new RequestTask(this, callBack, "http://server.example/ttt/" + "UserFansEvent/getDetailsMsgList"
				+ "?md5getDetailsMsgList=" + Signer.sign(userId(), toClientId, page + ""), null,
				new TypeToken<Result<List<MessageDetailsBean>>>() {}.getType()));
	}

	public void sendMessage(String toUserId, String content, String img, CallBack callBack) {
		execute(new PostUserMsgTask(this, callBack, toUserId, content, img));
	}

	// 清空系统消息
	public void clearMeesage(CallBack callBack) {
		// Only the current user's id identifies which messages are cleared.
		execute(new RequestTask(this, callBack, "http://server.example/ttt/" + "VideoEvent/clearMeesage"
				+ "?md5clearMeesage=" + Signer.urlEncode(userId()), null,
				new TypeToken<Result>() {}.getType()));
	}

	/*------| 钱包、提现 |------*/

	public void getUserBalance(String type, CallBack callBack) {
		execute(new CustomerAccountRunnable(this, callBack, type));
	}

	public void getUserMoneyList(int page, CallBack callBack) {
		execute(new MoneyBalanceRunnable(this, callBack, page));
	}

	public void getCustMoneyList(int page, CallBack callBack) {
		execute(new CustomerMoneyBalanceRunnable(this, callBack, page));
	}

	public void getMoneyList(int page, String type, CallBack callBack) {
		execute(new UserCustMoneyBalanceTask(this, callBack, page, type));
	}

	public void getGoldList(int page, CallBack callBack) {
		// Items parse as UserMoneyBean.
		execute(new RequestTask(this, callBack, "http://server.example/ttt/" + "UserCenterEvent/getGoldList"
				+ "?md5getGoldList=" + Signer.sign(userId(), page + ""), null,
				new TypeToken<Result<List<UserMoneyBean>>>() {}.getType()));
	}

	public void getAccountList(CallBack callBack) {
		execute(new UserBankListRunnable(this, callBack));
	}

	public void addAccount(String name, String account, int accountType, String code, CallBack callBack) {
		execute(new SaveUserBankTask(this, callBack, name, account, accountType, code));
	}

	public void deleteTixianAccount(String accountId, CallBack callBack) {
		execute(new DeleteUserBankTask(this, callBack, accountId));
	}

	public void applyTixian(String accountId, String amount, String code, CallBack callBack) {
		execute(new ReflectMoneyTask(this, callBack, accountId, amount, code));
	}

	public void getTixianList(String page, CallBack callBack) {
		execute(new CashListTask(this, callBack, page));
	}

	public void getTixianState(CallBack callBack) {
		execute(new UserCashStatusTask(this, callBack));
	}

	/*------| 商城 |------*/

	public void getHomeData(CallBack callBack) {
		execute(new BusinessHomeRunnable(this, callBack));
	}

	public void getHomeVideoCategory(CallBack callBack) {
		execute(new HomeVideoCategoryRunnable(this, callBack));
	}

	public void getCategoryList(String id, CallBack callBack) {
		execute(new ProductCategoryTask(this, callBack, id));
	}

	public void getShopList(String id, String page, int type, String price, CallBack callBack) {
		// All five arguments go to ProductListLoader unchanged; page and price stay strings here.
		execute(new ProductListLoader(this, callBack, id, page, type, price));
	}

	public void getTopProductList(int page, CallBack callBack) {
		execute(new TopProductListRunnable(this, callBack, page));
	}

	public void getGoldStoreList(int page, CallBack callBack) {
		execute(new JgjbProductListRunnable(this, callBack, page));
	}

	public void getTimeLimitShop(String id, CallBack callBack) {
		execute(new ProductBoLoader(this, callBack, id));
	}

	public void getShopDetailImgs(String productId, CallBack callBack) {
		// The product id is URL-encoded, not signed, and OnResult gets a ProductParamsModel.
		execute(new RequestTask(this, callBack, "http://server.example/ttt/" + "ProductCategoryEvent/getShopDetailImgs"
				+ "?md5getShopDetailImgs=" + Signer.urlEncode(productId), null,
				new TypeToken<Result<ProductParamsModel>>() {}.getType()));
	}

	public void getShopDetailVideo(String productId, String type, CallBack callBack) {
		// Signs the product id with the type, and OnResult gets a SpokesmanDetailsBean.
		execute(new RequestTask(this, callBack, "http://server.example/ttt/" + "SpokesManEvent/getShopDetailVideo"
				+ "?md5getShopDetailVideo=" + Signer.sign(productId, type), null,
				new TypeToken<Result<SpokesmanDetailsBean>>() {}.getType()));
	}

	public void getProductprofitInfo(String productId, CallBack callBack) {
		execute(new ProductProfitRunnable(this, callBack, productId));
	}

	public void getPingLunModel(String productId, int page, CallBack callBack) {
		// The logged-in and visitor review lists use separate tasks with the same arguments, and
		// each task takes the page before the product id.
		execute(new ProductFeedBackLoader(this, callBack, page, productId));
	}

	public void getVisitorPingLunModel(String productId, int page, CallBack callBack) {
		execute(new TouristFeedBackLoader(this, callBack, page, productId));
	}

	public void getVisitorPingLunNum(String productId, CallBack callBack) {
		execute(new FeedBackNumLoader(this, callBack, productId));
	}

	// 游客（或用户）发表商品评论
	public void applyVisitorComment(String productId, String userId, String content, CallBack callBack) {
		Map<String, String> map = new HashMap<String, String>();
		// Only the product and user ids are signed. The comment text goes in its own field, so it
		// is neither signed nor placed in the URL.
		map.put("md5applyVisitorComment", Signer.sign(productId, userId));
		map.put("content", content);
		execute(new RequestTask(this, callBack, "http://server.example/ttt/" + "ProductCategoryEvent/applyVisitorComment", map,
				new TypeToken<Result>() {}.getType()));
	}

	public void collection(String productId, CallBack callBack) {
		// This task takes the product id before the callback, unlike most tasks here.
		execute(new SaveCollectionRunnable(this, productId, callBack));
	}

	public void getCollectionShareList(int page, CallBack callBack) {
		execute(new CollectionShareListTask(this, callBack, page));
	}

	// 购物车商品数量，回调收到整个 MsgModel（data 为数量）
	public void getShoppingCarCount(CallBack callBack) {
		execute(new ShoppingCarCountTask(this, callBack));
	}

	/**
	 * Adapts the count call to a ResponseListener. A successful MsgModel with non-empty data is
	 * parsed as an int and delivered in a one-element array, so "3" gives {3}. An unsuccessful or
	 * empty reply, and OnError, both call onFailure.
	 */
	public void getShoppingCarCount(final ResponseListener<int[]> listener) {
		getShoppingCarCount(new CallBack<MsgModel>() {
			@Override
			public void OnResult(MsgModel model) {
				if (model.isSuccess() && !TextUtils.isEmpty(model.getData())) {
					listener.onSuccess(new int[] { Integer.parseInt(model.getData()) });
				} else {
					listener.onFailure();
				}
			}

			@Override
			public void OnError() {
				listener.onFailure();
			}
		});
	}

	public void getOrderCouponList(String orderId, CallBack callBack) {
		execute(new UserOrderCouponLoader(this, callBack, orderId));
	}

	public void getCouponList(int type, CallBack callBack) {
		execute(new UserCouponListRunnable(this, callBack, type));
	}

	public void getOrderList(String orderType, int page, int orderStatus, CallBack callBack) {
		// This call uses a different host from the other shop calls. The signature covers user,
		// status and page in that order, while type is appended unsigned.
		execute(new RequestTask(this, callBack, "http://app.shop.example/ttt/UserCenterEvent/getOrderList"
				+ "?md5getOrderList=" + Signer.sign(userId(), orderStatus + "", page + "")
				+ "&type=" + orderType, null,
				new TypeToken<Result<List<OkOrder>>>() {}.getType()));
	}

	// 金币支付订单
	public void goldPay(String daId, String orderId, String message, CallBack callBack) {
		Map<String, String> map = new HashMap<String, String>();
		// Signs user, order and daId; the buyer's message goes unsigned in the map.
		map.put("md5goldPay", Signer.sign(userId(), orderId, daId));
		map.put("message", message);
		execute(new RequestTask(this, callBack, "http://server.example/ttt/" + "ProductCategoryEvent/goldPay", map,
				new TypeToken<Result>() {}.getType()));
	}

	/*------| 社区 |------*/

	public void getCommunitList(String city, CallBack callBack) {
		// The city is URL-encoded, not signed.
		execute(new RequestTask(this, callBack, "http://server.example/ttt/" + "CommunityEvent/getCommunitList"
				+ "?md5getCommunitList=" + Signer.urlEncode(city), null,
				new TypeToken<Result<List<CommunitList>>>() {}.getType()));
	}

	public void getCommunitAd(CallBack callBack) {
		execute(new BannerListLoader(this, callBack));
	}

	public void getCommunitTopicList(CallBack callBack) {
		execute(new HotTopicLoader(this, callBack));
	}

	public void getBbsList(String forumId, int page, int type, CallBack callBack) {
		execute(new TopicByForumLoader(this, callBack, forumId, page, type));
	}

	public void getTopicNearBy(double longitude, double latitude, int page, String forumId, CallBack callBack) {
		// Coordinates, page and forum id are handed to the task as given, with longitude before
		// latitude.
		execute(new AnnexTopicLoader(this, callBack, longitude, latitude, page, forumId));
	}

	public void getTopicTopIcnotice(String forumId, CallBack callBack) {
		execute(new TopicSubRunnable(this, callBack, forumId));
	}

	public void getTopic(String topicId, CallBack callBack) {
		execute(new TopicByIdRunnable(this, callBack, topicId));
	}

	public void getTopicCommentList(String topicId, int page, String sort, CallBack callBack) {
		execute(new TopicDetailRunnable(this, callBack, topicId, page, sort));
	}

	public void getTopicGoodList(String topicId, CallBack callBack) {
		execute(new TopicGoodListRunnable(this, callBack, topicId));
	}

	public void sendCommontTopic(int topicId, int replyId, String content, String replyTo, CallBack callBack) {
		// Topic and reply ids are ints here, unlike the string topic ids of the read calls.
		execute(new CommonTopicTask(this, callBack, topicId, replyId, content, replyTo));
	}

	/*------| 代言人、视频、直播 |------*/

	public void applySpokesman(String tel, String name, CallBack callBack) {
		// Signs user, phone and name in that order.
		execute(new RequestTask(this, callBack, "http://server.example/ttt/" + "SpokesManEvent/applySpokesman"
				+ "?md5applySpokesman=" + Signer.sign(userId(), tel, name), null,
				new TypeToken<Result>() {}.getType()));
	}

	public void getSpokesList(int page, CallBack callBack) {
		// Only the page is URL-encoded; no user id is included.
		execute(new RequestTask(this, callBack, "http://server.example/ttt/" + "SpokesManEvent/getSpokesList"
				+ "?md5getSpokesList=" + Signer.urlEncode(page + ""), null,
				new TypeToken<Result<List<ExpertBean>>>() {}.getType()));
	}

	public void getFindSpokesmanList(int page, CallBack callBack) {
		execute(new SpokesmanLoader(this, callBack, page));
	}

	/**
	 * 可代言的商品列表。processor 收到 {"result_list": [商品...]}
	 */
	public void getSpokesProductList(int page, final HttpResponseProcessor processor) {
		// onStarted runs on the calling thread before the task is queued, while the other three
		// callbacks follow from the task's CallBack.
		processor.onStarted();
		execute(new SpokesProductLoader(this, new CallBack() {
			@Override
			public void OnResult(Object data) {
				JsonObject object = new JsonObject();
				// Wraps whatever the task delivers under result_list, so two products give
				// {"result_list":[{...},{...}]}.
				object.add("result_list", new Gson().toJsonTree(data));
				processor.onSucceeded(object);
			}

			@Override
			public void OnError() {
				processor.onFailure();
			}

			@Override
			public void onEnd() {
				// onEnd maps to onFinished, so the processor sees it once the task reports its
				// end, after either outcome.
				processor.onFinished();
			}
		}, page));
	}

	public void getShareList(CallBack callBack) {
		execute(new ShareListRunnable(this, callBack));
	}

	public void getUserSpokesmanList(String userId, CallBack callBack) {
		// Takes an explicit user id rather than the logged-in user's.
		execute(new MySpokesProductListRunnable(this, callBack, userId));
	}

	public void deleteUserSpokesman(String productId, CallBack callBack) {
		execute(new DelSpokesManProductTask(this, callBack, productId));
	}

	public void uploadSpokesmanVideo(String productId, String videoUrl, String desc, int duration,
			String coverImage, String name, CallBack callBack) {
		execute(new UpdateProductVideoTask(this, callBack, productId, videoUrl, desc, duration, coverImage, name));
	}

	public void getCommodityVideoList(String productId, int page, CallBack callBack) {
		execute(new UserProductVedioListTask(this, callBack, productId, page));
	}

	public void editVideo(String desc, String videoId, CallBack callBack) {
		Map<String, String> map = new HashMap<String, String>();
		// Signs user and video id; desc goes unsigned in the map.
		map.put("md5editVideo", Signer.sign(userId(), videoId));
		map.put("desc", desc);
		execute(new RequestTask(this, callBack, "http://server.example/ttt/" + "SpokesManEvent/editVideo", map,
				new TypeToken<Result>() {}.getType()));
	}

	public void deleteCommidtyVideo(String videoId, CallBack callBack) {
		// Signs user and video id into the query.
		execute(new RequestTask(this, callBack, "http://server.example/ttt/" + "SpokesManEvent/deleteCommidtyVideo"
				+ "?md5deleteCommidtyVideo=" + Signer.sign(userId(), videoId), null,
				new TypeToken<Result>() {}.getType()));
	}

	// 视频播放时长统计
	public void commitVideoPlay(String videoId, String time, CallBack callBack) {
		// Here time is the second constructor argument, placed before the callback.
		execute(new TimeNumSaveTask(this, time, callBack, videoId));
	}

	public void getLiveUserVideo(String userId, int page, CallBack callBack) {
		execute(new UserVideoListRunnable(this, callBack, userId, page));
	}

	public void getLiveIncome(CallBack callBack) {
		execute(new AnchorManNumRunnable(this, callBack));
	}

	public void getLiveIncomeList(int page, CallBack callBack) {
		execute(new GiftOrderListRunnable(this, callBack, page));
	}

	public void getLiveTopList(String type, int page, CallBack callBack) {
		execute(new GiftRankingListRunnable(this, callBack, type, page));
	}

	/*------| 附近 |------*/

	public void getNearbyPhysicalList(int page, String x, String y, CallBack callBack) {
		// x and y are passed before the page, the reverse of this method's own parameter order.
		execute(new NearCustomerShopRunnable(this, callBack, x, y, page));
	}

	/**
	 * 请求结果的回调，在主线程调用。成功时 OnResult 收到数据，失败时 OnError，最后 onEnd。
	 */
	public static abstract class CallBack<T> {
		/**
		 * Through MyRunnable, OnResult receives Result.data for Result replies and the whole
		 * object for anything else.
		 */
		public abstract void OnResult(T data);

		public void OnError() {
		}

		/**
		 * By default this forwards to the no-argument OnError, so a caller may override either
		 * one; overriding this one drops the forward.
		 */
		public void OnError(String message) {
			OnError();
		}

		/**
		 * MyRunnable calls this after OnResult or OnError, so it is where work for both outcomes
		 * goes.
		 */
		public void onEnd() {
		}
	}

	/**
	 * 由任务在后台线程填好数据后 post 到主线程。数据是 Result 时按 success 拆开：
	 * 成功把 data 交给 OnResult，失败把 message 交给 OnError；没有数据（网络或解析失败）也走 OnError。
	 */
	public class MyRunnable<T> implements Runnable {
		private CallBack callBack;
		private T data;

		public void setCallBack(CallBack callBack) {
			this.callBack = callBack;
		}

		public void setData(T data) {
			this.data = data;
		}

		@Override
		public void run() {
			// With no callback nothing runs, not even onEnd.
			if (callBack == null) {
				return;
			}
			// Null data means a request or parse failure, and the callback gets a retry message.
			if (data == null) {
				callBack.OnError("网络异常，请重试！");
			} else if (data instanceof Result) {
				Result result = (Result) data;
				if (result.isSuccess()) {
					// data may itself be null if the server reported success without it.
					callBack.OnResult(result.getData());
				} else {
					callBack.OnError(result.getMessage());
				}
			} else {
				// Non-Result data goes to OnResult whole, with no success check.
				callBack.OnResult(data);
			}
			// Reached after every branch above, so each run with a callback ends with onEnd after
			// exactly one OnResult or OnError.
			callBack.onEnd();
		}
	}
}
