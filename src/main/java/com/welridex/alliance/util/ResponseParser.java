/*
 * Turns JSON response text into typed envelope objects using one shared Gson instance. Each parse
 * method builds a type-token object and passes its Type, with the text, to the Type overload of
 * fromJson. That overload swallows parse exceptions, so every parse method returns either a
 * decoded object or null and never throws. Most methods return Result; a few return
 * LoveBirdResult, LoveBirdResult2, LoveBirdsLiveResult or a bare QiniuTokenBean, and the closing
 * group only forwards to earlier methods with the same return types. Instance methods are reached
 * through getInstance, while the static helpers need no instance.
 */
package com.welridex.alliance.util;

import com.google.gson.Gson;
import com.welridex.alliance.activity.SignActivity2;
import com.welridex.alliance.entity.AccountBean;
import com.welridex.alliance.entity.AdImg;
import com.welridex.alliance.entity.BaseEntity;
import com.welridex.alliance.entity.CategoryModel;
import com.welridex.alliance.entity.CollectionBean;
import com.welridex.alliance.entity.CommentNumBean;
import com.welridex.alliance.entity.CommunitList;
import com.welridex.alliance.entity.CouponBean;
import com.welridex.alliance.entity.EntrepreneurshipBean;
import com.welridex.alliance.entity.ExpertBean;
import com.welridex.alliance.entity.FollowUserBean;
import com.welridex.alliance.entity.HomeListBean;
import com.welridex.alliance.entity.HomeVideoCategory;
import com.welridex.alliance.entity.InvitationBean;
import com.welridex.alliance.entity.KeyValueBean;
import com.welridex.alliance.entity.LiveBean;
import com.welridex.alliance.entity.LiveCommentBean;
import com.welridex.alliance.entity.LiveFruimModel;
import com.welridex.alliance.entity.LiveIncomeBean;
import com.welridex.alliance.entity.LiveTopBean;
import com.welridex.alliance.entity.LoveBirdResult;
import com.welridex.alliance.entity.LoveBirdResult2;
import com.welridex.alliance.entity.LoveBirdsLiveResult;
import com.welridex.alliance.entity.MessageBean;
import com.welridex.alliance.entity.MessageDetailsBean;
import com.welridex.alliance.entity.MyAllnum;
import com.welridex.alliance.entity.MyTopic;
import com.welridex.alliance.entity.NotifyBean;
import com.welridex.alliance.entity.OfflineBean;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.PhysicalStoreBean;
import com.welridex.alliance.entity.PingLunModel;
import com.welridex.alliance.entity.ProductParamsModel;
import com.welridex.alliance.entity.QiniuTokenBean;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.SelectCommodityBean;
import com.welridex.alliance.entity.ShareBean;
import com.welridex.alliance.entity.Sign;
import com.welridex.alliance.entity.SignQuestionBean;
import com.welridex.alliance.entity.SplurgeAdBean;
import com.welridex.alliance.entity.SpokesmanCommodityBean;
import com.welridex.alliance.entity.SpokesmanDetailsBean;
import com.welridex.alliance.entity.SpokesmanListBean;
import com.welridex.alliance.entity.StartBusinessBean;
import com.welridex.alliance.entity.TaskDetail;
import com.welridex.alliance.entity.TaskListBean;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.entity.TixianBean;
import com.welridex.alliance.entity.TixianStatuBean;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.entity.TopicSub;
import com.welridex.alliance.entity.UserAccount;
import com.welridex.alliance.entity.UserMoneyBean;
import com.welridex.alliance.entity.VideoManageBean;

import java.lang.reflect.Type;
import java.util.List;

public class ResponseParser {

	/**
	 * Built eagerly during class initialisation, so getInstance returns this same non-null object
	 * without locking; the private constructor keeps other code outside the class from making
	 * another instance.
	 */
	private static ResponseParser instance = new ResponseParser();
	/**
	 * Public, static and not final, so every parse method reads whatever Gson this field holds at
	 * call time; replacing it from outside changes decoding for all later calls.
	 */
	public static Gson gson = new Gson();

	public static ResponseParser getInstance() {
		return instance;
	}

	private ResponseParser() {
	}

	/**
	 * Unlike the Type overload, this one catches nothing: malformed JSON reaches the caller as the
	 * exception Gson throws, and the throws clause obliges callers to handle Exception.
	 */
	public static <T> T fromJson(String json, Class<T> clazz) throws Exception {
		return gson.fromJson(json, clazz);
	}

	// Returns null when the input cannot be parsed.
	public static <T> T fromJson(String json, Type type) {
		// Stays null when Gson throws, which is how every parse method below ends up returning
		// null on bad input. T is inferred at the call site and not checked here, since generics
		// are erased.
		T result = null;
		try {
			// Gson returns null for a null json string, so a null response and an unparseable one
			// look the same to callers; the empty catch discards the exception without printing
			// it.
			result = gson.fromJson(json, type);

		} catch (Exception e) {

		}
		return result;
	}

	// Success needs both the success flag and the "OK" message.
	public static boolean isSuccessResponse(String response) {
		try {
			// When the text cannot be parsed, fromJson returns null and the isSuccess call below
			// throws a NullPointerException; the catch turns that into false.
			Result<BaseEntity> _wrappedResult = fromJson(response,
					new BaseResultType().getType());
			// getMessage is reached only when isSuccess is true, and equals is case sensitive:
			// success true with message "ok" returns false. When getMessage returns null, the call
			// throws NullPointerException, which also ends as false.
			if (_wrappedResult.isSuccess()
					&& _wrappedResult.getMessage().equals("OK"))
				return true;
		} catch (Exception ex) {
			// The failure is printed and then reported as false, so a malformed body and a
			// rejected request give callers the same answer.
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Pattern used by every parse method below: the inner catch handles Exception and prints its
	 * stack trace, and the outer catch of Throwable also absorbs Errors silently. Either way the
	 * method returns null instead of throwing. Parse errors never reach the inner catch, because
	 * the Type overload of fromJson already turns them into null.
	 */
	public Result<List<CommunitList>> parseCommunityList(String strjson) {
		// Declared outside both try blocks so it can be returned after either catch; it becomes
		// non-null only when Gson hands back a decoded object.
		Result<List<CommunitList>> _wrappedResult = null;
		try {

			try {
				// The payload shape comes entirely from the Type the token supplies; Gson fills
				// the fields it finds in the JSON and leaves the rest at their defaults.
				_wrappedResult = fromJson(strjson, new CommunityListToken()
						.getType());
			} catch (Exception e) {
				// Nothing is rethrown, so the caller learns of the failure only through the null
				// return value.
				e.printStackTrace();
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * Decodes a list of AdImg entries using the type from AdImgListToken; a null return means
	 * either null input or JSON that Gson could not map.
	 */
	public Result<List<AdImg>> parseAdImgList(String strjson) {
		Result<List<AdImg>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new AdImgListToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * Payload is a single HomeListBean rather than a list; callers must still check the whole
	 * envelope for null first.
	 */
	public Result<HomeListBean> parseHomeList(String strjson) {
		Result<HomeListBean> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new HomeListToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	public Result<List<UserMoneyBean>> parseUserMoneyList(String strjson) {
		Result<List<UserMoneyBean>> _wrappedResult = null;
		try {
			try {
				// This token class is given this parser instance when built, as are
				// KeyValueListTypeToken, QiniuTokenTypeToken, LoveBirdsLiveFruitTypeToken and
				// TaskDetailResultTypeToken below; a fresh token is created on every call.
				_wrappedResult = fromJson(strjson,
						new UserMoneyListTypeToken(this).getType());
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	public Result<List<KeyValueBean>> parseKeyValueList(String strjson) {
		Result<List<KeyValueBean>> _wrappedResult = null;
		try {
			try {
				// Same approach as parseUserMoneyList; parseCfgContent forwards here, so both
				// decode key-value lists identically.
				_wrappedResult = fromJson(strjson,
						new KeyValueListTypeToken(this).getType());
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	public Result<List<MessageBean>> parseMessageList(String strjson){
		Result<List<MessageBean>> wrappedResult=null;
		try {
			try {
				// MessageListType names Result<List<MessageBean>>, matching this method's return
				// type, and keeps the parser passed in as its final field.
				wrappedResult=fromJson(strjson,new MessageListType(this).getType());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}catch (Throwable e){
		}
		return wrappedResult;
	}

	/**
	 * Returns Result with a FollowUserBean list; a null input string also comes back as null,
	 * because Gson returns null for it.
	 */
	public Result<List<FollowUserBean>> parseFollowUserList(String strjson) {
		Result<List<FollowUserBean>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new FollowUserListToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	public Result<List<SelectCommodityBean>> parseSelectCommodityList(
			String strjson) {
		Result<List<SelectCommodityBean>> _wrappedResult = null;
		try {

			try {
				// Decodes a list of SelectCommodityBean using the Type from
				// SelectCommodityListToken.
				_wrappedResult = fromJson(strjson,
						new SelectCommodityListToken().getType());
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * This parser and the offline and invitation parsers below follow the same template, differing
	 * only in payload class and token.
	 */
	public Result<List<ExpertBean>> parseExpertList(String strjson) {
		Result<List<ExpertBean>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new ExpertListToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	public Result<List<OfflineBean>> parseOfflineList(String strjson) {
		Result<List<OfflineBean>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new OfflineListToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	public Result<List<InvitationBean>> parseInvitationList(String strjson) {
		Result<List<InvitationBean>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new InvitationListToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * Payload is a single MyAllnum object; parseMyAllNum, whose name differs only in the case of
	 * one letter, forwards here.
	 */
	public Result<MyAllnum> parseMyAllnum(String strjson) {
		Result<MyAllnum> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new MyAllnumToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * Three methods return Result<List<Topic>>: this one, parseTopicPage and parseTopicFeed. Each
	 * uses its own token class, and parseAnnexTopic forwards here.
	 */
	public Result<List<Topic>> parseTopicList(String strjson) {
		Result<List<Topic>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new TopicListToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * parseHomeVideoList forwards here, so home videos decode as SpokesmanListBean entries.
	 */
	public Result<List<SpokesmanListBean>> parseSpokesmanList(String strjson) {
		Result<List<SpokesmanListBean>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new SpokesmanListToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	public Result<Topic> parseTopic(String strjson) {
		Result<Topic> _wrappedResult = null;
		try {

			try {
				// Payload here is one Topic, unlike the three Topic list parsers, so it uses its
				// own TopicToken.
				_wrappedResult = fromJson(strjson, new TopicToken().getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	public Result<ProductParamsModel> parseProductParams(String strjson) {
		Result<ProductParamsModel> _wrappedResult = null;

		try {
			try {
				// Calls the static fromJson through the class name; this resolves to the same Type
				// overload that the unqualified calls use.
				_wrappedResult = ResponseParser.fromJson(strjson,
						new ProductParamsToken().getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}
		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	public Result<List<OkOrder>> parseOkOrderList(String strjson) {
		Result<List<OkOrder>> _wrappedResult = null;

		try {
			try {
				// Decodes a list of OkOrder entries, with the same handling as parseProductParams
				// above, including the qualified call.
				_wrappedResult = ResponseParser.fromJson(strjson,
						new OkOrderListToken().getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * MessageDetailsBean list; distinct from parseMessageList, which uses MessageBean and the
	 * MessageListType token.
	 */
	public Result<List<MessageDetailsBean>> parseMessageDetailsList(
			String strjson) {
		Result<List<MessageDetailsBean>> _wrappedResult = null;
		try {
			try {
				_wrappedResult = fromJson(strjson,
						new MessageDetailsListToken().getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * Single SpokesmanDetailsBean payload, decoded with SpokesmanDetailsToken.
	 */
	public Result<SpokesmanDetailsBean> parseSpokesmanDetails(String strjson) {
		Result<SpokesmanDetailsBean> _wrappedResult = null;
		try {
			try {
				_wrappedResult = fromJson(strjson,
						new SpokesmanDetailsToken().getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * Same return type as parseTopicList but decodes with TopicListTokenB, so the Type that token
	 * supplies, not the signature, decides how the JSON is read.
	 */
	public Result<List<Topic>> parseTopicPage(String strjson) {
		Result<List<Topic>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new TopicListTokenB()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * LiveTopBean list decoded through LiveTopListToken; null on failure.
	 */
	public Result<List<LiveTopBean>> parseLiveTopList(String strjson) {
		Result<List<LiveTopBean>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new LiveTopListToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	public Result<List<MyTopic>> parseMyTopicList(String strjson) {
		Result<List<MyTopic>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new MyTopicListToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	public Result<List<SpokesmanCommodityBean>> parseSpokesmanCommodityList(
			String strjson) {
		Result<List<SpokesmanCommodityBean>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson,
						new SpokesmanCommodityListToken().getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	public Result<List<TopicSub>> parseTopicSubList(String strjson) {
		Result<List<TopicSub>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new TopicSubListToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * Single EntrepreneurshipBean payload; both the outer and the inner catch end with a null
	 * return.
	 */
	public Result<EntrepreneurshipBean> parseEntrepreneurship(String strjson) {
		Result<EntrepreneurshipBean> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new EntrepreneurshipToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}
		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	public Result<List<NotifyBean>> parseNotifyList(String strjson) {
		Result<List<NotifyBean>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new NotifyListToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * TaskListBean list; a single task is read by parseTaskDetail, whose token receives this
	 * parser.
	 */
	public Result<List<TaskListBean>> parseTaskList(String strjson) {
		Result<List<TaskListBean>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new TaskListToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * Single ShareBean payload decoded via ShareToken.
	 */
	public Result<ShareBean> parseShare(String strjson) {
		Result<ShareBean> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new ShareToken().getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	public Result<List<AccountBean>> parseAccountList(String strjson) {
		Result<List<AccountBean>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new AccountListToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * parseCashList forwards here, so cash records and tixian records decode to the same
	 * TixianBean list.
	 */
	public Result<List<TixianBean>> parseTixianList(String strjson) {
		Result<List<TixianBean>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new TixianListToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * Third Topic list parser, using TopicListTokenC; it agrees with parseTopicList and
	 * parseTopicPage only as far as their tokens name the same type.
	 */
	public Result<List<Topic>> parseTopicFeed(String strjson) {
		Result<List<Topic>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new TopicListTokenC()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * parseProductList forwards here, so product listings decode as TimeLimitShop entries;
	 * parseTimeLimitShop below reads a single one.
	 */
	public Result<List<TimeLimitShop>> parseTimeLimitShopList(String strjson) {
		Result<List<TimeLimitShop>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new TimeLimitShopListToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	public Result<HomeVideoCategory> parseHomeVideoCategory(String strjson) {
		Result<HomeVideoCategory> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new HomeVideoCategoryToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * parseFeedBackList forwards here, so product feedback shares the PingLunModel list format.
	 */
	public Result<List<PingLunModel>> parsePingLunList(String strjson) {
		Result<List<PingLunModel>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new PingLunListToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * parseFeedBackNum forwards here; payload is a single CommentNumBean.
	 */
	public Result<CommentNumBean> parseCommentNum(String strjson) {
		Result<CommentNumBean> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new CommentNumToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	public Result<TimeLimitShop> parseTimeLimitShop(String strjson) {
		Result<TimeLimitShop> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new TimeLimitShopToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * Returns a raw Result, so the payload's type is whatever the Type from ResultToken declares,
	 * and callers read it without compile-time checks; parseSaveResult forwards here.
	 */
	public Result parseResult(String strjson) {
		Result _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new ResultToken().getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}
		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * PhysicalStoreBean list, again called through the qualified ResponseParser.fromJson.
	 */
	public Result<List<PhysicalStoreBean>> parsePhysicalStoreList(
			String strjson) {
		Result<List<PhysicalStoreBean>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = ResponseParser.fromJson(strjson,
						new PhysicalStoreListToken().getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * parseWelcomeBanner forwards here, so the welcome banner uses the SplurgeAdBean payload.
	 */
	public Result<SplurgeAdBean> parseSplurgeAd(String strjson) {
		Result<SplurgeAdBean> _wrappedResult = null;
		try {

			try {
				_wrappedResult = ResponseParser.fromJson(strjson,
						new SplurgeAdToken().getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * parseCashStatus forwards here; both decode a single TixianStatuBean.
	 */
	public Result<TixianStatuBean> parseTixianStatus(String strjson) {
		Result<TixianStatuBean> _wrappedResult = null;
		try {

			try {
				_wrappedResult = ResponseParser.fromJson(strjson,
						new TixianStatusToken().getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * Payload is a plain String; parseStringResult forwards here.
	 */
	public Result<String> parseString(String strjson) {
		Result<String> _wrappedResult = null;
		try {

			try {
				_wrappedResult = ResponseParser.fromJson(strjson,
						new StringResultToken().getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * parseIsSign forwards here; payload is a single Sign.
	 */
	public Result<Sign> parseSign(String strjson) {
		Result<Sign> _wrappedResult = null;
		try {

			try {
				_wrappedResult = ResponseParser.fromJson(strjson,
						new SignToken().getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * Payload is the SignBean type nested in SignActivity2, so this parser compiles against that
	 * activity class; parseSignDetail forwards here.
	 */
	public Result<SignActivity2.SignBean> parseSignBean(String strjson) {
		Result<SignActivity2.SignBean> _wrappedResult = null;
		try {
			try {
				_wrappedResult = ResponseParser.fromJson(strjson,
						new SignBeanToken().getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}
		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * Single SignQuestionBean payload; parseQuestionOnSign forwards here.
	 */
	public Result<SignQuestionBean> parseSignQuestion(String strjson) {
		Result<SignQuestionBean> _wrappedResult = null;
		try {

			try {
				_wrappedResult = ResponseParser.fromJson(strjson,
						new SignQuestionToken().getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}
		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	public Result<List<LiveIncomeBean>> parseLiveIncomeList(String strjson) {
		Result<List<LiveIncomeBean>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new LiveIncomeListToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}
		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * parseCollectionShareList forwards here, so both return the same CollectionBean list shape.
	 */
	public Result<List<CollectionBean>> parseCollectionList(String strjson) {
		Result<List<CollectionBean>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new CollectionListToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}
		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * parseOrderCouponList forwards here; both decode a CouponBean list.
	 */
	public Result<List<CouponBean>> parseCouponList(String strjson) {
		Result<List<CouponBean>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new CouponListToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}
		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * parseProductCategory forwards here; payload is a CategoryModel list.
	 */
	public Result<List<CategoryModel>> parseCategoryList(String strjson) {
		Result<List<CategoryModel>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new CategoryListToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}
		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * parseProductVideoList forwards here; payload is a VideoManageBean list.
	 */
	public Result<List<VideoManageBean>> parseVideoManageList(String strjson) {
		Result<List<VideoManageBean>> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new VideoManageListToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}
		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * Payload is a boxed Boolean, decoded with BooleanResultToken.
	 */
	public Result<Boolean> parseBoolean(String strjson) {
		Result<Boolean> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new BooleanResultToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}
		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * parseQuickLogin forwards here, so a quick-login response is read as a UserAccount payload.
	 */
	public Result<UserAccount> parseUserAccount(String strjson) {
		Result<UserAccount> _wrappedResult = null;
		try {
			try {
				_wrappedResult = fromJson(strjson, new UserAccountToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}
		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * Returns the LoveBirdResult envelope rather than Result; the same null-on-failure template
	 * applies.
	 */
	public LoveBirdResult<LiveBean> parseLiveBean(String strjson) {
		LoveBirdResult<LiveBean> _wrappedResult = null;
		try {
			try {
				_wrappedResult = fromJson(strjson, new LiveBeanResultToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}
		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * LiveCommentBean payload inside LoveBirdResult.
	 */
	public LoveBirdResult<LiveCommentBean> parseLiveComment(String strjson) {
		LoveBirdResult<LiveCommentBean> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson,
						new LiveCommentResultToken().getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}
		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * StartBusinessBean payload inside LoveBirdResult.
	 */
	public LoveBirdResult<StartBusinessBean> parseStartBusiness(String strjson) {
		LoveBirdResult<StartBusinessBean> _wrappedResult = null;
		try {
			try {
				_wrappedResult = fromJson(strjson,
						new StartBusinessResultToken().getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}
		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * Raw LoveBirdResult, so callers get an unchecked payload whose type comes from
	 * LoveBirdResultToken.
	 */
	public LoveBirdResult parseLoveBirdResult(String strjson) {
		LoveBirdResult _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new LoveBirdResultToken()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}
		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * LoveBirdResult2 is used without type arguments here; the Type from LoveBirdResult2Token
	 * alone controls decoding.
	 */
	public LoveBirdResult2 parseLoveBirdResult2(String strjson) {
		LoveBirdResult2 _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new LoveBirdResult2Token()
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * Returns the QiniuTokenBean itself rather than wrapping it in Result or LoveBirdResult.
	 */
	public QiniuTokenBean parseQiniuToken(String strjson) {
		QiniuTokenBean _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson, new QiniuTokenTypeToken(this)
						.getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}

		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * Uses a third envelope, LoveBirdsLiveResult, holding a LiveFruimModel; its token also
	 * receives this parser.
	 */
	public LoveBirdsLiveResult<LiveFruimModel> parseLiveFruim(String strjson) {
		LoveBirdsLiveResult<LiveFruimModel> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson,
						new LoveBirdsLiveFruitTypeToken(this).getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}
		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	/**
	 * Single TaskDetail payload; its token class also receives this parser instance.
	 */
	public Result<TaskDetail> parseTaskDetail(String strjson) {
		Result<TaskDetail> _wrappedResult = null;
		try {

			try {
				_wrappedResult = fromJson(strjson,
						new TaskDetailResultTypeToken(this).getType());
			} catch (Exception e) {
				e.printStackTrace();
				_wrappedResult = null;
			}
		} catch (Throwable e) {
		}
		return _wrappedResult;
	}

	// 附近的话题，与 parseTopicList 同一格式
	public Result<List<Topic>> parseAnnexTopic(String strjson) {
		// Passes the text through unchanged and returns exactly what parseTopicList returns, null
		// included.
		return parseTopicList(strjson);
	}

	// 提现记录，与 parseTixianList 同一格式
	public Result<List<TixianBean>> parseCashList(String strjson) {
		// Adds no handling of its own; any stack trace comes from parseTixianList.
		return parseTixianList(strjson);
	}

	// 用户提现情况，与 parseTixianStatus 同一格式
	public Result<TixianStatuBean> parseCashStatus(String strjson) {
		// Whatever parseTixianStatus returns, decoded object or null, is handed back as is.
		return parseTixianStatus(strjson);
	}

	// 全局配置，与 parseKeyValueList 同一格式
	public Result<List<KeyValueBean>> parseCfgContent(String strjson) {
		// Changing parseKeyValueList changes this result too, since the two share one code path.
		return parseKeyValueList(strjson);
	}

	// 收藏分享列表，与 parseCollectionList 同一格式
	public Result<List<CollectionBean>> parseCollectionShareList(String strjson) {
		return parseCollectionList(strjson);
	}

	// 商品评论列表，与 parsePingLunList 同一格式
	public Result<List<PingLunModel>> parseFeedBackList(String strjson) {
		// Feedback lists therefore follow any change to PingLunListToken.
		return parsePingLunList(strjson);
	}

	// 商品评论数，与 parseCommentNum 同一格式
	public Result<CommentNumBean> parseFeedBackNum(String strjson) {
		return parseCommentNum(strjson);
	}

	// 首页视频列表，与 parseSpokesmanList 同一格式
	public Result<List<SpokesmanListBean>> parseHomeVideoList(String strjson) {
		// Home videos therefore come back as SpokesmanListBean entries through SpokesmanListToken.
		return parseSpokesmanList(strjson);
	}

	// 签到状态，与 parseSign 同一格式
	public Result<Sign> parseIsSign(String strjson) {
		// Sign status and parseSign results are the same object type, decoded by SignToken.
		return parseSign(strjson);
	}

	// 收支明细，与 parseUserMoneyList 同一格式
	public Result<List<UserMoneyBean>> parseMoneyBalance(String strjson) {
		return parseUserMoneyList(strjson);
	}

	// 个人数量统计，与 parseMyAllnum 同一格式
	public Result<MyAllnum> parseMyAllNum(String strjson) {
		// The two names differ only in the case of one letter; both return the same
		// Result<MyAllnum>.
		return parseMyAllnum(strjson);
	}

	// 订单可用优惠券，与 parseCouponList 同一格式
	public Result<List<CouponBean>> parseOrderCouponList(String strjson) {
		return parseCouponList(strjson);
	}

	// 商品分类，与 parseCategoryList 同一格式
	public Result<List<CategoryModel>> parseProductCategory(String strjson) {
		return parseCategoryList(strjson);
	}

	// 商品列表，与 parseTimeLimitShopList 同一格式
	public Result<List<TimeLimitShop>> parseProductList(String strjson) {
		// Products are read with TimeLimitShopListToken, the same as time-limited shop lists.
		return parseTimeLimitShopList(strjson);
	}

	// 商品视频列表，与 parseVideoManageList 同一格式
	public Result<List<VideoManageBean>> parseProductVideoList(String strjson) {
		return parseVideoManageList(strjson);
	}

	// 签到问题，与 parseSignQuestion 同一格式
	public Result<SignQuestionBean> parseQuestionOnSign(String strjson) {
		return parseSignQuestion(strjson);
	}

	// 快捷登录返回的账户，与 parseUserAccount 同一格式
	public Result<UserAccount> parseQuickLogin(String strjson) {
		// Login responses are read exactly as parseUserAccount reads them, null included.
		return parseUserAccount(strjson);
	}

	// 保存类接口的结果，与 parseResult 同一格式
	public Result parseSaveResult(String strjson) {
		// Returns the raw Result from parseResult, so the same unchecked payload applies.
		return parseResult(strjson);
	}

	// 签到详情，与 parseSignBean 同一格式
	public Result<SignActivity2.SignBean> parseSignDetail(String strjson) {
		return parseSignBean(strjson);
	}

	// data为字符串的结果，与 parseString 同一格式
	public Result<String> parseStringResult(String strjson) {
		return parseString(strjson);
	}

	// 欢迎页广告，与 parseSplurgeAd 同一格式
	public Result<SplurgeAdBean> parseWelcomeBanner(String strjson) {
		// Delegates unchanged; the welcome banner and the splurge ad share the type from
		// SplurgeAdToken.
		return parseSplurgeAd(strjson);
	}

}
