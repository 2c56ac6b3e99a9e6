/*
 * Turns JSON response text into typed objects with one shared Gson instance, and turns objects
 * back into JSON. Each typed jsonTo method builds a TypeToken for its target, usually Result
 * wrapping a single bean or a List of beans, and passes its Type to getObject(String, Type). That
 * overload returns null instead of throwing when parsing fails. Callers therefore get either a
 * filled object or null, and must check for null before reading it. isOk reads a response as
 * Result<BaseEntity> and returns true only when the success flag is set and the message is exactly
 * "OK". The jsonTo methods are instance methods reached through getInstance(), while getObject,
 * toString and isOk are static, and all of them share the static gson field.
 */
package com.welridex.alliance.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.activity.SignActivity2;
import com.welridex.alliance.entity.AccountBean;
import com.welridex.alliance.entity.AdImg;
import com.welridex.alliance.entity.BaofengBean;
import com.welridex.alliance.entity.BaseEntity;
import com.welridex.alliance.entity.CategoryModel;
import com.welridex.alliance.entity.CollectionBean;
import com.welridex.alliance.entity.CommentNumBean;
import com.welridex.alliance.entity.CommunitList;
import com.welridex.alliance.entity.CouponBean;
import com.welridex.alliance.entity.DanmuBean;
import com.welridex.alliance.entity.EntrepreneurshipBean;
import com.welridex.alliance.entity.ExpertBean;
import com.welridex.alliance.entity.FollowUserBean;
import com.welridex.alliance.entity.GoldStoreBean;
import com.welridex.alliance.entity.HomeListBean;
import com.welridex.alliance.entity.HomeMain;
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
import com.welridex.alliance.entity.PayGiftBean;
import com.welridex.alliance.entity.PhysicalStoreBean;
import com.welridex.alliance.entity.PingLunModel;
import com.welridex.alliance.entity.ProductItemBean;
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
import com.welridex.alliance.entity.SpokesmanStateBean;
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

/**
 * Eagerly created singleton with no instance fields; the single instance only gives callers an
 * object on which to call the jsonTo methods.
 */
public class JsonUtils {
    /**
     * Created during class initialization, so getInstance never returns null and needs no locking.
     */
    private static JsonUtils mInstance = new JsonUtils();
    /**
     * Public, static and not final: every method here reads this one field, so code elsewhere that
     * reassigns it changes how all parsing and toString behave. A Gson instance may be shared
     * across threads.
     */
    public static Gson gson = new Gson();

    public static JsonUtils getInstance() {
        return mInstance;
    }

    /**
     * Private so that mInstance stays the only instance.
     */
    private JsonUtils() {

    }

    /**
     * Class-based overload: generic arguments are erased, so getObject(s, Result.class) cannot say
     * what the Result holds; use the Type overload for that. Parse errors propagate to the caller
     * as Gson exceptions, unlike the Type overload. A null or empty string yields null.
     */
    public static <T> T getObject(String jsonStr, Class<T> t) throws Exception {
        return gson.fromJson(jsonStr, t);
    }

    /**
     * Java picks this overload whenever the second argument is a java.lang.reflect.Type, such as
     * TypeToken.getType(), which is how every jsonTo method calls it. Any Exception from Gson,
     * such as malformed JSON or an array where an object was expected, is dropped and null comes
     * back. Null therefore means either empty input or a failed parse, and the two cannot be told
     * apart. The result is handed back as whatever T the caller expects, with no runtime check
     * that it matches.
     */
    public static <T> T getObject(String jsonStr, Type type) {
        T t = null;
        try {
            t = gson.fromJson(jsonStr, type);
        } catch (Exception e) {
        }
        // Still null when Gson threw or the input was null or empty.
        return t;
    }

    /**
     * Serializes with the shared Gson's default settings: null fields are left out of the output,
     * and a null argument gives the text "null".
     */
    public static String toString(Object t) {
        return gson.toJson(t);
    }

    /**
     * Parsing goes through getObject, so malformed text, null or "" produce a null responseObj.
     * The next line then throws NullPointerException, which the catch turns into false; a null
     * message fails the same way. A message of "ok" or "OK " returns false because equals is case-
     * and space-sensitive.
     */
    public static boolean isOk(String response) {
        try {
            // The anonymous TypeToken subclass keeps the generic argument BaseEntity at runtime,
            // which a plain Result.class could not.
            final Result<BaseEntity> responseObj = getObject(response, new TypeToken<Result<BaseEntity>>() {
            }.getType());
            if (responseObj.isSuccess() && responseObj.getMessage().equals("OK")) {
                return true;
            }
        } catch (Exception e) {
            // The stack trace goes to standard error; the caller only sees false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Parses a response whose payload is a single HomeMain. The inner catch handles Exception and
     * the outer one any other Throwable, such as an Error raised while building the type or
     * parsing. The method therefore never throws and returns null on any failure; every jsonTo
     * method below has this same structure and contract.
     */
    public Result<HomeMain> jsonToHomeMain(String json) {
        Result<HomeMain> homeMain = null;
        try {
            try {
                // The full parameterized type is written out at each call site because TypeToken
                // captures it from the anonymous subclass; a generic helper taking T would lose it
                // to erasure.
                homeMain = getObject(json, new TypeToken<Result<HomeMain>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        // Null when json is null, empty or not shaped like Result<HomeMain>; for example "[]",
        // where an object is expected, makes Gson throw.
        return homeMain;
    }

    /**
     * The payload is a JSON array of CategoryModel. jsonToListCategoryModel builds the same target
     * type, so both give the same result for the same text.
     */
    public Result<List<CategoryModel>> jsonToCategoryModelList(String json) {
        Result<List<CategoryModel>> categoryModelList = null;
        try {
            try {
                categoryModelList = getObject(json, new TypeToken<Result<List<CategoryModel>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return categoryModelList;
    }

    /**
     * The payload is a List of CommunitList entries.
     */
    public Result<List<CommunitList>> jsonToCommunitList(String json) {
        Result<List<CommunitList>> communitList = null;
        try {
            try {
                communitList = getObject(json, new TypeToken<Result<List<CommunitList>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return communitList;
    }

    /**
     * The payload is a list of AdImg.
     */
    public Result<List<AdImg>> jsonToCommunitAd(String json) {
        Result<List<AdImg>> communitAd = null;
        try {
            try {
                communitAd = getObject(json, new TypeToken<Result<List<AdImg>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return communitAd;
    }

    /**
     * Unlike the list parsers around it, HomeListBean is a single-object payload, so a JSON array
     * in that position fails the parse and yields null.
     */
    public Result<HomeListBean> jsonToHomeListBean(String json) {
        Result<HomeListBean> communitAd = null;
        try {
            try {
                communitAd = getObject(json, new TypeToken<Result<HomeListBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return communitAd;
    }

    /**
     * The payload is a List of UserMoneyBean.
     */
    public Result<List<UserMoneyBean>> jsonToUserMoney(String json) {
        Result<List<UserMoneyBean>> communitAd = null;
        try {
            try {
                communitAd = getObject(json, new TypeToken<Result<List<UserMoneyBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return communitAd;
    }

    /**
     * The payload is a List of KeyValueBean; an empty JSON array in the payload position becomes
     * an empty list, not null.
     */
    public Result<List<KeyValueBean>> jsonToKeyValue(String json) {
        Result<List<KeyValueBean>> communitAd = null;
        try {
            try {
                communitAd = getObject(json, new TypeToken<Result<List<KeyValueBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return communitAd;
    }

    /**
     * The payload is a List of ProductItemBean.
     */
    public Result<List<ProductItemBean>> jsonToProductItemBean(String json) {
        Result<List<ProductItemBean>> communitAd = null;
        try {
            try {
                communitAd = getObject(json, new TypeToken<Result<List<ProductItemBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return communitAd;
    }

    /**
     * The payload is a List of MessageBean; jsonToMessageDetailsBean expects MessageDetailsBean
     * elements instead.
     */
    public Result<List<MessageBean>> jsonToMessageBean(String json) {
        Result<List<MessageBean>> communitAd = null;
        try {
            try {
                communitAd = getObject(json, new TypeToken<Result<List<MessageBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return communitAd;
    }

    /**
     * The payload is a List of FollowUserBean.
     */
    public Result<List<FollowUserBean>> jsonToFollowUserBean(String json) {
        Result<List<FollowUserBean>> communitAd = null;
        try {
            try {
                communitAd = getObject(json, new TypeToken<Result<List<FollowUserBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return communitAd;
    }

    /**
     * The payload is a List of SelectCommodityBean.
     */
    public Result<List<SelectCommodityBean>> jsonToSelectCommodityBean(String json) {
        Result<List<SelectCommodityBean>> communitAd = null;
        try {
            try {
                communitAd = getObject(json, new TypeToken<Result<List<SelectCommodityBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return communitAd;
    }

    /**
     * The payload is a List of ExpertBean.
     */
    public Result<List<ExpertBean>> jsonToExpertBeanList(String json) {
        Result<List<ExpertBean>> communitAd = null;
        try {
            try {
                communitAd = getObject(json, new TypeToken<Result<List<ExpertBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return communitAd;
    }

    /**
     * The payload is a List of OfflineBean.
     */
    public Result<List<OfflineBean>> jsonToOfflineBean(String json) {
        Result<List<OfflineBean>> communitAd = null;
        try {
            try {
                communitAd = getObject(json, new TypeToken<Result<List<OfflineBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return communitAd;
    }

    /**
     * The payload is a List of InvitationBean.
     */
    public Result<List<InvitationBean>> jsonToInvitationBean(String json) {
        Result<List<InvitationBean>> communitAd = null;
        try {
            try {
                communitAd = getObject(json, new TypeToken<Result<List<InvitationBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return communitAd;
    }

    /**
     * The payload is one MyAllnum object, not a list.
     */
    public Result<MyAllnum> jsonToMyAllnum(String json) {
        Result<MyAllnum> myAllnum = null;
        try {
            try {
                myAllnum = getObject(json, new TypeToken<Result<MyAllnum>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return myAllnum;
    }

    /**
     * The payload is a List of Topic. jsonToGoodList and jsonToTopicNearBy build the identical
     * type Result<List<Topic>>, so the three differ only in name.
     */
    public Result<List<Topic>> jsonToTopicList(String json) {
        Result<List<Topic>> topicList = null;
        try {
            try {
                topicList = getObject(json, new TypeToken<Result<List<Topic>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return topicList;
    }

    /**
     * The payload is a List of SpokesmanListBean.
     */
    public Result<List<SpokesmanListBean>> jsonToSpokesmanListBean(String json) {
        Result<List<SpokesmanListBean>> topicList = null;
        try {
            try {
                topicList = getObject(json, new TypeToken<Result<List<SpokesmanListBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return topicList;
    }

    /**
     * Single-Topic counterpart of jsonToTopicList: a JSON array where the Topic object belongs
     * makes Gson throw, and null is returned.
     */
    public Result<Topic> jsonToTopic(String json) {
        Result<Topic> topic = null;
        try {
            try {
                topic = getObject(json, new TypeToken<Result<Topic>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return topic;
    }

    /**
     * The payload is one ProductParamsModel object.
     */
    public Result<ProductParamsModel> jsonToProductParamsModel(String json) {
        Result<ProductParamsModel> topic = null;
        try {
            try {
                topic = getObject(json, new TypeToken<Result<ProductParamsModel>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return topic;
    }

    /**
     * The payload is a List of OkOrder.
     */
    public Result<List<OkOrder>> jsonToListOkOrder(String json) {
        Result<List<OkOrder>> topic = null;
        try {
            try {
                topic = getObject(json, new TypeToken<Result<List<OkOrder>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return topic;
    }

    /**
     * The payload is a List of MessageDetailsBean.
     */
    public Result<List<MessageDetailsBean>> jsonToMessageDetailsBean(String json) {
        Result<List<MessageDetailsBean>> topic = null;
        try {
            try {
                topic = getObject(json, new TypeToken<Result<List<MessageDetailsBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return topic;
    }

    /**
     * The payload is one SpokesmanDetailsBean object.
     */
    public Result<SpokesmanDetailsBean> jsonToSpokesmanDetailsBean(String json) {
        Result<SpokesmanDetailsBean> topic = null;
        try {
            try {
                topic = getObject(json, new TypeToken<Result<SpokesmanDetailsBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return topic;
    }

    /**
     * Same target type as jsonToTopicList; the elements are Topic regardless of the method name.
     */
    public Result<List<Topic>> jsonToGoodList(String json) {
        Result<List<Topic>> topic = null;
        try {
            try {
                topic = getObject(json, new TypeToken<Result<List<Topic>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return topic;
    }

    /**
     * The payload is a List of LiveTopBean.
     */
    public Result<List<LiveTopBean>> jsonToLiveTopBean(String json) {
        Result<List<LiveTopBean>> topic = null;
        try {
            try {
                topic = getObject(json, new TypeToken<Result<List<LiveTopBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return topic;
    }

    /**
     * The payload is a List of MyTopic; the comment list read by jsonToPingLunModel uses
     * PingLunModel instead.
     */
    public Result<List<MyTopic>> jsonToCommentList(String json) {
        Result<List<MyTopic>> topic = null;
        try {
            try {
                topic = getObject(json, new TypeToken<Result<List<MyTopic>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return topic;
    }

    /**
     * The payload is one PayGiftBean object.
     */
    public Result<PayGiftBean> jsonToPayGiftBean(String json) {
        Result<PayGiftBean> topic = null;
        try {
            try {
                topic = getObject(json, new TypeToken<Result<PayGiftBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return topic;
    }

    /**
     * The payload is a List of SpokesmanCommodityBean.
     */
    public Result<List<SpokesmanCommodityBean>> jsonToSpokesmanCommodityBean(String json) {
        Result<List<SpokesmanCommodityBean>> topic = null;
        try {
            try {
                topic = getObject(json, new TypeToken<Result<List<SpokesmanCommodityBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return topic;
    }

    /**
     * The payload is one SpokesmanStateBean object.
     */
    public Result<SpokesmanStateBean> jsonToSpokesmanStateBean(String json) {
        Result<SpokesmanStateBean> topic = null;
        try {
            try {
                topic = getObject(json, new TypeToken<Result<SpokesmanStateBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return topic;
    }

    /**
     * The payload is a List of GoldStoreBean.
     */
    public Result<List<GoldStoreBean>> jsonToGoldStoreBean(String json) {
        Result<List<GoldStoreBean>> topic = null;
        try {
            try {
                topic = getObject(json, new TypeToken<Result<List<GoldStoreBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return topic;
    }

    /**
     * The payload is a List of TopicSub.
     */
    public Result<List<TopicSub>> jsonToTopIcnotice(String json) {
        Result<List<TopicSub>> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<List<TopicSub>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * The payload is one EntrepreneurshipBean object.
     */
    public Result<EntrepreneurshipBean> jsonToEntrepreneurship(String json) {
        Result<EntrepreneurshipBean> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<EntrepreneurshipBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * The payload is a List of NotifyBean.
     */
    public Result<List<NotifyBean>> jsonToListNotify(String json) {
        Result<List<NotifyBean>> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<List<NotifyBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * The payload is a List of TaskListBean; jsonToTaskDetail reads a single TaskDetail instead.
     */
    public Result<List<TaskListBean>> jsonToTaskListBean(String json) {
        Result<List<TaskListBean>> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<List<TaskListBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * The payload is one ShareBean object.
     */
    public Result<ShareBean> jsonToShareBean(String json) {
        Result<ShareBean> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<ShareBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * The payload is a List of AccountBean.
     */
    public Result<List<AccountBean>> jsonToAccountBean(String json) {
        Result<List<AccountBean>> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<List<AccountBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * The payload is a List of TixianBean; the single TixianStatuBean is read by
     * jsonToTixianStatuBean.
     */
    public Result<List<TixianBean>> jsonToTixianBean(String json) {
        Result<List<TixianBean>> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<List<TixianBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * The third parser with the Result<List<Topic>> type, alongside jsonToTopicList and
     * jsonToGoodList.
     */
    public Result<List<Topic>> jsonToTopicNearBy(String json) {
        Result<List<Topic>> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<List<Topic>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * List form of the TimeLimitShop payload; jsonToTimeLimitShop2 reads a single TimeLimitShop
     * from the same Result wrapper.
     */
    public Result<List<TimeLimitShop>> jsonToTimeLimitShop(String json) {
        Result<List<TimeLimitShop>> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<List<TimeLimitShop>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * The payload is one HomeVideoCategory object.
     */
    public Result<HomeVideoCategory> jsonToHomeVideoCategory(String json) {
        Result<HomeVideoCategory> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<HomeVideoCategory>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    // 评论列表
    public Result<List<PingLunModel>> jsonToPingLunModel(String json) {
        // The payload is a List of PingLunModel.
        Result<List<PingLunModel>> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<List<PingLunModel>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    // 评论数量
    public Result<CommentNumBean> jsonToCommentNumBean(String json) {
        // The payload is one CommentNumBean object.
        Result<CommentNumBean> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<CommentNumBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    // 弹幕
    public Result<List<DanmuBean>> jsonToDanmuList(String json) {
        // The payload is a List of DanmuBean.
        Result<List<DanmuBean>> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<List<DanmuBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    // 限时优惠 单个
    public Result<TimeLimitShop> jsonToTimeLimitShop2(String json) {
        // Single-object form of jsonToTimeLimitShop; passing it a list response yields null
        // because Gson cannot read an array as one TimeLimitShop.
        Result<TimeLimitShop> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<TimeLimitShop>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * The payload is a List of PhysicalStoreBean.
     */
    public Result<List<PhysicalStoreBean>> jsonToPhysicalStoreBean(String json) {
        Result<List<PhysicalStoreBean>> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<List<PhysicalStoreBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * The payload is one SplurgeAdBean object.
     */
    public Result<SplurgeAdBean> jsonToSplurgeAdBean(String json) {
        Result<SplurgeAdBean> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<SplurgeAdBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * The payload is one TixianStatuBean object.
     */
    public Result<TixianStatuBean> jsonToTixianStatuBean(String json) {
        Result<TixianStatuBean> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<TixianStatuBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }
    /**
     * The payload is a plain string. Gson reads a JSON number or boolean in that position as its
     * text, so 5 becomes "5", but an object or array there fails and null is returned.
     */
    public Result<String> jsonToString(String json) {
        Result<String> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<String>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }


    /**
     * The payload is one Sign object.
     */
    public Result<Sign> jsonToSign(String json) {
        Result<Sign> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<Sign>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }
    /**
     * The payload type is nested inside SignActivity2, so moving or renaming that nested class
     * means changing this method.
     */
    public Result<SignActivity2.SignBean> jsonToSignBean(String json) {
        Result<SignActivity2.SignBean> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<SignActivity2.SignBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * The payload is one SignQuestionBean object.
     */
    public Result<SignQuestionBean> jsonToSignQuestionBean(String json) {
        Result<SignQuestionBean> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<SignQuestionBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * The payload is a List of LiveIncomeBean.
     */
    public Result<List<LiveIncomeBean>> jsonToLiveIncomeBean(String json) {
        Result<List<LiveIncomeBean>> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<List<LiveIncomeBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }
    /**
     * The payload is a List of CollectionBean.
     */
    public Result<List<CollectionBean>> jsonToCollectionBean(String json) {
        Result<List<CollectionBean>> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<List<CollectionBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * The payload is a List of CouponBean.
     */
    public Result<List<CouponBean>> jsonToCouponBean(String json) {
        Result<List<CouponBean>> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<List<CouponBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * Uses the raw Result type, so Gson has no type argument for the payload and falls back to its
     * untyped mapping: JSON objects become maps, arrays become lists and numbers become Double.
     * Callers that need a typed payload must use one of the typed parsers.
     */
    public Result jsonToResult(String json) {
        Result result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }


    /**
     * Identical target type to jsonToCategoryModelList.
     */
    public Result<List<CategoryModel>> jsonToListCategoryModel(String json) {
        Result<List<CategoryModel>> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<List<CategoryModel>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * The payload is a List of VideoManageBean.
     */
    public Result<List<VideoManageBean>> jsonToVideoManageBean(String json) {
        Result<List<VideoManageBean>> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<List<VideoManageBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }


    /**
     * The payload is a Boolean. Gson accepts true or false, and reads a JSON string there with
     * Boolean.parseBoolean, so "true" gives true and "yes" gives false. A JSON null gives a null
     * Boolean.
     */
    public Result<Boolean> jsonToBoolean(String json) {
        Result<Boolean> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<Boolean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * The payload is one UserAccount object.
     */
    public Result<UserAccount> jsonToUserAccount(String json) {
        Result<UserAccount> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<UserAccount>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * Parses the whole text as a raw LoveBirdResult, a top-level shape separate from Result, so
     * its generic members fall back to Gson's untyped mapping. jsonToLoveBirdResult builds the
     * identical type.
     */
    public LoveBirdResult jsonToLoveBird(String json) {
        LoveBirdResult result = null;
        try {
            try {
                result = getObject(json, new TypeToken<LoveBirdResult>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }



    /**
     * LoveBirdResult typed with LiveBean; this wrapper is the top-level JSON itself, not nested
     * inside Result.
     */
    public LoveBirdResult<LiveBean> jsonToLiveBean(String json) {
        LoveBirdResult<LiveBean> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<LoveBirdResult<LiveBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * LoveBirdResult typed with LiveCommentBean.
     */
    public LoveBirdResult<LiveCommentBean> jsonToLiveCommentBean(String json) {
        LoveBirdResult<LiveCommentBean> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<LoveBirdResult<LiveCommentBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }
    /**
     * LoveBirdResult typed with StartBusinessBean.
     */
    public LoveBirdResult<StartBusinessBean> jsonToStartBusinessBean(String json) {
        LoveBirdResult<StartBusinessBean> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<LoveBirdResult<StartBusinessBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * Same raw LoveBirdResult type as jsonToLoveBird, so both return equal results for the same
     * text.
     */
    public LoveBirdResult jsonToLoveBirdResult(String json) {
        LoveBirdResult result = null;
        try {
            try {
                result = getObject(json, new TypeToken<LoveBirdResult>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * The target is LoveBirdResult2 at the top level, with no Result wrapper and no type argument.
     */
    public LoveBirdResult2 jsonToLoveBirdResult2(String json) {
        LoveBirdResult2 result = null;
        try {
            try {
                result = getObject(json, new TypeToken<LoveBirdResult2>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * Reads the whole text straight into BaofengBean with no Result wrapper; the target type, not
     * the method name, decides what shape is expected.
     */
    public BaofengBean jsonToToken(String json) {
        BaofengBean result = null;
        try {
            try {
                result = getObject(json, new TypeToken<BaofengBean>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * Reads the whole text straight into QiniuTokenBean. JSON that lacks its fields still parses
     * and leaves those fields at their defaults, so a non-null result does not prove the expected
     * fields were present.
     */
    public QiniuTokenBean jsonToQiniuToken(String json) {
        QiniuTokenBean result = null;
        try {
            try {
                result = getObject(json, new TypeToken<QiniuTokenBean>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * The top-level wrapper is LoveBirdsLiveResult typed with LiveFruimModel, a wrapper shape
     * distinct from both Result and LoveBirdResult.
     */
    public LoveBirdsLiveResult<LiveFruimModel> jsonToLiveFruimBean(String json) {
        LoveBirdsLiveResult<LiveFruimModel> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<LoveBirdsLiveResult<LiveFruimModel>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * The payload is one TaskDetail object, parsed with the same null-on-failure contract as every
     * other jsonTo method.
     */
    public Result<TaskDetail> jsonToTaskDetail(String json) {
        Result<TaskDetail> result = null;
        try {
            try {
                result = getObject(json, new TypeToken<Result<TaskDetail>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return result;
    }

}
