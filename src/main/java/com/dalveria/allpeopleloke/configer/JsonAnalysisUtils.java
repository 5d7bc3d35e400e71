/*
 * Turns JSON response strings from the server into model objects and lists, mostly by taking the
 * "data" member of the top-level object and binding it with fastjson. List methods go through
 * getJsonAttayStr, which falls back to an empty array when parsing fails or "data" is missing.
 * Single-object methods go through getDataStr, or read "data" directly, and have no such fallback.
 * A few methods reshape the data: one groups entries under fixed letter-range keys, one flattens
 * year-keyed arrays, and getShuYouQuans also writes a flag through CacheDbUtils. The methods keep
 * no state apart from the lazily created shared instance.
 */
package com.dalveria.allpeopleloke.configer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalveria.allpeopleloke.model.ADPhotoModel;
import com.dalveria.allpeopleloke.model.AllPeopleLokeHistoryModel;
import com.dalveria.allpeopleloke.model.BaseAppData;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.model.BookListDetailModel;
import com.dalveria.allpeopleloke.model.BookListStyeMode;
import com.dalveria.allpeopleloke.model.ChapterDiscussModel;
import com.dalveria.allpeopleloke.model.ChapterModel;
import com.dalveria.allpeopleloke.model.ClassfiyModel;
import com.dalveria.allpeopleloke.model.ClassflyDetailModel;
import com.dalveria.allpeopleloke.model.CommentPeopleModel;
import com.dalveria.allpeopleloke.model.DiscussAndNoteModel;
import com.dalveria.allpeopleloke.model.EssayRecommendMode;
import com.dalveria.allpeopleloke.model.FenHuiCicryMainModel;
import com.dalveria.allpeopleloke.model.FenHuiCicryModel;
import com.dalveria.allpeopleloke.model.FenHuiHuoDongDetailModel;
import com.dalveria.allpeopleloke.model.HotSpeakModel;
import com.dalveria.allpeopleloke.model.LoveStyleModel;
import com.dalveria.allpeopleloke.model.MoreClassfiyMode;
import com.dalveria.allpeopleloke.model.MyCollectBoolItem;
import com.dalveria.allpeopleloke.model.NearbyPeopleModel;
import com.dalveria.allpeopleloke.model.OfflineMoveMainModel;
import com.dalveria.allpeopleloke.model.PhotoModel;
import com.dalveria.allpeopleloke.model.PingLunDetailReply;
import com.dalveria.allpeopleloke.model.PingLunList;
import com.dalveria.allpeopleloke.model.ShuYouQuan;
import com.dalveria.allpeopleloke.model.ShuYouQuanPeople;
import com.dalveria.allpeopleloke.model.SuiBiModel;
import com.dalveria.allpeopleloke.model.SystemInfor;
import com.dalveria.allpeopleloke.model.TaoCanModel;
import com.dalveria.allpeopleloke.model.UserInforDetail;
import com.dalveria.allpeopleloke.model.ZhanList;
import com.xj.frame.model.KeyValue;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.db.CacheDbUtils;
import com.xj.paymoney.alipay.model.AlipayModel;
import com.xj.paymoney.weixin.WXPayModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JsonAnalysisUtils {

    /**
     * Created on the first call to getInstance and then shared; the class holds no other fields,
     * so every caller parses through the same object.
     */
    private static JsonAnalysisUtils instatnce = null;

    /**
     * Double-checked creation: the outer null check skips locking once the instance exists. The
     * inner check under the class lock stops two threads that both saw null from building two
     * instances.
     */
    public static JsonAnalysisUtils getInstance() {
        if (instatnce == null) {
            synchronized (JsonAnalysisUtils.class) {
                if (instatnce == null) {
                    instatnce = new JsonAnalysisUtils();
                }
            }
        }
        return instatnce;
    }

    /**
     * Returns the "data" array as JSON text so list parsers can hand it straight to
     * JSON.parseArray. Any exception thrown while parsing or reading "data", and a missing "data"
     * key, both yield "[]", so callers get an empty list instead of an exception. Example:
     * {"code":0} gives "[]".
     */
    private String getJsonAttayStr(String result) {
        String s;
        try {
            JSONObject json = JSON.parseObject(result);
            JSONArray array = json.getJSONArray("data");
            if (array == null) {
                array = new JSONArray();
            }
            s = array.toString();
        } catch (Exception e) {
            s = new JSONArray().toString();
        }
        return s;
    }

    /**
     * Returns the "data" member as JSON object text for the single-model parsers. Unlike
     * getJsonAttayStr it has no fallback: a missing "data" throws, so callers must only pass
     * responses that carry a data object.
     */
    public String getDataStr(String result) {
        JSONObject json = JSON.parseObject(result);

        return json.getJSONObject("data").toString();

    }

    //线下活动详情
    public OfflineMoveMainModel getOfflineMoveMainModel(String result) {

        return JSON.parseObject(getDataStr(result), OfflineMoveMainModel.class);
    }

    //返回首页启动画面
    public BaseAppData getBaseAppData(String result) {
        return JSON.parseObject(getDataStr(result), BaseAppData.class);
    }

    //用户个人信息
    public UserInforDetail getUserInforDetail(String result) {

        return JSON.parseObject(getDataStr(result), UserInforDetail.class);
    }

    //返回分组的书籍
    public List<BookItemMode> getBookItems(String result) {

        return JSON.parseArray(getJsonAttayStr(result), BookItemMode.class);
    }


    /**
     * Overload for callers that already hold a parsed array. It binds each element directly, with
     * no "data" lookup and no empty-array fallback, so the array must not be null.
     */
    public List<BookItemMode> getBookItems(JSONArray result) {

        return result.toJavaList(BookItemMode.class);
    }

    public List<MoreClassfiyMode> gettypeLists(String result) {

        return JSON.parseArray(getJsonAttayStr(result), MoreClassfiyMode.class);
    }


    //返回广告列表
    public List<ADPhotoModel> getAdPhotoItems(String result) {
        return JSON.parseArray(getJsonAttayStr(result), ADPhotoModel.class);
    }

    //书单改变数据
    public List<BookListDetailModel> getBookListDetailModels(String result) {
        return JSON.parseArray(getJsonAttayStr(result), BookListDetailModel.class);
    }

    //课程详情
    public ClassflyDetailModel getClassflyDetailModel(String result) {

        JSONObject json = JSON.parseObject(result);

        JSONObject data = json.getJSONObject("data");
        // Reads "data" inline under the same no-fallback rule as getDataStr, serialises it back to
        // text and rebinds it as the model.
        ClassflyDetailModel model = JSON.parseObject(data.toString(), ClassflyDetailModel.class);
        return model;
    }

    //微信支付
    public WXPayModel getWXPayModel(String result) {

        JSONObject json = JSON.parseObject(result);
        JSONObject array = json.getJSONObject("data");
        WXPayModel model = JSON.parseObject(array.toString(), WXPayModel.class);
        return model;
    }

    //支付宝支付
    public AlipayModel getAlipayModel(String result) {

        // Builds the payment model field by field instead of binding. out_trade_no, subject and
        // total_amount are passed to the constructor in that order, with a fixed title string as
        // the second argument.
        JSONObject json = JSON.parseObject(result);
        JSONObject array = json.getJSONObject("data");
        String out_trade_no = array.getString("out_trade_no");
        String body = array.getString("subject");
        String total_amount = array.getString("total_amount");
        // The response's "return" value becomes notify_url; if the key is absent getString yields
        // null and notify_url stays null.
        String re = array.getString("return");
        AlipayModel model = new AlipayModel(out_trade_no, "六盒宝典", body, total_amount);
        model.notify_url = re;
        return model;
    }


    //单书详情
    public BookItemMode getBookItemMode(String result) {
        JSONObject json = JSON.parseObject(result);
        JSONObject data = json.getJSONObject("data");
        return JSON.parseObject(data.toString(), BookItemMode.class);
    }

    //粉绘活动的详情
    public FenHuiHuoDongDetailModel getFenHuiHuoDongDetailModel(String result) {

        JSONObject json = JSON.parseObject(result);
        JSONObject data = json.getJSONObject("data");
        return JSON.parseObject(data.toString(), FenHuiHuoDongDetailModel.class);
    }

    public EssayRecommendMode getEssayRecommendModesData(String result) {
        JSONObject json = JSON.parseObject(result);
        JSONObject data = json.getJSONObject("data");
        return JSON.parseObject(data.toString(), EssayRecommendMode.class);
    }

    public HotSpeakModel getTopicData(String result) {
        JSONObject json = JSON.parseObject(result);
        JSONObject data = json.getJSONObject("data");
        return JSON.parseObject(data.toString(), HotSpeakModel.class);
    }

    public List<EssayRecommendMode> getEssayRecommendModes(String result) {
        return JSON.parseArray(getJsonAttayStr(result), EssayRecommendMode.class);
    }

    //答疑板
    public List<ChapterDiscussModel> getChapterDiscussModels(String result) {
        return JSON.parseArray(getJsonAttayStr(result), ChapterDiscussModel.class);
    }

    /**
     * Drills two levels into data.laud_users. Example: {"data":{"laud_users":[{..},{..}]}} gives
     * two CommentPeopleModel items. If laud_users is absent the array is null and toJavaList
     * throws.
     */
    public List<CommentPeopleModel> getCommentPeopleModels(String result) {
        String s = getDataStr(result);
        JSONObject obj = JSON.parseObject(s);
        JSONArray array = obj.getJSONArray("laud_users");
        return array.toJavaList(CommentPeopleModel.class);
    }

    public List<PhotoModel> getPhotoModels(JSONArray array) {
        return array.toJavaList(PhotoModel.class);
    }


    //热点精选
    public List<HotSpeakModel> getHotSpeakModels(String result) {
        return JSON.parseArray(getJsonAttayStr(result), HotSpeakModel.class);
    }

    //附近的人
    public List<NearbyPeopleModel> getNearbyPeopleModels(String result) {
        return JSON.parseArray(getJsonAttayStr(result), NearbyPeopleModel.class);
    }

    /**
     * Parses data.essay into the list. As a side effect it sets the PUSH_CODE cache entry to "1"
     * when data.new_num is a positive number. Example: new_num "3" stores the flag, while "0"
     * leaves the cache as it was.
     */
    public List<ShuYouQuan> getShuYouQuans(String result) {
        JSONObject json = JSON.parseObject(result);
        JSONObject data = json.getJSONObject("data");
        String new_num = data.getString("new_num");
        String value = data.getJSONArray("essay").toString();
        // The isNull guard runs first, so parseInt only sees a value StringUtils treats as
        // present. Non-numeric text would still throw NumberFormatException before the list is
        // returned.
        if (!StringUtils.isNull(new_num) && Integer.parseInt(new_num) > 0) {
            CacheDbUtils.getInstance().saveData(RequestCode.getInstance().PUSH_CODE, "1");
        }
        return JSON.parseArray(value, ShuYouQuan.class);

    }

    //书友圈的动态数据
    public List<ShuYouQuan> getOtherShuYouQuans(String result) {
        return JSON.parseArray(getJsonAttayStr(result), ShuYouQuan.class);
    }

    //评论
    public List<PingLunList> getPingLunLists(String result) {
        return JSON.parseArray(getJsonAttayStr(result), PingLunList.class);
    }

    //评论回复
    public List<PingLunDetailReply> getPingLunDetailReplys(String result) {
        return JSON.parseArray(getJsonAttayStr(result), PingLunDetailReply.class);
    }

    //系统消息
    public List<SystemInfor> getSystemInfors(String result) {
        return JSON.parseArray(getJsonAttayStr(result), SystemInfor.class);
    }

    //粉绘，、、获取展览
    public List<ZhanList> getZhanLists(String result) {
        return JSON.parseArray(getJsonAttayStr(result), ZhanList.class);
    }


    //粉绘师列表
    public List<FenHuiCicryMainModel> getFenHuiCicryMainModels(String result) {

        List<FenHuiCicryMainModel> list = new ArrayList<>();
        JSONObject json = JSON.parseObject(result);
        JSONObject data = json.getJSONObject("data");
        Set<String> set = data.keySet();

        // Only these three letter-range keys become groups, in this listed order whatever the
        // order in the response. Any other key in data is ignored, and a listed key that is absent
        // yields no group. Example: data {"F-K":[a,b],"A-E":[c],"Z":[d]} gives two groups: A-E
        // with one entry, then F-K with two.
        List<String> codes = new ArrayList<>();
        codes.add("A-E");
        codes.add("F-K");
        codes.add("Q-T");
        for (String key : codes) {
            if (set.contains(key)) {
                JSONArray jsonArray = data.getJSONArray(key);
                FenHuiCicryMainModel fh = new FenHuiCicryMainModel();
                fh.style = key;
                List<FenHuiCicryModel> li = new ArrayList<>();
                // Each element is bound on its own and gathered into the group whose style is the
                // key it came from.
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    FenHuiCicryModel model = jsonObject.toJavaObject(FenHuiCicryModel.class);
                    li.add(model);
                }
                fh.list = li;
                list.add(fh);
            }
        }

        return list;
    }

    //六盒说年度总结
    public List<AllPeopleLokeHistoryModel> getAllPeopleLokeHistoryModels(String result) {
        // Flattens a year-keyed object into one list. Every element of every array under data is
        // bound and tagged with its key in readYearStr, so the grouping survives as a field.
        // Example: {"2019":[x,y],"2020":[z]} gives three items, two tagged "2019" and one tagged
        // "2020". List order follows the key set's iteration, which this method does not sort.
        List<AllPeopleLokeHistoryModel> list = new ArrayList<>();
        JSONObject json = JSON.parseObject(result);
        JSONObject data = json.getJSONObject("data");
        Set<String> set = data.keySet();
        for (String key : set) {
            JSONArray array = data.getJSONArray(key);
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = array.getJSONObject(i);
                AllPeopleLokeHistoryModel m = JSON.parseObject(object.toJSONString(), AllPeopleLokeHistoryModel.class);
                m.readYearStr = key;
                list.add(m);
            }
        }
        return list;
    }


    /**
     * Converts each map entry into a KeyValue, turning the value into its toString text. A null
     * value would throw NullPointerException, so the map must hold non-null values. Order follows
     * the entry set's iteration.
     */
    private List<KeyValue> getMap(Map<String, Object> map) {
        List<KeyValue> list = new ArrayList<>();
        Set<Map.Entry<String, Object>> set = map.entrySet();
        for (Map.Entry<String, Object> entry : set) {
            String key = entry.getKey();
            String value = entry.getValue().toString();
            KeyValue kv = new KeyValue(key, value);
            list.add(kv);
        }
        return list;
    }


    public List<ChapterModel> getChapterModels(String result) {
        return JSON.parseArray(getJsonAttayStr(result), ChapterModel.class);
    }


    //返回分组的线下活动
    public List<OfflineMoveMainModel> getOfflineMoveMainModels(String result) {
        return JSON.parseArray(getJsonAttayStr(result), OfflineMoveMainModel.class);
    }


    //讨论和笔记
    public List<DiscussAndNoteModel> getDiscussAndNoteModels(String result) {
        return JSON.parseArray(getJsonAttayStr(result), DiscussAndNoteModel.class);
    }


    //个人
    public List<LoveStyleModel> getLoveStyleModels(String result) {
        return JSON.parseArray(getJsonAttayStr(result), LoveStyleModel.class);
    }


    //随笔模型
    public List<SuiBiModel> getSuiBiModels(String result) {
        return JSON.parseArray(getJsonAttayStr(result), SuiBiModel.class);
    }


    //书单模型
    public List<BookListStyeMode> getBookListStyeModes(String result) {
        return JSON.parseArray(getJsonAttayStr(result), BookListStyeMode.class);
    }


    //套餐列表
    public List<TaoCanModel> getTaoCanModels(String result) {
        return JSON.parseArray(getJsonAttayStr(result), TaoCanModel.class);
    }

    //我的取藏
    public List<MyCollectBoolItem> getMyCollectBoolItems(String result) {
        return JSON.parseArray(getJsonAttayStr(result), MyCollectBoolItem.class);
    }

    //分类数据
    public List<ClassfiyModel> getClassfiyModels(String result) {
        return JSON.parseArray(getJsonAttayStr(result), ClassfiyModel.class);
    }

    //书友圈发现
    public List<ShuYouQuanPeople> getShuYouQuanPeoples(String result) {
        return JSON.parseArray(getJsonAttayStr(result), ShuYouQuanPeople.class);
    }

    public List<ShuYouQuanPeople> getSearchShuYouQuanPeoples(String result) {

        JSONObject jsonObject = JSONObject.parseObject(result);
        JSONObject data = jsonObject.getJSONObject("data");

        // Reads data.essay instead of a data array. A missing essay key leaves essay null and
        // toJavaList throws; there is no empty-list fallback.
        JSONArray essay = data.getJSONArray("essay");

        return essay.toJavaList(ShuYouQuanPeople.class);
    }


}
